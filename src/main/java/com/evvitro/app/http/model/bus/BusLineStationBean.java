/*
 * Holds one stop of a run: its name and arrival time as text, and its position as two doubles.
 */
package com.evvitro.app.http.model.bus;

/**
 * 班次的一个站点：站名、到站时间和坐标
 */
public class BusLineStationBean {
    private String stationName;
    private String stationTime;
    /**
     * Gson leaves a coordinate the answer lacks at 0.0, which is still a valid map position, so a
     * missing value is not visible as null.
     */
    private double latitude;
    private double longitude;

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getStationTime() {
        return stationTime;
    }

    public void setStationTime(String stationTime) {
        this.stationTime = stationTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
