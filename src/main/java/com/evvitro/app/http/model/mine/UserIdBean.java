package com.evvitro.app.http.model.mine;

/**
 * Request body carrying one id: a record's id, or the archive id of the lists read by it.
 */
public class UserIdBean {

    private long id;

    public UserIdBean(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
