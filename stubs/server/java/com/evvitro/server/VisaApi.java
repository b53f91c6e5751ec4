package com.evvitro.server;

import com.evvitro.server.StubServer.ApiException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in (see StubServer): the logged-in employee's own visas. A visa of
 * another employee is answered as not found.
 */
class VisaApi {

    private static final String[] FIELDS = {"entName", "entEnFirstName", "entEnName", "passportNum", "destination",
            "validDate", "sex", "national", "birthday", "issueDate", "effectDate", "entryTimes"};
    private static final String[] REQUIRED = {"entName", "entEnFirstName", "entEnName", "passportNum", "destination", "validDate"};
    private final JsonArray visas;
    private long nextId;

    private VisaApi(StubServer s) {
        visas = s.seed("mine").getAsJsonArray("visas");
        for (JsonElement e : visas) {
            nextId = Math.max(nextId, e.getAsJsonObject().get("id").getAsLong());
        }
    }

    static void register(StubServer s) {
        VisaApi api = new VisaApi(s);
        s.user("visa/getListByUserId", api::list);
        s.user("visa/getDetailById", api::own);
        s.user("visa/add", api::add);
        s.user("visa/update", api::update);
        s.user("visa/delete", api::delete);
    }

    private Object list(StubServer.Req req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : visas) {
            if (e.getAsJsonObject().get("userId").getAsLong() == req.employeeId()) {
                list.add(e);
            }
        }
        return list;
    }

    /** The caller's visa of the body's id. */
    private JsonObject own(StubServer.Req req) {
        long id = req.num("id", -1);
        for (JsonElement e : visas) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("id").getAsLong() == id && v.get("userId").getAsLong() == req.employeeId()) {
                return v;
            }
        }
        throw new ApiException(400, "签证信息不存在");
    }

    /** Checks the required fields first, then writes every field of the body into the visa. */
    private static void fill(JsonObject visa, StubServer.Req req) {
        for (String key : REQUIRED) {
            if (req.str(key) == null || req.str(key).trim().isEmpty()) {
                throw new ApiException(400, "请填写完整的签证信息");
            }
        }
        for (String key : FIELDS) {
            visa.add(key, req.body.get(key));
        }
    }

    private Object add(StubServer.Req req) {
        JsonObject visa = new JsonObject();
        fill(visa, req);
        visa.addProperty("id", ++nextId);
        visa.addProperty("userId", req.employeeId());
        visas.add(visa);
        return String.valueOf(nextId);
    }

    private Object update(StubServer.Req req) {
        JsonObject visa = own(req);
        fill(visa, req);
        return String.valueOf(visa.get("id").getAsLong());
    }

    private Object delete(StubServer.Req req) {
        visas.remove(own(req));
        return new JsonArray();
    }
}
