/*
 * Plain data holder for a code value and its expiry in seconds, filled through setters.
 */
package com.evvitro.app.http;

public class CodeResult {

    private int code;
    private int expireSecond;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getExpireSecond() {
        return expireSecond;
    }

    public void setExpireSecond(int expireSecond) {
        this.expireSecond = expireSecond;
    }
}
