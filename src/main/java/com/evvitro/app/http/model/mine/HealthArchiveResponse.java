/*
 * Response holding one archive id.
 */
package com.evvitro.app.http.model.mine;

public class HealthArchiveResponse {

    private Long id;

    public Long getId() {
        return id;
    }

    /**
     * Takes a primitive long, so once set the id is never null.
     */
    public void setId(long id) {
        this.id = id;
    }

}
