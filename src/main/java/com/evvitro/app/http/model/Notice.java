package com.evvitro.app.http.model;

/**
 * A company notice: its title, subtitle, publish date and whether this employee has read it
 * (hasRead 0 = unread).
 */
public class Notice {
    private long id;
    private String title;
    private String subTitle;
    private String publishDate;
    private int hasRead;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public int getHasRead() {
        return hasRead;
    }
}
