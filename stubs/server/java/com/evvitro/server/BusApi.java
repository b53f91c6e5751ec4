package com.evvitro.server;

import com.evvitro.server.StubServer.ApiException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

/**
 * Part of the backend stand-in (see StubServer): the shuttle bus. Lines, departures and stations
 * come from seed-bus.json; orders, rides and scan results live in this instance. Payment is a
 * billing service that can't be had here: orderPay makes the WeChat pay parameters of an order
 * and orderQuery then answers that the order stays unpaid: billing answers that no payment came.
 * The station's scanner is a device: scan() stands for it.
 */
public class BusApi {

    private static BusApi current;
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    private final List<Order> orders = new ArrayList<>();
    private final List<Ride> rides = new ArrayList<>();
    /** The result of the last scan of each ticket code, until the app has fetched it. */
    private final Map<String, JsonObject> scanResults = new ConcurrentHashMap<>();
    private int orderSeq;
    /**
     * The billing service: whether it has received the payment of an order. It can't be had here,
     * so it answers no; only a test may put another answer in its place.
     */
    public Predicate<String> billing = orderNo -> false;

    /** An order of one departure: payStatus 0 paying, 1 paid, 2 failed, 3 waiting to be paid. */
    private static class Order {
        String orderNo;
        long employeeId;
        JsonObject lineTime;
        String payChannel;
        int payStatus = 3;
        String ticketCode;
    }

    private static class Ride {
        long employeeId;
        JsonObject ticket;
    }

    private BusApi(StubServer s) {
        seed = s.seed("bus");
        s.user("bus/getEmployeeType", req -> employeeType(req.employeeId()));
        s.user("bus/getLineList", this::lineList);
        s.user("bus/getLineTimeList", req -> page(req, lineTimes(req.num("busLineId", -1))));
        s.user("bus/getLineStationListByLineTimeId", req -> lineTimeBean(lineTime(req.num("lineTimeId", -1))));
        s.user("bus/createOrder", this::createOrder);
        s.user("bus/orderPay", this::orderPay);
        s.user("bus/orderQuery", this::orderQuery);
        s.user("bus/getPayInfo", this::payInfo);
        s.user("bus/getTicketCode", this::ticketCode);
        s.user("bus/getTicketResult", this::ticketResult);
        s.user("bus/getScanCodeResult", this::scanCodeResult);
    }

    static void register(StubServer s) {
        current = new BusApi(s);
    }

    /** The bus part of the stand-in started last. */
    public static BusApi current() {
        return current;
    }

    /** The ticket code of a paid order, null before. */
    public synchronized String ticketCodeOf(String orderNo) {
        return order(orderNo).ticketCode;
    }

