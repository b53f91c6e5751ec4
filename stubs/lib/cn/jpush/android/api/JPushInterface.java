package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's JPushInterface (the JPush push service can't be had here): it keeps the
 * alias that the app sets, per application, so that the employee the pushes are meant for is known.
 */
public class JPushInterface {

    private static String alias;

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static String getAlias() {
        return alias;
    }
}
