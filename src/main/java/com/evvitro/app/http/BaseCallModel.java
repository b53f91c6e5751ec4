package com.evvitro.app.http;

/**
 * The backend's envelope: a business code (200 success, 201 session expired), a message and the
 * data.
 */
public class BaseCallModel<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
