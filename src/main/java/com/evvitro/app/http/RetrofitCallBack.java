/*
 * Base Retrofit callback that unwraps BaseCallModel replies and routes them to hooks that
 * subclasses override. On HTTP 200 with a wrapper code of 200, it calls onResponseSuccess and then
 * either onSuccess with the data or onEmptyData when the data is null. A wrapper code of 201
 * clears the stored user and restarts at the login screen. Any other wrapper code just shows its
 * message. Transport errors and non-200 HTTP replies go through onFailure, whose default onFail
 * shows a toast. onFinish then runs once at the end of every path.
 */
package com.evvitro.app.http;

import android.content.Intent;

import com.evvitro.app.application.EvviTroApplication;
import com.evvitro.app.module.login.LoginActivity;
import com.evvitro.app.storage.UserManager;
import com.evvitro.app.util.ToastUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class RetrofitCallBack<T> implements Callback<BaseCallModel<T>> {

    public abstract void onSuccess(T response);
    public void onFinish(){
        
    }

    @Override
    public void onResponse(Call<BaseCallModel<T>> call, Response<BaseCallModel<T>> response) {
        // Only HTTP status exactly 200 counts as success; a 201 or 204 reply, or a missing body,
        // is passed to onFailure.
        if (response.raw().code() == 200 && response.body() != null) {
            BaseCallModel<T> base = response.body();
            if (base.getCode() == 200) {
                onResponseSuccess();
                T data = base.getData();
                if (data != null) {
                    onSuccess(data);
                } else {
                    onEmptyData();
                }
            } else {
                if (base.getCode() == 201) {
                    // 登录信息失效
                    UserManager.getInstance().clear(EvviTroApplication.getInstance());
                    Intent intent = new Intent(EvviTroApplication.getInstance(), LoginActivity.class);
                    // NEW_TASK is needed because the activity is started from the application
                    // context, and CLEAR_TASK drops the existing screens so the user cannot
                    // navigate back into them.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    EvviTroApplication.getInstance().startActivity(intent);
                }
                ToastUtil.showShort(EvviTroApplication.getInstance(), base.getMsg());
            }
        } else {
            // onFailure ends with onFinish itself.
            onFailure(call, new RuntimeException("response error,detail = " + response.raw().toString()));
            return;
        }
        onFinish();
    }

    @Override
    public void onFailure(Call<BaseCallModel<T>> call, Throwable t) {
        if (t instanceof SocketTimeoutException || t instanceof ConnectException) {
        } else if (t instanceof RuntimeException) {
        }
        onFail(t.getMessage());
        onFinish();
    }

    /**
     * 无数据
     */
    public void onEmptyData(){

    }

    /**
     * 底层http返回成功
     */
    public void onResponseSuccess(){

    }

    /**
     * The default shows the failure message as a short toast; a subclass that overrides this
     * without calling super shows nothing.
     */
    public void onFail(String msg){
        ToastUtil.showShort(EvviTroApplication.getInstance(),msg);
    }

}
