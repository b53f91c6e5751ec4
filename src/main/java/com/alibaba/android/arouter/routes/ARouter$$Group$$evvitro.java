/*
 * Fills the caller's map with the six screens of the "evvitro" group, each keyed by its path and
 * built as an activity RouteMeta carrying that group name. Only TravelActivity declares an extra,
 * so the other five pass null for the type map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evvitro.app.module.login.LoginActivity;
import com.evvitro.app.module.main.MainActivity;
import com.evvitro.app.module.message.MessageActivity;
import com.evvitro.app.module.order.OrderActivity;
import com.evvitro.app.module.travel.TravelActivity;
import com.evvitro.app.module.web.WebViewActivity;

import java.util.Map;

/**
 * Routes for the "evvitro" group. Each path's last segment is the screen's class name.
 */
public class ARouter$$Group$$evvitro implements IRouteGroup {
  /**
   * Calling this twice puts the same six keys again, and each earlier meta is replaced by a newly
   * built one.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Keys keep the class-name case, such as "/evvitro/LoginActivity", while the path inside the
    // meta is lower case, such as "/evvitro/loginactivity".
    atlas.put("/evvitro/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/evvitro/loginactivity", "evvitro", null, -1, Integer.MIN_VALUE));
    atlas.put("/evvitro/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/evvitro/mainactivity", "evvitro", null, -1, Integer.MIN_VALUE));
    atlas.put("/evvitro/MessageActivity", RouteMeta.build(RouteType.ACTIVITY, MessageActivity.class, "/evvitro/messageactivity", "evvitro", null, -1, Integer.MIN_VALUE));
    atlas.put("/evvitro/OrderActivity", RouteMeta.build(RouteType.ACTIVITY, OrderActivity.class, "/evvitro/orderactivity", "evvitro", null, -1, Integer.MIN_VALUE));
    // The "type" extra uses code 3, the same code that employeeType in the bus group and
    // contentType in the mine group use. All three are therefore declared as the same kind of
    // value.
    atlas.put("/evvitro/TravelActivity", RouteMeta.build(RouteType.ACTIVITY, TravelActivity.class, "/evvitro/travelactivity", "evvitro", new java.util.HashMap<String, Integer>(){{put("type", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/evvitro/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/evvitro/webviewactivity", "evvitro", null, -1, Integer.MIN_VALUE));
  }
}
