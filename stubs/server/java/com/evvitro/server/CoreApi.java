package com.evvitro.server;

import com.evvitro.server.StubServer.ApiException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in (see StubServer): the company's employees, SMS codes, login, and
 * the endpoints of the main screens. Each banner's image is the file of its seed imgUrl beside this
 * stand-in, served from here.
 */
public class CoreApi {

    private static final long CODE_LIFETIME_MS = 5 * 60 * 1000;
    private final SecureRandom random = new SecureRandom();
    private final JsonObject seed;
    /** The last code sent to each company and mobile, with the time it runs out. */
    private final Map<String, Object[]> codes = new ConcurrentHashMap<>();

    CoreApi(StubServer s) {
        seed = s.seed("core");
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            b.addProperty("imgUrl", s.keepOwnFile(b.get("imgUrl").getAsString()));
        }
        s.open("verify/code/sendMobileCode", this::sendMobileCode);
        s.open("user/login", req -> login(s, req));
        s.open("country/location/getHotList", req -> seed.get("hotCountries"));
        s.user("advert/getPositionList", this::positionList);
        s.user("notice/getLastNoticeDetail", req -> notices(req).isEmpty() ? null : notices(req).get(0));
        s.user("notice/getNoticeList", this::noticeList);
        s.user("user/getEmployeePower", this::employeePower);
        s.user("bus/isPermissBus", this::isPermissBus);
        s.user("user/detail", req -> userDetail(req.employee));
    }

    public JsonArray employees() {
        return seed.getAsJsonArray("employees");
    }

    public JsonObject employee(long id) {
        for (JsonElement e : employees()) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public JsonObject employeeByMobile(String companyCode, String mobile) {
        for (JsonElement e : employees()) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("mobile").getAsString().equals(mobile) && o.get("companyCode").getAsString().equals(companyCode)) {
                return o;
            }
        }
        return null;
    }

    public JsonObject company(String code) {
        for (JsonElement e : seed.getAsJsonArray("companies")) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The code last sent to this company and mobile, as its log shows it; null when none. */
    public String lastCode(String companyCode, String mobile) {
        Object[] c = codes.get(companyCode + "/" + mobile);
        return c == null ? null : (String) c[0];
    }

    private Object sendMobileCode(StubServer.Req req) {
        String company = req.str("companyCode");
        String mobile = req.str("mobile");
        if (company == null || company(company) == null) {
            throw new ApiException(400, "企业编码不存在");
        }
        if (employeeByMobile(company, mobile) == null) {
            throw new ApiException(400, "该手机号不是本企业员工");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(company + "/" + mobile, new Object[]{code, System.currentTimeMillis() + CODE_LIFETIME_MS});
        // The code is only printed to standard output; no SMS reaches the mobile. Whoever logs in
        // reads it from this output or through lastCode.
        System.out.println("[stub-server] SMS to " + mobile + " (" + company + "): " + code);
        JsonObject result = new JsonObject();
        result.addProperty("expireSecond", CODE_LIFETIME_MS / 1000);
        return result;
    }

    private Object login(StubServer s, StubServer.Req req) {
        String company = req.str("companyCode");
        String mobile = req.str("mobile");
        Object[] sent = codes.get(company + "/" + mobile);
        if (sent == null || (long) sent[1] < System.currentTimeMillis() || !sent[0].equals(req.str("verifyCode"))) {
            throw new ApiException(400, "验证码错误或已过期");
        }
        codes.remove(company + "/" + mobile);
        JsonObject employee = employeeByMobile(company, mobile);
        JsonObject user = new JsonObject();
        user.addProperty("name", employee.get("name").getAsString());
        user.addProperty("mobile", mobile);
        user.addProperty("employeeNo", employee.get("employeeNo").getAsString());
        user.addProperty("token", s.issueToken(employee));
        return user;
    }

    /** The banners of one position group for one channel, in their seed order. */
    private Object positionList(StubServer.Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("positionGroup").getAsLong() == req.num("positionGroup", 0)
                    && b.get("channel").getAsString().equals(req.str("channel"))) {
                out.add(b);
            }
        }
        return out;
    }

    /** All notices, newest first, each with this employee's read state (hasRead 1 = read). */
    private List<JsonObject> notices(StubServer.Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject().deepCopy();
            int read = 0;
            for (JsonElement id : n.remove("readBy").getAsJsonArray()) {
                if (id.getAsLong() == req.employeeId()) {
                    read = 1;
                }
            }
            n.addProperty("hasRead", read);
            out.add(n);
        }
        out.sort((a, b) -> b.get("publishDate").getAsString().compareTo(a.get("publishDate").getAsString()));
        return out;
    }

    /** One page of the notices: pageIndex from 1, pageSize notices a page. */
    private Object noticeList(StubServer.Req req) {
        List<JsonObject> all = notices(req);
        int size = (int) req.num("pageSize", 10);
        int from = Math.min(all.size(), (int) (req.num("pageIndex", 1) - 1) * size);
        JsonArray list = new JsonArray();
        all.subList(from, Math.min(all.size(), from + size)).forEach(list::add);
        JsonObject page = new JsonObject();
        page.add("list", list);
        return page;
    }

    /** The employee's powers, each as {value}. */
    private Object employeePower(StubServer.Req req) {
        JsonArray out = new JsonArray();
        for (JsonElement p : req.employee.getAsJsonArray("powers")) {
            JsonObject o = new JsonObject();
            o.add("value", p);
            out.add(o);
        }
        return out;
    }

    private Object isPermissBus(StubServer.Req req) {
        JsonObject o = new JsonObject();
        o.add("isBusPermiss", req.employee.get("busPermiss"));
        return o;
    }

    /** The profile (UserDetailBean) built from the employee record and its company. */
    public JsonObject userDetail(JsonObject employee) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"headImg", "name", "departmentName", "approvePermission", "mobile", "birthday", "sex",
                "province", "provinceName", "city", "cityName", "area", "areaName", "tags"}) {
            o.add(k, employee.get(k));
        }
        o.add("companyName", company(employee.get("companyCode").getAsString()).get("name"));
        return o;
    }
}
