package com.evvitro.app.http.model.response;

import java.util.List;

/**
 * One page of a list answer.
 */
public class PageResponse<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
