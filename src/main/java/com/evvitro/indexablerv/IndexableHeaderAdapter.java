package com.evvitro.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows shown above the indexed list under their own index and title, one row per item of datas.
 * getItemViewType must differ from the other headers' types.
 */
public abstract class IndexableHeaderAdapter<T> {

    private String mIndex;
    private String mIndexTitle;
    private List<T> mDatas;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        mIndex = index;
        mIndexTitle = indexTitle;
        mDatas = datas;
    }

    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /**
     * The title row (when there is a title) followed by one row per item.
     */
    List<EntityWrapper<T>> getWrappers() {
        List<EntityWrapper<T>> list = new ArrayList<>();
        if (mIndexTitle != null) {
            EntityWrapper<T> title = new EntityWrapper<>(mIndex, mIndexTitle, EntityWrapper.TYPE_TITLE);
            title.header = this;
            list.add(title);
        }
        for (T item : mDatas) {
            EntityWrapper<T> row = new EntityWrapper<>(mIndex, mIndexTitle, getItemViewType());
            row.data = item;
            row.header = this;
            list.add(row);
        }
        return list;
    }
}
