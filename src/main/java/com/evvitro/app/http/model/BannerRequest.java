/*
 * A plain holder of a positionGroup int and a channel String, set and read unchanged with no
 * checks and no Parcel support.
 */
package com.evvitro.app.http.model;

public class BannerRequest {
    private int positionGroup;
    private String channel;

    public int getPositionGroup() {
        return positionGroup;
    }

    public void setPositionGroup(int positionGroup) {
        this.positionGroup = positionGroup;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
