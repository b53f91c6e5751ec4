/*
 * Builds the web page URLs that the app opens, combining fixed base addresses with values read
 * from UserManager. getLoginfoUrl adds one Base64 parameter that carries the saved mobile number
 * and a page code from PageConstants. The approval list URLs add the saved token and the caller's
 * approvePermission as plain query values. The class keeps no state of its own; every URL reflects
 * the preferences at the moment of the call.
 */
package com.evvitro.app.storage;

import android.content.Context;
import android.net.Uri;
import android.util.Base64;

public class UrlParamManager {

    /**
     * Page codes meant to be passed as pageConstant to getLoginfoUrl. They are compile-time
     * constants, so they are read as UrlParamManager.PageConstants.X without any instance.
     */
    public final class PageConstants{
        public static final String MedicalMore= "ckgd";
        public static final String MedicalAccompany= "jksc";
        public static final String MedicalConsultation= "yyhz";
        public static final String MedicalRegister= "yygh";//挂号
        public static final String PersonalCenter= "grzx";//个人中心
    }

    public static String getLoginfoUrl(Context context,String pageConstant){
        return "https://health.medical-portal.example/travel/h5/home/index.html?loginfo="+handleLoginfoParam(context,pageConstant);
    }

    public static String getTodoUrl(Context context, String approvePermission){
        // The token and approvePermission are appended as given, with no escaping, after the "#"
        // route. A value that contains "&" would therefore split into extra parameters.
        return "https://www.travel-app.example/h5/#/approval/list"+"?token="+ UserManager.getInstance().getUserToken(context)+"&approvePermission="+approvePermission;
    }

    public static String getHadDo(Context context, String approvePermission){
        return "https://www.travel-app.example/h5/#/approval/hasApproval"+"?token="+ UserManager.getInstance().getUserToken(context)+"&approvePermission="+approvePermission;
    }

    private static String handleLoginfoParam(Context context, String pagetParam){
        StringBuilder sb = new StringBuilder();
        // The payload is three comma-joined fields: a fixed first field, the saved mobile number,
        // and the page code. For example, page code "grzx" gives "<fixed>,<mobile>,grzx" before
        // encoding.
        sb.append("qefweecffg,").append(UserManager.getInstance().getMobile(context)).append(",");//客户的手机号
        sb.append(pagetParam);
        // One line of Base64, escaped so that its + / = reach the page as they are
        return Uri.encode(Base64.encodeToString(sb.toString().getBytes(), Base64.NO_WRAP));// Base64参数编码处理
    }

    /**
     * 用户协议
     */
    public static String getLoginUserProtocol(){
        return "http://www.travel-app.example/h5/#/useragreement";
    }

}
