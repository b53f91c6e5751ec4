/*
 * Serializes any object with a new Gson instance into an OkHttp request body of type JSON, UTF-8.
 */
package com.evvitro.app.util;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求参数的处理
 */
public class RequestUtils {

    /**
     * 封装请求体
     * @param object
     * @param <T>
     * @return
     */
    public static <T> RequestBody formatRequest(T object) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(object);
        // Gson turns a null object into the text "null", so that becomes the body.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
    }
}
