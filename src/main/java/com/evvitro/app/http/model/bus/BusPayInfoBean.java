/*
 * Holds the payment and ticket details of one bus ride: order number, ticket code, line, statuses,
 * fare, distance, scan time, car and stations. It mixes primitive and boxed fields, which decides
 * what an unset value looks like and what can be copied in from the other bus beans.
 */
package com.evvitro.app.http.model.bus;

import java.util.List;

public class BusPayInfoBean {
    private String orderNo;
    private String ticketCode;
    private String lineName;
    /**
     * busLineTimeId and busLineId are primitive longs that read 0 when never set, so 0 can't be
     * told apart from a missing id; passing a null BusLineTimeBean.getLineTimeId() to
     * setBusLineTimeId throws NullPointerException on unboxing.
     */
    private long busLineTimeId;
    private long busLineId;
    private String lineType;
    /**
     * The three status fields are int codes, each 0 by default, with no constants or checks here.
     */
    private int busLineStatus;
    private int payStatus;
    private int ticketStatus;
    /**
     * lineMoney stays a boxed Double, so unlike the other numbers it is null when unset.
     */
    private Double lineMoney;
    /**
     * distances is a primitive float here but a Float in the other bus beans, so copying a null
     * Float into it throws NullPointerException.
     */
    private float distances;
    private String stationName;
    private String scanTime;
    private String carCode;
    /**
     * driverTime is a String, unlike the Long driveTime of the other bus beans, so moving a value
     * between them needs an explicit conversion.
     */
    private String driverTime;
    private List<BusLineStationBean> lineStation;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public long getBusLineTimeId() {
        return busLineTimeId;
    }

    public void setBusLineTimeId(long busLineTimeId) {
        this.busLineTimeId = busLineTimeId;
    }

    public long getBusLineId() {
        return busLineId;
    }

    public void setBusLineId(long busLineId) {
        this.busLineId = busLineId;
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public int getBusLineStatus() {
        return busLineStatus;
    }

    public void setBusLineStatus(int busLineStatus) {
        this.busLineStatus = busLineStatus;
    }

    public Double getLineMoney() {
        return lineMoney;
    }

    public void setLineMoney(Double lineMoney) {
        this.lineMoney = lineMoney;
    }

    public float getDistances() {
        return distances;
    }

    public void setDistances(float distances) {
        this.distances = distances;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getCarCode() {
        return carCode;
    }

    public void setCarCode(String carCode) {
        this.carCode = carCode;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getTicketStatus() {
        return ticketStatus;
    }

    public void setTicketStatus(int ticketStatus) {
        this.ticketStatus = ticketStatus;
    }

    public String getDriverTime() {
        return driverTime;
    }

    public void setDriverTime(String driverTime) {
        this.driverTime = driverTime;
    }

    public List<BusLineStationBean> getLineStation() {
        return lineStation;
    }

    public void setLineStation(List<BusLineStationBean> lineStation) {
        this.lineStation = lineStation;
    }
}
