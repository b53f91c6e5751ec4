/*
 * Holds one ride record entirely as strings: line, line type, status text, vehicle code, station,
 * scan time, run time and ticket code, shown as received with no parsing.
 */
package com.evvitro.app.http.model.bus;

/**
 * 一条乘车记录（bus/getTicketResult）
 */
public class BusTicketBean {
    /**
     * Gson matches JSON keys to field names exactly by default, so lower-case names such as
     * busline, statusname and ticketcode must stay as the server spells them; a renamed field
     * would silently stay null.
     */
    private String busline;
    private String lineType;
    private String statusname;
    private String carcode;
    private String stationname;
    private String scanTime;
    private String buslinetime;
    private String ticketcode;

    public String getBusline() {
        return busline;
    }

    public void setBusline(String busline) {
        this.busline = busline;
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public String getStatusname() {
        return statusname;
    }

    public void setStatusname(String statusname) {
        this.statusname = statusname;
    }

    public String getCarcode() {
        return carcode;
    }

    public void setCarcode(String carcode) {
        this.carcode = carcode;
    }

    public String getStationname() {
        return stationname;
    }

    public void setStationname(String stationname) {
        this.stationname = stationname;
    }

    public String getScanTime() {
        return scanTime;
    }

    public void setScanTime(String scanTime) {
        this.scanTime = scanTime;
    }

    public String getBuslinetime() {
        return buslinetime;
    }

    public void setBuslinetime(String buslinetime) {
        this.buslinetime = buslinetime;
    }

    public String getTicketcode() {
        return ticketcode;
    }

    public void setTicketcode(String ticketcode) {
        this.ticketcode = ticketcode;
    }
}
