/*
 * Registers the nine screens of the "bus" route group in the caller's map, one activity RouteMeta
 * per path key, each naming the class to open, its path, the group "bus" and, where the screen
 * takes extras, a map from extra name to a numeric type code. It only writes through Map.put, so a
 * key already present is replaced. ARouter$$Root$$app links the name "bus" to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.evvitro.app.module.bus.code.QRCodeActivity;
import com.evvitro.app.module.bus.code.ScanResultActivity;
import com.evvitro.app.module.bus.home.BusHomeActivity;
import com.evvitro.app.module.bus.order.MyBusOrderActivity;
import com.evvitro.app.module.bus.purchase.BusPurchaseActivity;
import com.evvitro.app.module.bus.search.SearchBusActivity;
import com.evvitro.app.module.bus.site.BusSiteActivity;
import com.evvitro.app.module.bus.sites.BusSitesActivity;
import com.evvitro.app.module.bus.trip.MyTripActivity;

import java.util.Map;

public class ARouter$$Group$$bus implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Routes that take no extras pass null for the type map. Every route here uses -1 as its
    // priority and Integer.MIN_VALUE as its extra value.
    atlas.put("/bus/home", RouteMeta.build(RouteType.ACTIVITY, BusHomeActivity.class, "/bus/home", "bus", null, -1, Integer.MIN_VALUE));
    atlas.put("/bus/order", RouteMeta.build(RouteType.ACTIVITY, MyBusOrderActivity.class, "/bus/order", "bus", null, -1, Integer.MIN_VALUE));
    // Each extra names its own type code. Here orderNo shares code 8 with ticketCode, and
    // comeFromType shares code 3 with employeeType.
    atlas.put("/bus/purchase", RouteMeta.build(RouteType.ACTIVITY, BusPurchaseActivity.class, "/bus/purchase", "bus", new java.util.HashMap<String, Integer>(){{put("busLineTimeId", 4); put("orderNo", 8); put("comeFromType", 3); }}, -1, Integer.MIN_VALUE));
    // The key keeps the capital C of qrCode, while the stored path is all lower case, so the two
    // strings differ.
    atlas.put("/bus/qrCode", RouteMeta.build(RouteType.ACTIVITY, QRCodeActivity.class, "/bus/qrcode", "bus", new java.util.HashMap<String, Integer>(){{put("ticketCode", 8); }}, -1, Integer.MIN_VALUE));
    atlas.put("/bus/qrCodeResult", RouteMeta.build(RouteType.ACTIVITY, ScanResultActivity.class, "/bus/qrcoderesult", "bus", new java.util.HashMap<String, Integer>(){{put("resultBean", 9); }}, -1, Integer.MIN_VALUE));
    atlas.put("/bus/search", RouteMeta.build(RouteType.ACTIVITY, SearchBusActivity.class, "/bus/search", "bus", new java.util.HashMap<String, Integer>(){{put("employeeType", 3); }}, -1, Integer.MIN_VALUE));
    atlas.put("/bus/site", RouteMeta.build(RouteType.ACTIVITY, BusSiteActivity.class, "/bus/site", "bus", new java.util.HashMap<String, Integer>(){{put("employeeType", 3); put("lineTimeId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/bus/sites", RouteMeta.build(RouteType.ACTIVITY, BusSitesActivity.class, "/bus/sites", "bus", new java.util.HashMap<String, Integer>(){{put("employeeType", 3); put("busLineId", 4); }}, -1, Integer.MIN_VALUE));
    atlas.put("/bus/trip", RouteMeta.build(RouteType.ACTIVITY, MyTripActivity.class, "/bus/trip", "bus", null, -1, Integer.MIN_VALUE));
  }
}
