/*
 * Carries one train ticket order as plain fields that setters fill one by one, and lets Android
 * move it between components as a Parcel. writeToParcel flattens the fields in a fixed sequence,
 * and the Parcel constructor, reached through CREATOR, reads them back in that same sequence.
 * Nothing else links the two methods, so that sequence is the whole contract. Dates, times,
 * duration and ticketMoney stay as strings with no parsing or checks, and only orderStatus and
 * passengerId are ints.
 */
package com.evvitro.app.http.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TrainOrder implements Parcelable {

    /**
     * Every String field may stay null: the no-argument constructor sets nothing, and
     * Parcel.writeString and readString carry a null across unchanged.
     */
    private String orderId;

    private String fromDate;

    private String fromWeek;

    private String fromTime;

    private String arriveDate;

    private String arriveTime;

    private String trainCode;

    private String fromStation;

    private String arriveStation;

    private String costTime;

    private String seatType;

    private String seatTypeDes;

    private String carriage;

    private String seatNo;

    private String ticketMoney;

    private String passengerName;

    private String orderStatusDesc;

    /**
     * orderStatus is an int code kept beside the text orderStatusDesc; the two are set separately
     * and nothing here keeps them in agreement.
     */
    private int orderStatus;

    /**
     * passengerId reads 0 when never set, since it is a primitive int.
     */
    private int passengerId;

    private String partnerOrderId;

    private String certNo;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getFromWeek() {
        return fromWeek;
    }

    public void setFromWeek(String fromWeek) {
        this.fromWeek = fromWeek;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getArriveDate() {
        return arriveDate;
    }

    public void setArriveDate(String arriveDate) {
        this.arriveDate = arriveDate;
    }

    public String getArriveTime() {
        return arriveTime;
    }

    public void setArriveTime(String arriveTime) {
        this.arriveTime = arriveTime;
    }

    public String getTrainCode() {
        return trainCode;
    }

    public void setTrainCode(String trainCode) {
        this.trainCode = trainCode;
    }

    public String getFromStation() {
        return fromStation;
    }

    public void setFromStation(String fromStation) {
        this.fromStation = fromStation;
    }

    public String getArriveStation() {
        return arriveStation;
    }

    public void setArriveStation(String arriveStation) {
        this.arriveStation = arriveStation;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    public String getSeatType() {
        return seatType;
    }

    public void setSeatType(String seatType) {
        this.seatType = seatType;
    }

    public String getSeatTypeDes() {
        return seatTypeDes;
    }

    public void setSeatTypeDes(String seatTypeDes) {
        this.seatTypeDes = seatTypeDes;
    }

    public String getCarriage() {
        return carriage;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    public String getSeatNo() {
        return seatNo;
    }

    public void setSeatNo(String seatNo) {
        this.seatNo = seatNo;
    }

    public String getTicketMoney() {
        return ticketMoney;
    }

    public void setTicketMoney(String ticketMoney) {
        this.ticketMoney = ticketMoney;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public int getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(int passengerId) {
        this.passengerId = passengerId;
    }

    public String getPartnerOrderId() {
        return partnerOrderId;
    }

    public void setPartnerOrderId(String partnerOrderId) {
        this.partnerOrderId = partnerOrderId;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the Parcel needs no special content
     * flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes 17 strings, then orderStatus and passengerId as ints, then partnerOrderId and certNo,
     * and ignores flags. Any field added, removed or moved here must change the same way in
     * TrainOrder(Parcel), or every later read shifts; readInt would then consume bytes that belong
     * to a string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.fromDate);
        dest.writeString(this.fromWeek);
        dest.writeString(this.fromTime);
        dest.writeString(this.arriveDate);
        dest.writeString(this.arriveTime);
        dest.writeString(this.trainCode);
        dest.writeString(this.fromStation);
        dest.writeString(this.arriveStation);
        dest.writeString(this.costTime);
        dest.writeString(this.seatType);
        dest.writeString(this.seatTypeDes);
        dest.writeString(this.carriage);
        dest.writeString(this.seatNo);
        dest.writeString(this.ticketMoney);
        dest.writeString(this.passengerName);
        dest.writeString(this.orderStatusDesc);
        dest.writeInt(this.orderStatus);
        dest.writeInt(this.passengerId);
        dest.writeString(this.partnerOrderId);
        dest.writeString(this.certNo);
    }

    /**
     * Leaves every field at its default, null for strings and 0 for the ints, for callers that
     * fill the order through setters.
     */
    public TrainOrder() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, strings with readString and
     * the two ints with readInt; being protected, it is reached from outside the package and
     * subclasses through CREATOR.
     */
    protected TrainOrder(Parcel in) {
        this.orderId = in.readString();
        this.fromDate = in.readString();
        this.fromWeek = in.readString();
        this.fromTime = in.readString();
        this.arriveDate = in.readString();
        this.arriveTime = in.readString();
        this.trainCode = in.readString();
        this.fromStation = in.readString();
        this.arriveStation = in.readString();
        this.costTime = in.readString();
        this.seatType = in.readString();
        this.seatTypeDes = in.readString();
        this.carriage = in.readString();
        this.seatNo = in.readString();
        this.ticketMoney = in.readString();
        this.passengerName = in.readString();
        this.orderStatusDesc = in.readString();
        // These two reads must sit between orderStatusDesc and partnerOrderId to match the two
        // writeInt calls.
        this.orderStatus = in.readInt();
        this.passengerId = in.readInt();
        this.partnerOrderId = in.readString();
        this.certNo = in.readString();
    }

    /**
     * Android finds this public static CREATOR field by name when it rebuilds TrainOrder instances
     * from a Parcel, for example when one is read back from an Intent extra or a Bundle.
     */
    public static final Parcelable.Creator<TrainOrder> CREATOR = new Parcelable.Creator<TrainOrder>() {
        @Override
        public TrainOrder createFromParcel(Parcel source) {
            return new TrainOrder(source);
        }

        // Allocates a typed array of the requested size with every slot null; the Parcel code
        // fills the slots itself.
        @Override
        public TrainOrder[] newArray(int size) {
            return new TrainOrder[size];
        }
    };
}
