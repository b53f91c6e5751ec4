/*
 * Holds the profile for display: head image, name, sex, birthday, region codes with their names,
 * company, department, approval permission, mobile and tags. It has getters only, so Gson fills it
 * and edits travel through a separate request type.
 */
package com.evvitro.app.http.model.mine;

import java.util.List;

/**
 * The employee's own profile as user/detail answers it. Sex is 0 for 男 and 1 for 女; the region
 * codes are the ids of assets/province.json and stay null when unset.
 */
public class UserDetailBean {

    private String headImg;
    private String name;
    /**
     * Boxed Integers let an unset value arrive as null instead of 0; with the sex codes above, 0
     * would otherwise read as 男 and hide a missing value.
     */
    private Integer sex;
    private String birthday;
    private Integer province;
    private Integer city;
    private Integer area;
    /**
     * The names sit beside the codes, so a screen can show the region without looking the codes
     * up.
     */
    private String provinceName;
    private String cityName;
    private String areaName;
    private String companyName;
    private String departmentName;
    private String approvePermission;
    private String mobile;
    /**
     * Each tag carries its own hasContain flag, so the full tag list and the employee's choices
     * come in one list.
     */
    private List<TagBean> tags;

    public String getHeadImg() {
        return headImg;
    }

    public String getName() {
        return name;
    }

    public Integer getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public Integer getProvince() {
        return province;
    }

    public Integer getCity() {
        return city;
    }

    public Integer getArea() {
        return area;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getApprovePermission() {
        return approvePermission;
    }

    public String getMobile() {
        return mobile;
    }

    public List<TagBean> getTags() {
        return tags;
    }
}