    /**
     * The scanner at a station reads a ticket code: a valid ticket for a departure that stops
     * there is recorded as a ride. Either way the scan's result waits for getScanCodeResult.
     */
    public synchronized void scan(String ticketCode, String stationName) {
        long employeeId = -1;
        JsonObject lineTime = null;
        for (Order o : orders) {
            if (o.payStatus == 1 && ticketCode.equals(o.ticketCode)) {
                employeeId = o.employeeId;
                lineTime = o.lineTime;
            }
        }
        for (JsonElement e : seed.getAsJsonArray("employees")) {
            JsonObject emp = e.getAsJsonObject();
            if (emp.has("ticketCode") && emp.get("ticketCode").getAsString().equals(ticketCode)) {
                employeeId = emp.get("employeeId").getAsLong();
                for (JsonElement t : seed.getAsJsonArray("lineTimes")) {
                    if (lineTime == null && station(t.getAsJsonObject(), stationName) != null) {
                        lineTime = t.getAsJsonObject();
                    }
                }
            }
        }
        if (employeeId == -1) {
            throw new IllegalArgumentException("unknown ticket code " + ticketCode);
        }
        JsonObject result = new JsonObject();
        if (lineTime == null || station(lineTime, stationName) == null) {
            result.addProperty("resultCode", 1);
            result.addProperty("resultMsg", "该车票不能在本站乘车");
        } else {
            JsonObject line = line(lineTime.get("busLineId").getAsLong());
            JsonObject t = new JsonObject();
            t.add("busline", line.get("busLineName"));
            t.add("lineType", line.get("lineType"));
            t.add("statusname", lineTime.get("lineTimeStatus"));
            t.add("carcode", lineTime.get("carCode"));
            t.addProperty("stationname", stationName);
            t.addProperty("scanTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            t.add("buslinetime", lineTime.get("departTime"));
            t.addProperty("ticketcode", ticketCode);
            Ride ride = new Ride();
            ride.employeeId = employeeId;
            ride.ticket = t;
            rides.add(0, ride);
            result.addProperty("resultCode", 0);
            result.addProperty("resultMsg", "扫码成功，请上车");
        }
        scanResults.put(ticketCode, result);
    }

    private JsonObject busEmployee(long employeeId) {
        for (JsonElement e : seed.getAsJsonArray("employees")) {
            if (e.getAsJsonObject().get("employeeId").getAsLong() == employeeId) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiException(400, "您暂无班车乘车权限");
    }

    /** The employee's ticket: a free rider's own code, or the code of the latest paid order. */
    private synchronized String currentTicket(long employeeId) {
        JsonObject emp = busEmployee(employeeId);
        if (emp.get("type").getAsInt() == 0) {
            return emp.get("ticketCode").getAsString();
        }
        for (Order o : orders) {
            if (o.employeeId == employeeId && o.payStatus == 1) {
                return o.ticketCode;
            }
        }
        return null;
    }

    private synchronized Object employeeType(long employeeId) {
        JsonObject emp = busEmployee(employeeId);
        JsonObject bean = new JsonObject();
        bean.add("type", emp.get("type"));
        bean.addProperty("ticketCode", currentTicket(employeeId));
        bean.add("lineName", emp.get("lineName"));
        for (Order o : orders) {
            if (o.employeeId == employeeId) {
                bean.addProperty("isLastPay", o.payStatus == 1 ? 1 : 0);
                bean.add("lineName", line(o.lineTime.get("busLineId").getAsLong()).get("busLineName"));
                break;
            }
        }
        return bean;
    }

    private JsonObject line(long busLineId) {
        for (JsonElement e : seed.getAsJsonArray("lines")) {
            if (e.getAsJsonObject().get("busLineId").getAsLong() == busLineId) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiException(400, "线路不存在");
    }

    private List<JsonObject> lineTimes(long busLineId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("lineTimes")) {
            if (e.getAsJsonObject().get("busLineId").getAsLong() == busLineId) {
                list.add(lineTimeBean(e.getAsJsonObject()));
            }
        }
        return list;
    }

    private JsonObject lineTime(long lineTimeId) {
        for (JsonElement e : seed.getAsJsonArray("lineTimes")) {
            if (e.getAsJsonObject().get("lineTimeId").getAsLong() == lineTimeId) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiException(400, "班次不存在");
    }

    private static JsonObject station(JsonObject lineTime, String stationName) {
        for (JsonElement e : lineTime.getAsJsonArray("stations")) {
            if (e.getAsJsonObject().get("stationName").getAsString().equals(stationName)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A departure as the app's BusLineTimeBean. */
    private JsonObject lineTimeBean(JsonObject lineTime) {
        JsonObject line = line(lineTime.get("busLineId").getAsLong());
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"busLineId", "lineTimeId", "departTime", "arrivalTime", "lineMoney", "lineTimeStatus"}) {
            bean.add(key, lineTime.get(key));
        }
        for (String key : new String[]{"busLineName", "lineType", "distances", "driveTime"}) {
            bean.add(key, line.get(key));
        }
        bean.add("lineStation", lineTime.get("stations"));
        return bean;
    }

    /** One page (pageNum from 1) of a list, as the app's PageResponse. */
    private static JsonObject page(StubServer.Req req, List<JsonObject> all) {
        int size = (int) req.num("pageSize", 10);
        int from = Math.min(all.size(), (int) (req.num("pageNum", 1) - 1) * size);
        JsonArray list = new JsonArray();
        for (JsonObject o : all.subList(Math.max(0, from), Math.min(all.size(), from + size))) {
            list.add(o);
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        return page;
    }

    private Object lineList(StubServer.Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("lines")) {
            JsonObject bean = e.getAsJsonObject().deepCopy();
            List<JsonObject> times = lineTimes(bean.get("busLineId").getAsLong());
            bean.addProperty("totalLineTime", times.size());
            if (!times.isEmpty()) {
                bean.add("lineTimeId", times.get(0).get("lineTimeId"));
            }
            list.add(bean);
        }
        return page(req, list);
    }

    private synchronized Order order(String orderNo) {
        for (Order o : orders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        throw new ApiException(400, "订单不存在");
    }

    private Order ownOrder(StubServer.Req req) {
        Order o = order(req.str("orderNo"));
        if (o.employeeId != req.employeeId()) {
            throw new ApiException(400, "订单不存在");
        }
        return o;
    }

    private synchronized Object createOrder(StubServer.Req req) {
        if (busEmployee(req.employeeId()).get("type").getAsInt() != 1) {
            throw new ApiException(400, "您乘坐班车无需购票");
        }
        JsonObject lineTime = lineTime(req.num("busLineTimeId", -1));
        if (lineTime.get("busLineId").getAsLong() != req.num("busLineId", -1)) {
            throw new ApiException(400, "班次不属于该线路");
        }
        if ("0".equals(lineTime.get("lineTimeStatus").getAsString())) {
            throw new ApiException(400, "该班次已停运");
        }
        Order o = new Order();
        o.orderNo = "B" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", ++orderSeq);
        o.employeeId = req.employeeId();
        o.lineTime = lineTime;
        o.payChannel = req.str("payChannel");
        orders.add(0, o);
        return o.orderNo;
    }

    private synchronized Object orderPay(StubServer.Req req) throws Exception {
        Order o = ownOrder(req);
        if (o.payStatus == 1) {
            throw new ApiException(400, "订单已支付");
        }
        String channel = req.str("payChannel");
        if (!"weixin".equals(channel) && !"alipay".equals(channel)) {
            throw new ApiException(400, "请选择支付方式");
        }
        o.payChannel = channel;
        o.payStatus = 0;
        JsonObject wx = seed.getAsJsonObject("wechat");
        JsonObject bean = new JsonObject();
        bean.add("appId", wx.get("appId"));
        bean.add("partnerId", wx.get("mchId"));
        // The prepayId is a random value made here. WeChat Pay issues a real prepay id from its
        // unified order call, so WeChat never issued the one this bean carries.
        bean.addProperty("prepayId", "wx" + Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        bean.addProperty("packageValue", "Sign=WXPay");
        bean.addProperty("nonceStr", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
        bean.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        String text = "appid=" + bean.get("appId").getAsString() + "&noncestr=" + bean.get("nonceStr").getAsString()
                + "&package=Sign=WXPay&partnerid=" + bean.get("partnerId").getAsString()
                + "&prepayid=" + bean.get("prepayId").getAsString() + "&timestamp=" + bean.get("timeStamp").getAsString()
                + "&key=" + wx.get("apiKey").getAsString();
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02X", b));
        }
        bean.addProperty("sign", sign.toString());
        return bean;
    }

    private synchronized Object orderQuery(StubServer.Req req) {
        Order o = ownOrder(req);
        JsonObject bean = new JsonObject();
        if (billing.test(o.orderNo)) {
            if (o.ticketCode == null) {
                o.ticketCode = "TK" + o.orderNo.substring(1) + Integer.toHexString(random.nextInt(0x10000)).toUpperCase();
            }
            o.payStatus = 1;
            bean.addProperty("payStatus", 1);
            bean.addProperty("payMsg", "支付成功");
        } else {
            // The billing service has received no payment for this order.
            o.payStatus = 2;
            bean.addProperty("payStatus", 2);
            bean.addProperty("payMsg", "支付未完成，请重新支付");
        }
        return bean;
    }

    private synchronized Object payInfo(StubServer.Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (Order o : orders) {
            if (o.employeeId != req.employeeId()) {
                continue;
            }
            JsonObject bean = lineTimeBean(o.lineTime);
            bean.addProperty("orderNo", o.orderNo);
            bean.addProperty("ticketCode", o.payStatus == 1 ? o.ticketCode : null);
            bean.add("lineName", bean.remove("busLineName"));
            bean.add("busLineTimeId", bean.remove("lineTimeId"));
            bean.addProperty("payStatus", o.payStatus);
            list.add(bean);
        }
        return page(req, list);
    }

    private Object ticketCode(StubServer.Req req) {
        String code = currentTicket(req.employeeId());
        if (code == null) {
            throw new ApiException(400, "暂无乘车二维码，请先购票");
        }
        return code;
    }

    private synchronized Object ticketResult(StubServer.Req req) {
        List<JsonObject> list = new ArrayList<>();
        for (Ride r : rides) {
            if (r.employeeId == req.employeeId()) {
                list.add(r.ticket);
            }
        }
        return page(req, list);
    }

    private Object scanCodeResult(StubServer.Req req) {
        JsonObject result = scanResults.remove(String.valueOf(req.str("ticketCode")));
        if (result == null) {
            result = new JsonObject();
            result.addProperty("resultCode", 999);
            result.addProperty("resultMsg", "等待扫码");
        }
        return result;
    }
}
