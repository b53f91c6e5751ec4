/*
 * Static helpers that share no state; each reads only the context, bitmap or string it is given
 * and returns a value or shows a dialog. The version lookup and url decoding catch their checked
 * exceptions and return an empty name or the input as given, so callers always get a string back.
 */
package com.evvitro.app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 通用工具: app version, screen width, url decoding, WeChat share helpers and a plain alert
 * dialog.
 */
public class Utility {

    public static String getAppVersionName(Context context) {
        try {
            // Flags 0 asks for no extra package data; only versionName is read, from the app's own
            // package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On NameNotFoundException callers get an empty string, never null.
            return "";
        }
    }

    /**
     * 屏幕宽度, in px.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String decodeUrl(String url) {
        try {
            // UTF-8 is a charset every Java platform must support, so returning url undecoded is
            // not expected to happen; decoding also turns '+' into a space, so "a+b%20c" becomes
            // "a b c".
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    /**
     * The bitmap as PNG bytes, for WeChat's thumbData.
     */
    public static byte[] bitmapBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect for this format.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            // Recycling happens only after compress has written every byte to output, so the
            // returned array stays valid; the caller must not use bmp again when needRecycle is
            // true.
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * A unique WeChat request transaction: the type followed by the current time.
     */
    public static String buildTransaction(String type) {
        // For type "img" at 1700000000000 ms this gives "img1700000000000"; a null type gives only
        // the millis, and two calls in the same millisecond give the same string.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static void showAlertDialog(String title, String message,
                                       DialogInterface.OnClickListener positiveListener, String positiveText,
                                       DialogInterface.OnClickListener negativeListener, String negativeText,
                                       Activity activity) {
        // show() builds and displays in one step; the builder needs an Activity because the dialog
        // needs its window.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .show();
    }
}
