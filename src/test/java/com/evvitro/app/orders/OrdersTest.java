/*
 * Checks the order lists, the travel-article list, the upcoming-trip tab and the share card. Each
 * test logs in and opens MainActivity on a chosen tab, then follows that screen's entries. Tabs
 * are fragments found by tag. Pager pages are found by the tag a fragment pager gives them, and
 * page waits for their adapter's private data field to be set before any row is read. Detail pages
 * are checked only through the url extra of the next started intent. The tall screen qualifier
 * gives the lists room to lay out all their rows, so the child counts can be compared with row
 * counts.
 */
package com.evvitro.app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvitro.app.AppTest;
import com.evvitro.app.R;
import com.evvitro.app.http.model.AirOrder;
import com.evvitro.app.http.model.HotelOrder;
import com.evvitro.app.http.model.TrainOrder;
import com.evvitro.app.module.main.MainActivity;
import com.evvitro.app.module.order.OrderActivity;
import com.evvitro.app.module.travel.TravelActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Orders, travel articles and upcoming trips, through the app's screens against the stand-in.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class OrdersTest extends AppTest {

    /**
     * loginAs must run before the activity opens so that its tabs load that employee; the index
     * extra picks the tab to start on.
     */
    private MainActivity main(long employeeId, int tab) {
        loginAs(employeeId);
        return open(new Intent(app, MainActivity.class).putExtra("index", tab));
    }

    private View tab(FragmentActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** The page of the pager's current tab once its list has been answered. */
    private View page(FragmentActivity a) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // A FragmentPagerAdapter tags its fragments android:switcher:<pager id>:<position>, so
        // this rebuilds the tag of the page now shown.
        View page = tab(a, "android:switcher:" + R.id.viewPager + ":" + pager.getCurrentItem());
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor(() -> {
            try {
                // The adapter's private data field is read by reflection and stays null until the
                // list request is answered; any non-null value, even an empty list, ends the wait,
                // which the empty-view test relies on.
                java.lang.reflect.Field data = list.getAdapter().getClass().getDeclaredField("data");
                data.setAccessible(true);
                return data.get(list.getAdapter()) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        return page;
    }

    /**
     * Reads the given TextView of each laid-out child, so only rows that are laid out are counted.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> t = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            t.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return t;
    }

    /** Opens My orders from the profile entry, checks its tab, first row and the row's detail page. */
    private OrderActivity orders(MainActivity main, int entry, int position, int rows, int id, String first, String url) {
        // Each profile entry must open OrderActivity on its own pager position, and the first
        // row's click must start an intent whose url extra contains the given query text.
        tab(main, "tab3").findViewById(entry).performClick();
        OrderActivity a = open(nextStarted());
        assertEquals(position, ((ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
        View page = page(a);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == rows);
        assertEquals(first, texts(list, id).get(0));
        assertEquals(View.GONE, page.findViewById(R.id.tvEmpty).getVisibility());
        list.getChildAt(0).performClick();
        assertTrue(nextStarted().getExtras().getString("url").contains(url));
        return a;
    }

    @Test
    public void airOrderEntriesListTheAirOrders() {
        MainActivity main = main(1, 3);
        // The domestic and international air entries list the same two air orders, at positions 0
        // and 1, checked through different row fields.
        orders(main, R.id.tv_air_domestic, 0, 2, R.id.tv_air_route, "北京 -上海", "channel=air&orderId=70001&orderNo=A20270115001");
        orders(main, R.id.tv_air_inter, 1, 2, R.id.tv_air_code, "航班 CA1501", "channel=air&orderId=70001");
    }

    @Test
    public void hotelAndTrainEntriesListTheirOrders() {
        MainActivity main = main(1, 3);
        OrderActivity a = orders(main, R.id.tv_hotel, 2, 2, R.id.tv_hotel_name, "上海虹桥商务酒店", "channel=hotel&orderNo=H20270115001");
        RecyclerView list = page(a).findViewById(R.id.recycler_view);
        assertEquals("1间，高级大床房", texts(list, R.id.tv_room_name).get(0));
        // Row fields are checked on both hotel orders; the train entry then lands on position 3
        // with one order.
        assertEquals("使用时间：10月20日", texts(list, R.id.tv_date).get(1));
        a = orders(main, R.id.tv_train, 3, 1, R.id.tv_seat_desc, "座位：05车厢12A号", "channel=train&orderId=80001&orderNo=T20270117001");
        assertEquals("上海虹桥 - 北京南", texts(page(a).findViewById(R.id.recycler_view), R.id.tv_train_route).get(0));
    }

    @Test
    public void employeeWithoutOrdersSeesTheEmptyViewOnEveryTab() {
        // Employee 2 has no orders. Setting the page before calling page makes it wait on that
        // page's own adapter, and each of the four pages must then lay out no rows and show the
        // empty text.
        MainActivity main = main(2, 3);
        tab(main, "tab3").findViewById(R.id.tv_air_domestic).performClick();
        OrderActivity a = open(nextStarted());
        ViewPager pager = a.findViewById(R.id.viewPager);
        for (int i = 0; i < 4; i++) {
            pager.setCurrentItem(i);
            View page = page(a);
            assertEquals(0, ((RecyclerView) page.findViewById(R.id.recycler_view)).getChildCount());
            assertEquals(View.VISIBLE, page.findViewById(R.id.tvEmpty).getVisibility());
        }
    }

    @Test
    public void tourEntryOpensItsCategoryWithItsArticles() {
        MainActivity main = main(1, 0);
        tab(main, "tab0").findViewById(R.id.tv_package_tour).performClick();
        TravelActivity a = open(nextStarted());
        ViewPager pager = a.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        // The tour entry must open a four-category pager set on the domestic group-tour category
        // with three articles; the detail url must carry a token and an id made of 30 followed by
        // one digit.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("国内跟团游", pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        RecyclerView list = page(a).findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        assertTrue(texts(list, R.id.tv_title).contains("云南昆明大理丽江6日游"));
        assertTrue(texts(list, R.id.tv_remark).contains("含景点门票与讲解"));
        list.getChildAt(0).performClick();
        assertTrue(nextStarted().getExtras().getString("url").matches(".*newsdetail\\?token=\\w+&id=30\\d"));
    }

    /**
     * Employee 1's trips tab is awaited until it shows three upcoming orders, which the tests
     * below read as air, hotel and train in that order.
     */
    private RecyclerView trips(MainActivity main) {
        RecyclerView list = tab(main, "tab1").findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        return list;
    }

    @Test
    public void tripsTabShowsUpcomingOrdersAndDetailsOpensTheOrder() {
        RecyclerView list = trips(main(1, 1));
        assertEquals("北京 - 上海", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("上海虹桥商务酒店", ((TextView) list.getChildAt(1).findViewById(R.id.tv_hotel)).getText().toString());
        assertEquals("G2", ((TextView) list.getChildAt(2).findViewById(R.id.tv_train_code)).getText().toString());
        assertEquals("01月17日 09:00", ((TextView) list.getChildAt(2).findViewById(R.id.tv_datetime_limit)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tv_detail).performClick();
        assertTrue(nextStarted().getExtras().getString("url").contains("channel=air&orderId=70001&orderNo=A20270115001"));

        // Logging in as employee 2 and opening the tab again must show the empty-route view.
        MainActivity other = main(2, 1);
        TextView empty = tab(other, "tab1").findViewById(R.id.tv_empty_route);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
    }

    /** In the start's graphics mode, where images are decoded from their files for real. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareSavesTheCardImageAndTheAppGoesOn() {
        // Storage permissions are granted before the share so that the card can be written to
        // external pictures; the third trip is a train, so ShareFragment must show the train card
        // with the certificate number.
        MainActivity main = main(1, 1);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        trips(main).getChildAt(2).findViewById(R.id.tv_share).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ShareFragment") != null);
        DialogFragment share = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ShareFragment");
        View card = share.getView().findViewById(R.id.view_train);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("110101199005011234", ((TextView) card.findViewById(R.id.tv_cert_no)).getText().toString());

        // Sharing to friends must write exactly one image that decodes, and both the dialog and
        // the activity must stay open.
        share.getView().findViewById(R.id.wechatFriends).performClick();
        File[] saved = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
        assertTrue(share.getDialog().isShowing());
        assertFalse(main.isFinishing());

        // Without external storage the card is saved in the app's own files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        share.getView().findViewById(R.id.wechatFriends).performClick();
        // Exactly one share_ file in the internal files dir shows that the second share went there
        // and not to the external pictures dir.
        assertEquals(1, app.getFilesDir().listFiles((dir, name) -> name.startsWith("share_")).length);
    }

    @Test
    public void parcelledOrdersKeepWhatTheShareCardShows() {
        // Each order is parsed from JSON with Gson, then written to a Parcel and read back through
        // its CREATOR; fields are joined with | so one check covers them all, and a field that is
        // lost or swapped shows in the failure message.
        Gson gson = new Gson();
        HotelOrder hotel = back(gson.fromJson("{roomName:'高级大床房',useTime:'01-15 至 01-17',status:'CONFIRM',hotelOrderId:'9',"
                + "statusDec:'已确认',totalPay:'1160',arrivalDateFormat:'01月15日',totalCount:'2'}", HotelOrder.class), HotelOrder.CREATOR);
        assertEquals("高级大床房", hotel.getRoomName());
        assertEquals("01-15 至 01-17", hotel.getUseTime());
        assertEquals("CONFIRM|9|已确认|1160|01月15日|2", hotel.getStatus() + "|" + hotel.getHotelOrderId() + "|" + hotel.getStatusDec()
                + "|" + hotel.getTotalPay() + "|" + hotel.getArrivalDateFormat() + "|" + hotel.getTotalCount());
        TrainOrder train = back(gson.fromJson("{certNo:'110101199005011234',partnerOrderId:'E1'}", TrainOrder.class), TrainOrder.CREATOR);
        assertEquals("110101199005011234|E1", train.getCertNo() + "|" + train.getPartnerOrderId());
        AirOrder air = back(gson.fromJson("{passengerName:'张伟',reserveTime:'2027-01-10 10:00',status:2,statusDesc:'已出票',totalAmount:1240}",
                AirOrder.class), AirOrder.CREATOR);
        assertEquals("张伟|2027-01-10 10:00|2|已出票|1240", air.getPassengerName() + "|" + air.getReserveTime() + "|" + air.getStatus()
                + "|" + air.getStatusDesc() + "|" + air.getTotalAmount());
    }

    /**
     * Writes the order into a fresh Parcel, rewinds it and reads it back through the creator, then
     * recycles the parcel once the copy exists.
     */
    private static <T extends Parcelable> T back(T order, Parcelable.Creator<T> creator) {
        Parcel p = Parcel.obtain();
        order.writeToParcel(p, 0);
        // Rewinding to 0 makes the creator read from the start; without it the read would begin
        // after the written data.
        p.setDataPosition(0);
        T read = creator.createFromParcel(p);
        p.recycle();
        return read;
    }
}
