/*
 * Holds the profile fields of an edit request with setters only; Gson reads the fields directly
 * when it writes the body.
 */
package com.evvitro.app.http.model.request;

/**
 * Body of user/editinfo: the whole profile. Fields left unset stay null and are not sent.
 */
public class UserInfoRequest {

    private String headImg;
    private String name;
    /**
     * The setters take int, so a field once set cannot be set back to null; setSex(0), for
     * example, sends 0, which UserDetailBean reads as 男.
     */
    private Integer sex;
    private String birthday;
    private Integer province;
    private Integer city;
    private Integer area;
    private String mobile;

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
