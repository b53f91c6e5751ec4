package com.evvitro.app.http.model.request;

/**
 * Paging part of a list request: the page number from 1 and the page size.
 */
public class PageRequest {

    private int pageNum;
    private int pageSize;

    public PageRequest(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }
}
