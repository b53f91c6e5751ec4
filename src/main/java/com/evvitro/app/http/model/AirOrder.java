/*
 * Holds one flight ticket order as plain values: route and times, carrier and cabin, prices and
 * taxes, passenger, and status codes with their text. The getters and setters store and return
 * these values with no checking or conversion. The class also lets the order move between Android
 * components as a Parcelable. writeToParcel puts every field into the Parcel in one fixed order,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * order and with the same types. The two lists must stay in step, because a Parcel stores bare
 * values with no names.
 */
package com.evvitro.app.http.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 机票订单对象
 */

public class AirOrder implements Parcelable {
    /**
     * psStatus is an int code and psStatusDesc is its separate text. Nothing in the class ties the
     * two together, so setting one leaves the other unchanged. The same holds for segmentStatus
     * with segmentStatusDesc, and for status with statusDesc.
     */
    private int psStatus;
    private String psStatusDesc;
    /**
     * Like the other money values in this class, servcharge is a plain int. The class does no
     * arithmetic on any of them, so totalAmount is whatever was set and is never worked out from
     * salePrice, the taxes, servcharge or insurance.
     */
    private int servcharge;

    private int segmentStatus;
    private String segmentStatusDesc;

    /**
     * airOrderId is kept as a String, not a number. It is the second value in the Parcel, right
     * after agio.
     */
    private String airOrderId;
    private String orgName;
    private String orgCode;
    private String dstName;
    private String dstCode;
    /**
     * Dates and times are kept as separate strings and are never parsed. Their format is whatever
     * the caller set, and comparing or sorting them is left to the caller.
     */
    private String deptDate;
    private String deptTime;
    private String arriveDate;
    private String arriveTime;

    //订单总价
    private int totalAmount;

    //当前用户姓名
    private String passengerName;
    //退改签
    private String dateTimeLimit;
    //预定时间
    private String reserveTime;
    //订单状态
    private int status;
    //订单状态转化
    private String statusDesc;


    /**
     * agio is written first in writeToParcel, so its readInt must stay the first read in the
     * Parcel constructor.
     */
    public int getAgio() {
        return agio;
    }

    public void setAgio(int agio) {
        this.agio = agio;
    }

    public String getAirOrderId() {
        return airOrderId;
    }

