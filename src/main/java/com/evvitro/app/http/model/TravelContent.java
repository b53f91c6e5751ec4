package com.evvitro.app.http.model;

import java.util.List;

/**
 * One page of travel articles, as travelcontent/list answers it.
 */
public class TravelContent {
    private List<Travel> list;

    public List<Travel> getList() {
        return list;
    }

    /**
     * One travel article: cover image, title and remark.
     */
    public static class Travel {
        private int id;
        private String imgUrl;
        private String title;
        private String remark;

        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }
    }
}
