/*
 * Data holder for a health case record: the owning user and basics record ids, a list of case
 * images, the doctor's suggestion and a remark, all read and written through plain getters and
 * setters.
 */
package com.evvitro.app.http.model.mine;

import java.util.List;

public class HealthyCaseBean {

    private Long id;
    private Long userId;
    private Long basicsId;

    /**
     * Null until setCaseImgs is called, since nothing here initialises it.
     */
    private List<ImageBean> caseImgs;
    private String doctorSuggest;
    private String remark;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getBasicsId() {
        return basicsId;
    }

    public void setBasicsId(Long basicsId) {
        this.basicsId = basicsId;
    }

    public List<ImageBean> getCaseImgs() {
        return caseImgs;
    }

    /**
     * Stores the given list reference as it is, so the caller's later changes to that list show
     * through getCaseImgs.
     */
    public void setCaseImgs(List<ImageBean> caseImgs) {
        this.caseImgs = caseImgs;
    }

    public String getDoctorSuggest() {
        return doctorSuggest;
    }

    public void setDoctorSuggest(String doctorSuggest) {
        this.doctorSuggest = doctorSuggest;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
