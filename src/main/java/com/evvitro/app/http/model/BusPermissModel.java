/*
 * Holds one int flag, isBusPermiss, which is set and returned unchanged with no checks.
 */
package com.evvitro.app.http.model;

public class BusPermissModel {


    /**
     * isBusPermiss : 1
     */

    private int isBusPermiss;

    public int getIsBusPermiss() {
        return isBusPermiss;
    }

    public void setIsBusPermiss(int isBusPermiss) {
        this.isBusPermiss = isBusPermiss;
    }
}
