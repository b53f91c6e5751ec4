package com.evvitro.app.http.model;

import java.util.List;

/**
 * One page of train tickets, as baoku/train/orderList answers it.
 */
public class TrainOrderContent {
    private List<TrainOrder> list;

    public List<TrainOrder> getList() {
        return list;
    }
}
