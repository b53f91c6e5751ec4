/*
 * Sends messages to Android's log only after setDebugEnable(true) has been called, since DEBUG
 * starts false. Calls made without a tag get one built from the calling class name and line
 * number.
 */
package com.evvitro.app.util;

import android.util.Log;

public class LogUtil {

    private static boolean DEBUG = false;

    public static void setDebugEnable(boolean enable) {
        DEBUG = enable;
    }

    private static String defaultTag() {
        // Index 4 is taken to be the frame just above the LogUtil method that called defaultTag.
        // Adding or removing a wrapper level would point it at the wrong frame.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        String callingClass = caller.getClassName();
        int callingLine = caller.getLineNumber();
        return callingClass + " [" + callingLine + "]";
    }

    public static void d(String text) {
        if (DEBUG) {
            Log.d(defaultTag(), text);
        }
    }

    public static void e(String text) {
        if (DEBUG) {
            Log.e(defaultTag(), text);
        }
    }

    /**
     * With an explicit tag, no stack walk is done.
     */
    public static void e(String name, String text) {
        if (DEBUG) {
            Log.e(name, text);
        }
    }

    public static void v(String text) {
        if (DEBUG) {
            Log.v(defaultTag(), text);
        }
    }

    public static void i(String text) {
        if (DEBUG) {
            Log.i(defaultTag(), text);
        }
    }

    public static void i(String name, String text) {
        if (DEBUG) {
            Log.i(name, text);
        }
    }

    public static void w(String text) {
        if (DEBUG) {
            Log.w(defaultTag(), text);
        }
    }

}
