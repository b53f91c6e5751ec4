package com.evvitro.app.storage;

import android.content.Context;

import com.evvitro.app.http.model.User;

public class UserManager {

    private static final String KEY_USER_TOKEN = "key_user_token";
    private static final String KEY_NICK_NAME = "key_nick_name";
    private static final String KEY_UNREAD_MSG = "key_unread_msg";//未读消息条数
    private static final String KEY_IS_LOGIN = "is_login";
    private static final String KEY_MOBILE = "key_mobile";
    private static final String KEY_COMPANY_CODE = "key_company_code";//企业代码

    private static UserManager sInstance;

    private UserManager() {
        // 不允许其他类访问
    }

    public static UserManager getInstance() {
        if (sInstance == null) {
            synchronized (UserManager.class) {
                if (sInstance == null) {
                    sInstance = new UserManager();
                }
            }
        }

        return sInstance;
    }

    public void saveUser(Context content,User user){
        PrefUtils.putString(content,KEY_NICK_NAME,user.getName());
        PrefUtils.putString(content,KEY_USER_TOKEN,user.getToken());
        PrefUtils.putString(content,KEY_MOBILE,user.getMobile());
        PrefUtils.putBoolean(content,KEY_IS_LOGIN, true);
    }

    public boolean isLogin(Context content){
        return PrefUtils.getBoolean(content, KEY_IS_LOGIN, false);
    }
    /**
     * 保存未读消息条数
     */
    public void saveUnreadMsg(Context content,int msgCount){
        PrefUtils.putInt(content,KEY_UNREAD_MSG,msgCount);
    }
    public int getUnreadMsg(Context content){
        return PrefUtils.getInt(content,KEY_UNREAD_MSG,0);
    }

    /**
     * 保存客户所属企业的企业代码
     */
    public void saveUserCompanyCode(Context content,String companyCode){
        PrefUtils.putString(content,KEY_COMPANY_CODE,companyCode);
    }
    public String getUserConpanyCode(Context content){
        return PrefUtils.getString(content,KEY_COMPANY_CODE,"");
    }
    public String getNickName(Context content){
        return PrefUtils.getString(content,KEY_NICK_NAME,"");
    }

    public String getUserToken(Context content){
        return PrefUtils.getString(content,KEY_USER_TOKEN,"");
    }

    public String getMobile(Context content){
        return PrefUtils.getString(content,KEY_MOBILE,"");
    }

    public void clear(Context content){
        PrefUtils.putString(content,KEY_USER_TOKEN,"");
        PrefUtils.putBoolean(content,KEY_IS_LOGIN, false);
        PrefUtils.putString(content,KEY_NICK_NAME,"");
        PrefUtils.putString(content,KEY_MOBILE,"");
        PrefUtils.putString(content,KEY_COMPANY_CODE,"");
    }
}
