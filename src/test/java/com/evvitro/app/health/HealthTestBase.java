package com.evvitro.app.health;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.evvitro.app.AppTest;
import com.evvitro.app.R;
import com.evvitro.app.http.BaseCallModel;
import com.evvitro.app.module.mine.EditInfoActivity;
import com.evvitro.app.module.mine.healthyArchives.HealthyArchivesActivity;
import com.evvitro.app.module.mine.healthyArchives.HealthyInfoActivity;
import com.evvitro.app.util.ActivitySkipUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;

/**
 * Opens the health archive screens as the profile does and drives their lists, dialogs and forms.
 */
abstract class HealthTestBase extends AppTest {

    /** The archive list of this employee, opened as the profile's entry opens it. */
    protected HealthyArchivesActivity list(long employeeId) {
        loginAs(employeeId);
        ActivitySkipUtils.skipHealthyArchives();
        return open(nextStarted());
    }

    /** Employee 1's list (rows of these titles), then a tap on one row: the archive's detail. */
    protected ActivityController<HealthyInfoActivity> info(int row, String... titles) {
        RecyclerView rv = rows(list(1), titles);
        rv.getChildAt(row).performClick();
        Intent intent = nextStarted();
        return Robolectric.buildActivity(HealthyInfoActivity.class, intent).setup();
    }

    /** The view of the tab with this title, after a tap on the title. */
    protected View tab(HealthyInfoActivity info, String title, Class<? extends Fragment> c) {
        clickText(info.findViewById(R.id.magicIndicator), title);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : info.getSupportFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + c.getSimpleName());
    }

    /** The RecyclerView rvRecycler under root, once its rows' titles are these. */
    protected RecyclerView rows(Object root, String... titles) {
        RecyclerView rv = root instanceof Activity ? ((Activity) root).findViewById(R.id.rvRecycler)
                : ((View) root).findViewById(R.id.rvRecycler);
        waitFor(() -> texts(rv, R.id.tvTitle).equals(Arrays.asList(titles)));
        return rv;
    }

    /** The texts of the views with this id in the list's rows, in order. */
    protected static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView tv = rv.getChildAt(i).findViewById(id);
            if (tv != null) {
                out.add(tv.getText().toString());
            }
        }
        return out;
    }

    protected static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The content of the dialog shown last. */
    protected static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the view showing this text (or its clickable parent). */
    protected static void clickText(View root, String text) {
        View v = find(root, text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Turns the picker's wheels under root to these values, then taps its confirm button. */
    protected static void pick(View root, int button, int... values) {
        List<WheelView> wheels = new ArrayList<>();
        wheels(root, wheels);
        for (int i = 0; i < values.length; i++) {
            wheels.get(i).setValue(values[i]);
        }
        root.findViewById(button).performClick();
    }

    private static void wheels(View v, List<WheelView> out) {
        if (v instanceof WheelView) {
            out.add((WheelView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Types the text into the EditInfo screen the form opened and hands its result back. */
    protected void editInfo(AppCompatActivity form, String text) {
        Intent request = nextStarted();
        EditInfoActivity edit = open(request);
        type(edit, R.id.etContent, text);
        edit.findViewById(R.id.tvSave).performClick();
        ShadowActivity result = shadowOf(edit);
        shadowOf(form).receiveResult(request, result.getResultCode(), result.getResultIntent());
    }

    /** What the stand-in answers to this call of the app's API. */
    protected static <T> T call(Call<BaseCallModel<T>> c) {
        try {
            BaseCallModel<T> b = c.execute().body();
            assertEquals(b.getMsg(), 200, b.getCode());
            return b.getData();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
