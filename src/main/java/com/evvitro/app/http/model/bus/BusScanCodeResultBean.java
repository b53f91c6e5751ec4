/*
 * Carries the scan answer and, once the client has filled its payment fields, the payment outcome.
 * Implementing Serializable lets it be put into an Intent extra, and all five fields are
 * serializable types.
 */
package com.evvitro.app.http.model.bus;

import java.io.Serializable;

/**
 * 扫码结果（bus/getScanCodeResult 的应答），也用作支付结果传给结果页；pay、orderNo、payType 由客户端填写
 */
public class BusScanCodeResultBean implements Serializable {
    private int resultCode;
    private String resultMsg;
    /**
     * The scan answer has no pay, orderNo or payType, so Gson leaves pay false and the two strings
     * null until the client sets them.
     */
    private boolean pay;
    private String orderNo;
    private String payType;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public boolean getPay() {
        return pay;
    }

    public void setPay(boolean pay) {
        this.pay = pay;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
