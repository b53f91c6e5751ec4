/*
 * Groups one travel entry's title, type code, info text and time strings with optional air, hotel
 * and train order objects, all set and read through plain accessors. Nothing here ties orderType
 * to which of the three orders is filled, so callers must null-check whichever one they read.
 * Unlike TrainOrder it is not Parcelable, so only its trainOrder can go into a Parcel directly.
 */
package com.evvitro.app.http.model;

public class TravelOrder {

    private String title;

    private int orderType;

    private String orderInfo;

    private String travelTime;

    /**
     * travelTime and travelTimeFormat are set independently, and no conversion between them
     * happens here.
     */
    private String travelTimeFormat;

    private AirOrder airOrder;

    private HotelOrder hotelOrder;

    private TrainOrder trainOrder;

    /**
     * hasToday is a String rather than a boolean, so callers compare its text instead of testing
     * it.
     */
    private String hasToday;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getTravelTime() {
        return travelTime;
    }

    public void setTravelTime(String travelTime) {
        this.travelTime = travelTime;
    }

    public String getTravelTimeFormat() {
        return travelTimeFormat;
    }

    public void setTravelTimeFormat(String travelTimeFormat) {
        this.travelTimeFormat = travelTimeFormat;
    }

    public AirOrder getAirOrder() {
        return airOrder;
    }

    public void setAirOrder(AirOrder airOrder) {
        this.airOrder = airOrder;
    }

    public HotelOrder getHotelOrder() {
        return hotelOrder;
    }

    public void setHotelOrder(HotelOrder hotelOrder) {
        this.hotelOrder = hotelOrder;
    }

    public TrainOrder getTrainOrder() {
        return trainOrder;
    }

    public void setTrainOrder(TrainOrder trainOrder) {
        this.trainOrder = trainOrder;
    }

    public String getHasToday() {
        return hasToday;
    }

    public void setHasToday(String hasToday) {
        this.hasToday = hasToday;
    }
}
