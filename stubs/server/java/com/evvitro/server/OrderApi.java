package com.evvitro.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see StubServer): the logged-in employee's air, hotel and train
 * orders, the upcoming (not yet travelled) ones of the trips tab, and the travel articles. The app
 * keeps no traveller id, so the order lists answer the orders of the token's employee. Seed:
 * seed-orders.json, each order with its employee and whether it has been travelled; the article
 * covers are travel-cover.png.
 */
class OrderApi {

    private final JsonObject seed;
    private final String coverUrl;

    private OrderApi(StubServer s) {
        seed = s.seed("orders");
        coverUrl = s.keepOwnFile("travel-cover.png");
    }

    static void register(StubServer s) {
        OrderApi api = new OrderApi(s);
        s.user("baoku/air/orderList", req -> api.page(req, api.orders("air", req.employeeId(), false)));
        s.user("baoku/hotel/orderList", req -> api.page(req, api.orders("hotel", req.employeeId(), false)));
        s.user("baoku/train/orderList", req -> api.page(req, api.orders("train", req.employeeId(), false)));
        s.user("baoku/order/getUserUnTravelOrderList", api::unTravelOrders);
        s.user("travelCategory/list", req -> api.seed.get("travelCategories"));
        s.user("travelcontent/list", api::travelContents);
    }

    /** The orders of one kind of the employee, in seed order; only the untravelled ones if asked. */
    private List<JsonObject> orders(String kind, long employeeId, boolean upcomingOnly) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(kind)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("employeeId").getAsLong() == employeeId && !(upcomingOnly && o.get("travelled").getAsBoolean())) {
                list.add(o.getAsJsonObject("order"));
            }
        }
        return list;
    }

    /** Page pageIndex (from 1) of pageSize items, as {list}. */
    private Object page(StubServer.Req req, List<JsonObject> all) {
        int size = (int) req.num("pageSize", 20);
        int from = Math.min(all.size(), (int) (req.num("pageIndex", 1) - 1) * size);
        Map<String, Object> page = new HashMap<>();
        page.put("list", all.subList(from, Math.min(all.size(), from + size)));
        return page;
    }

    /** Untravelled orders by travel time, each with orderType 1 air, 2 train, 3 hotel and its JSON in orderInfo. */
    private Object unTravelOrders(StubServer.Req req) {
        List<JsonObject> trips = new ArrayList<>();
        for (JsonObject o : orders("air", req.employeeId(), true)) {
            trips.add(trip(1, o, str(o, "orgName") + " - " + str(o, "dstName"), str(o, "deptDate"), str(o, "deptTime")));
        }
        for (JsonObject o : orders("train", req.employeeId(), true)) {
            trips.add(trip(2, o, str(o, "fromStation") + " - " + str(o, "arriveStation"), str(o, "fromDate"), str(o, "fromTime")));
        }
        for (JsonObject o : orders("hotel", req.employeeId(), true)) {
            trips.add(trip(3, o, str(o, "hotelName"), str(o, "arrivalDate"), "14:00"));
        }
        trips.sort((a, b) -> str(a, "travelTime").compareTo(str(b, "travelTime")));
        return trips;
    }

    private static JsonObject trip(int type, JsonObject order, String title, String date, String time) {
        JsonObject t = new JsonObject();
        t.addProperty("title", title);
        t.addProperty("orderType", type);
        t.addProperty("orderInfo", StubServer.GSON.toJson(order));
        t.addProperty("travelTime", date + " " + time);
        t.addProperty("travelTimeFormat", date.substring(5, 7) + "月" + date.substring(8) + "日 " + time);
        t.addProperty("hasToday", date.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) ? "今天" : "");
        return t;
    }

    /** Page of the articles of categoryId, each with the stand-in's cover image. */
    private Object travelContents(StubServer.Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("travelContents")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (o.get("categoryId").getAsLong() == req.num("categoryId", -1)) {
                o.addProperty("imgUrl", coverUrl);
                list.add(o);
            }
        }
        return page(req, list);
    }

    private static String str(JsonObject o, String name) {
        return o.get(name).getAsString();
    }
}
