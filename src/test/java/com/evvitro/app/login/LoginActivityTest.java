/*
 * Drives the login screen against the server. The company code is checked locally before any
 * request is made. A requested code starts a sixty-second countdown on the send label. The code
 * the server recorded then logs the user in, stores the user and the push alias, and opens the
 * main screen. A wrong code leaves the user logged out.
 */
package com.evvitro.app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.evvitro.app.AppTest;
import com.evvitro.app.R;
import com.evvitro.app.module.login.LoginActivity;
import com.evvitro.app.module.main.MainActivity;
import com.evvitro.app.storage.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;

public class LoginActivityTest extends AppTest {

    /**
     * A six-character code; the five-character one tried below is refused.
     */
    private static final String COMPANY = "EV2024";
    private static final String MOBILE = "13800000001";

    /**
     * Builds a fresh login screen and fills the company code and mobile fields without sending
     * anything.
     */
    private LoginActivity screen(String company, String mobile) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.etCompanyCode)).setText(company);
        ((EditText) a.findViewById(R.id.et_mobile)).setText(mobile);
        return a;
    }

    @Test
    public void badCompanyCodeShowsItsToastAndSendsNothing() {
        LoginActivity a = screen("", MOBILE);
        a.findViewById(R.id.tv_code).performClick();
        assertEquals("请先输入公司编码", lastToast());
        ((EditText) a.findViewById(R.id.etCompanyCode)).setText("EV202");
        a.findViewById(R.id.tv_code).performClick();
        assertEquals("您输入的公司编码有误，请重新输入", lastToast());
        // Neither refused tap may reach the server, so it holds no code for this pair.
        assertNull(server.core.lastCode(COMPANY, MOBILE));
    }

    @Test
    public void codeFromTheServerLogsIn() {
        LoginActivity a = screen(COMPANY, MOBILE);
        TextView send = a.findViewById(R.id.tv_code);
        send.performClick();
        // The label turning into a countdown ending in 秒 shows that the request has gone out.
        waitFor(() -> send.getText().toString().endsWith("秒"));
        String code = server.core.lastCode(COMPANY, MOBILE);
        assertNotNull(code);
        // The label takes no taps until the countdown ends.
        assertFalse(send.isEnabled());
        // Advancing the main looper's clock by sixty seconds runs the whole countdown, after which
        // the label takes taps again and shows its first text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());

        ((EditText) a.findViewById(R.id.et_code)).setText(code);
        a.findViewById(R.id.tv_login).performClick();
        waitFor(a::isFinishing);
        assertTrue(UserManager.getInstance().isLogin(app));
        assertEquals(COMPANY, UserManager.getInstance().getUserConpanyCode(app));
        assertEquals("张伟", UserManager.getInstance().getNickName(app));
        assertEquals("10001", JPushInterface.getAlias());
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("index", -1));
    }

    @Test
    public void wrongCodeShowsTheServersMessage() {
        // A second mobile number keeps this test's code apart from the one issued in the test
        // above.
        LoginActivity a = screen(COMPANY, "13800000002");
        a.findViewById(R.id.tv_code).performClick();
        waitFor(() -> server.core.lastCode(COMPANY, "13800000002") != null);
        ((EditText) a.findViewById(R.id.et_code)).setText("000000".equals(server.core.lastCode(COMPANY, "13800000002")) ? "111111" : "000000");
        a.findViewById(R.id.tv_login).performClick();
        waitFor(() -> "验证码错误或已过期".equals(lastToast()));
        assertTrue(!UserManager.getInstance().isLogin(app));
    }
}
