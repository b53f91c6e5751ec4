/*
 * Holds the three path strings of an image upload result, showPath, savePath and qiniuPath, with
 * plain accessors and no checks, so any of them may be null.
 */
package com.evvitro.app.http.model;

public class UploadImgResponse {

    private String showPath;

    private String savePath;

    private String qiniuPath;

    public String getShowPath() {
        return showPath;
    }

    public void setShowPath(String showPath) {
        this.showPath = showPath;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getQiniuPath() {
        return qiniuPath;
    }

    public void setQiniuPath(String qiniuPath) {
        this.qiniuPath = qiniuPath;
    }
}
