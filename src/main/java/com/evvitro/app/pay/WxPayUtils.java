/*
 * Starts a WeChat payment from a BusOrderPayBean. It creates the API object for the bean's app id,
 * registers that id, copies the seven pay fields into a PayReq and sends it.
 */
package com.evvitro.app.pay;

import android.content.Context;

import com.evvitro.app.http.model.bus.BusOrderPayBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：用后台返回的支付参数拉起微信
 */
public class WxPayUtils {

    /**
     * 注册应用并发送支付请求；微信未安装时 sendReq 什么也不发出，应用照常继续
     */
    public static void RegAndPay(Context context, BusOrderPayBean payBean) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, payBean.getAppId());
        // Registration comes before sendReq, so the request goes out under this app id.
        api.registerApp(payBean.getAppId());
        PayReq req = new PayReq();
        req.appId = payBean.getAppId();
        req.partnerId = payBean.getPartnerId();
        req.prepayId = payBean.getPrepayId();
        req.packageValue = payBean.getPackageValue();
        req.nonceStr = payBean.getNonceStr();
        req.timeStamp = payBean.getTimeStamp();
        // Each field is copied unchanged from the bean, so the signature still matches the values
        // it was computed over.
        req.sign = payBean.getSign();
        api.sendReq(req);
    }
}
