package com.evvitro.app.http.model;

import java.util.List;

/**
 * One page of air orders, as baoku/air/orderList answers it.
 */
public class AirOrderContent {
    private List<AirOrder> list;

    public List<AirOrder> getList() {
        return list;
    }
}
