/*
 * Request model carrying a single nullable line time id, set through the constructor or the
 * setter.
 */
package com.evvitro.app.http.model.bus.request;

public class BusLineStationRequest {

    private Long lineTimeId;

    public BusLineStationRequest() {
    }

    public BusLineStationRequest(Long lineTimeId) {
        this.lineTimeId = lineTimeId;
    }

    public Long getLineTimeId() {
        return lineTimeId;
    }

    public void setLineTimeId(Long lineTimeId) {
        this.lineTimeId = lineTimeId;
    }
}
