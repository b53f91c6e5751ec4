/*
 * Drives the four tabs of one health archive's detail screen and checks each result twice: once in
 * the views, and once by asking the server's API directly. Each test opens employee 1's archive
 * list, taps a row and picks a tab. It then fills or taps rows through dialogs and wheel pickers
 * and saves. Rows 0 and 1 are the archives with ids 1 and 2. The form tests reopen a fresh detail
 * screen to show that the values come back from the server.
 */
package com.evvitro.app.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.model.mine.HealthyArchiveBean;
import com.evvitro.app.http.model.mine.HealthyHabit;
import com.evvitro.app.http.model.mine.UserIdBean;
import com.evvitro.app.module.mine.healthyArchives.HealthyInfoActivity;
import com.evvitro.app.module.mine.healthyArchives.fragment.DrugAdministrationFragment;
import com.evvitro.app.module.mine.healthyArchives.fragment.MedicalReportFragment;
import com.evvitro.app.module.mine.healthyArchives.fragment.PersonalHabitsFragment;
import com.evvitro.app.module.mine.healthyArchives.fragment.PersonalInfoFragment;
import com.evvitro.app.util.RequestUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

public class HealthTabsTest extends HealthTestBase {

    /**
     * Taps the form's save label and blocks until the latest toast equals this text; both refusals
     * and success are awaited this way. An equal toast left over from an earlier save would end
     * the wait at once.
     */
    private void save(View form, String toast) {
        form.findViewById(R.id.tvSave).performClick();
        waitFor(() -> toast.equals(lastToast()));
    }

    @Test
    public void personalInfoOfAWomanNeedsAndSavesHerCycleAndDuration() {
        loginAs(1);
        HealthyArchiveBean woman = new HealthyArchiveBean();
        woman.setRelation("妈妈");
        woman.setName("王芳");
        woman.setSex("女");
        woman.setBirthTime("1965-02-03");
        // Adds a third archive through the API first, so the list grows to three rows and row 2 is
        // this woman; the returned id is used at the end to read her back.
        long id = call(ApiRequest.getApi().healthArchiveAdd(RequestUtils.formatRequest(woman)));
        HealthyInfoActivity info = info(2, "张伟", "刘芳", "王芳").get();
        View f = tab(info, "个人资料", PersonalInfoFragment.class);
        waitFor(() -> "王芳（妈妈）".equals(text(info, R.id.tvName)));

        // Height is the first field checked, so the untouched form is refused with this toast.
        save(f, "请填写身高");
        f.findViewById(R.id.rlHeight).performClick();
        pick(dialog(), R.id.tvSave, 1, 6, 0);
        f.findViewById(R.id.rlWeight).performClick();
        pick(dialog(), R.id.tvSave, 0, 5, 5);
        f.findViewById(R.id.rlMarriage).performClick();
        clickText(dialog(), "已婚");
        f.findViewById(R.id.rlIrritability).performClick();
        clickText(dialog(), "否");
        f.findViewById(R.id.rlLastTime).performClick();
        // The month wheel takes 5 for May here, since the saved date reads 2024-05-20.
        pick(dialog(), R.id.tvSave, 2024, 5, 20);
        // With the last period set, the form now refuses to save without the cycle, and then
        // without the duration.
        save(f, "请选择平均月经周期");
        f.findViewById(R.id.rlPeriod).performClick();
        // Wheel value 29 is stored as 30 and 5 as 6, as the assertion below shows: these two
        // wheels hold one less than the number of days.
        pick(dialog(), R.id.tvSave, 29);
        save(f, "请选择平均月经时长");
        f.findViewById(R.id.rlDuration).performClick();
        pick(dialog(), R.id.tvSave, 5);
        f.findViewById(R.id.rlBred).performClick();
        clickText(dialog(), "是");
        f.findViewById(R.id.rlPregnant).performClick();
        clickText(dialog(), "否");
        save(f, "保存成功");

        HealthyArchiveBean b = call(ApiRequest.getApi().healthArchiveDetail(RequestUtils.formatRequest(new UserIdBean(id))));
        // Height wheels 1,6,0 give 160 and weight wheels 0,5,5 give 55, so each of these wheels
        // holds one digit.
        assertEquals(Arrays.asList(160, 55, 30, 6), Arrays.asList(b.getStature(), b.getWeight(),
                b.getAvgMenstruationPeriod(), b.getAvgMenstruationDay()));
        assertEquals(Arrays.asList("已婚", "否", "2024-05-20", "是", "否", "王芳"), Arrays.asList(b.getMarriage(),
                b.getHasAllergy(), b.getLastMenstruationTime(), b.getHasChild(), b.getHasWithChild(), b.getName()));
        View again = tab(info(2, "张伟", "刘芳", "王芳").get(), "个人资料", PersonalInfoFragment.class);
        // A newly built detail screen must show the stored 30 and 6, which shows the form reloads
        // its values from the server.
        waitFor(() -> "30".equals(text(again, R.id.tvPeriod)) && "6".equals(text(again, R.id.tvDuration)));
    }