    public void setAirOrderId(String airOrderId) {
        this.airOrderId = airOrderId;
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

    public String getCabinCode() {
        return cabinCode;
    }

    public void setCabinCode(String cabinCode) {
        this.cabinCode = cabinCode;
    }

    public String getCabinDesc() {
        return cabinDesc;
    }

    public void setCabinDesc(String cabinDesc) {
        this.cabinDesc = cabinDesc;
    }

    public String getCarrierCode() {
        return carrierCode;
    }

    public void setCarrierCode(String carrierCode) {
        this.carrierCode = carrierCode;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    /**
     * classCPrice, classFPrice and classYPrice are three independent ints. None is derived from
     * another or from salePrice.
     */
    public int getClassCPrice() {
        return classCPrice;
    }

    public void setClassCPrice(int classCPrice) {
        this.classCPrice = classCPrice;
    }

    public int getClassFPrice() {
        return classFPrice;
    }

    public void setClassFPrice(int classFPrice) {
        this.classFPrice = classFPrice;
    }

    public String getClassLevel() {
        return classLevel;
    }

    public void setClassLevel(String classLevel) {
        this.classLevel = classLevel;
    }

    public int getClassYPrice() {
        return classYPrice;
    }

    public void setClassYPrice(int classYPrice) {
        this.classYPrice = classYPrice;
    }

    public String getDateTimeLimit() {
        return dateTimeLimit;
    }

    public void setDateTimeLimit(String dateTimeLimit) {
        this.dateTimeLimit = dateTimeLimit;
    }

    public String getDeptDate() {
        return deptDate;
    }

    public void setDeptDate(String deptDate) {
        this.deptDate = deptDate;
    }

    public String getDeptTime() {
        return deptTime;
    }

    public void setDeptTime(String deptTime) {
        this.deptTime = deptTime;
    }

    public String getDstCode() {
        return dstCode;
    }

    public void setDstCode(String dstCode) {
        this.dstCode = dstCode;
    }

    public String getDstName() {
        return dstName;
    }

    public void setDstName(String dstName) {
        this.dstName = dstName;
    }

    public String getFlightNum() {
        return flightNum;
    }

    public void setFlightNum(String flightNum) {
        this.flightNum = flightNum;
    }

    public int getFcny() {
        return fcny;
    }

    public void setFcny(int fcny) {
        this.fcny = fcny;
    }

    public int getFuelTax() {
        return fuelTax;
    }

    public void setFuelTax(int fuelTax) {
        this.fuelTax = fuelTax;
    }

    public String getMealFlag() {
        return mealFlag;
    }

    public void setMealFlag(String mealFlag) {
        this.mealFlag = mealFlag;
    }

    /**
     * mileage is a String, unlike the int price fields, so it goes through writeString and
     * readString. Changing its type means changing both calls at its position, or every later read
     * is misread.
     */
    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }

    public String getPlaneStyle() {
        return planeStyle;
    }

    public void setPlaneStyle(String planeStyle) {
        this.planeStyle = planeStyle;
    }

    public int getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(int salePrice) {
        this.salePrice = salePrice;
    }

    public int getSeatSize() {
        return seatSize;
    }

    public void setSeatSize(int seatSize) {
        this.seatSize = seatSize;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public int getShowSKPolicy() {
        return showSKPolicy;
    }

    public void setShowSKPolicy(int showSKPolicy) {
        this.showSKPolicy = showSKPolicy;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSpecialRule() {
        return specialRule;
    }

    public void setSpecialRule(String specialRule) {
        this.specialRule = specialRule;
    }

    public String getStopNum() {
        return stopNum;
    }

    public void setStopNum(String stopNum) {
        this.stopNum = stopNum;
    }

    public String getTbuildOrg() {
        return tbuildOrg;
    }

    public void setTbuildOrg(String tbuildOrg) {
        this.tbuildOrg = tbuildOrg;
    }

    public String getTbuildDst() {
        return tbuildDst;
    }

    public void setTbuildDst(String tbuildDst) {
        this.tbuildDst = tbuildDst;
    }

    public int getTktTax() {
        return tktTax;
    }

    public void setTktTax(int tktTax) {
        this.tktTax = tktTax;
    }

    /**
     * Where a field is declared has no effect on the Parcel layout. Only the order of calls in
     * writeToParcel and in the Parcel constructor decides it. For example, flightNum is declared
     * here but is the eighteenth value written.
     */
    private String flightNum;

    private int agio;
    private String cabinCode;
    private String cabinDesc;
    private String carrierCode;
    private String carrierName;
    private int classCPrice;
    private int classFPrice;
    private String classLevel;
    private int classYPrice;
    private int fcny;
    private int fuelTax;
    private String mealFlag;

    private String mileage;

    private String planeStyle;
    private int salePrice;
    private int seatSize;
    private String sequence;
    private int showSKPolicy;
    private String sid;
    private String specialRule;
    private String stopNum;
    private String tbuildOrg;
    private String tbuildDst;
    private int tktTax;
    /**
     * psid and insurance are ints that go into the Parcel straight after tktTax, in that order, in
     * both writeToParcel and the constructor.
     */
    private int psid;
    private int insurance;

    //保险
    public int getInsurance() {
        return insurance;
    }

    public void setInsurance(int insurance) {
        this.insurance = insurance;
    }

    public int getPsid() {
        return psid;
    }

    public void setPsid(int psid) {
        this.psid = psid;
    }

    public int getPsStatus() {
        return psStatus;
    }

    public void setPsStatus(int psStatus) {
        this.psStatus = psStatus;
    }

    public String getPsStatusDesc() {
        return psStatusDesc;
    }

    public void setPsStatusDesc(String psStatusDesc) {
        this.psStatusDesc = psStatusDesc;
    }

    public int getServcharge() {
        return servcharge;
    }

    public void setServcharge(int servcharge) {
        this.servcharge = servcharge;
    }

    public int getSegmentStatus() {
        return segmentStatus;
    }

    public void setSegmentStatus(int segmentStatus) {
        this.segmentStatus = segmentStatus;
    }

    public String getSegmentStatusDesc() {
        return segmentStatusDesc;
    }

    public void setSegmentStatusDesc(String segmentStatusDesc) {
        this.segmentStatusDesc = segmentStatusDesc;
    }

    /**
     * The stored total is returned as it was set. Nothing recomputes it when a price, tax or
     * charge setter is called.
     */
    public int getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    /**
     * Android finds this public static final field by the name CREATOR when it rebuilds an
     * AirOrder from a Parcel. Renaming it or making it non-static would stop unparcelling.
     */
    public static final Creator<AirOrder> CREATOR = new Creator<AirOrder>() {
        @Override
        public AirOrder createFromParcel(Parcel source) {
            // The Parcel is handed to the protected constructor, which expects the read position
            // to be at the first value written by writeToParcel.
            return new AirOrder(source);
        }

        @Override
        public AirOrder[] newArray(int size) {
            // The returned array holds only nulls. Parcel fills the slots itself when it reads a
            // typed array of orders.
            return new AirOrder[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 reports that the flattened form holds no file descriptors; every field is an
        // int or a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // agio, an int, is written first, and the reader's first call is readInt into agio. If the
        // two were swapped only on one side, readString would meet an int and every later field
        // would shift.
        dest.writeInt(this.agio);
        dest.writeString(this.airOrderId);
        dest.writeString(this.arriveDate);
        dest.writeString(this.arriveTime);
        dest.writeString(this.cabinCode);
        dest.writeString(this.cabinDesc);
        dest.writeString(this.carrierCode);
        dest.writeString(this.carrierName);
        dest.writeInt(this.classCPrice);
        dest.writeInt(this.classFPrice);
        dest.writeString(this.classLevel);
        dest.writeInt(this.classYPrice);
        dest.writeString(this.dateTimeLimit);
        dest.writeString(this.deptDate);
        dest.writeString(this.deptTime);
        dest.writeString(this.dstCode);
        dest.writeString(this.dstName);
        dest.writeString(this.flightNum);
        dest.writeInt(this.fcny);
        dest.writeInt(this.fuelTax);
        dest.writeString(this.mealFlag);
        dest.writeString(this.mileage);
        dest.writeString(this.orgCode);
        dest.writeString(this.orgName);
        dest.writeString(this.planeStyle);
        dest.writeInt(this.salePrice);
        dest.writeInt(this.seatSize);
        dest.writeString(this.sequence);
        dest.writeInt(this.showSKPolicy);
        dest.writeString(this.sid);
        dest.writeString(this.specialRule);
        dest.writeString(this.stopNum);
        dest.writeString(this.tbuildOrg);
        dest.writeString(this.tbuildDst);
        dest.writeInt(this.tktTax);
        // The values from psid on come after tktTax in both methods.
        // Putting any new value at the end of both lists keeps every earlier position unchanged.
        dest.writeInt(this.psid);
        dest.writeInt(this.insurance);
        dest.writeInt(this.psStatus);
        dest.writeString(this.psStatusDesc);
        dest.writeInt(this.servcharge);
        dest.writeInt(this.segmentStatus);
        dest.writeString(this.segmentStatusDesc);
        dest.writeInt(this.totalAmount);
        dest.writeString(this.passengerName);
        dest.writeString(this.reserveTime);
        dest.writeInt(this.status);
        dest.writeString(this.statusDesc);
    }

    /**
     * The public no-argument constructor leaves every int at 0 and every String at null until
     * setters fill them.
     */
    public AirOrder() {
    }

    /**
     * Every value is read back in exactly the order and type writeToParcel used. For example, if a
     * new String were written at position 3 but not read here, arriveTime would receive
     * cabinCode's value, and every field after it would be off by one.
     */
    protected AirOrder(Parcel in) {
        this.agio = in.readInt();
        this.airOrderId = in.readString();
        this.arriveDate = in.readString();
        this.arriveTime = in.readString();
        this.cabinCode = in.readString();
        this.cabinDesc = in.readString();
        this.carrierCode = in.readString();
        this.carrierName = in.readString();
        this.classCPrice = in.readInt();
        this.classFPrice = in.readInt();
        this.classLevel = in.readString();
        this.classYPrice = in.readInt();
        this.dateTimeLimit = in.readString();
        this.deptDate = in.readString();
        this.deptTime = in.readString();
        this.dstCode = in.readString();
        this.dstName = in.readString();
        this.flightNum = in.readString();
        this.fcny = in.readInt();
        this.fuelTax = in.readInt();
        this.mealFlag = in.readString();
        this.mileage = in.readString();
        this.orgCode = in.readString();
        this.orgName = in.readString();
        this.planeStyle = in.readString();
        this.salePrice = in.readInt();
        this.seatSize = in.readInt();
        this.sequence = in.readString();
        this.showSKPolicy = in.readInt();
        this.sid = in.readString();
        this.specialRule = in.readString();
        this.stopNum = in.readString();
        this.tbuildOrg = in.readString();
        this.tbuildDst = in.readString();
        this.tktTax = in.readInt();
        // psid is read right after tktTax, matching the write side, so the values added after
        // tktTax keep the earlier positions intact.
        this.psid = in.readInt();
        this.insurance = in.readInt();
        this.psStatus = in.readInt();
        this.psStatusDesc = in.readString();
        this.servcharge = in.readInt();
        this.segmentStatus = in.readInt();
        this.segmentStatusDesc = in.readString();
        this.totalAmount = in.readInt();
        this.passengerName = in.readString();
        this.reserveTime = in.readString();
        this.status = in.readInt();
        // statusDesc is the last value written and read. After it the Parcel read position sits
        // just past this order's data.
        this.statusDesc = in.readString();
    }
}
