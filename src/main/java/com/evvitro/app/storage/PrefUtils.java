/*
 * Static helpers that read and write single values in one SharedPreferences file named by
 * PREF_NAME. Each call looks the file up by name again. Writes go through an Editor and commit(),
 * which returns only after the value has been written to disk and blocks the calling thread.
 * putString and putInt open the file with MODE_MULTI_PROCESS, while putBoolean and every getter
 * use MODE_PRIVATE. Getters return the given default when the key has never been written.
 */
package com.evvitro.app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtils {

    public static final String PREF_NAME = "genaral";

    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // commit() writes synchronously and returns a success flag, which is discarded here.
        editor.commit();
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        // SharedPreferences throws a ClassCastException if the key holds a value of another type,
        // for example an int written by putInt.
        return sp.getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    public static Boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME,
                Context.MODE_PRIVATE);
        // The primitive result is autoboxed, so this never returns null.
        return sp.getBoolean(key, defValue);
    }

}
