package com.evvitro.server;

import com.evvitro.server.StubServer.ApiException;
import com.evvitro.server.StubServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see StubServer): the health archives of the logged-in employee
 * (self and family), and each archive's habits, check reports and drugs (seed-health.json).
 */
class HealthApi {

    private static final String[] OWN_KEYS = {"id", "userId", "basicsId", "createTime", "docRemark"};
    private final List<JsonObject> archives = new ArrayList<>();
    private final List<JsonObject> habits = new ArrayList<>();
    private final List<JsonObject> checks = new ArrayList<>();
    private final List<JsonObject> drugs = new ArrayList<>();
    private long nextId = 100;

    private HealthApi(JsonObject seed) {
        load(seed, "archives", archives);
        load(seed, "habits", habits);
        load(seed, "checks", checks);
        load(seed, "drugs", drugs);
    }

    static void register(StubServer s) {
        HealthApi h = new HealthApi(s.seed("health"));
        s.user("health/basics/getListByUserId", h::archiveList);
        s.user("health/basics/getDetailById", req -> h.archive(req, req.num("id", -1)));
        s.user("health/basics/add", h::archiveAdd);
        s.user("health/basics/update", req -> h.copy(req, h.archive(req, req.num("id", -1))));
        s.user("health/basics/delete", h::archiveDelete);
        s.user("health/life/habit/getListByUserIdAndBasicsId", req -> h.ofArchive(req, h.habits));
        s.user("health/life/habit/save", h::habitSave);
        s.user("health/check/getListByUserIdAndBasicsId", req -> h.ofArchive(req, h.checks));
        s.user("health/check/getDetailById", req -> h.record(req, h.checks));
        s.user("health/check/add", h::checkAdd);
        s.user("health/check/delete", req -> h.delete(req, h.checks));
        s.user("health/drug/getListByUserIdAndBasicsId", req -> h.ofArchive(req, h.drugs));
        s.user("health/drug/getDetailById", req -> h.record(req, h.drugs));
        s.user("health/drug/add", h::drugAdd);
        s.user("health/drug/update", req -> h.copy(req, h.record(req, h.drugs)));
        s.user("health/drug/delete", req -> h.delete(req, h.drugs));
    }

    private static void load(JsonObject seed, String name, List<JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(name)) {
            into.add(e.getAsJsonObject());
        }
    }

    private static long id(JsonObject o, String key) {
        return o.get(key).getAsLong();
    }

    /** The archive of this id if it is the logged-in employee's; refused otherwise. */
    private JsonObject archive(Req req, long id) {
        for (JsonObject a : archives) {
            if (id(a, "id") == id && id(a, "userId") == req.employeeId()) {
                return a;
            }
        }
        throw new ApiException(400, "健康档案不存在");
    }

    /** The habit, check or drug record of the body's id, if its archive is the employee's. */
    private JsonObject record(Req req, List<JsonObject> records) {
        long id = req.num("id", -1);
        for (JsonObject r : records) {
            if (id(r, "id") == id) {
                archive(req, id(r, "basicsId"));
                return r;
            }
        }
        throw new ApiException(400, "记录不存在");
    }

    private Object delete(Req req, List<JsonObject> records) {
        records.remove(record(req, records));
        return null;
    }

    /** The records of the archive whose id the body carries (the app sends it as "id"). */
    private List<JsonObject> ofArchive(Req req, List<JsonObject> records) {
        long basicsId = id(archive(req, req.num("id", -1)), "id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : records) {
            if (id(r, "basicsId") == basicsId) {
                out.add(r);
            }
        }
        return out;
    }

    /** Copies the fields the body sends into the record, all but its ids; answers no data. */
    private Object copy(Req req, JsonObject into) {
        for (Map.Entry<String, JsonElement> e : req.body.entrySet()) {
            boolean own = false;
            for (String k : OWN_KEYS) {
                own |= k.equals(e.getKey());
            }
            if (!own && !e.getValue().isJsonNull()) {
                into.add(e.getKey(), e.getValue());
            }
        }
        return null;
    }

    /** A new record of the archive named by the body's basicsId, with the body's fields. */
    private JsonObject newRecord(Req req, List<JsonObject> into) {
        JsonObject r = new JsonObject();
        r.addProperty("id", nextId++);
        r.addProperty("basicsId", id(archive(req, req.num("basicsId", -1)), "id"));
        copy(req, r);
        into.add(r);
        return r;
    }

    private Object archiveList(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : archives) {
            if (id(a, "userId") == req.employeeId()) {
                out.add(a);
            }
        }
        return out;
    }

    private Object archiveAdd(Req req) {
        for (String k : new String[]{"relation", "name", "sex", "birthTime"}) {
            if (req.str(k) == null || req.str(k).isEmpty()) {
                throw new ApiException(400, "请填写完整的基本信息");
            }
        }
        JsonObject a = new JsonObject();
        long id = nextId++;
        a.addProperty("id", id);
        a.addProperty("userId", req.employeeId());
        copy(req, a);
        archives.add(a);
        return id;
    }

    /** Deletes the archive with its habits, reports and drugs. */
    private Object archiveDelete(Req req) {
        JsonObject a = archive(req, req.num("id", -1));
        archives.remove(a);
        for (List<JsonObject> records : Arrays.asList(habits, checks, drugs)) {
            records.removeIf(r -> id(r, "basicsId") == id(a, "id"));
        }
        return null;
    }

    /** One habit record per archive: the first save creates it, later ones change it. */
    private Object habitSave(Req req) {
        long basicsId = id(archive(req, req.num("basicsId", -1)), "id");
        for (JsonObject h : habits) {
            if (id(h, "basicsId") == basicsId) {
                return copy(req, h);
            }
        }
        newRecord(req, habits);
        return null;
    }

    private Object checkAdd(Req req) {
        if (req.str("hospital") == null || req.str("hospital").isEmpty()) {
            throw new ApiException(400, "请输入医疗机构");
        }
        JsonObject c = newRecord(req, checks);
        c.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if (!c.has("checkImgs")) {
            c.add("checkImgs", new JsonArray());
        }
        return null;
    }

    private Object drugAdd(Req req) {
        if (req.str("title") == null || req.str("title").isEmpty()) {
            throw new ApiException(400, "请输入药品名称");
        }
        newRecord(req, drugs);
        return null;
    }
}
