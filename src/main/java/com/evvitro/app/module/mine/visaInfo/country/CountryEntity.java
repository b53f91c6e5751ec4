package com.evvitro.app.module.mine.visaInfo.country;

import com.evvitro.indexablerv.IndexableEntity;

/**
 * One country or region: its Chinese name (indexed by pinyin) and its English name.
 */
public class CountryEntity implements IndexableEntity {

    private String name;
    private String enName;

    public String getName() {
        return name;
    }

    public String getEnName() {
        return enName;
    }

    @Override
    public String getFieldIndexBy() {
        return name;
    }

    @Override
    public void setFieldIndexBy(String indexField) {
        this.name = indexField;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        // The pinyin only groups the list; nothing here reads it.
    }
}
