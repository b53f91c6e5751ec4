/*
 * Holds the payment status code and message of an order query.
 */
package com.evvitro.app.http.model.bus;

/**
 * 订单支付状态（bus/orderQuery 的应答）：0 支付中，1 已支付，2 支付失败，3 待支付
 */
public class BusOrderResultBean {
    /**
     * Gson leaves this at 0 when the answer lacks it, which reads the same as an in-progress
     * payment.
     */
    private int payStatus;
    private String payMsg;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayMsg() {
        return payMsg;
    }

    public void setPayMsg(String payMsg) {
        this.payMsg = payMsg;
    }
}
