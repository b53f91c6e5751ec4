/*
 * Tests the forms under an archive's detail screen: adding and editing a drug, adding a medical
 * report with an uploaded image, and viewing a report's images. The detail screen is held by an
 * ActivityController, so a form's save, which starts the detail again, can be delivered to it as a
 * new intent through saveAndReturn. Each form refuses to save, with a toast, until its required
 * fields are filled. Tests check both the refreshed rows in the detail's tab and the stored data
 * fetched from the API.
 */
package com.evvitro.app.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.model.mine.HealthyCheckBean;
import com.evvitro.app.http.model.mine.HealthyDrugBean;
import com.evvitro.app.http.model.mine.ImageBean;
import com.evvitro.app.http.model.mine.UserIdBean;
import com.evvitro.app.module.mine.healthyArchives.AddDrugActivity;
import com.evvitro.app.module.mine.healthyArchives.AddReportActivity;
import com.evvitro.app.module.mine.healthyArchives.HealthyInfoActivity;
import com.evvitro.app.module.mine.healthyArchives.HealthyReportActivity;
import com.evvitro.app.module.mine.healthyArchives.fragment.DrugAdministrationFragment;
import com.evvitro.app.module.mine.healthyArchives.fragment.MedicalReportFragment;
import com.evvitro.app.module.mine.healthyArchives.imgviewer.ImageViewerActivity;
import com.evvitro.app.util.RequestUtils;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

public class HealthFormsTest extends HealthTestBase {

    /** Saves the form, which returns to the singleTask detail: it gets the intent anew. */
    private void saveAndReturn(Activity form, ActivityController<HealthyInfoActivity> info) {
        form.findViewById(R.id.tvSave).performClick();
        // peek leaves the intent queued so that nextStarted below still gets it; the wait is
        // needed because the start does not happen during the click itself.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent back = nextStarted();
        assertEquals(HealthyInfoActivity.class.getName(), back.getComponent().getClassName());
        // Callers work on the archive with id 1, and the detail must be restarted with that id.
        assertEquals(1L, back.getLongExtra("id", -1));
        // A started intent is only recorded, so the controller hands it to the existing detail as
        // its new intent, after which the tab rows refresh.
        info.newIntent(back);
    }

    @Test
    public void aDrugNeedsItsFieldsAndIsAdded() {
        // info(0, …) opens the detail whose drug tab already holds one drug.
        ActivityController<HealthyInfoActivity> info = info(0, "张伟", "刘芳");
        View d = tab(info.get(), "药品管理", DrugAdministrationFragment.class);
        RecyclerView rv = rows(d, "阿托伐他汀");
        rv.findViewById(R.id.flAdd).performClick();
        AddDrugActivity add = open(nextStarted());
        // Each step holds the expected toast, the field's name used as the assertion message, and
        // the value to type; the last three fields share one toast.
        String[][] steps = {{"请输入药品名称", "etName", "二甲双胍"}, {"请输入对应病症", "etSymptom", "糖尿病"},
                {"请输入服用频率", "etDay", "1"}, {"请输入服用频率", "etFrequency", "2"}, {"请输入服用频率", "etDosage", "3"}};
        int[] ids = {R.id.etName, R.id.etSymptom, R.id.etDay, R.id.etFrequency, R.id.etDosage};
        for (int i = 0; i < ids.length; i++) {
            add.findViewById(R.id.tvSave).performClick();
            // Save is pressed before each field is filled, so each toast names the first empty
            // field.
            assertEquals(steps[i][1], steps[i][0], lastToast());
            type(add, ids[i], steps[i][2]);
        }
        saveAndReturn(add, info);
        rows(d, "阿托伐他汀", "二甲双胍");
        assertEquals(Arrays.asList("高血脂", "糖尿病"), texts(rv, R.id.tvTag));
        // Day 1, frequency 2 and dosage 3 fill the pattern of the content text, in that order.
        assertEquals("1日2次 每次3片", texts(rv, R.id.tvContent).get(1));
    }

    @Test
    public void aDrugIsLoadedAndUpdated() {
        ActivityController<HealthyInfoActivity> info = info(0, "张伟", "刘芳");
        View d = tab(info.get(), "药品管理", DrugAdministrationFragment.class);
        RecyclerView rv = rows(d, "阿托伐他汀");
        rv.getChildAt(0).performClick();
        AddDrugActivity edit = open(nextStarted());
        // The form loads the drug after it opens, so the test waits for the name.
        waitFor(() -> "阿托伐他汀".equals(text(edit, R.id.etName)));
        assertEquals(Arrays.asList("高血脂", "1", "1", "1"), Arrays.asList(text(edit, R.id.etSymptom),
                text(edit, R.id.etDay), text(edit, R.id.etFrequency), text(edit, R.id.etDosage)));
        type(edit, R.id.etFrequency, "2");
        // An emptied dosage brings the same toast as an empty day or frequency.
        type(edit, R.id.etDosage, "");
        edit.findViewById(R.id.tvSave).performClick();
        assertEquals("请输入服用频率", lastToast());
        type(edit, R.id.etDosage, "2");
        saveAndReturn(edit, info);
        // The single row's text now carries frequency 2 and dosage 2.
        waitFor(() -> texts(rv, R.id.tvContent).equals(Arrays.asList("1日2次 每次2片")));
        HealthyDrugBean stored = call(ApiRequest.getApi().healthDrugDetail(RequestUtils.formatRequest(new UserIdBean(1))));
        // The drug with id 1 keeps its title and is stored with quantity 2.
        assertEquals(Arrays.asList("阿托伐他汀", "2"), Arrays.asList(stored.getTitle(), stored.getQuantity()));
    }

