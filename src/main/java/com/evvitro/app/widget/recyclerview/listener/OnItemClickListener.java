package com.evvitro.app.widget.recyclerview.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row click callbacks of CommonAdapter. data is the bound item; position is the holder's position
 * in the RecyclerView's adapter, so it counts the header rows of an HFAdapter.
 */
public interface OnItemClickListener {

    void onItemClick(View view, RecyclerView.ViewHolder holder, Object data, int position);

    boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object data, int position);
}
