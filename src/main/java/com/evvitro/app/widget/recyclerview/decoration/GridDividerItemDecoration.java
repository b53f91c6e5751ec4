/*
 * Gives every cell a gap of mSpacing on its right and below it, reserved in getItemOffsets and
 * painted in onDraw. No edge is treated differently, so the last column and the last row also
 * carry a gap.
 */
package com.evvitro.app.widget.recyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gap of spacing px to the right of and below each cell of a grid, filled with color (0 leaves
 * it transparent).
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpacing;
    private Paint mPaint = new Paint();

    public GridDividerItemDecoration(int spacing, int color) {
        mSpacing = spacing;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offsets come out of each cell's share of the width, so spacing 10 leaves each cell
        // 10 px narrower than its column.
        outRect.set(0, 0, mSpacing, mSpacing);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs down to bottom + mSpacing and so also fills the corner where
            // the two gaps meet; the bottom strip covers only the cell's width.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSpacing, child.getBottom() + mSpacing, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSpacing, mPaint);
        }
    }
}
