package com.evvitro.app.http.model;

import java.util.List;

/**
 * One page of hotel orders, as baoku/hotel/orderList answers it.
 */
public class HotelOrderContent {
    private List<HotelOrder> list;

    public List<HotelOrder> getList() {
        return list;
    }
}
