package com.evvitro.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the company backend, which can't be had here. It listens on this machine at the
 * address of the app's setting base_url (src/main/res/values/strings.xml), answers every endpoint
 * in the app's envelope {code, msg, data} from the seed data files beside it (seed-*.json), and
 * checks the token header of each logged-in call: an unknown token answers 201. Each start()
 * begins again from the seed data. The areas register their endpoints in their own classes.
 */
public class StubServer {

    /** One endpoint: answers the data of the envelope, or throws ApiException. */
    public interface Endpoint {
        Object handle(Req req) throws Exception;
    }

    /** A business error: the envelope carries this code and message and no data. */
    public static class ApiException extends RuntimeException {
        final int code;

        public ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A request: its JSON body (empty when it has none), the caller and an uploaded file. */
    public static class Req {
        public JsonObject body = new JsonObject();
        public Map<String, String> query = new HashMap<>();
        /** The logged-in employee of the seed data, null on an open endpoint. */
        public JsonObject employee;
        public byte[] file;
        public String fileName;

        public long employeeId() {
            return employee.get("id").getAsLong();
        }

        public String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        public long num(String name, long fallback) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? fallback : e.getAsLong();
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String SERVER_KEY = "evvitro.stub.httpserver";
    private static StubServer current;

    private final Map<String, Endpoint> open = new HashMap<>();
    private final Map<String, Endpoint> loggedIn = new HashMap<>();
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final File dir;
    private final String baseUrl;
    public final CoreApi core;

    private StubServer(File dir, String baseUrl) {
        this.dir = dir;
        this.baseUrl = baseUrl;
        core = new CoreApi(this);
        MineApi.register(this);
        HealthApi.register(this);
        VisaApi.register(this);
        BusApi.register(this);
        OrderApi.register(this);
    }

    /** The running stand-in, started afresh from the seed data. */
    public static synchronized StubServer start() {
        try {
            File root = new File(".").getAbsoluteFile();
            String url = readBaseUrl(new File(root, "src/main/res/values/strings.xml"));
            StubServer s = new StubServer(new File(root, "stubs/server"), url);
            // The HttpServer outlives the test sandboxes' class loaders (it is a JDK class), so a
            // second start takes the port over from the first and installs its own handler.
            HttpServer http = (HttpServer) System.getProperties().get(SERVER_KEY);
            if (http == null) {
                URI uri = URI.create(url);
                http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
                http.start();
                System.getProperties().put(SERVER_KEY, http);
            } else {
                http.removeContext("/");
            }
            http.createContext("/", s::serve);
            current = s;
            return s;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static StubServer current() {
        return current;
    }

    private static String readBaseUrl(File strings) throws IOException {
        String xml = new String(Files.readAllBytes(strings.toPath()), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("name=\"base_url\">([^<]+)<").matcher(xml);
        if (!m.find()) {
            throw new IOException("no base_url in " + strings);
        }
        return m.group(1).trim();
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Reads seed-NAME.json beside this stand-in. */
    public JsonObject seed(String name) {
        try {
            byte[] b = Files.readAllBytes(new File(dir, "seed-" + name + ".json").toPath());
            return JsonParser.parseString(new String(b, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An endpoint that anybody may call. */
    public void open(String path, Endpoint e) {
        open.put(path, e);
    }

    /** An endpoint for the logged-in employee only. */
    public void user(String path, Endpoint e) {
        loggedIn.put(path, e);
    }

    public String issueToken(JsonObject employee) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, employee);
        return token;
    }

    /** Keeps an uploaded file and answers the address at which it is served back. */
    public String keepFile(String name, byte[] data) {
        String key = UUID.randomUUID().toString().replace("-", "") + "-" + name.replaceAll("[^A-Za-z0-9._]", "");
        files.put(key, data);
        return baseUrl + "files/" + key;
    }

    /** Keeps a file that lies beside this stand-in and answers the address at which it is served. */
    public String keepOwnFile(String name) {
        try {
            return keepFile(name, Files.readAllBytes(new File(dir, name).toPath()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
        if (path.startsWith("files/") && files.containsKey(path.substring(6))) {
            byte[] b = files.get(path.substring(6));
            ex.getResponseHeaders().set("Content-Type", "image/jpeg");
            ex.sendResponseHeaders(200, b.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(b);
            }
            return;
        }
        JsonObject answer = new JsonObject();
        int status = 200;
        try {
            Req req = read(ex);
            Endpoint e = open.get(path);
            if (e == null && loggedIn.containsKey(path)) {
                String token = ex.getRequestHeaders().getFirst("token");
                req.employee = token == null ? null : tokens.get(token);
                if (req.employee == null) {
                    throw new ApiException(201, "登录已失效，请重新登录");
                }
                e = loggedIn.get(path);
            }
            if (e == null) {
                status = 404;
                answer.addProperty("code", 404);
                answer.addProperty("msg", "no such endpoint: " + path);
            } else {
                Object data = e.handle(req);
                answer.addProperty("code", 200);
                answer.addProperty("msg", "success");
                answer.add("data", GSON.toJsonTree(data));
            }
        } catch (ApiException a) {
            answer.addProperty("code", a.code);
            answer.addProperty("msg", a.getMessage());
        } catch (Exception other) {
            // A failure of the server itself is an HTTP error, as a real server answers it.
            status = 500;
            answer.addProperty("code", 500);
            answer.addProperty("msg", String.valueOf(other));
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req req = new Req();
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                String[] kv = pair.split("=", 2);
                req.query.put(java.net.URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        byte[] raw = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            readMultipart(req, raw, type.substring(type.indexOf("boundary=") + 9));
        } else if (raw.length > 0) {
            JsonElement e = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                req.body = e.getAsJsonObject();
            }
        }
        return req;
    }

    /** Takes the first file part of a multipart body. */
    private static void readMultipart(Req req, byte[] raw, String boundary) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.contains("filename=")) {
                continue;
            }
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, head));
            req.fileName = m.find() ? m.group(1) : "file";
            String body = part.substring(head + 4);
            if (body.endsWith("\r\n")) {
                body = body.substring(0, body.length() - 2);
            }
            req.file = body.getBytes(StandardCharsets.ISO_8859_1);
            return;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
