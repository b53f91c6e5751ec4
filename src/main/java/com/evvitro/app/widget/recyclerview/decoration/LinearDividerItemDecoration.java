package com.evvitro.app.widget.recyclerview.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Empty space of spacing px below each row of a vertical list; setFirstPositionSpan adds space
 * above the first row.
 */
public class LinearDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpacing;
    private int mFirstSpan;

    public LinearDividerItemDecoration(int spacing) {
        mSpacing = spacing;
    }

    public void setFirstPositionSpan(int span) {
        mFirstSpan = span;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getChildAdapterPosition(view) == 0 ? mFirstSpan : 0;
        outRect.set(0, top, 0, mSpacing);
    }
}
