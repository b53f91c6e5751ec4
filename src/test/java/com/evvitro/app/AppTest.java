package com.evvitro.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.evvitro.app.http.RetrofitManager;
import com.evvitro.app.http.model.User;
import com.evvitro.app.storage.UserManager;
import com.evvitro.server.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Base of the app's tests: the backend stand-in starts afresh before each test, and ARouter's
 * static state is reset after it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected StubServer server;
    protected Application app;

    @Before
    public void startServer() {
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // A device installs the manifest's content providers before the app starts; Robolectric
        // leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    @After
    public void resetRouter() throws Exception {
        // Answers still on their way belong to this test, not to the next one's stand-in.
        networkIdle();
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /** Logs the employee in on the stand-in and stores the user as the login screen does. */
    protected void loginAs(long employeeId) {
        JsonObject e = server.core.employee(employeeId);
        JsonObject u = new JsonObject();
        u.add("name", e.get("name"));
        u.add("mobile", e.get("mobile"));
        u.addProperty("token", server.issueToken(e));
        UserManager.getInstance().saveUserCompanyCode(app, e.get("companyCode").getAsString());
        UserManager.getInstance().saveUser(app, new Gson().fromJson(u, User.class));
    }

    /** Runs the main looper until the condition holds (network answers arrive there), 10 s at most. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the app, its clock going on 100 ms a step, until the condition holds. */
    protected void await(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The HTTP client of the app's Retrofit. */
    protected static OkHttpClient client() throws Exception {
        Field f = RetrofitManager.class.getDeclaredField("retrofit");
        f.setAccessible(true);
        return (OkHttpClient) ((Retrofit) f.get(RetrofitManager.getInstance())).callFactory();
    }

    /** Waits until the app's requests have all been answered and their answers handled. */
    protected void networkIdle() throws Exception {
        Dispatcher d = client().dispatcher();
        waitFor(() -> d.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started, after the main looper has run. */
    protected Intent nextStarted() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Builds and shows the activity that an intent names. */
    @SuppressWarnings("unchecked")
    protected <A extends Activity> A open(Intent intent) {
        try {
            Class<A> c = (Class<A>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
