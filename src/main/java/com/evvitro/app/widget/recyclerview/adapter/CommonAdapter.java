/*
 * Base RecyclerView adapter that uses one layout for every row, takes its items from mData, and
 * leaves filling each row to convert in subclasses. Each bind sets new click and long-click
 * handlers that report the item and the holder's current adapter position to the single listener.
 */
package com.evvitro.app.widget.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvitro.app.widget.recyclerview.base.ViewHolder;
import com.evvitro.app.widget.recyclerview.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Single-layout adapter over mData. The list given to the constructor is kept as it is, so a
 * caller may refill it in place and call notifyDataSetChanged.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected List<T> mData;
    private int mLayoutId;
    private OnItemClickListener mOnItemClickListener;

    public CommonAdapter(int layoutId) {
        // Starts from an empty list that subclasses or callers fill through mData.
        this(layoutId, new ArrayList<T>());
    }

    public CommonAdapter(int layoutId, List<T> datas) {
        mLayoutId = layoutId;
        mData = datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, parent only supplies layout params; RecyclerView attaches the
        // row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The item is captured at bind time, but the position is read on click; getAdapterPosition
        // gives NO_POSITION (-1) while the data has changed and the new layout is still pending.
        final T item = mData.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, item, holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // With no listener this returns false and the long press is not consumed;
                // otherwise the listener's return value decides.
                return mOnItemClickListener != null
                        && mOnItemClickListener.onItemLongClick(v, holder, item, holder.getAdapterPosition());
            }
        });
        convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        // A null list passed to the two-argument constructor shows zero rows, so onBindViewHolder
        // is never reached for it.
        return mData == null ? 0 : mData.size();
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
