package com.evvitro.indexablerv;

/**
 * An entry of an IndexableAdapter: getFieldIndexBy is the text it is indexed by; the layout
 * hands back that text's pinyin through setFieldPinyinIndexBy.
 */
public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
