package com.evvitro.app.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvitro.app.AppTest;
import com.evvitro.app.module.main.ProfileFragment;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * Shared steps of the profile and visa tests: the profile tab, texts, list rows and the dialogs'
 * listeners.
 */
abstract class MineTestBase extends AppTest {

    /** The profile tab the screens were opened from. */
    ProfileFragment tab;

    /** Logs in, shows the profile tab and clicks one of its rows; answers the intent it starts. */
    Intent fromProfileTab(long employeeId, int rowId) {
        loginAs(employeeId);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab = new ProfileFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.getView().findViewById(rowId).performClick();
        return nextStarted();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lays the list out and answers its row at position. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Delivers the result a finished screen set to the screen that started it. */
    static void returnResult(Activity from, Intent started, Activity to) {
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
