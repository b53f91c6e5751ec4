/*
 * Builds one shared Retrofit on first use and hands out typed service proxies from it through
 * createReq. The base address is read through EvviTroApplication, so the application's onCreate
 * must have run before the first getInstance call.
 */
package com.evvitro.app.http;

import android.os.Handler;
import android.os.Looper;

import com.evvitro.app.R;
import com.evvitro.app.application.EvviTroApplication;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit for the backend whose address is the string resource base_url.
 */
public class RetrofitManager {

    private static volatile RetrofitManager instance;
    private final Retrofit retrofit;

    private RetrofitManager() {
        // Interceptors run in the order added, so the logger sees each request as
        // HeaderInterceptor passes it on.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(new HttpLoggerInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(EvviTroApplication.getInstance().getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                // Answers arrive on the main thread, as Retrofit does by itself on a device.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .build();
    }

    public static RetrofitManager getInstance() {
        if (instance == null) {
            synchronized (RetrofitManager.class) {
                // The volatile field lets the unlocked first check see a fully built instance, and
                // this second check keeps two threads that both saw null from building twice.
                if (instance == null) {
                    instance = new RetrofitManager();
                }
            }
        }
        return instance;
    }

    public <T> T createReq(Class<T> reqServer) {
        return retrofit.create(reqServer);
    }
}
