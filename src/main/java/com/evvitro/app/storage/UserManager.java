/*
 * Singleton that keeps the signed-in user's session fields in shared preferences through
 * PrefUtils. saveUser writes the name, token and mobile number, and then raises the login flag.
 * clear blanks those fields and the company code, and lowers the flag. The company code and the
 * unread message count have their own setters and are not written by saveUser. Getters return ""
 * for strings, 0 for the count and false for the flag when nothing has been saved.
 */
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

    /**
     * The instance is created lazily. The inner null check under the class lock stops two racing
     * threads from creating two instances.
     */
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

    /**
     * Four separate commits are made. The login flag is written last, so it only becomes true
     * after the name, token and mobile number have been saved.
     */
    public void saveUser(Context context,User user){
        PrefUtils.putString(context,KEY_NICK_NAME,user.getName());
        PrefUtils.putString(context,KEY_USER_TOKEN,user.getToken());
        PrefUtils.putString(context,KEY_MOBILE,user.getMobile());
        PrefUtils.putBoolean(context,KEY_IS_LOGIN, true);
    }

    /**
     * Only the stored flag is read; the token is not checked.
     */
    public boolean isLogin(Context context){
        return PrefUtils.getBoolean(context, KEY_IS_LOGIN, false);
    }
    /**
     * 保存未读消息条数
     */
    public void saveUnreadMsg(Context context,int msgCount){
        PrefUtils.putInt(context,KEY_UNREAD_MSG,msgCount);
    }
    public int getUnreadMsg(Context context){
        return PrefUtils.getInt(context,KEY_UNREAD_MSG,0);
    }

    /**
     * 保存客户所属企业的企业代码
     */
    public void saveUserCompanyCode(Context context,String companyCode){
        PrefUtils.putString(context,KEY_COMPANY_CODE,companyCode);
    }
    /**
     * Returns "" until saveUserCompanyCode has been called, and again after clear.
     */
    public String getUserConpanyCode(Context context){
        return PrefUtils.getString(context,KEY_COMPANY_CODE,"");
    }
    public String getNickName(Context context){
        return PrefUtils.getString(context,KEY_NICK_NAME,"");
    }

    public String getUserToken(Context context){
        return PrefUtils.getString(context,KEY_USER_TOKEN,"");
    }

    public String getMobile(Context context){
        return PrefUtils.getString(context,KEY_MOBILE,"");
    }

    /**
     * Strings are overwritten with "" rather than removed, so the getters return the same value as
     * for a user who never signed in. The unread message count is not reset here.
     */
    public void clear(Context context){
        PrefUtils.putString(context,KEY_USER_TOKEN,"");
        PrefUtils.putBoolean(context,KEY_IS_LOGIN, false);
        PrefUtils.putString(context,KEY_NICK_NAME,"");
        PrefUtils.putString(context,KEY_MOBILE,"");
        PrefUtils.putString(context,KEY_COMPANY_CODE,"");
    }
}
