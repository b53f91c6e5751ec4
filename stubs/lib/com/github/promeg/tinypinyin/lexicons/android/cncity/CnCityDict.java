package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

/**
 * Stand-in for TinyPinyin's Chinese city-name dictionary: the one instance that a Pinyin config
 * is given. This stand-in converts character by character through pinyin4j, which has no word
 * readings, so the dictionary only records that it was asked for.
 */
public class CnCityDict {

    private static CnCityDict sInstance;

    private CnCityDict() {
    }

    public static synchronized CnCityDict getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new CnCityDict();
        }
        return sInstance;
    }
}
