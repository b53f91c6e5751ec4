/*
 * Paged request for a bus line's time entries that adds a line id to the page number and size
 * handled by PageRequest.
 */
package com.evvitro.app.http.model.bus.request;

import com.evvitro.app.http.model.request.PageRequest;

public class BusTimeRequest extends PageRequest {

    /**
     * Primitive long, so it is 0, never null, after the two-argument constructor.
     */
    private long busLineId;

    public BusTimeRequest(int pageNum, int pageSize) {
        super(pageNum, pageSize);
    }

    public BusTimeRequest(int pageNum, int pageSize, long busLineId) {
        super(pageNum, pageSize);
        this.busLineId = busLineId;
    }

    public long getBusLineId() {
        return busLineId;
    }

    public void setBusLineId(long busLineId) {
        this.busLineId = busLineId;
    }

}
