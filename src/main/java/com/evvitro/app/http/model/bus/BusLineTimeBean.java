/*
 * Describes one scheduled run of a bus line: ids, depart and arrival times as strings, distance,
 * drive time, fare, name, type, status and its list of stations. Its id, name, distances,
 * driveTime and lineType fields use the same boxed types as BusLineBean, so values copy across
 * without conversion.
 */
package com.evvitro.app.http.model.bus;

import java.util.List;

public class BusLineTimeBean {
    /**
     * All numeric fields are boxed and may be null; lineMoney is a Double, so summing fares brings
     * binary rounding, for example 0.1 + 0.2 gives 0.30000000000000004.
     */
    private Long busLineId;
    private Long lineTimeId;
    private String arrivalTime;
    private String departTime;
    private Float distances;
    private Long driveTime;
    private Double lineMoney;
    private String busLineName;
    private String lineType;
    /**
     * lineTimeStatus is a free string, kept separately from BusLineBean's lineStatus.
     */
    private String lineTimeStatus;
    private List<BusLineStationBean> lineStation;

    public Long getBusLineId() {
        return busLineId;
    }

    public void setBusLineId(Long busLineId) {
        this.busLineId = busLineId;
    }

    public Long getLineTimeId() {
        return lineTimeId;
    }

    public void setLineTimeId(Long lineTimeId) {
        this.lineTimeId = lineTimeId;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public Float getDistances() {
        return distances;
    }

    public void setDistances(Float distances) {
        this.distances = distances;
    }

    public Long getDriveTime() {
        return driveTime;
    }

    public void setDriveTime(Long driveTime) {
        this.driveTime = driveTime;
    }

    public Double getLineMoney() {
        return lineMoney;
    }

    public void setLineMoney(Double lineMoney) {
        this.lineMoney = lineMoney;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public String getLineTimeStatus() {
        return lineTimeStatus;
    }

    public void setLineTimeStatus(String lineTimeStatus) {
        this.lineTimeStatus = lineTimeStatus;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean; it
     * stays null until setLineStation is called.
     */
    public List<BusLineStationBean> getLineStation() {
        return lineStation;
    }

    public void setLineStation(List<BusLineStationBean> lineStation) {
        this.lineStation = lineStation;
    }
}
