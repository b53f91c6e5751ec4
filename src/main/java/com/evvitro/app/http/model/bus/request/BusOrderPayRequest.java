/*
 * Request model for paying a bus order, filled either through setters or one of three partial
 * constructors. Each constructor fills a different subset of fields and leaves the rest null, so a
 * caller must check which fields a given path sets.
 */
package com.evvitro.app.http.model.bus.request;

public class BusOrderPayRequest {

    private Long busLineTimeId; // 线路时间
    private Long busLineId; // 线路id
    private String payChannel; // 支付渠道
    private String source; // 来源
    private String orderNo; // 订单号

    public BusOrderPayRequest() {
    }

    // 传一个订单号
    public BusOrderPayRequest(String orderNo) {
        // Only the order number is set here; both line ids, the channel and the source stay null.
        this.orderNo = orderNo;
    }

    // 传线路id和支付渠道
    public BusOrderPayRequest(Long busLineId, String payChannel) {
        // Here the line time id, source and order number stay null, unlike the four-argument form.
        this.busLineId = busLineId;
        this.payChannel = payChannel;
    }

    /**
     * Fills every field except orderNo, which stays null until setOrderNo is called.
     */
    public BusOrderPayRequest(Long busLineTimeId, Long busLineId, String payChannel, String source) {
        this.busLineTimeId = busLineTimeId;
        this.busLineId = busLineId;
        this.payChannel = payChannel;
        this.source = source;
    }

    public Long getBusLineTimeId() {
        return busLineTimeId;
    }

    public void setBusLineTimeId(Long busLineTimeId) {
        this.busLineTimeId = busLineTimeId;
    }

    public Long getBusLineId() {
        return busLineId;
    }

    public void setBusLineId(Long busLineId) {
        this.busLineId = busLineId;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
