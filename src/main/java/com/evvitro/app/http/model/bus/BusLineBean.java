/*
 * Describes one bus line with its line-time id, name, distance, drive time, total time and two
 * status strings, all read and written through plain accessors.
 */
package com.evvitro.app.http.model.bus;

public class BusLineBean {
    /**
     * The ids and numbers are boxed types, so each is null when unset; unboxing one into a
     * primitive, as in long id = getBusLineId(), then throws NullPointerException.
     */
    private Long busLineId;
    private Long lineTimeId;
    private String busLineName;
    private Float distances;
    /**
     * driveTime is a Long while totalLineTime is an Integer, and nothing here relates one to the
     * other.
     */
    private Long driveTime;
    private Integer totalLineTime;
    /**
     * lineStatus and lineType are free strings, and no allowed values are checked here.
     */
    private String lineStatus;
    private String lineType;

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

    public String getBusLineName() {
        return busLineName;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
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

    public Integer getTotalLineTime() {
        return totalLineTime;
    }

    public void setTotalLineTime(Integer totalLineTime) {
        this.totalLineTime = totalLineTime;
    }

    public String getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(String lineStatus) {
        this.lineStatus = lineStatus;
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }
}
