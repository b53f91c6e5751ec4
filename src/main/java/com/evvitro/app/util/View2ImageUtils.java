package com.evvitro.app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves what a view shows as an image file, for sharing it as a picture.
 */
public class View2ImageUtils {

    /**
     * Draws the laid-out view into a PNG in the app's pictures folder and returns the file's path.
     */
    public static String viewSaveToImage(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(new FileUtil(view.getContext()).getAppPath(Environment.DIRECTORY_PICTURES),
                "share_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap.recycle();
        return file.getPath();
    }
}
