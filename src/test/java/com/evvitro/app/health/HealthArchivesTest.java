/*
 * Exercises the health archive list, deleting an archive with a long press, and the form that
 * creates or edits an archive's basic data. Screens are opened through the base helpers and
 * changed through the UI. Results are checked on screen and also by calling the API directly
 * through call. Form fields are filled by tapping a row and choosing in a picker or dialog. Saving
 * is refused with a toast until relation, name, gender and birth date are all set, and they are
 * asked for in that order.
 */
package com.evvitro.app.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvitro.app.R;
import com.evvitro.app.http.ApiRequest;
import com.evvitro.app.http.model.mine.HealthyArchiveBean;
import com.evvitro.app.http.model.mine.UserIdBean;
import com.evvitro.app.module.mine.healthyArchives.AddHealthyArchiveActivity;
import com.evvitro.app.module.mine.healthyArchives.HealthyArchivesActivity;
import com.evvitro.app.module.mine.healthyArchives.HealthyInfoActivity;
import com.evvitro.app.util.RequestUtils;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class HealthArchivesTest extends HealthTestBase {

    @Test
    public void listShowsTheEmployeesArchivesAndOpensThem() {
        // list(1) shows two archives; rows is given their names in list order.
        HealthyArchivesActivity a = list(1);
        RecyclerView rv = rows(a, "张伟", "刘芳");
        assertEquals(Arrays.asList("本人", "配偶"), texts(rv, R.id.tvContent));
        // While rows are present, the empty view is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.rlEmpty).getVisibility());
        rv.getChildAt(1).performClick();
        Intent info = nextStarted();
        assertEquals(HealthyInfoActivity.class.getName(), info.getComponent().getClassName());
        // The second archive has id 2, which is passed as id.
        assertEquals(2L, info.getLongExtra("id", -1));
        // The toolbar button and the add item inside the list both open the same form.
        for (View add : new View[]{a.findViewById(R.id.tvAddArchive), rv.findViewById(R.id.flAdd)}) {
            add.performClick();
            Intent form = nextStarted();
            assertEquals(AddHealthyArchiveActivity.class.getName(), form.getComponent().getClassName());
            // Create mode is marked by id -1 and no params; the default of 0 makes a missing id
            // fail the check.
            assertEquals(-1L, form.getLongExtra("id", 0));
            assertNull(form.getSerializableExtra("params"));
        }

        HealthyArchivesActivity empty = list(2);
        // list(2) yields no archives, so the empty view is shown and the list is hidden.
        waitFor(() -> empty.findViewById(R.id.rlEmpty).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.rvRecycler).getVisibility());
    }

    @Test
    public void longPressDeletesAnArchiveAfterTheConfirm() {
        RecyclerView rv = rows(list(1), "张伟", "刘芳");
        rv.getChildAt(1).performLongClick();
        // A long press asks for confirmation in a dialog before deleting.
        assertEquals("确认删除吗？", text(dialog(), R.id.tvMessage));
        dialog().findViewById(R.id.tvPositive).performClick();
        rows(rv, "张伟");
        // The server agrees that only one archive remains.
        assertEquals(1, call(ApiRequest.getApi().healthArchiveList()).size());
    }

    @Test
    public void createNeedsTheFourBasicsThenOpensTheNewArchive() {
        HealthyArchivesActivity list = list(1);
        RecyclerView rv = rows(list, "张伟", "刘芳");
        list.findViewById(R.id.tvAddArchive).performClick();
        AddHealthyArchiveActivity add = open(nextStarted());
        assertEquals("新建健康档案", text(add, R.id.tvTitle));
        View content = add.findViewById(android.R.id.content);

        // Each save with a field missing shows the toast for the first field still missing, so the
        // fields are filled in this order.
        add.findViewById(R.id.tvSave).performClick();
        assertEquals("请填写与您的关系", lastToast());
        add.findViewById(R.id.rlRelative).performClick();
        // Option 6 of the relation picker, stored as the relation checked below.
        pick(content, R.id.tvConfirm, 6);
        add.findViewById(R.id.tvSave).performClick();
        assertEquals("请填写姓名", lastToast());
        add.findViewById(R.id.rlName).performClick();
        editInfo(add, "张小明");
        add.findViewById(R.id.tvSave).performClick();
        assertEquals("请选择性别", lastToast());
        add.findViewById(R.id.rlGender).performClick();
        // Option 0 of the gender dialog.
        pick(dialog(), R.id.tvSave, 0);
        add.findViewById(R.id.tvSave).performClick();
        assertEquals("请选择出生日期", lastToast());
        add.findViewById(R.id.rlBirth).performClick();
        // Year 2015, month 6 and day 1 end up stored as 2015-06-01 below.
        pick(dialog(), R.id.tvSave, 2015, 6, 1);
        add.findViewById(R.id.tvSave).performClick();

        // The list screen behind the form reloads and adds the new archive at the end.
        rows(rv, "张伟", "刘芳", "张小明");
        List<HealthyArchiveBean> stored = call(ApiRequest.getApi().healthArchiveList());
        HealthyArchiveBean made = stored.get(2);
        assertEquals(Arrays.asList("子女", "男", "2015-06-01"), Arrays.asList(made.getRelation(), made.getSex(), made.getBirthTime()));
        // Saving closes the form and opens the detail of the new archive by the id the server gave
        // it.
        assertTrue(add.isFinishing());
        HealthyInfoActivity info = open(nextStarted());
        assertEquals(made.getId().longValue(), info.getId());
        // The header joins the name and the relation, with the relation in full-width brackets.
        waitFor(() -> "张小明（子女）".equals(text(info, R.id.tvName)));
    }

    @Test
    public void editingTheBasicsUpdatesTheDetailAndTheList() {
        HealthyArchivesActivity list = list(1);
        RecyclerView rv = rows(list, "张伟", "刘芳");
        rv.getChildAt(1).performClick();
        HealthyInfoActivity info = open(nextStarted());
        waitFor(() -> "刘芳（配偶）".equals(text(info, R.id.tvName)));
        // The shown age is the current year minus the birth year 1991, whatever the birth month
        // and day.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 1991;
        assertEquals("女 " + age + "岁", text(info, R.id.tvContent));

        info.findViewById(R.id.rlBaseInfo).performClick();
        AddHealthyArchiveActivity edit = open(nextStarted());
        assertEquals("编辑健康档案", text(edit, R.id.tvTitle));
        // The edit form is filled in beforehand, in the order relation, name, gender, birth date.
        assertEquals(Arrays.asList("配偶", "刘芳", "女", "1991-03-12"), Arrays.asList(text(edit, R.id.tvRelative),
                text(edit, R.id.tvName), text(edit, R.id.tvGender), text(edit, R.id.tvBirth)));
        edit.findViewById(R.id.rlName).performClick();
        editInfo(edit, "刘芳芳");
        edit.findViewById(R.id.rlRelative).performClick();
        // Option 3 of the relation picker replaces the relation.
        pick(edit.findViewById(android.R.id.content), R.id.tvConfirm, 3);
        edit.findViewById(R.id.tvSave).performClick();

        waitFor(() -> "刘芳芳（妈妈）".equals(text(info, R.id.tvName)));
        // Saving also starts the detail again, with id 2.
        Intent back = nextStarted();
        assertEquals(HealthyInfoActivity.class.getName(), back.getComponent().getClassName());
        assertEquals(2L, back.getLongExtra("id", -1));
        // The list below reloads too (it kept the old name and relation before the mend).
        rows(rv, "张伟", "刘芳芳");
        assertEquals(Arrays.asList("本人", "妈妈"), texts(rv, R.id.tvContent));
        HealthyArchiveBean stored = call(ApiRequest.getApi().healthArchiveDetail(RequestUtils.formatRequest(new UserIdBean(2))));
        // The stature, which this form does not show, is still stored as 162 after the save.
        assertEquals(Integer.valueOf(162), stored.getStature());
    }
}
