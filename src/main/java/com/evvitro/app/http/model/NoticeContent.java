package com.evvitro.app.http.model;

import java.util.List;

/**
 * One page of notices, as notice/getNoticeList answers it.
 */
public class NoticeContent {
    private List<Notice> list;

    public List<Notice> getList() {
        return list;
    }
}
