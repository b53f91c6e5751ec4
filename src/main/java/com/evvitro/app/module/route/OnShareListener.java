/*
 * Callback a host implements to learn which share item was clicked.
 */
package com.evvitro.app.module.route;

public interface OnShareListener {

    /**
     * 分享的回调
     */
    void itemShareClick(int which);

}
