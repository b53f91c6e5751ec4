/*
 * Holds the entries of the indexed list and turns them into display rows. buildWrappers converts
 * each entry's index text to pinyin, gives it a letter or "#", sorts the entries and puts a title
 * row wherever the letter changes. The attached IndexableLayout calls buildWrappers on refresh and
 * then onFinished, which hands the rows to the callback given to setDatas. Clicks and binds come
 * back from the layout's RecyclerView adapter through onTitleClick, onContentClick and
 * bindContent, which cast the row data back to T.
 */
package com.evvitro.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The indexed part of an IndexableLayout. setDatas groups the entries by the first letter of the
 * pinyin of their index text (A to Z, then "#" for the rest), a title row before each group.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    private List<T> mDatas;
    private IndexCallback<T> mCallback;
    private OnItemTitleClickListener mTitleClickListener;
    private OnItemContentClickListener<T> mContentClickListener;
    /**
     * Set by IndexableLayout.setAdapter. While it is null, setDatas only stores the list, and
     * setAdapter builds it when the adapter is attached.
     */
    IndexableLayout mLayout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /**
     * Shows datas in the layout; callback gets the rows once they are built.
     */
    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        mDatas = datas;
        mCallback = callback;
        // With no layout attached nothing is built yet; setAdapter calls refresh itself when datas
        // are already present.
        if (mLayout != null) {
            mLayout.refresh();
        }
    }

    public void setOnItemTitleClickListener(OnItemTitleClickListener listener) {
        mTitleClickListener = listener;
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mContentClickListener = listener;
    }

    /**
     * The grouped rows. MODE_FAST keeps the given order inside a letter; MODE_ALL_LETTERS sorts
     * it by the whole pinyin.
     */
    List<EntityWrapper<T>> buildWrappers(final int compareMode) {
        List<EntityWrapper<T>> contents = new ArrayList<>();
        if (mDatas == null) {
            return contents;
        }
        for (int i = 0; i < mDatas.size(); i++) {
            T item = mDatas.get(i);
            String pinyin = toPinyin(item.getFieldIndexBy());
            // Writes the computed pinyin back into the caller's entity, so every entry is updated
            // in place on each rebuild.
            item.setFieldPinyinIndexBy(pinyin);
            // "zhang" gives 'Z' and index "Z". "3rd" gives '3', which is outside A to Z and so
            // falls to "#". Null or empty text gives "" and therefore "#" as well.
            char first = pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
            String index = first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
            EntityWrapper<T> row = new EntityWrapper<>(index, index, EntityWrapper.TYPE_CONTENT);
            row.pinyin = pinyin;
            row.data = item;
            // The entry's place in the list given to setDatas, which content click listeners get
            // next to the row position after sorting.
            row.originalPosition = i;
            contents.add(row);
        }
        // Collections.sort is stable. That is what keeps the given order inside a letter in
        // MODE_FAST, where rows with equal indexes compare as 0.
        Collections.sort(contents, new Comparator<EntityWrapper<T>>() {
            @Override
            public int compare(EntityWrapper<T> a, EntityWrapper<T> b) {
                // "#" sorts after the letters.
                int byIndex = a.index.equals(b.index) ? 0 : "#".equals(a.index) ? 1 : "#".equals(b.index) ? -1 : a.index.compareTo(b.index);
                if (byIndex != 0 || compareMode == IndexableLayout.MODE_FAST) {
                    return byIndex;
                }
                // MODE_ALL_LETTERS: inside W, "wang" comes before "wu". Equal pinyin keeps the
                // given order.
                return a.pinyin.compareTo(b.pinyin);
            }
        });
        List<EntityWrapper<T>> rows = new ArrayList<>();
        String last = null;
        for (EntityWrapper<T> row : contents) {
            // The rows are already sorted by index, so each letter passes this test once. For
            // example, A, A, B becomes title A, A, A, title B, B.
            if (!row.index.equals(last)) {
                rows.add(new EntityWrapper<T>(row.index, row.index, EntityWrapper.TYPE_TITLE));
                last = row.index;
            }
            rows.add(row);
        }
        return rows;
    }

    /**
     * Lower-case pinyin of text; characters that are not Chinese are kept as they are.
     */
    static String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        if (text != null) {
            for (char c : text.toCharArray()) {
                // Characters with no conversion pass through. The whole result is lower-cased
                // afterwards, including non-Chinese text, which is why the first-letter check
                // upper-cases it again.
                sb.append(Pinyin.toPinyin(c));
            }
        }
        return sb.toString().toLowerCase();
    }

    boolean hasDatas() {
        return mDatas != null;
    }

    void onFinished(List<EntityWrapper<T>> rows) {
        if (mCallback != null) {
            mCallback.onFinished(rows);
        }
    }

    void onTitleClick(View v, int position, String indexTitle) {
        if (mTitleClickListener != null) {
            mTitleClickListener.onItemClick(v, position, indexTitle);
        }
    }

    @SuppressWarnings("unchecked")
    void onContentClick(View v, int position, EntityWrapper row) {
        if (mContentClickListener != null) {
            // The adapter position counts header rows and title rows. Listeners therefore also get
            // originalPosition to find the entry in their own list.
            mContentClickListener.onItemClick(v, row.originalPosition, position, (T) row.data);
        }
    }

    @SuppressWarnings("unchecked")
    void bindContent(RecyclerView.ViewHolder holder, EntityWrapper row) {
        onBindContentViewHolder(holder, (T) row.data);
    }

    public interface IndexCallback<T> {
        void onFinished(List<EntityWrapper<T>> datas);
    }

    public interface OnItemTitleClickListener {
        void onItemClick(View v, int currentPosition, String indexTitle);
    }

    public interface OnItemContentClickListener<T> {
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
