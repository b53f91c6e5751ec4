/*
 * Builds the route table from the three generated ARouter group classes and checks that it holds
 * 27 routes. Then, for each route in sorted path order, it logs in employee 1, navigates, checks
 * that the started intent names the route's destination class, opens that activity and checks that
 * it is not finishing.
 */
package com.evvitro.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$bus;
import com.alibaba.android.arouter.routes.ARouter$$Group$$evvitro;
import com.alibaba.android.arouter.routes.ARouter$$Group$$mine;
import com.evvitro.app.http.model.bus.BusScanCodeResultBean;

import org.junit.Test;

import java.util.Map;
import java.util.TreeMap;

/** Every route of the three committed tables opens its screen, with the backend stand-in up. */
public class RoutesTest extends AppTest {

    @Test
    public void everyRouteOpensItsScreen() {
        Map<String, RouteMeta> atlas = new TreeMap<>();
        new ARouter$$Group$$evvitro().loadInto(atlas);
        new ARouter$$Group$$mine().loadInto(atlas);
        new ARouter$$Group$$bus().loadInto(atlas);
        // Checking the count makes a route added to or removed from the tables fail here, before
        // any screen opens.
        assertEquals(27, atlas.size());
        for (Map.Entry<String, RouteMeta> route : atlas.entrySet()) {
            // The login is stored again for every route, so a screen that changes the stored user
            // does not affect the next route.
            loginAs(1);
            Postcard card = ARouter.getInstance().build(route.getKey());
            // The extras that every caller of these screens hands on.
            if (route.getKey().equals("/bus/qrCodeResult")) {
                card.withSerializable("resultBean", new BusScanCodeResultBean());
            } else if (route.getKey().equals("/mine/baseEditInfo")) {
                card.withString("titleStr", "昵称").withString("contentStr", "张伟");
            }
            card.navigation();
            Intent intent = nextStarted();
            assertNotNull(route.getKey(), intent);
            assertEquals(route.getKey(), route.getValue().getDestination().getName(), intent.getComponent().getClassName());
            Activity screen = open(intent);
            // The condition holds at once, so waitFor idles the main looper a single time and
            // returns.
            waitFor(() -> true);
            // The login screen is the only route allowed to finish itself on open.
            assertFalse(route.getKey(), screen.isFinishing() && !route.getKey().equals("/evvitro/LoginActivity"));
        }
    }
}
