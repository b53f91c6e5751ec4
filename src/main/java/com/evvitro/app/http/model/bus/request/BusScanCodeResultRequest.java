/*
 * Request body that holds the ticket code shown in the QR code; Gson writes it under the key
 * ticketCode.
 */
package com.evvitro.app.http.model.bus.request;

/**
 * 查询乘车二维码是否已被扫描的请求
 */
public class BusScanCodeResultRequest {

    private String ticketCode;

    public BusScanCodeResultRequest(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }
}