    @Test
    public void aReportNeedsItsHospitalAndUploadsThePickedImages() throws Exception {
        ActivityController<HealthyInfoActivity> info = info(0, "张伟", "刘芳");
        View r = tab(info.get(), "体检报告", MedicalReportFragment.class);
        // The report tab starts with one report, listed by its date.
        RecyclerView reports = rows(r, "2024-03-15");
        reports.findViewById(R.id.flAdd).performClick();
        AddReportActivity add = open(nextStarted());
        add.findViewById(R.id.tvSave).performClick();
        assertEquals("请输入医疗机构", lastToast());

        // The picker's chosen image comes back as UCrop's output (the album screen itself can't
        // start here: its library lacks its com.yanzhenjie:fragment base), then is compressed and
        // uploaded.
        File picked = new File(app.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 40 by 30 bitmap saved as PNG is the picked image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(add).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picked)));
        RecyclerView grid = add.findViewById(R.id.rvRecycler);
        // The grid grows to two children once the image is taken in.
        waitFor(() -> grid.getChildCount() == 2);

        type(add, R.id.etHospital, "协和医院");
        type(add, R.id.etContent, "复查");
        saveAndReturn(add, info);
        // The new report is listed under the day the test runs, in the same yyyy-MM-dd format as
        // the existing one.
        rows(r, "2024-03-15", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        assertEquals(Arrays.asList("市第一人民医院", "协和医院"), texts(reports, R.id.tvContent));
        List<HealthyCheckBean> stored = call(ApiRequest.getApi().healthCheckList(RequestUtils.formatRequest(new UserIdBean(1))));
        List<ImageBean> images = stored.get(1).getCheckImgs();
        assertEquals(1, images.size());
        // The stored image address lies under the stub server's files path, so the image was
        // uploaded rather than kept as a local file.
        assertTrue(images.get(0).getImg().startsWith(server.baseUrl() + "files/"));
        assertEquals("复查", stored.get(1).getRemark());
    }

    @Test
    public void aReportShowsItsRemarksAndOpensItsImagesInTheViewer() {
        // The two files kept on the stub server give the addresses the report stores.
        String a = server.keepFile("a.jpg", new byte[]{1});
        String b = server.keepFile("b.jpg", new byte[]{2});
        loginAs(1);
        HealthyCheckBean check = new HealthyCheckBean();
        // The report goes to archive 2; the detail opened below with info(1, …) lists it.
        check.setBasicsId(2);
        check.setHospital("妇幼保健院");
        check.setRemark("孕检");
        // An item without an image makes no row, so the rows after it open their own image.
        check.setCheckImgs(Arrays.asList(new ImageBean(a), new ImageBean(""), new ImageBean(b)));
        // The report is added through the API directly, not through the form.
        call(ApiRequest.getApi().healthCheckAdd(RequestUtils.formatRequest(check)));
        View r = tab(info(1, "张伟", "刘芳").get(), "体检报告", MedicalReportFragment.class);
        RecyclerView reports = rows(r, new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        reports.getChildAt(0).performClick();
        HealthyReportActivity report = open(nextStarted());
        assertEquals("查看报告", text(report, R.id.tvTitle));
        RecyclerView rows = report.findViewById(R.id.rvRecycler);
        waitFor(() -> rows.getAdapter().getItemCount() == 5);
        assertEquals("孕检", text(report, R.id.tvContent));
        // The sub content is hidden with GONE.
        assertEquals(View.GONE, report.findViewById(R.id.tvSubContent).getVisibility());

        // The third row is the one for image b, since the empty item made no row.
        rows.getChildAt(2).performClick();
        Intent viewer = nextStarted();
        // Only the two real addresses reach the viewer; the empty one is left out.
        assertEquals(Arrays.asList(a, b), viewer.getStringArrayListExtra("data"));
        ImageViewerActivity v = open(viewer);
        assertEquals("2/2", text(v, R.id.tvNum));
        // The viewer starts on b, page 1 counted from zero and shown as 2/2.
        assertEquals(1, ((ViewPager) v.findViewById(R.id.viewPager)).getCurrentItem());
    }
}
