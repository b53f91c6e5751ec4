/*
 * Hosts a RecyclerView and an index bar in one FrameLayout and keeps one flat row list, mRows,
 * that both of them read. refresh regroups the IndexableAdapter's entries into mContentRows. merge
 * rebuilds mRows from each header adapter's rows, in the order the headers were added, followed by
 * those entry rows; it then derives the bar's letters from mRows and notifies the inner adapter.
 * RealAdapter sends creation, binding and clicks to the IndexableAdapter or the matching header by
 * the row's item type. A touch on the bar maps the finger's y position to an index and scrolls to
 * that index's first row.
 */
package com.evvitro.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evvitro.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with an index bar on its right: the header adapters' rows on top, then the
 * IndexableAdapter's entries grouped by letter. Touching the bar scrolls to the group of the
 * index under the finger; with setOverlayStyle_Center that index also shows large in the centre.
 */
public class IndexableLayout extends FrameLayout {

    /**
     * Sorts by the first letter only, keeping the given order inside a letter.
     */
    public static final int MODE_FAST = 0;
    /**
     * Sorts inside a letter by the whole pinyin.
     */
    public static final int MODE_ALL_LETTERS = 1;

    private RecyclerView mRecyclerView;
    private IndexBar mIndexBar;
    private TextView mCenterOverlay;
    private IndexableAdapter<?> mAdapter;
    /**
     * Header adapters in the order they were added; their rows go above the entries in this same
     * order.
     */
    private List<IndexableHeaderAdapter<?>> mHeaders = new ArrayList<>();
    /**
     * The last rows built from mAdapter. They are kept apart so that adding a header later merges
     * again without regrouping or calling the adapter's callback.
     */
    private List<EntityWrapper<?>> mContentRows = new ArrayList<>();
    /**
     * The list that the RecyclerView shows and the bar scrolls through. merge replaces it
     * wholesale and then calls notifyDataSetChanged.
     */
    private List<EntityWrapper<?>> mRows = new ArrayList<>();
    private int mCompareMode = MODE_FAST;

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        // No layout manager is set here. The RecyclerView lays out no rows until setLayoutManager
        // supplies one, and showIndex skips scrolling while there is none.
        mRecyclerView.setAdapter(new RealAdapter());
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndexBar = new IndexBar(context);
        // The bar's width comes from a dimension. Its height wraps the letter count (see
        // IndexBar.onMeasure), and it sits vertically centred on the right edge.
        addView(mIndexBar, new LayoutParams(getResources().getDimensionPixelSize(R.dimen.indexablerv_bar_width),
                LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setCompareMode(int mode) {
        // Read only in build, so a new mode takes effect at the next refresh.
        mCompareMode = mode;
    }

    /**
     * Shows the touched index in a large square in the middle while the bar is touched.
     */
    public void setOverlayStyle_Center() {
        // The guard keeps a second call from adding a second overlay view.
        if (mCenterOverlay != null) {
            return;
        }
        mCenterOverlay = new TextView(getContext());
        mCenterOverlay.setBackgroundResource(R.drawable.indexablerv_bg_center_overlay);
        mCenterOverlay.setTextColor(ContextCompat.getColor(getContext(), R.color.indexablerv_overlay_text));
        mCenterOverlay.setTextSize(40);
        mCenterOverlay.setGravity(Gravity.CENTER);
        mCenterOverlay.setVisibility(GONE);
        int size = getResources().getDimensionPixelSize(R.dimen.indexablerv_overlay_size);
        // Added after the list and the bar, so it draws above both.
        addView(mCenterOverlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        // This back-reference lets the adapter's later setDatas calls trigger refresh.
        adapter.mLayout = this;
        // If datas were set before attaching, the grouping and the callback happen now; otherwise
        // they happen at the next setDatas.
        if (adapter.hasDatas()) {
            refresh();
        }
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        mHeaders.add(adapter);
        merge();
    }

    /**
     * Regroups the adapter's entries (after setDatas) and reports them to its callback.
     */
    void refresh() {
        // Cleared first because build appends to the list.
        mContentRows.clear();
        build(mAdapter);
        merge();
    }

    private <T extends IndexableEntity> void build(IndexableAdapter<T> adapter) {
        List<EntityWrapper<T>> rows = adapter.buildWrappers(mCompareMode);
        mContentRows.addAll(rows);
        // The callback gets the entry rows only; header rows are not included.
        adapter.onFinished(rows);
    }

    /**
     * Puts the header rows above the grouped entries and fills the index bar.
     */
    private void merge() {
        mRows.clear();
        for (IndexableHeaderAdapter<?> header : mHeaders) {
            mRows.addAll(header.getWrappers());
        }
        // Header rows come first, so every entry row's position is shifted by the number of header
        // rows.
        mRows.addAll(mContentRows);
        List<String> indexes = new ArrayList<>();
        for (EntityWrapper<?> row : mRows) {
            // Indexes are kept in first-seen order: the headers' indexes, then A to Z, then "#".
            // An index that a header shares with a letter group, such as "A", appears only once,
            // at its first place.
            if (!indexes.contains(row.index)) {
                indexes.add(row.index);
            }
        }
        mIndexBar.setIndexes(indexes);
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Scrolls to the first row under index and shows it in the overlay.
     */
    private void showIndex(String index) {
        // Finds the first row with this index. For letter groups that is the title row, because
        // titles are placed before their entries.
        for (int i = 0; i < mRows.size(); i++) {
            if (mRows.get(i).index.equals(index)) {
                RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
                // With a LinearLayoutManager and an offset of 0, the row is put at the top of the
                // list; plain scrollToPosition only brings it into view.
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(i, 0);
                } else if (lm != null) {
                    lm.scrollToPosition(i);
                }
                break;
            }
        }
        // The overlay shows the index even when no row matched it.
        if (mCenterOverlay != null) {
            mCenterOverlay.setText(index);
            mCenterOverlay.setVisibility(VISIBLE);
        }
    }

    private void hideOverlay() {
        if (mCenterOverlay != null) {
            mCenterOverlay.setVisibility(GONE);
        }
    }

    private class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Title and entry rows use the two reserved types near Integer.MAX_VALUE. Header rows
            // use their header adapter's own type, which onCreateViewHolder uses to find that
            // header again.
            return mRows.get(position).itemType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final RecyclerView.ViewHolder holder;
            if (viewType == EntityWrapper.TYPE_TITLE) {
                holder = mAdapter.onCreateTitleViewHolder(parent);
            } else if (viewType == EntityWrapper.TYPE_CONTENT) {
                holder = mAdapter.onCreateContentViewHolder(parent);
            } else {
                // If several headers share a view type, the last one in mHeaders creates the
                // holder. Header holders are returned before the click listener below is attached.
                IndexableHeaderAdapter<?> header = null;
                for (IndexableHeaderAdapter<?> h : mHeaders) {
                    if (h.getItemViewType() == viewType) {
                        header = h;
                    }
                }
                return header.onCreateContentViewHolder(parent);
            }
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it follows later changes. It is
                    // NO_POSITION while the holder is being removed or while a data change has not
                    // yet been laid out.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    EntityWrapper<?> row = mRows.get(position);
                    // Holders are reused only within their view type, so a holder built as a title
                    // only ever shows title rows, and the else branch handles entry rows.
                    if (row.itemType == EntityWrapper.TYPE_TITLE) {
                        mAdapter.onTitleClick(v, position, row.indexTitle);
                    } else {
                        mAdapter.onContentClick(v, position, row);
                    }
                }
            });
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EntityWrapper<?> row = mRows.get(position);
            if (row.itemType == EntityWrapper.TYPE_TITLE) {
                mAdapter.onBindTitleViewHolder(holder, row.indexTitle);
            } else if (row.itemType == EntityWrapper.TYPE_CONTENT) {
                mAdapter.bindContent(holder, row);
            } else {
                // row.header has the raw header type, so its typed bind method accepts row.data
                // without a cast.
                row.header.onBindContentViewHolder(holder, row.data);
            }
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }
    }

    /**
     * The column of indexes on the right.
     */
    private class IndexBar extends View {

        private List<String> mIndexes = new ArrayList<>();
        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Pixel height of one letter slot; the bar is this height times the letter count.
         */
        private int mItemHeight;
        /**
         * -1 means that no letter is being touched.
         */
        private int mSelected = -1;

        IndexBar(Context context) {
            super(context);
            mItemHeight = getResources().getDimensionPixelSize(R.dimen.indexablerv_bar_item_height);
            mPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.indexablerv_bar_text_size));
            mPaint.setTextAlign(Paint.Align.CENTER);
        }

        void setIndexes(List<String> indexes) {
            // requestLayout is needed because the bar's height depends on the number of letters;
            // invalidate redraws them.
            mIndexes = indexes;
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // For example, 27 letters in 16 px slots give a bar 432 px tall.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mIndexes.size() * mItemHeight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < mIndexes.size(); i++) {
                mPaint.setColor(ContextCompat.getColor(getContext(),
                        i == mSelected ? R.color.indexablerv_bar_selected : R.color.indexablerv_bar_text));
                // Places the baseline so the glyph is centred in slot i; ascent is negative. For a
                // 40 px slot with ascent -22 and descent 6, (40 + 22 - 6) / 2 = 28 px below the
                // slot's top.
                float y = mItemHeight * i + (mItemHeight - mPaint.ascent() - mPaint.descent()) / 2;
                canvas.drawText(mIndexes.get(i), getWidth() / 2f, y, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false when there are no letters leaves the touch to the views below.
            if (mIndexes.isEmpty()) {
                return false;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // The slot is computed from y and clamped, so dragging above or below the bar
                    // picks the first or last letter. With 40 px slots, y = 100 gives slot 2.
                    int i = Math.max(0, Math.min(mIndexes.size() - 1, (int) (event.getY() / mItemHeight)));
                    // Scrolls only when the finger enters a new slot, not on every move event.
                    if (i != mSelected) {
                        mSelected = i;
                        showIndex(mIndexes.get(i));
                        invalidate();
                    }
                    return true;
                default:
                    // Up, cancel and every other action end the touch: the highlight is cleared
                    // and the overlay is hidden.
                    mSelected = -1;
                    hideOverlay();
                    invalidate();
                    return true;
            }
        }
    }
}
