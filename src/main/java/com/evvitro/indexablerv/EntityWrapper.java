package com.evvitro.indexablerv;

/**
 * One row of an IndexableLayout: a group title, or an entry under the index letter it sorts by.
 */
public class EntityWrapper<T> {

    static final int TYPE_TITLE = Integer.MAX_VALUE;
    static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    String index;
    String indexTitle;
    String pinyin;
    T data;
    int originalPosition = -1;
    int itemType;
    IndexableHeaderAdapter header;

    EntityWrapper(String index, String indexTitle, int itemType) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.itemType = itemType;
    }

    public String getIndex() {
        return index;
    }

    public String getIndexTitle() {
        return indexTitle;
    }

    public T getData() {
        return data;
    }

    public int getOriginalPosition() {
        return originalPosition;
    }
}
