package com.evvitro.app.module.route;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvitro.app.util.DpUtils;

/**
 * Spaces the trip cards: 10 dp around each card, with no double gap between two cards.
 */
public class RouteItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = DpUtils.dip2px(10);
        outRect.set(space, parent.getChildAdapterPosition(view) == 0 ? space : 0, space, space);
    }
}
