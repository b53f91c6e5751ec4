/*
 * Sends JPush notification broadcasts to the app and checks both sides. Received pushes of type 1
 * count as unread approvals, shown on the profile tab. Opened pushes start a page, the profile tab
 * or the login screen.
 */
package com.evvitro.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evvitro.app.R;
import com.evvitro.app.module.main.HomeFragment;
import com.evvitro.app.module.main.MainActivity;
import com.evvitro.app.module.main.ProfileFragment;
import com.evvitro.app.storage.UserManager;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class PushTest extends MainTestBase {

    /**
     * Broadcasts a push with this action to the app's package and returns the screen it started,
     * or null if none. A null extra is sent under the message-id key instead, so that push carries
     * no EXTRA payload.
     */
    private Intent push(String action, String extra) {
        Intent i = new Intent("cn.jpush.android.intent." + action).addCategory(app.getPackageName());
        app.sendBroadcast(i.putExtra(extra == null ? "cn.jpush.android.MSG_ID" : "cn.jpush.android.EXTRA", extra));
        return nextStarted();
    }

    @Test
    public void approvalPushCountsUnreadAndMarksProfileUntilToDoOpens() {
        MainActivity main = openMain(1);
        main.findViewById(R.id.tv_tab_profile).performClick();
        View p = tab(main, ProfileFragment.class);
        TextView mark = p.findViewById(R.id.tvMark);
        waitFor(() -> ((TextView) p.findViewById(R.id.tv_nick_name)).length() > 0);
        push("NOTIFICATION_RECEIVED", "{\"type\":\"1\"}");
        push("NOTIFICATION_RECEIVED", "{\"type\":\"1\"}");
        // Only the two type 1 pushes count; type 0 leaves the count alone.
        push("NOTIFICATION_RECEIVED", "{\"type\":\"0\"}");
        assertEquals(2, UserManager.getInstance().getUnreadMsg(app));
        assertTrue(mark.isShown());
        assertEquals("2", mark.getText().toString());

        // Opening the to-do list resets the count to zero and hides the mark.
        p.findViewById(R.id.tvToDo).performClick();
        assertTrue(nextStarted().getStringExtra("url").endsWith("approval/list?token="
                + UserManager.getInstance().getUserToken(app) + "&approvePermission=1"));
        assertEquals(0, UserManager.getInstance().getUnreadMsg(app));
        assertFalse(mark.isShown());

        UserManager.getInstance().clear(app);
        // With the user cleared, a type 1 push is no longer counted.
        push("NOTIFICATION_RECEIVED", "{\"type\":\"1\"}");
        assertEquals(0, UserManager.getInstance().getUnreadMsg(app));
    }

    @Test
    public void openedPushGoesToItsPageProfileOrLogin() {
        assertEquals("https://a.example/x", push("NOTIFICATION_OPENED", "{\"type\":\"0\",\"url\":\"https://a.example/x\"}").getStringExtra("url"));
        // Type 1 opened before any login leads to the login screen instead of the profile.
        assertTrue(push("NOTIFICATION_OPENED", "{\"type\":\"1\"}").getComponent().getClassName().endsWith(".LoginActivity"));
        // A payload that is not JSON, or no payload at all, starts nothing.
        assertNull(push("NOTIFICATION_OPENED", "not json"));
        assertNull(push("NOTIFICATION_RECEIVED", null));

        ActivityController<MainActivity> c = mainController(1);
        MainActivity main = c.get();
        Intent toProfile = push("NOTIFICATION_OPENED", "{\"type\":\"1\"}");
        assertEquals(3, toProfile.getIntExtra("index", -1));
        // Delivering the intent to the running main screen switches it to index 3, the profile
        // tab.
        c.newIntent(toProfile);
        assertTrue(tab(main, ProfileFragment.class).isShown());
        assertFalse(tab(main, HomeFragment.class).isShown());
    }
}
