/*
 * Reaches the main screen as a launch does: log in, open the launcher activity, take the intent it
 * starts, and build the main activity from that same intent. The main screen therefore sees the
 * extras the launcher chose. Both openers assert that the forward goes to MainActivity with index
 * 0.
 */
package com.evvitro.app.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.evvitro.app.AppTest;
import com.evvitro.app.module.main.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


/**
 * Opens the main screen as the app does: the launcher (login screen) forwards a logged-in user.
 */
abstract class MainTestBase extends AppTest {

    protected MainActivity openMain(long employeeId) {
        return mainController(employeeId).get();
    }

    /**
     * The controller is returned so tests can deliver a later intent to the same running activity.
     */
    protected ActivityController<MainActivity> mainController(long employeeId) {
        loginAs(employeeId);
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("index", -1));
        return Robolectric.buildActivity(MainActivity.class, main).setup();
    }

    /** The root view of the tab's fragment of this class. */
    protected View tab(MainActivity main, Class<? extends Fragment> c) {
        // Idling the main looper lets work posted by a tab click finish before the fragments are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return f.getView();
            }
        }
        // Fails the test when no fragment of the class is attached.
        throw new AssertionError("no " + c.getSimpleName());
    }
}
