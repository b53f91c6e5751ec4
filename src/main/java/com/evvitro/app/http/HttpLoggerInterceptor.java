/*
 * OkHttp interceptor that logs each request before it is sent and each response after it returns,
 * formatting both through OkHttpLogParse and writing them with LogUtil at error level.
 */
package com.evvitro.app.http;

import com.evvitro.app.util.LogUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 打印网络请求与返回日志的拦截器
 */
class HttpLoggerInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        printRequestLog(request);
        Response response = chain.proceed(request);
        Response copyResponse = response.newBuilder().build();
        ResponseBody responseBody = copyResponse.body();
        if (responseBody == null) {
            // With no body there is nothing to buffer, so the original response passes through
            // unlogged.
            return response;
        }
        MediaType mediaType = responseBody.contentType();
        // string() reads the whole body and consumes its stream. The text is therefore buffered
        // once, and two fresh bodies are built from it: one for the logged copy and one for the
        // returned response, so downstream readers still get an unread body.
        String responseString = responseBody.string();
        Response resultResponse = response.newBuilder().body(ResponseBody.create(mediaType, responseString)).build();
        printResult(resultResponse);
        return response.newBuilder().body(ResponseBody.create(mediaType, responseString)).build();
    }

    /**
     * 打印请求参数
     *
     * @param request request
     */
    private void printRequestLog(Request request) throws IOException {
        LogUtil.e("Request", OkHttpLogParse.parseString(request));
    }

    /**
     * 打印返回信息
     *
     * @param response response
     */
    private void printResult(Response response) throws IOException {
        LogUtil.e("Response", OkHttpLogParse.parseString(response));
    }
}
