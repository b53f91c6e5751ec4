/*
 * Drives the employee profile screen end to end through the screens themselves. Each test opens
 * BaseInfoActivity from the profile tab with inherited helpers, waits for the record to fill the
 * rows, then acts on the screen. It checks both the shown text and the record the server's core
 * store now holds. Edits go through child screens taken with nextStarted and opened. The profile
 * only sees an edit after returnResult hands the child's result back, so that call has to come
 * before any check of the profile. Dialog choices skip the UI and are fed straight into each
 * dialog's private listener.
 */
package com.evvitro.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.evvitro.app.R;
import com.evvitro.app.module.mine.EditInfoActivity;
import com.evvitro.app.module.mine.baseInfo.BaseInfoActivity;
import com.evvitro.app.module.mine.baseInfo.LabelSettingActivity;
import com.evvitro.app.module.mine.baseInfo.ProvinceBean;
import com.evvitro.app.widget.flowlayout.FlowLayout;
import com.evvitro.app.widget.selectview.SelectListener;
import com.google.gson.JsonObject;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class ProfileTest extends MineTestBase {

    /**
     * The phone row turning non-empty is the sign that the record has reached the screen; every
     * test calls this first so its checks never race the load.
     */
    private BaseInfoActivity profile(long employeeId) {
        BaseInfoActivity a = open(fromProfileTab(employeeId, R.id.tvBaseInfo));
        waitFor(() -> text(a, R.id.tvTel).length() > 0);
        return a;
    }

    /**
     * Reads the employee again from the server's core store on each call, so checks see what was
     * saved, not only what is shown, and polling it inside waitFor sees later saves.
     */
    private JsonObject record(long employeeId) {
        return server.core.employee(employeeId);
    }

    /**
     * Gets the dialog from the activity field named by dialog, then its private mSelectListener,
     * and calls onSelect as a user pick would; the caller must pass values of the type that
     * dialog's listener expects.
     */
    @SuppressWarnings("unchecked")
    private static <T> void select(Activity a, String dialog, T v1, T v2, T v3) {
        SelectListener<T> l = field(field(a, dialog), "mSelectListener");
        l.onSelect(v1, v2, v3);
    }

    /**
     * Tags are expected joined by a comma, and the province, city and district joined with no
     * separator.
     */
    @Test
    public void profileShowsTheEmployeesRecord() {
        BaseInfoActivity a = profile(1);
        assertEquals("基础信息", text(a, R.id.tvTitle));
        assertEquals("张伟", text(a, R.id.tvName));
        assertEquals("摄影,跑步", text(a, R.id.tvLabel));
        assertEquals("男", text(a, R.id.tvGender));
        assertEquals("1990-05-01", text(a, R.id.tvBirth));
        assertEquals("广东省深圳市南山区", text(a, R.id.tvCity));
        assertEquals("易维差旅科技有限公司", text(a, R.id.tvCompany));
        assertEquals("13800000001", text(a, R.id.tvTel));
    }

    /**
     * Fakes a finished crop: a 16x16 JPEG is written to the cache dir, and its file Uri is passed
     * back under UCrop.EXTRA_OUTPUT_URI with REQUEST_CROP and RESULT_OK.
     */
    @Test
    public void croppedAvatarIsCompressedUploadedAndSaved() throws Exception {
        BaseInfoActivity a = profile(1);
        File crop = new File(a.getCacheDir(), "avatar.jpg");
        try (FileOutputStream os = new FileOutputStream(crop)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        Intent result = new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(crop));
        shadowOf(a).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, result);

        // headImg only becomes non-empty after both the upload and the profile save, so polling it
        // waits out both network steps.
        waitFor(() -> record(1).get("headImg").getAsString().length() > 0);
        String url = record(1).get("headImg").getAsString();
        // The URL must be under the server's files/ path and serve at least one byte, which shows
        // the image itself was uploaded and not just a local path saved.
        assertTrue(url.startsWith(server.baseUrl() + "files/"));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(in.read() >= 0);
        }
        // Saving the avatar must leave the record's other fields, such as the name, as they were.
        assertEquals("张伟", record(1).get("name").getAsString());
    }

    @Test
    public void nicknameRowOpensTheEditorAndTheNewNameIsSaved() {
        BaseInfoActivity a = profile(1);
        a.findViewById(R.id.rlName).performClick();
        Intent started = nextStarted();
        EditInfoActivity edit = open(started);
        EditText et = edit.findViewById(R.id.etContent);
        assertEquals("编辑昵称", text(edit, R.id.tvTitle));
        assertEquals("张伟", et.getText().toString());

        // An empty value must be refused with a toast, and the editor must stay open.
        et.setText("");
        edit.findViewById(R.id.tvSave).performClick();
        assertEquals("请输入内容", lastToast());
        assertFalse(edit.isFinishing());

        et.setText("张大伟");
        edit.findViewById(R.id.tvSave).performClick();
        assertTrue(edit.isFinishing());
        // Once the result is handed back, the new name must reach the profile row, the server
        // record and the header of the profile tab fragment that the base class keeps in tab.
        returnResult(edit, started, a);
        waitFor(() -> "张大伟".equals(text(a, R.id.tvName)));
        assertEquals("张大伟", record(1).get("name").getAsString());
        TextView header = tab.getView().findViewById(R.id.tv_nick_name);
        waitFor(() -> "张大伟".equals(header.getText().toString()));
    }

    @Test
    public void companyAndPhoneRowsOpenTheirEditors() {
        BaseInfoActivity a = profile(1);
        a.findViewById(R.id.rlCompany).performClick();
        // The company row is checked only by its editor's title; the phone editor then goes
        // through a full save and hand-back, after which the row shows the new number without any
        // wait.
        assertEquals("编辑公司", text(open(nextStarted()), R.id.tvTitle));
        a.findViewById(R.id.rlTel).performClick();
        Intent started = nextStarted();
        EditInfoActivity edit = open(started);
        assertEquals("13800000001", ((EditText) edit.findViewById(R.id.etContent)).getText().toString());
        ((EditText) edit.findViewById(R.id.etContent)).setText("13900000009");
        edit.findViewById(R.id.tvSave).performClick();
        returnResult(edit, started, a);
        assertEquals("13900000009", text(a, R.id.tvTel));
    }

    @Test
    public void genderBirthdayAndRegionEachSaveTheProfile() {
        // Employee 2 starts with the other gender and a two-level region, so each pick below
        // visibly changes its row.
        BaseInfoActivity a = profile(2);
        assertEquals("女", text(a, R.id.tvGender));
        assertEquals("上海市徐汇区", text(a, R.id.tvCity));

        select(a, "genderDialog", "男", null, null);
        waitFor(() -> "男".equals(text(a, R.id.tvGender)));
        // The gender is stored as a code; the label picked here is saved as sex 0.
        assertEquals(0, record(2).get("sex").getAsInt());

        select(a, "birthDialog", "1993-02-03", null, null);
        waitFor(() -> "1993-02-03".equals(text(a, R.id.tvBirth)));
        assertEquals("1993-02-03", record(2).get("birthday").getAsString());

        // The region pick passes three ProvinceBean levels; the row joins their names, while the
        // record keeps only the innermost code, so 440106 ends up in area.
        select(a, "cityDialog", new ProvinceBean(440000, "广东省"), new ProvinceBean(440100, "广州市"),
                new ProvinceBean(440106, "天河区"));
        waitFor(() -> "广东省广州市天河区".equals(text(a, R.id.tvCity)));
        assertEquals(440106, record(2).get("area").getAsInt());
        // Later saves must keep earlier picks and the fields the test never touched.
        assertEquals("男", text(a, R.id.tvGender));
        assertEquals("李娜", record(2).get("name").getAsString());
    }

    @Test
    public void tagsToggleAndSaveAndNoneGivesItsToast() {
        // The tag screen lays out five chips with the employee's current tags preselected, and a
        // click toggles a chip's selection.
        BaseInfoActivity a = profile(1);
        a.findViewById(R.id.rlLabel).performClick();
        Intent started = nextStarted();
        LabelSettingActivity labels = open(started);
        FlowLayout flow = labels.findViewById(R.id.flow);
        waitFor(() -> flow.getChildCount() == 5);
        assertTrue(flow.getChildAt(0).isSelected());
        assertFalse(flow.getChildAt(1).isSelected());

        // Children 0 and 2 are the two preselected tags, so clicking both leaves none selected and
        // the save must be refused with a toast.
        flow.getChildAt(0).performClick();
        flow.getChildAt(2).performClick();
        labels.findViewById(R.id.tvSave).performClick();
        assertEquals("请至少选择一个标签", lastToast());
        // A waitFor that is always true gives any request a chance to land, so the unchanged count
        // of 2 shows that the refused save wrote nothing.
        waitFor(() -> true);
        assertEquals(2, record(1).getAsJsonArray("tags").size());
        assertFalse(labels.isFinishing());

        // Starting from none selected, toggling children 0 to 3 selects four tags; the profile row
        // then shows only the first three followed by an ellipsis.
        for (int i = 0; i < 4; i++) {
            flow.getChildAt(i).performClick();
        }
        labels.findViewById(R.id.tvSave).performClick();
        waitFor(labels::isFinishing);
        assertEquals(4, record(1).getAsJsonArray("tags").size());
        returnResult(labels, started, a);
        waitFor(() -> "摄影,阅读,跑步...".equals(text(a, R.id.tvLabel)));
    }
}
