/*
 * Returns the INetworkApi client built by RetrofitManager's shared instance.
 */
package com.evvitro.app.http;

/**
 * 使用 Retrofit @GET, @POST等直接访问的请求方式
 */
public class ApiRequest {
    public static INetworkApi getApi() {
        return RetrofitManager.getInstance().createReq(INetworkApi.class);
    }
}
