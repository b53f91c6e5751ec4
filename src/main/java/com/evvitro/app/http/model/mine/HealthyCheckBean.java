/*
 * Holds one check report: the archive it belongs to, the hospital, the owner's remark, the
 * doctor's remark, image addresses and a creation time.
 */
package com.evvitro.app.http.model.mine;

import java.util.List;

/**
 * One check report of a health archive: hospital, remarks, images and the time it was added.
 */
public class HealthyCheckBean {

    private Long id;
    /**
     * Write-only: it has a setter but no getter, and links a new report to its archive through the
     * request.
     */
    private Long basicsId;
    private List<ImageBean> checkImgs;
    private String hospital;
    private String remark;
    /**
     * docRemark and createTime have getters only, so the client reads them from answers but never
     * fills them.
     */
    private String docRemark;
    private String createTime;

    public Long getId() {
        return id;
    }

    public void setBasicsId(long basicsId) {
        this.basicsId = basicsId;
    }

    public List<ImageBean> getCheckImgs() {
        return checkImgs;
    }

    public void setCheckImgs(List<ImageBean> checkImgs) {
        this.checkImgs = checkImgs;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDocRemark() {
        return docRemark;
    }

    public String getCreateTime() {
        return createTime;
    }
}
