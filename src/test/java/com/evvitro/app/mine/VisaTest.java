/*
 * Exercises the visa list, the add and edit form, and the country picker the form opens. visas
 * builds the list with a kept ActivityController. After a save, saveAndReturn uses that controller
 * to hand the form's intent back to the same list instance with newIntent. storedVisas then asks
 * the server for the logged-in employee's visas over HTTP to check what was saved. pickCountry
 * chains one picker launch, a search, the hand-back and a check of the form row.
 */
package com.evvitro.app.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvitro.app.R;
import com.evvitro.app.module.mine.visaInfo.AddVisaActivity;
import com.evvitro.app.module.mine.visaInfo.VisaInfoActivity;
import com.evvitro.app.module.mine.visaInfo.country.SelectCountryActivity;
import com.evvitro.app.storage.UserManager;
import com.evvitro.app.widget.dialog.CommonDialogWithoutTitle;
import com.evvitro.app.widget.selectview.SelectListener;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class VisaTest extends MineTestBase {

    /**
     * Kept between helpers so that saveAndReturn can send the return intent to the list instance
     * already built, instead of opening a new one.
     */
    private ActivityController<VisaInfoActivity> list;

    /**
     * The adapter holds one item more than there are visas: one visa gives a count of 2, and after
     * a second visa is added the test waits for 3.
     */
    private VisaInfoActivity visas(long employeeId, int rows) {
        list = Robolectric.buildActivity(VisaInfoActivity.class, fromProfileTab(employeeId, R.id.tvVisaInfo)).setup();
        RecyclerView rv = list.get().findViewById(R.id.rvRecycler);
        waitFor(() -> rv.getAdapter().getItemCount() == rows + 1);
        return list.get();
    }

    /** The logged-in employee's visas as the stand-in answers them. */
    private JsonArray storedVisas() {
        try {
            // A direct POST made outside the app, with the token header read from UserManager, so
            // it returns what the server saved for whoever is logged in.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "visa/getListByUserId").openConnection();
            c.setRequestMethod("POST");
            c.setRequestProperty("token", UserManager.getInstance().getUserToken(app));
            try (InputStream in = c.getInputStream()) {
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                        .getAsJsonObject().getAsJsonArray("data");
            }
        } catch (IOException e) {
            // Rethrown as an AssertionError so that a network failure fails the test and the
            // helper needs no throws clause.
            throw new AssertionError(e);
        }
    }

    /** Saves the form and follows its way back to the list; answers the visa stored last. */
    private JsonObject saveAndReturn(AddVisaActivity form) {
        // Saving starts the list activity; the one-slot array lets the lambda keep the intent that
        // waitFor polls for until nextStarted returns one.
        form.findViewById(R.id.tvSave).performClick();
        Intent[] back = new Intent[1];
        waitFor(() -> (back[0] = nextStarted()) != null);
        assertEquals(VisaInfoActivity.class.getName(), back[0].getComponent().getClassName());
        // The last element of the list the server returns is taken as the visa just saved, so this
        // relies on the server's ordering.
        list.newIntent(back[0]);
        JsonArray stored = storedVisas();
        return stored.get(stored.size() - 1).getAsJsonObject();
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the country screen from a row of the visa form and picks the country searched for. */
    private void pickCountry(AddVisaActivity form, int rowId, int textId, String query, String expected) {
        // The picker loads its countries first, so the search is only typed after the progress
        // view hides; the query must narrow the results to exactly one row.
        form.findViewById(rowId).performClick();
        Intent started = nextStarted();
        SelectCountryActivity picker = open(started);
        waitFor(() -> picker.findViewById(R.id.progress).getVisibility() == View.GONE);
        ((SearchView) picker.findViewById(R.id.searchView)).setQuery(query, false);
        ListView results = picker.findViewById(R.id.lvResult);
        assertEquals(1, results.getAdapter().getCount());
        // performItemClick with a null view and id 0 still reaches the list's item click listener
        // for position 0, and that click must close the picker.
        results.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        returnResult(picker, started, form);
        assertEquals(expected, text(form, textId));
    }

    @Test
    public void listShowsOwnVisasAndOneIsDeletedAfterTheConfirm() {
        // Employee 1 has one visa, and its row shows the English name, the nationality and a
        // prefixed valid-until date.
        VisaInfoActivity v = visas(1, 1);
        View row = row(v.findViewById(R.id.rvRecycler), 0);
        assertEquals("ZHANG/WEI", rowText(row, R.id.tvTitle));
        assertEquals("中国", rowText(row, R.id.tvTag));
        assertEquals("有效期至 2025-12-31", rowText(row, R.id.tvContent));

        // Deleting takes a long press plus the confirm dialog's positive button; the empty view
        // showing means the list has reloaded, and the server must then hold no visas.
        row.performLongClick();
        CommonDialogWithoutTitle dialog = (CommonDialogWithoutTitle) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvPositive).performClick();
        waitFor(() -> v.findViewById(R.id.rlEmpty).getVisibility() == View.VISIBLE);
        assertEquals(0, storedVisas().size());
    }

    @Test
    public void addAVisaWithItsRequiredFieldsAndTheCountrySearch() {
        VisaInfoActivity v = visas(2, 1);
        v.findViewById(R.id.tvAddVisa).performClick();
        AddVisaActivity form = open(nextStarted());
        assertEquals("签证国家/地区", text(form, R.id.tvTitle));
        // The required checks run in this order: Chinese name, English surname, English given
        // name, passport number. Each save with the next field blank must give that field's toast,
        // and the loop fills the field so the next save reaches the following check.
        String[] toasts = {"请填写中文姓名", "请填写英文姓", "请填写英文名", "请填写护照号码"};
        int[] fields = {R.id.etName, R.id.etEnFirstName, R.id.etEnLastName, R.id.etCardCode};
        String[] values = {"李娜", "LI", "NA", "E11112222"};
        for (int i = 0; i < 4; i++) {
            form.findViewById(R.id.tvSave).performClick();
            assertEquals(toasts[i], lastToast());
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        // Once the text fields are filled, the destination and then the validity date are the next
        // required choices.
        form.findViewById(R.id.tvSave).performClick();
        assertEquals("请选择目的地", lastToast());
        pickCountry(form, R.id.rlDestination, R.id.tvDestination, "JAPAN", "日本");
        form.findViewById(R.id.tvSave).performClick();
        assertEquals("请选择签证有效日期", lastToast());

        form.findViewById(R.id.rlValidityPeriod).performClick();
        // The date dialog's listener is called directly instead of through its wheel UI.
        SelectListener<String> date = field(field(form, "dateSelectDialog"), "mSelectListener");
        date.onSelect("2027-03-31", null, null);
        // Clicking the select-fill row once hides the frequency choices, and clicking again shows
        // them, so tvMany can be clicked; it is saved as the multiple-entry value.
        form.findViewById(R.id.rlSelectFill).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.flFrequency).getVisibility());
        form.findViewById(R.id.rlSelectFill).performClick();
        form.findViewById(R.id.tvMany).performClick();
        // A one-character Chinese query must match exactly one country.
        pickCountry(form, R.id.rlCountry, R.id.tvCountry, "中", "中国");

        JsonObject saved = saveAndReturn(form);
        assertEquals("日本", saved.get("destination").getAsString());
        assertEquals("2027-03-31", saved.get("validDate").getAsString());
        assertEquals("多次", saved.get("entryTimes").getAsString());
        // After the save the list holds two visas plus the extra item, and the new visa is the
        // second row.
        RecyclerView rv = list.get().findViewById(R.id.rvRecycler);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("LI/NA", rowText(row(rv, 1), R.id.tvTitle));
        assertEquals("有效期至 2027-03-31", rowText(row(rv, 1), R.id.tvContent));
    }

    @Test
    public void editAVisaPickingTheNationalityFromTheIndexedList() {
        // An existing visa loads into the form asynchronously; the passport field filling in marks
        // the end of the load, and the title changes to the edit wording.
        VisaInfoActivity v = visas(1, 1);
        row(v.findViewById(R.id.rvRecycler), 0).performClick();
        AddVisaActivity form = open(nextStarted());
        EditText passport = form.findViewById(R.id.etCardCode);
        waitFor(() -> "E12345678".equals(passport.getText().toString()));
        assertEquals("编辑签证信息", text(form, R.id.tvTitle));
        passport.setText("E99990000");
        // The female option is saved as sex 2, which is checked after the save.
        form.findViewById(R.id.tvWoman).performClick();

        form.findViewById(R.id.rlCountry).performClick();
        Intent started = nextStarted();
        SelectCountryActivity picker = open(started);
        waitFor(() -> picker.findViewById(R.id.progress).getVisibility() == View.GONE);
        ((SearchView) picker.findViewById(R.id.searchView)).setQuery("atlantis", false);
        waitFor(() -> picker.findViewById(R.id.tvNoResult).isShown());
        picker.onBackPressed();
        assertTrue(!picker.isFinishing());
        // The indexed list is the first child of the index layout; its laid-out children are
        // scanned for the TextView showing the target country.
        RecyclerView az = (RecyclerView) ((ViewGroup) picker.findViewById(R.id.indexLayout)).getChildAt(0);
        row(az, 0);
        View france = null;
        for (int i = 0; i < az.getChildCount(); i++) {
            View c = az.getChildAt(i);
            if (c instanceof TextView && "法国".equals(((TextView) c).getText().toString())) {
                france = c;
            }
        }
        france.performClick();
        assertTrue(picker.isFinishing());
        returnResult(picker, started, form);
        assertEquals("法国", text(form, R.id.tvCountry));

        JsonObject saved = saveAndReturn(form);
        assertEquals("E99990000", saved.get("passportNum").getAsString());
        assertEquals("法国", saved.get("national").getAsString());
        assertEquals(2, saved.get("sex").getAsInt());
        // The list row shows the new nationality once the list that received the return intent
        // reloads.
        waitFor(() -> "法国".equals(rowText(row(list.get().findViewById(R.id.rvRecycler), 0), R.id.tvTag)));
    }
}
