/*
 * Holds one hotel order entry: stay dates, place, hotel details, guests, room, counts, amount paid
 * and status. It can be passed between Android components as a Parcelable. Every field is a
 * String, so counts and amounts are never parsed or checked. writeToParcel writes all eighteen
 * fields in a fixed order, and the protected constructor, reached through CREATOR, reads them back
 * in that same order. Because every value is a String, a mix-up in order would not fail at once
 * but would quietly put text into the wrong field.
 */
package com.evvitro.app.http.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 酒店 订单列表对象
 */

public class HotelOrder implements Parcelable {

    /**
     * status is a String here, unlike the int status in AirOrder. statusDec is its separate text,
     * and the class never keeps the two in step.
     */
    private String status;//状态
    private String hotelOrderId;//订单ID
    /**
     * useTime is stored as given and never parsed or formatted.
     */
    private String useTime;//支付时间
    private String statusDec;//状态描述

    public String getArrivalDate() {
        return arrivalDate;
    }

    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public String getGeoId() {
        return geoId;
    }

    public void setGeoId(String geoId) {
        this.geoId = geoId;
    }

    public String getGeoName() {
        return geoName;
    }

    public void setGeoName(String geoName) {
        this.geoName = geoName;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelTel() {
        return hotelTel;
    }

    public void setHotelTel(String hotelTel) {
        this.hotelTel = hotelTel;
    }

    public String getNames() {
        return names;
    }

    public void setNames(String names) {
        this.names = names;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * roomCount and totalCount are Strings. Any arithmetic needs the caller to parse them, and the
     * class accepts text that is not a number.
     */
    public String getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Declaration order does not set the Parcel layout. arrivalDate is declared here but is the
     * first value written and read.
     */
    private String arrivalDate;    //入住时间
    private String departureDate;//离店时间
    private String geoId;
    private String geoName;
    private String hotelAddress;
    private String hotelName;
    private String hotelTel;
    /**
     * Several people are held in this one String. The class does no splitting, so the separator is
     * whatever the caller used.
     */
    private String names;   //多个人员
    private String orderId;
    private String roomCount;
    private String totalCount;

    public String getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(String totalPay) {
        this.totalPay = totalPay;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String totalPay; //总额
    private String roomName;//房间名
    /**
     * arrivalDateFormat is stored separately from arrivalDate. Setting arrivalDate does not
     * refresh it, so the caller must set both to keep them matching.
     */
    private String arrivalDateFormat;//MD格式化后的入住时间


    public String getArrivalDateFormat() {
        return arrivalDateFormat;
    }

    public void setArrivalDateFormat(String arrivalDateFormat) {
        this.arrivalDateFormat = arrivalDateFormat;
    }

    public String getStatusDec() {
        return statusDec;
    }

    public void setStatusDec(String statusDec) {
        this.statusDec = statusDec;
    }

    public String getHotelOrderId() {
        return hotelOrderId;
    }

    public void setHotelOrderId(String hotelOrderId) {
        this.hotelOrderId = hotelOrderId;
    }

    public String getUseTime() {
        return useTime;
    }

    public void setUseTime(String useTime) {
        this.useTime = useTime;
    }

    /**
     * Android finds this public static final field by its name, CREATOR, to rebuild a HotelOrder.
     * newArray returns an array of nulls for Parcel to fill.
     */
    public static final Creator<HotelOrder> CREATOR = new Creator<HotelOrder>() {
        @Override
        public HotelOrder createFromParcel(Parcel source) {
            return new HotelOrder(source);
        }

        @Override
        public HotelOrder[] newArray(int size) {
            return new HotelOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.arrivalDate);
        dest.writeString(this.departureDate);
        dest.writeString(this.geoId);
        dest.writeString(this.geoName);
        dest.writeString(this.hotelAddress);
        dest.writeString(this.hotelName);
        dest.writeString(this.hotelTel);
        dest.writeString(this.names);
        dest.writeString(this.orderId);
        dest.writeString(this.roomCount);
        dest.writeString(this.totalCount);
        // The four fields declared first (status, hotelOrderId, useTime, statusDec) are written
        // after totalCount. The constructor reads them at the same positions.
        dest.writeString(this.status);
        dest.writeString(this.hotelOrderId);
        dest.writeString(this.useTime);
        dest.writeString(this.statusDec);
        dest.writeString(this.totalPay);
        dest.writeString(this.roomName);
        dest.writeString(this.arrivalDateFormat);
    }

    public HotelOrder() {
    }

    /**
     * Reads the eighteen Strings in write order. For example, dropping the readString for geoId
     * would put geoName into geoId and shift every later field by one.
     */
    protected HotelOrder(Parcel in) {
        this.arrivalDate = in.readString();
        this.departureDate = in.readString();
        this.geoId = in.readString();
        this.geoName = in.readString();
        this.hotelAddress = in.readString();
        this.hotelName = in.readString();
        this.hotelTel = in.readString();
        this.names = in.readString();
        this.orderId = in.readString();
        this.roomCount = in.readString();
        this.totalCount = in.readString();
        this.status = in.readString();
        this.hotelOrderId = in.readString();
        this.useTime = in.readString();
        this.statusDec = in.readString();
        this.totalPay = in.readString();
        this.roomName = in.readString();
        // arrivalDateFormat is the last value on both sides. A new field added after it on both
        // sides keeps every earlier position unchanged.
        this.arrivalDateFormat = in.readString();
    }
}
