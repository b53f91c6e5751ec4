/*
 * Checks the home screen of the main activity. It covers what employee 1 sees once the banners,
 * notice and sections load, and where each home entry leads. It also checks that employees 2 and 3
 * see fewer sections than employee 1.
 */
package com.evvitro.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvitro.app.R;
import com.evvitro.app.module.main.MainActivity;
import com.evvitro.app.storage.UserManager;

import org.junit.Test;

import cn.bingoogolapple.bgabanner.BGABanner;

public class HomeTest extends MainTestBase {

    @Test
    public void launcherOpensHomeWithBannersNoticeAndAllSectionsOfEmployee1() {
        // Before loginAs, opening the launcher starts no other screen.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertNull(nextStarted());
        MainActivity main = openMain(1);
        BGABanner banner = main.findViewById(R.id.banner_guide_content);
        TextView notice = main.findViewById(R.id.tv_notice_title);
        // Picasso hands its images over in batches as the app's clock goes on.
        await(() -> banner.getItemCount() == 2 && notice.isShown() && main.findViewById(R.id.layout_bus).isShown()
                && ((ImageView) banner.getItemImageView(0)).getDrawable() != null);
        assertTrue(main.findViewById(R.id.layout_book).isShown());
        assertTrue(main.findViewById(R.id.layout_medical).isShown());

        // Tapping the second banner opens a web screen, whose WebView must have loaded that
        // banner's link.
        banner.getItemImageView(1).performClick();
        String link = "https://www.travel-portal.example/h5/#/activity?id=2";
        assertEquals(link, shadowOf((WebView) open(nextStarted()).findViewById(R.id.web_view)).getLastLoadedUrl());

        assertEquals("年度体检安排", notice.getText().toString());
        notice.performClick();
        // The notice link carries the user's token, the notice's id 3 and hasRead=0.
        assertTrue(nextStarted().getStringExtra("url").endsWith("?token="
                + UserManager.getInstance().getUserToken(app) + "&id=3&hasRead=0"));
        main.findViewById(R.id.iv_notice_close).performClick();
        // The close icon hides the whole notice row.
        assertFalse(main.findViewById(R.id.rl_notice).isShown());
    }

    @Test
    public void homeEntriesOpenTheirPages() {
        MainActivity main = openMain(1);
        main.findViewById(R.id.tv_ticket_booking).performClick();
        // Booking opens a web page whose URL ends with employee 1's company code, mobile and
        // channel=air.
        assertTrue(nextStarted().getStringExtra("url").endsWith("baokulogin?companyCode=EV2024&mobile=13800000001&channel=air"));
        main.findViewById(R.id.tv_free_walker).performClick();
        Intent travel = nextStarted();
        assertTrue(travel.getComponent().getClassName().endsWith(".TravelActivity"));
        // Free walker opens the travel screen with type 2.
        assertEquals(2, travel.getIntExtra("type", -1));
        main.findViewById(R.id.tvMedicalRegister).performClick();
        String medical = nextStarted().getStringExtra("url");
        assertTrue(medical.startsWith("https://"));
        // The medical link's loginfo parameter is Base64 and must decode to exactly this text.
        String loginfo = medical.split("loginfo=")[1];
        assertEquals("qefweecffg,13800000001,yygh", new String(Base64.decode(loginfo, Base64.DEFAULT)));
        main.findViewById(R.id.tvCarBus).performClick();
        assertTrue(nextStarted().getComponent().getClassName().endsWith(".BusHomeActivity"));
    }

    @Test
    public void sectionsFollowThePowers() throws Exception {
        MainActivity none = openMain(2);
        // Section visibility follows the server's answers, so the test lets the network settle
        // before checking.
        networkIdle();
        // Employee 2 gets none of the three sections.
        for (int id : new int[]{R.id.layout_book, R.id.layout_medical, R.id.layout_bus}) {
            assertEquals(View.GONE, none.findViewById(id).getVisibility());
        }
        // Employee 3 gets booking and medical but not the bus section.
        MainActivity noBus = openMain(3);
        networkIdle();
        assertTrue(noBus.findViewById(R.id.layout_book).isShown());
        assertTrue(noBus.findViewById(R.id.layout_medical).isShown());
        assertFalse(noBus.findViewById(R.id.layout_bus).isShown());
    }
}
