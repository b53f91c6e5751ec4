/*
 * Reserves mSize px after each child in getItemOffsets and paints that gap in onDraw, so each
 * row's divider fills exactly the space kept for it. Until setEdge is called, the size is 1 px and
 * the colour is color_f5f5f5.
 */
package com.evvitro.app.widget.recyclerview.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvitro.app.R;

/**
 * Solid divider after each row of a list: below the row when vertical (orientation 1), to its
 * right when horizontal (0). setEdge sets its thickness and colour.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private int mOrientation;
    private int mSize = 1;
    private Paint mPaint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        mPaint.setColor(ContextCompat.getColor(context, R.color.color_f5f5f5));
    }

    /**
     * New values apply to offsets only at the next layout of the list, for example after
     * invalidateItemDecorations.
     */
    public void setEdge(int size, int color) {
        mSize = size;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // RecyclerView.VERTICAL is 1 and HORIZONTAL is 0; any value other than 1 is drawn as
        // horizontal.
        if (mOrientation == RecyclerView.VERTICAL) {
            // Every row gets the gap, the last one included.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mOrientation == RecyclerView.VERTICAL) {
                // Spans the child's own left to right, not the parent's padding.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSize, mPaint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mSize, child.getBottom(), mPaint);
            }
        }
    }
}
