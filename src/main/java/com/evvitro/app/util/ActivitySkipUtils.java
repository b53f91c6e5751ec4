/*
 * Wraps ARouter navigation to the app's screens: login, main, web page, account and health
 * records, visa info, and the bus screens. Each static method builds a route path, attaches its
 * arguments as extras under fixed string keys, and calls navigation. Methods that take an Activity
 * and a request code start the target for a result, so the reply reaches that activity under
 * requestCode. The others navigate without expecting a reply. The extra keys here must match the
 * keys each target screen reads, so a key renamed on only one side breaks the handoff.
 */
package com.evvitro.app.util;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.http.model.bus.BusScanCodeResultBean;
import com.evvitro.app.util.entry.SerializableMap;

/**
 * Activity跳转工具类
 */
public class ActivitySkipUtils {

    /**
     * 登录
     */
    public static void skipLogin() {
        ARouter.getInstance().build("/evvitro/LoginActivity").navigation();
    }

    /**
     * 主页
     * @param index
     */
    public static void skipMain(int index) {
        // The tab index goes in a Bundle attached with with(), and the target reads it under the
        // key "index".
        Bundle bundle = new Bundle();
        bundle.putInt("index",index);
        ARouter.getInstance().build("/evvitro/MainActivity").with(bundle).navigation();
    }

    /**
     * 跳转H5
     * @param url
     */
    public static void skipH5Web(String url){
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        ARouter.getInstance().build("/evvitro/WebViewActivity").with(bundle).navigation();
    }

    //账户信息
    public static void skipBaseInfo(){
        ARouter.getInstance().build("/mine/baseInfo").navigation();
    }

    /**
     * Starts the edit screen for a result, so its reply returns to activity under requestCode. The
     * title, content and contentType values are forwarded unchanged.
     */
    public static void skipEditInfo(Activity activity, int requestCode, String titleStr, String contentStr, int contentType){
        ARouter.getInstance().build("/mine/baseEditInfo")
                .withString("titleStr",titleStr).withString("contentStr",contentStr).withInt("contentType",contentType)
                .navigation(activity, requestCode);
    }

    public static void skipLabelSetting(Activity activity, int requestCode){
        ARouter.getInstance().build("/mine/labelSetting").navigation(activity, requestCode);
    }

    public static void skipHealthyArchives(){
        ARouter.getInstance().build("/mine/healthyArchive").navigation();
    }

    /**
     * The SerializableMap travels as a Serializable extra named "params", next to the record id
     * under "id".
     */
    public static void skipHealthyArchivesAdd(long id, SerializableMap params){
        ARouter.getInstance().build("/mine/healthyArchiveAdd")
                .withLong("id",id).withSerializable("params",params)
                .navigation();
    }

    public static void skipHealthyArchiveInfo(long userHealthyArchiveId){
        ARouter.getInstance().build("/mine/healthyArchiveInfo")
                .withLong("id",userHealthyArchiveId)
                .navigation();
    }

    public static void skipHealthyReportAdd(long groupId){
        ARouter.getInstance().build("/mine/healthyReportAdd")
                .withLong("id",groupId).navigation();
    }

    public static void skipHealthyReportDetail(long groupId){
        ARouter.getInstance().build("/mine/healthyReportDetail")
                .withLong("id",groupId).navigation();
    }

    /**
     * groupId is sent under the key "userId" and drugId under "id", so the target must read those
     * keys rather than the parameter names.
     */
    public static void skipHealthyDrugAdd(long groupId, long drugId){
        ARouter.getInstance().build("/mine/healthyDrugAdd")
                .withLong("userId",groupId).withLong("id",drugId).navigation();
    }

    public static void skipVisaInfo(){
        ARouter.getInstance().build("/mine/visaInfo").navigation();
    }

    /**
     * Opened for a result, and the record id is passed under "id".
     */
    public static void skipVisaInfoAdd(Activity activity, int requestCode, long id){
        ARouter.getInstance().build("/mine/visaInfoAdd")
                .withLong("id", id).navigation(activity, requestCode);
    }

    public static void skipCountrySelect(Activity activity, int requestCode){
        ARouter.getInstance().build("/mine/countrySelect")
                .navigation(activity, requestCode);
    }

    //巴士
    public static void skipBusHome(){
        ARouter.getInstance().build("/bus/home").navigation();
    }

    public static void skipBusSearch(int employeeType){
        ARouter.getInstance().build("/bus/search")
                .withInt("employeeType", employeeType).navigation();
    }

    public static void skipQrCode(String ticketCode){
        // A null code is replaced with an empty string, so the target always receives a non-null
        // ticketCode extra.
        if (ticketCode == null)
            ticketCode = "";
        ARouter.getInstance().build("/bus/qrCode")
                .withString("ticketCode", ticketCode).navigation();
    }

    public static void skipQrCodeResult(BusScanCodeResultBean resultBean){
        ARouter.getInstance().build("/bus/qrCodeResult")
                .withSerializable("resultBean", resultBean).navigation();
    }

    public static void skipBusSites(long busLineId, int employeeType){
        ARouter.getInstance().build("/bus/sites")
                .withLong("busLineId",busLineId).withInt("employeeType", employeeType).navigation();
    }

    public static void skipBusSite(long lineTimeId, int employeeType){
        ARouter.getInstance().build("/bus/site")
                .withLong("lineTimeId",lineTimeId).withInt("employeeType", employeeType).navigation();
    }

    /**
     * All three values are forwarded as given, and orderNo is passed through even when it is null.
     */
    public static void skipPurchase(long busLineTimeId, String orderNo, int comeFromType){
        ARouter.getInstance().build("/bus/purchase")
                .withLong("busLineTimeId", busLineTimeId).withString("orderNo", orderNo).withInt("comeFromType", comeFromType).navigation();
    }

    public static void skipMyBusTrip(){
        ARouter.getInstance().build("/bus/trip").navigation();
    }

    public static void skipBusOrder(){
        ARouter.getInstance().build("/bus/order").navigation();
    }


}
