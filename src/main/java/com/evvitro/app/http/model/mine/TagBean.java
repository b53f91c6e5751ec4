package com.evvitro.app.http.model.mine;

/**
 * One personal tag of the company; hasContain tells whether the employee has chosen it.
 */
public class TagBean {

    private long id;
    private String title;
    private boolean hasContain;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean getHasContain() {
        return hasContain;
    }

    public void setHasContain(boolean hasContain) {
        this.hasContain = hasContain;
    }
}
