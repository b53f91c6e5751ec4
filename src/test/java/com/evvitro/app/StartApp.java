/*
 * Starts the app through the package's launch intent and, if that activity starts another one,
 * opens that one as well. After one pass of the main looper, it draws the window's decor view into
 * a bitmap and saves it as target/screens/<simple class name>.png. It then prints the text of each
 * shown TextView, depth first, with the hint in brackets when the text is empty. Native graphics
 * mode and a fixed 360×640 dp xhdpi configuration give real pixels at a fixed size.
 */
package com.evvitro.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (mvn -B test -Dtest=StartApp): the backend stand-in, then the app as its host
 * starts it (the Application from the manifest, then the launcher activity). Saves a picture of
 * the screen to target/screens/ and prints the screen's texts.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        Intent next = nextStarted();
        // Only one hop is followed; an activity started by the second screen is not opened.
        if (next != null && next.getComponent() != null) {
            screen = open(next);
        }
        // The condition holds at once, so this runs the main looper once.
        waitFor(() -> true);
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size; at xhdpi, 360×640 dp comes to 720×1280
        // px.
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        File dir = new File("target/screens");
        dir.mkdirs();
        File out = new File(dir, screen.getClass().getSimpleName() + ".png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screen " + screen.getClass().getName() + " saved to " + out);
        printTexts(root);
    }

    private static void printTexts(View v) {
        if (v instanceof TextView && v.isShown()) {
            CharSequence t = ((TextView) v).getText();
            CharSequence h = ((TextView) v).getHint();
            // Empty text falls back to the hint, and a null hint prints as "[null]".
            System.out.println("  " + (t.length() > 0 ? t : "[" + h + "]"));
        }
        if (v instanceof ViewGroup) {
            // Visits children in order, so texts print in view-tree order.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
