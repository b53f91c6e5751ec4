/*
 * Carries one banner entry: an id, a position id, a title, a subtitle, a link, an image address
 * and a link flag. It can be passed between Android components as a Parcelable. writeToParcel
 * flattens all seven fields in one order, and the protected constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.evvitro.app.http.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Banner implements Parcelable {

    /**
     * id : 6
     * advertPositionId : 3
     * title : sgfrf
     * subTitle : sfdfsd
     * linkUrl :
     * hasHref : 0
     */

    private int id;
    /**
     * advertPositionId is an int kept apart from id. It is the second value in the Parcel.
     */
    private int advertPositionId;
    private String title;
    private String subTitle;
    private String linkUrl;
    private String imgUrl;
    /**
     * Nothing here checks hasHref against linkUrl. A value other than 0 or 1 is stored and
     * parcelled unchanged, and linkUrl is kept even when hasHref is 0.
     */
    private int hasHref; //是否有连接 0：无连接；1：有连接

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAdvertPositionId() {
        return advertPositionId;
    }

    public void setAdvertPositionId(int advertPositionId) {
        this.advertPositionId = advertPositionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getHasHref() {
        return hasHref;
    }

    public void setHasHref(int hasHref) {
        this.hasHref = hasHref;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.advertPositionId);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeString(this.linkUrl);
        dest.writeString(this.imgUrl);
        dest.writeInt(this.hasHref);
    }

    public Banner() {
    }

    /**
     * The reads follow the write order exactly: readInt, readInt, four readString calls, then
     * readInt. Reordering either side would put wrong values into the fields.
     */
    protected Banner(Parcel in) {
        this.id = in.readInt();
        this.advertPositionId = in.readInt();
        this.title = in.readString();
        this.subTitle = in.readString();
        this.linkUrl = in.readString();
        this.imgUrl = in.readString();
        this.hasHref = in.readInt();
    }

    /**
     * Android looks up this field by its name, CREATOR, to rebuild a Banner. newArray returns an
     * array of nulls for Parcel to fill.
     */
    public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel source) {
            return new Banner(source);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
