package com.evvitro.app.widget.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter with header views above and footer views below its rows. The inner adapter
 * sees its own positions (without the headers), and its data changes are passed on shifted.
 */
public class HFAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 100000;
    private static final int TYPE_FOOTER = 200000;

    private RecyclerView.Adapter mInner;
    private List<View> mHeaders = new ArrayList<>();
    private List<View> mFooters = new ArrayList<>();

    public HFAdapter(RecyclerView.Adapter inner) {
        mInner = inner;
        mInner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + getHeadersCount(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void addHeaderView(View view) {
        mHeaders.add(view);
        notifyDataSetChanged();
    }

    public void addFootView(View view) {
        mFooters.add(view);
        notifyDataSetChanged();
    }

    public int getHeadersCount() {
        return mHeaders.size();
    }

    @Override
    public int getItemViewType(int position) {
        int inner = position - mHeaders.size();
        if (inner < 0) {
            return TYPE_HEADER + position;
        }
        if (inner >= mInner.getItemCount()) {
            return TYPE_FOOTER + inner - mInner.getItemCount();
        }
        return mInner.getItemViewType(inner);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= TYPE_HEADER) {
            // A fresh box per holder: RecyclerView may make a second holder of a header or footer
            // while the first is still in its scrap, and one view can't belong to two holders.
            FrameLayout box = new FrameLayout(parent.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(box) { };
        }
        return mInner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int inner = position - mHeaders.size();
        if (inner >= 0 && inner < mInner.getItemCount()) {
            mInner.onBindViewHolder(holder, inner);
            return;
        }
        // Moves the header or footer view of this position into the holder's box.
        View view = inner < 0 ? mHeaders.get(position) : mFooters.get(inner - mInner.getItemCount());
        if (view.getParent() != holder.itemView) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ((FrameLayout) holder.itemView).addView(view);
        }
    }

    @Override
    public int getItemCount() {
        return mHeaders.size() + mInner.getItemCount() + mFooters.size();
    }
}
