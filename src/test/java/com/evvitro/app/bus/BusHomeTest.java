/*
 * Tests the bus home screen against the stub server using BusTestBase helpers. Employee 1 sees
 * banners, the purchase panel and line rows, and the line links open the expected screens.
 * Employee 3 sees a ticket code, and a station scan of that code opens the result screen and then
 * a rides list. A failing banner endpoint hides only the banner. Each test reaches the home screen
 * by logging in and calling ActivitySkipUtils.skipBusHome.
 */
package com.evvitro.app.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evvitro.app.R;
import com.evvitro.app.module.bus.code.ScanResultActivity;
import com.evvitro.app.module.bus.home.BusHomeActivity;
import com.evvitro.app.module.bus.order.MyBusOrderActivity;
import com.evvitro.app.module.bus.site.BusSiteActivity;
import com.evvitro.app.module.bus.trip.MyTripActivity;
import com.evvitro.app.util.ActivitySkipUtils;

import org.junit.Test;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * The bus home (J1), and a scan of the shown ticket at a station: the result and my rides (J8).
 */
public class BusHomeTest extends BusTestBase {

    /**
     * Logs in, asks the app to open the bus home and follows the started activity, typed as the
     * caller expects.
     */
    private BusHomeActivity home(long employeeId) {
        loginAs(employeeId);
        ActivitySkipUtils.skipBusHome();
        return follow();
    }

    @Test
    public void payingEmployeeWithoutTicketSeesBannersPurchasePanelAndLines() {
        BusHomeActivity home = home(1);
        BGABanner banner = home.findViewById(R.id.bannerView);
        RecyclerView lines = list(home);
        // The banners, the four line rows and the purchase panel are awaited together, with the
        // app clock advancing, because each appears only once its data has loaded.
        await(() -> banner.getItemCount() == 2 && lines.getChildCount() == 4
                && home.findViewById(R.id.flPurchase).isShown());
        assertEquals("一人一座·轻松上下班", text(home, R.id.tvLabel));
        assertEquals("望京—中关村线(上班)", text(row(lines, 0), R.id.tvTitle));
        assertEquals("共2个班次", text(row(lines, 0), R.id.tvLineTime));
        assertEquals("停运", text(row(lines, 3), R.id.tvState));
        // A line without departures has no departure to show the stations of.
        assertFalse(row(lines, 3).findViewById(R.id.tvSite).isShown());

        // Uses row 2 rather than row 3, because row 3 has no departures and hides its station
        // link.
        row(lines, 2).findViewById(R.id.tvSite).performClick();
        Intent site = nextStarted();
        assertEquals(BusSiteActivity.class.getName(), site.getComponent().getClassName());
        // The site screen gets the departure id and the employee type as extras. The expected
        // numbers are those of the stub data for row 2 and employee 1.
        assertEquals(31, site.getLongExtra("lineTimeId", -1));
        assertEquals(1, site.getIntExtra("employeeType", -1));
        home.findViewById(R.id.tvPurchaseRecord).performClick();
        assertEquals(MyBusOrderActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void scanOfTheShownTicketOpensTheResultAndListsTheRide() throws Exception {
        BusHomeActivity home = home(3);
        // Employee 3 has a ticket, so the label switches to the ticket title, and both purchase
        // views are hidden below.
        await(() -> "班车乘车二维码".equals(text(home, R.id.tvLabel)));
        // The code shown here must be the same one that the scan below submits.
        assertEquals("EMP0003XR5T8WD", qr(home.findViewById(R.id.ivCodeQr)));
        assertFalse(home.findViewById(R.id.flPurchase).isShown());
        assertFalse(home.findViewById(R.id.tvPurchaseRecord).isShown());

        // A scan of that same code at a named station makes the app start the result screen, which
        // is opened from the intent.
        bus().scan("EMP0003XR5T8WD", "北土城");
        ScanResultActivity result = open(started());
        assertEquals("班车扫描结果", text(result, R.id.tvTitle));
        assertEquals("扫码成功，请上车", text(result, R.id.tvResult));
        assertTrue(result.findViewById(R.id.tvResult).isSelected());

        result.findViewById(R.id.tvBackHome).performClick();
        MyTripActivity trips = follow();
        RecyclerView rides = list(trips);
        await(() -> rides.getChildCount() == 1);
        assertEquals("望京—中关村线(上班)", text(row(rides, 0), R.id.tvTitle));
        assertEquals("乘车地点：北土城", text(row(rides, 0), R.id.tvStation));
        assertEquals("乘车号码：京A·D3561", text(row(rides, 0), R.id.tvCarCode));
        assertEquals("发车时间：07:10:00", text(row(rides, 0), R.id.tvTime));
    }

    @Test
    public void aFailingBannerServiceLeavesTheRestOfTheHome() throws Exception {
        // The banner endpoint fails only in this test, because the server is started afresh before
        // each test.
        server.user("advert/getPositionList", req -> {
            throw new IllegalStateException("advert service down");
        });
        BusHomeActivity home = home(3);
        await(() -> list(home).getChildCount() == 4 && "班车乘车二维码".equals(text(home, R.id.tvLabel)));
        // Waits for the failed banner request and its handling to finish before checking that the
        // banner is hidden.
        networkIdle();
        assertFalse(home.findViewById(R.id.bannerView).isShown());
    }
}