    @Test
    public void personalInfoOfAManHidesTheWomansRows() {
        View p = tab(info(0, "张伟", "刘芳").get(), "个人资料", PersonalInfoFragment.class);
        waitFor(() -> "175".equals(text(p, R.id.tvHeight)));
        // Archive 1 is a man, so the cycle row is gone; waiting for his height of 175 first makes
        // sure the load has finished before the check.
        assertEquals(View.GONE, p.findViewById(R.id.rlPeriod).getVisibility());
        p.findViewById(R.id.rlWeight).performClick();
        pick(dialog(), R.id.tvSave, 0, 7, 2);
        save(p, "保存成功");
        // Row 0 is the archive with id 1, and its weight wheels 0,7,2 were saved as 72.
        HealthyArchiveBean b = call(ApiRequest.getApi().healthArchiveDetail(RequestUtils.formatRequest(new UserIdBean(1))));
        assertEquals(Integer.valueOf(72), b.getWeight());
    }

    @Test
    public void habitsAreCheckedAndSavedAsOneRecordPerArchive() {
        View h = tab(info(1, "张伟", "刘芳").get(), "生活习惯", PersonalHabitsFragment.class);
        save(h, "请选择是否抽烟");
        int[] rows = {R.id.rlSmoking, R.id.rlWine, R.id.rlDiet, R.id.rlSleep, R.id.rlRelieve, R.id.rlMedical};
        String[] picks = {"已戒烟", "每天", "是", "否", "是", "否"};
        for (int i = 0; i < rows.length; i++) {
            h.findViewById(rows[i]).performClick();
            clickText(dialog(), picks[i]);
        }
        save(h, "保存成功");
        h.findViewById(R.id.rlWine).performClick();
        clickText(dialog(), "偶尔");
        // Clears earlier toasts so the second save waits for its own success toast instead of
        // matching the first one.
        ShadowToast.reset();
        save(h, "保存成功");

        List<HealthyHabit> stored = call(ApiRequest.getApi().healthHabitList(RequestUtils.formatRequest(new UserIdBean(2))));
        // A second save of the same form must update the archive's single habit record, not add
        // another one.
        assertEquals(1, stored.size());
        HealthyHabit s = stored.get(0);
        assertEquals(Arrays.asList("已戒烟", "偶尔", "是", "否", "是", "否"), Arrays.asList(s.getSmoking(), s.getDrink(),
                s.getHasEatNormal(), s.getHasSleepNormal(), s.getHasPooNormal(), s.getHasTakeDrug()));
        View again = tab(info(1, "张伟", "刘芳").get(), "生活习惯", PersonalHabitsFragment.class);
        waitFor(() -> "偶尔".equals(text(again, R.id.tvWine)));
    }

    @Test
    public void reportsAreListedOpenedAndDeleted() {
        HealthyInfoActivity info = info(0, "张伟", "刘芳").get();
        View r = tab(info, "体检报告", MedicalReportFragment.class);
        // Report rows are titled by their date and carry the hospital in tvContent.
        RecyclerView rv = rows(r, "2024-03-15");
        assertEquals(Arrays.asList("市第一人民医院"), texts(rv, R.id.tvContent));
        rv.getChildAt(0).performClick();
        Intent detail = nextStarted();
        assertTrue(detail.getComponent().getClassName().endsWith(".HealthyReportActivity"));
        // Opening a row passes id 1 to the report screen.
        assertEquals(1L, detail.getLongExtra("id", -1));
        // The add button sits among the list's own views, so it is found through the RecyclerView.
        rv.findViewById(R.id.flAdd).performClick();
        Intent add = nextStarted();
        assertTrue(add.getComponent().getClassName().endsWith(".AddReportActivity"));
        assertEquals(1L, add.getLongExtra("id", -1));

        // A long press asks for confirmation; the positive label deletes the report, and calling
        // rows with no titles waits until the list is empty.
        rv.getChildAt(0).performLongClick();
        dialog().findViewById(R.id.tvPositive).performClick();
        rows(rv);
        assertEquals(0, call(ApiRequest.getApi().healthCheckList(RequestUtils.formatRequest(new UserIdBean(1)))).size());
    }

    @Test
    public void drugsAreListedOpenedAndDeleted() {
        View d = tab(info(0, "张伟", "刘芳").get(), "药品管理", DrugAdministrationFragment.class);
        RecyclerView rv = rows(d, "阿托伐他汀");
        assertEquals(Arrays.asList("高血脂"), texts(rv, R.id.tvTag));
        assertEquals(Arrays.asList("1日1次 每次1片"), texts(rv, R.id.tvContent));
        rv.getChildAt(0).performClick();
        Intent edit = nextStarted();
        // Editing a drug passes both userId, equal to archive id 1, and the drug's id.
        assertEquals(Arrays.asList(1L, 1L), Arrays.asList(edit.getLongExtra("userId", -1), edit.getLongExtra("id", -1)));
        rv.findViewById(R.id.flAdd).performClick();
        Intent add = nextStarted();
        // Defaults of 0 here, unlike -1 above, show that the add screen really receives id -1
        // alongside userId 1.
        assertEquals(Arrays.asList(1L, -1L), Arrays.asList(add.getLongExtra("userId", 0), add.getLongExtra("id", 0)));

        rv.getChildAt(0).performLongClick();
        dialog().findViewById(R.id.tvPositive).performClick();
        rows(rv);
        assertEquals(0, call(ApiRequest.getApi().healthDrugList(RequestUtils.formatRequest(new UserIdBean(1)))).size());
    }
}
