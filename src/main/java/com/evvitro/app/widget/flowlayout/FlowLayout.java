/*
 * Custom ViewGroup that wraps its children into rows. onMeasure and onLayout walk the children in
 * the same order with the same wrap rule, so the measured height matches where the children are
 * placed. setData rebuilds the children from a tag list and reports each tag's click with its
 * index. Children must carry MarginLayoutParams, which the generate methods supply.
 */
package com.evvitro.app.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvitro.app.R;
import com.evvitro.app.http.model.mine.TagBean;

import java.util.List;

/**
 * Lays its children left to right in rows, starting a new row when one no longer fits. setData
 * fills it with one tag TextView per TagBean, drawn selected when the tag is held.
 */
public class FlowLayout extends ViewGroup {

    private FlowLayoutListener mListener;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Old tags are removed first, so a second call replaces the tags rather than appending, and
     * indices reported to the listener refer to the latest list.
     */
    public void setData(List<TagBean> tags) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < tags.size(); i++) {
            final int position = i;
            TextView tv = (TextView) inflater.inflate(R.layout.item_flow_tag, this, false);
            tv.setText(tags.get(i).getTitle());
            setCheckState(tags.get(i), tv);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(v, position);
                    }
                }
            });
            addView(tv);
        }
    }

    /**
     * Changes only the selected state, taken from getHasContain; the text and click listener stay
     * as they are.
     */
    public void setCheckState(TagBean tag, TextView tv) {
        tv.setSelected(tag.getHasContain());
    }

    public void setFlowLayoutListener(FlowLayoutListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width left for children inside the horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured against the parent's full specs with no space counted as
            // used; its margins are added to w and h by hand below.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The x > 0 test places a child wider than maxWidth alone on the current row instead
            // of leaving an empty row first. With maxWidth 300 and widths 120, 120, 100, the third
            // starts at x 240, and 340 > 300 moves it to a new row.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
        // Rows above the last, plus the last row, plus padding; with no children only the padding
        // is left.
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        // Width takes the spec's size whatever its mode; resolveSize caps height at an AT_MOST
        // bound or uses an EXACTLY size.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the width actually laid out, which matches onMeasure's maxWidth when the view got
        // the width it measured.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += rowHeight;
                rowHeight = 0;
            }
            // The margins shift only where the child itself sits; w and h include them so the next
            // child starts after them.
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = getPaddingTop() + y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated with this layout as parent, as setData does, get margin params, which
        // onMeasure and onLayout cast to.
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Used when addView is called without params.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public interface FlowLayoutListener {
        void onItemClick(View view, int position);
    }
}
