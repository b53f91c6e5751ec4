/*
 * Carries an integer type code, several int flags with one message string, a ticket code and a
 * line name, all through plain accessors with no logic.
 */
package com.evvitro.app.http.model.bus;

public class EmployeeTypeBean {
    /**
     * type, isLastPay, d1TicketFlag and isRidRecord are ints rather than booleans, each 0 when
     * unset, and no allowed values are checked here.
     */
    private int type;
    private int isLastPay;
    private int d1TicketFlag;
    private String d1TicketFlagMsg;
    private int isRidRecord;

    /**
     * ticketCode and lineName are strings, as they are in BusPayInfoBean, so values copy across
     * directly.
     */
    private String ticketCode;
    private String lineName;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsLastPay() {
        return isLastPay;
    }

    public void setIsLastPay(int isLastPay) {
        this.isLastPay = isLastPay;
    }

    public int getD1TicketFlag() {
        return d1TicketFlag;
    }

    public void setD1TicketFlag(int d1TicketFlag) {
        this.d1TicketFlag = d1TicketFlag;
    }

    public String getD1TicketFlagMsg() {
        return d1TicketFlagMsg;
    }

    public void setD1TicketFlagMsg(String d1TicketFlagMsg) {
        this.d1TicketFlagMsg = d1TicketFlagMsg;
    }

    public int getIsRidRecord() {
        return isRidRecord;
    }

    public void setIsRidRecord(int isRidRecord) {
        this.isRidRecord = isRidRecord;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }
}
