package com.evvitro.server;

import com.evvitro.server.StubServer.ApiException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the backend stand-in (see StubServer): the employee's own profile and tags, and image
 * uploads. Profile changes go into the employee record of CoreApi, which user/detail answers.
 */
class MineApi {

    private static final String[] PROFILE_KEYS = {"headImg", "name", "sex", "birthday", "province", "city", "area", "mobile"};
    private final StubServer s;
    /** The tags of every company, each with its companyCode. */
    private final JsonArray tags;
    /** The region tree of the app's bundled province.json, which the region codes refer to. */
    private final JsonArray regions;

    private MineApi(StubServer s) {
        this.s = s;
        tags = s.seed("mine").getAsJsonArray("tags");
        try {
            byte[] b = Files.readAllBytes(Paths.get("src/main/assets/province.json"));
            regions = JsonParser.parseString(new String(b, StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(StubServer s) {
        MineApi api = new MineApi(s);
        s.user("user/editinfo", api::editInfo);
        s.user("tag/list", api::tagList);
        s.user("tag/update", api::tagUpdate);
        s.user("upload/imgUpload", api::imgUpload);
    }

    private Object editInfo(StubServer.Req req) {
        JsonObject employee = s.core.employee(req.employeeId());
        JsonObject province = null, city = null, area = null;
        if (req.body.has("area")) {
            province = find(regions, req.num("province", -1));
            city = province == null ? null : find(province.getAsJsonArray("childs"), req.num("city", -1));
            area = city == null ? null : find(city.getAsJsonArray("childs"), req.num("area", -1));
            if (area == null) {
                throw new ApiException(400, "地区不存在");
            }
        }
        for (String key : PROFILE_KEYS) {
            JsonElement value = req.body.get(key);
            if (value != null && !value.isJsonNull()) {
                employee.add(key, value);
            }
        }
        if (area != null) {
            employee.add("provinceName", province.get("name"));
            employee.add("cityName", city.get("name"));
            employee.add("areaName", area.get("name"));
        }
        return new JsonArray();
    }

    private static JsonObject find(JsonArray nodes, long id) {
        if (nodes != null) {
            for (JsonElement e : nodes) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private List<JsonObject> companyTags(JsonObject employee) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : tags) {
            if (e.getAsJsonObject().get("companyCode").equals(employee.get("companyCode"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private Object tagList(StubServer.Req req) {
        JsonObject employee = s.core.employee(req.employeeId());
        JsonArray list = new JsonArray();
        for (JsonObject tag : companyTags(employee)) {
            boolean has = false;
            for (JsonElement mine : employee.getAsJsonArray("tags")) {
                has |= mine.getAsJsonObject().get("id").equals(tag.get("id"));
            }
            JsonObject o = new JsonObject();
            o.add("id", tag.get("id"));
            o.add("title", tag.get("title"));
            o.addProperty("hasContain", has);
            list.add(o);
        }
        return list;
    }

    private Object tagUpdate(StubServer.Req req) {
        JsonObject employee = s.core.employee(req.employeeId());
        JsonArray ids = req.body.getAsJsonArray("tags");
        if (ids == null || ids.size() == 0) {
            throw new ApiException(400, "请至少选择一个标签");
        }
        JsonArray chosen = new JsonArray();
        for (JsonObject tag : companyTags(employee)) {
            if (ids.contains(tag.get("id"))) {
                JsonObject o = new JsonObject();
                o.add("id", tag.get("id"));
                o.add("title", tag.get("title"));
                chosen.add(o);
            }
        }
        if (chosen.size() != ids.size()) {
            throw new ApiException(400, "标签不存在");
        }
        employee.add("tags", chosen);
        return new JsonArray();
    }

    private Object imgUpload(StubServer.Req req) {
        if (req.file == null || req.file.length == 0) {
            throw new ApiException(400, "请选择图片");
        }
        String url = s.keepFile(req.fileName, req.file);
        // The app shows showPath and saves qiniuPath as the image's address.
        JsonObject o = new JsonObject();
        o.addProperty("showPath", url);
        o.addProperty("savePath", url);
        o.addProperty("qiniuPath", url);
        return o;
    }
}
