/*
 * Drives the bus screens for searching lines, listing a line's departures and showing a
 * departure's stations on a map. Each test logs in, opens its first screen through
 * ActivitySkipUtils and follow, and waits with await for the rows that load asynchronously before
 * reading their views. Rows are taken by adapter position through row, so the assertions depend on
 * the order of the stub's data. Most further screens are checked only through the extras of the
 * intents they are started with.
 */
package com.evvitro.app.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.evvitro.app.R;
import com.evvitro.app.module.bus.home.BusHomeActivity;
import com.evvitro.app.module.bus.purchase.BusPurchaseActivity;
import com.evvitro.app.module.bus.search.SearchBusActivity;
import com.evvitro.app.module.bus.site.BusSiteActivity;
import com.evvitro.app.module.bus.sites.BusSitesActivity;
import com.evvitro.app.util.ActivitySkipUtils;
import com.evvitro.server.StubServer;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Search (J2), the departures of a line (J3) and the stations of a departure on the map (J4).
 */
public class BusLinesTest extends BusTestBase {

    /** The bus home of a free employee, once the type and lines have arrived. */
    private BusHomeActivity freeHome() {
        // Employee 3 is the free one here: the tests below expect employeeType 0 and hidden prices
        // for this login.
        loginAs(3);
        ActivitySkipUtils.skipBusHome();
        BusHomeActivity home = follow();
        // Both conditions are awaited because the four lines and the ticket label arrive
        // separately; returning after the rows alone could let a test read the label before it is
        // set.
        await(() -> list(home).getChildCount() == 4 && "班车乘车二维码".equals(text(home, R.id.tvLabel)));
        return home;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void searchFiltersLinesShowsTheNoResultTipAndPassesTheEmployeeType() throws Exception {
        BusHomeActivity home = freeHome();
        // The search screen's lines are answered only once a query has been typed.
        Field f = StubServer.class.getDeclaredField("loggedIn");
        f.setAccessible(true);
        StubServer.Endpoint all = ((Map<String, StubServer.Endpoint>) f.get(server)).get("bus/getLineList");
        CountDownLatch typed = new CountDownLatch(1);
        // Every line-list request blocks here until the latch is counted down after typing, and
        // then gets the normal answer.
        server.user("bus/getLineList", req -> {
            typed.await();
            return all.handle(req);
        });
        home.findViewById(R.id.flSearch).performClick();
        SearchBusActivity search = follow();
        RecyclerView lines = list(search);
        View noResult = search.findViewById(R.id.tvNoResult);
        EditText keyword = search.findViewById(R.id.etSearch);
        keyword.setText("回龙观");
        // Released only after the keyword is set, so the first list the screen shows is already
        // the filtered one.
        typed.countDown();
        // One stub line matches this keyword, and the no-result tip stays hidden.
        await(() -> lines.getChildCount() == 1 && !noResult.isShown());

        keyword.setText("机场");
        // A keyword that matches no line empties the list and shows the tip.
        await(() -> lines.getChildCount() == 0 && noResult.isShown());
        keyword.setText("");
        // Clearing the keyword brings back all four lines, the same count the home screen showed.
        await(() -> lines.getChildCount() == 4 && !noResult.isShown());
        keyword.setText("回龙观");
        await(() -> lines.getChildCount() == 1 && !noResult.isShown());
        assertEquals("回龙观—上地线(上班)", text(row(lines, 0), R.id.tvTitle));
        // The matching row starts collapsed, with its detail section not shown.
        assertFalse(row(lines, 0).findViewById(R.id.llDetail).isShown());

        row(lines, 0).performClick();
        Intent sites = nextStarted();
        // The tapped line has id 3, and the free employee's type is passed as 0.
        assertEquals(3, sites.getLongExtra("busLineId", -1));
        assertEquals(0, sites.getIntExtra("employeeType", -1));
    }

    @Test
    public void departuresHidePriceAndBuyForAFreeEmployeeOnly() {
        row(list(freeHome()), 0).findViewById(R.id.tvDetail).performClick();
        BusSitesActivity free = follow();
        RecyclerView departures = list(free);
        await(() -> departures.getChildCount() == 2);
        View second = row(departures, 1);
        assertEquals("望京—中关村线(上班)", text(second, R.id.tvTitle));
        assertEquals("运营中", text(second, R.id.tvState));
        // The ids are used as they stand: tvDistance holds the departure time and start station,
        // and tvTime holds the arrival time and end station, each pair joined by a tab.
        assertEquals("07:40\t望京西", text(second, R.id.tvDistance));
        assertEquals("08:40\t中关村软件园", text(second, R.id.tvTime));
        // For the free employee the price and the buy button are INVISIBLE, not GONE, so the row
        // keeps their space.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.tvMoney).getVisibility());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.tvPurchase).getVisibility());
        second.findViewById(R.id.tvDetail).performClick();
        // The detail of the second departure passes lineTimeId 12.
        assertEquals(12, nextStarted().getLongExtra("lineTimeId", -1));

        loginAs(1);
        // Employee 1 pays, so the departures screen is opened directly with the arguments 3 and 1
        // instead of from the home screen.
        ActivitySkipUtils.skipBusSites(3, 1);
        BusSitesActivity paying = follow();
        await(() -> list(paying).getChildCount() == 1);
        View only = row(list(paying), 0);
        assertTrue(only.findViewById(R.id.tvMoney).isShown());
        assertEquals("¥ 6.50", text(only, R.id.tvMoney));
        only.findViewById(R.id.tvPurchase).performClick();
        Intent purchase = nextStarted();
        assertEquals(BusPurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        // Buying passes this departure's id 31 as busLineTimeId; the purchase test opens departure
        // 31 and sees the same price of 6.50.
        assertEquals(31, purchase.getLongExtra("busLineTimeId", -1));
    }

    @Test
    public void stationsShowOnTheMapAndATapZoomsToTheStation() {
        loginAs(1);
        ActivitySkipUtils.skipBusSite(11, 1);
        BusSiteActivity site = follow();
        RecyclerView stations = list(site);
        // The button label is awaited together with the rows because both are set after loading.
        await(() -> stations.getChildCount() == 4 && "购票".equals(text(site, R.id.tvQrCode)));
        assertEquals("07:45", text(row(stations, 2), R.id.tvTime));
        assertEquals("知春路", text(row(stations, 2), R.id.tvTitle));
        BaiduMap map = ((MapView) site.findViewById(R.id.mapView)).getMap();
        // There is one marker per station row, four in all; marker 3 belongs to the last station.
        assertEquals(4, map.getMarkers().size());
        assertEquals(40.044, map.getMarkers().get(3).getPosition().latitude, 1e-9);
        assertEquals(116.29, map.getMarkers().get(3).getPosition().longitude, 1e-9);

        // Tapping the third station centres the map on that station at zoom 18, a point different
        // from the position of marker 3 checked above.
        row(stations, 2).performClick();
        assertEquals(18, map.getMapStatus().zoom, 0);
        assertEquals(39.9757, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(116.3397, map.getMapStatus().target.longitude, 1e-9);
        site.findViewById(R.id.tvQrCode).performClick();
        // The button passes departure 11, the one the screen was opened with.
        assertEquals(11, nextStarted().getLongExtra("busLineTimeId", -1));
    }
}
