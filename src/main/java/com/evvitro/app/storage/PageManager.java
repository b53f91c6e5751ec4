/*
 * Singleton that stores the main screen's selected bottom tab index in shared preferences under
 * "main_index". Reads default to 0 and clear writes 0, so a cleared state and a fresh install give
 * the same tab.
 */
package com.evvitro.app.storage;

import android.content.Context;

public class PageManager {

    private static PageManager sInstance;

    private static final String MAIN_INDEX = "main_index"; //主页底部tab

    private PageManager() {
        // 不允许其他类访问
    }

    public static PageManager getInstance() {
        // The instance is created lazily. The second null check inside the lock stops two threads
        // that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (PageManager.class) {
                if (sInstance == null) {
                    sInstance = new PageManager();
                }
            }
        }

        return sInstance;
    }


    public void saveMainIndex(Context context, int index) {
        PrefUtils.putInt(context, MAIN_INDEX, index);
    }

    public int getMainIndex(Context context) {
        return PrefUtils.getInt(context, MAIN_INDEX, 0);
    }


    public void clear(Context context) {
        PrefUtils.putInt(context, MAIN_INDEX, 0);
    }
}
