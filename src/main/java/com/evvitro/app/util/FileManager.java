/*
 * Gives out one shared FileManager whose FileUtil resolves app directories. Cache and exception
 * files go in named subfolders of the external cache directory, and downloads go in the app's
 * external Downloads directory.
 */
package com.evvitro.app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件管理
 */
public class FileManager {

    private static FileManager instance;

    private FileUtil fileUtil;

    /**
     * The instance is created lazily under the class lock, and only the first caller's context is
     * kept. Later arguments are ignored.
     */
    public static synchronized FileManager getInstance(Context context) {
        if (instance == null)
            return instance = new FileManager(context);
        else
            return instance;
    }

    private FileManager(Context context) {
        fileUtil = new FileUtil(context);
    }

    public String getCachePath(){
        return fileUtil.getAppCacherPath("cache");
    }

    public String getExceptionPath(){
        return fileUtil.getAppCacherPath("except");
    }

    public String getDownloadPath(){
        return fileUtil.getAppPath(Environment.DIRECTORY_DOWNLOADS);
    }

    public String getDownloadPath(String fileName){
        return fileUtil.getAppPath(Environment.DIRECTORY_DOWNLOADS) + File.separator + fileName;
    }

}
