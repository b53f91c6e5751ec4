package com.evvitro.app.http.model.mine;

/**
 * One image of a check report: its address.
 */
public class ImageBean {

    private String img;

    public ImageBean(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }
}
