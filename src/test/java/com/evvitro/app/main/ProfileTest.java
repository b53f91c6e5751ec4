/*
 * Checks the profile tab of the main screen: the company and department it shows, and the screens
 * and dial its entries start. It also covers the message list with its read dots, logging out, and
 * a session ended by a token the server does not know.
 */
package com.evvitro.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvitro.app.R;
import com.evvitro.app.module.main.MainActivity;
import com.evvitro.app.module.main.ProfileFragment;
import com.evvitro.app.storage.UserManager;
import com.evvitro.server.StubServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ProfileTest extends MainTestBase {

    /**
     * Switches to the profile tab and waits until the nickname 张伟 appears, the sign that the
     * server's detail has arrived.
     */
    private View profile(MainActivity main) {
        main.findViewById(R.id.tv_tab_profile).performClick();
        View p = tab(main, ProfileFragment.class);
        waitFor(() -> "张伟".contentEquals(((TextView) p.findViewById(R.id.tv_nick_name)).getText()));
        return p;
    }

    @Test
    public void profileShowsTheServersDetailAndOpensItsEntries() {
        View p = profile(openMain(1));
        assertEquals("易维差旅科技有限公司", ((TextView) p.findViewById(R.id.tv_company_name)).getText().toString());
        assertEquals("研发部", ((TextView) p.findViewById(R.id.tv_department_name)).getText().toString());
        p.findViewById(R.id.tv_hotel).performClick();
        Intent order = nextStarted();
        assertTrue(order.getComponent().getClassName().endsWith(".OrderActivity"));
        // The hotel entry opens the order list at position 2.
        assertEquals(2, order.getIntExtra("position", -1));

        p.findViewById(R.id.tvCustomerService).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the customer service dialog starts ACTION_DIAL, which only opens the dialer
        // with the number filled in.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-000", dial.getDataString());
    }

    @Test
    public void messagesListTheNoticesWithTheirReadState() {
        profile(openMain(1)).findViewById(R.id.ib_message).performClick();
        RecyclerView list = open(nextStarted()).findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        String[] titles = {"年度体检安排", "端午节放假通知", "差旅报销制度更新"};
        // The first two notices show the unread dot; the third is read, so its dot is invisible
        // but keeps its space.
        int[] dots = {View.VISIBLE, View.VISIBLE, View.INVISIBLE};
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(dots[i], row.findViewById(R.id.iv_circle).getVisibility());
        }
        list.getChildAt(2).performClick();
        // The read notice opens with id=1 and hasRead=1 in its URL.
        assertTrue(nextStarted().getStringExtra("url").endsWith("&id=1&hasRead=1"));
    }

    @Test
    public void logOutClearsTheUserAndOpensLogin() {
        MainActivity main = openMain(1);
        profile(main).findViewById(R.id.tv_exit_account).performClick();
        assertFalse(UserManager.getInstance().isLogin(app));
        // Logout leaves an empty token rather than the old one.
        assertEquals("", UserManager.getInstance().getUserToken(app));
        assertTrue(nextStarted().getComponent().getClassName().endsWith(".LoginActivity"));
        assertTrue(main.isFinishing());
    }

    @Test
    public void unknownTokenEndsTheSession() {
        MainActivity main = openMain(1);
        // A freshly started server replaces the one that issued the login's token, so the profile
        // tab's next request carries a token this server does not know.
        server = StubServer.start();
        main.findViewById(R.id.tv_tab_profile).performClick();
        waitFor(() -> !UserManager.getInstance().isLogin(app));
        Intent login = nextStarted();
        assertTrue(login.getComponent().getClassName().endsWith(".LoginActivity"));
        // The flags must be exactly NEW_TASK and CLEAR_TASK, which start login as the only screen
        // of a new task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals("登录已失效，请重新登录", lastToast());
    }
}
