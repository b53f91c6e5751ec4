/*
 * OkHttp interceptor that rebuilds every outgoing request with token, system and version headers,
 * then passes it down the chain.
 */
package com.evvitro.app.http;

import android.text.TextUtils;

import com.evvitro.app.application.EvviTroApplication;
import com.evvitro.app.storage.UserManager;
import com.evvitro.app.util.Utility;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求拦截器
 */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // header() replaces any existing value. A missing token is sent as an empty header instead
        // of being left out. The token is read from UserManager on every request, so a login or
        // logout applies to the next call.
        Request newRequest = request.newBuilder()
                .header("token", !TextUtils.isEmpty(UserManager.getInstance().getUserToken(EvviTroApplication.getInstance())) ?
                        UserManager.getInstance().getUserToken(EvviTroApplication.getInstance()) : "")
                .header("system", "android")
                .header("version", Utility.getAppVersionName(EvviTroApplication.getInstance()))
                .method(request.method(), request.body()).build();
        return chain.proceed(newRequest);
    }

}
