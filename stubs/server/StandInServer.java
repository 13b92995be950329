/*
 * Stand-in server: replaces every server the app talks to (SSO login, the universal entrance, each
 * school's own server, the course server, push and downloads), none of which can be had here.
 * It runs on 127.0.0.1 on the JDK's HTTP server, starts from one plain seed file (server/seed.json)
 * and keeps its state in memory. Replies use the envelope the app's JsonResponseHandler reads:
 * {"code":"1000","msg":...,"data":...}, or another code with a message for a refused request, or
 * 2001 with the version record while that record says the app's version is no longer served.
 * Start it alone with: java -cp <class path> server.StandInServer [port]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {
    public static final int DEFAULT_PORT = 18089;
    public static final String OK = "1000";
    public static final String REFUSED = "1001";
    public static final String LOGIN_EXPIRED = "995";
    /** The app's version is no longer served: it must update. */
    public static final String FORCE_UPDATE = "2001";

    /** One endpoint: computes the reply's data from the request and the state. */
    public interface Route {
        Object handle(Request request) throws Refused;
    }

    /** A refused request: its code and message go into the envelope. */
    public static class Refused extends Exception {
        final String code;

        public Refused(String code, String message) {
            super(message);
            this.code = code;
        }

        public Refused(String message) {
            this(REFUSED, message);
        }
    }

    /** A reply that is not the JSON envelope (a page, an image, a file). */
    public static class Raw {
        final String contentType;
        final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static StandInServer running;

    final Gson gson = new Gson();
    final JsonObject state;
    final String base;
    final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    StandInServer(int port) throws IOException {
        base = "http://127.0.0.1:" + port + "/";
        state = loadSeed(base);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        CoreApi.register(this);
        // area endpoints: one line each
        VideoApi.register(this);
        CourseApi.register(this);
        QuestionApi.register(this);
        DiscoveryApi.register(this);
        StartApi.register(this);
        TaskApi.register(this);
        PurchaseApi.register(this);
        http.start();
    }

    /** Starts the server on the default port once per process and returns it. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer(DEFAULT_PORT);
        }
        return running;
    }

    /** Starts the server once per process and puts its state back to the seed, so that each test starts from it. */
    public static synchronized StandInServer reset() throws IOException {
        StandInServer server = start();
        synchronized (server) {
            JsonObject seed = loadSeed(server.base);
            for (String key : new ArrayList<>(server.state.keySet())) {
                server.state.remove(key);
            }
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                server.state.add(e.getKey(), e.getValue());
            }
            server.files.clear();
        }
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        new StandInServer(port);
        System.out.println("stand-in server on http://127.0.0.1:" + port + "/");
    }

    /** The in-memory state: the seed's collections as they are now. */
    public JsonObject state() {
        return state;
    }

    /** Registers an endpoint under its path, matched without case. */
    void route(String path, Route route) {
        routes.put(path.toLowerCase(Locale.ROOT), route);
    }

    private static JsonObject loadSeed(String base) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/server/seed.json")) {
            String text = new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", base);
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Object reply;
        try {
            Request request = new Request(this, exchange);
            String key = request.path.toLowerCase(Locale.ROOT);
            Route route = routes.get(key);
            if (route == null && key.indexOf('/') > 0) {
                route = routes.get(key.substring(0, key.lastIndexOf('/') + 1) + "*");
            }
            if (route == null) {
                throw new Refused("404", "no such endpoint: " + request.path);
            }
            synchronized (this) {
                reply = notServed(request, key) ? envelope(FORCE_UPDATE, "当前版本已停止服务，请升级到最新版本", state.get("version"))
                        : envelope(OK, "操作成功", route.handle(request));
            }
        } catch (Refused refused) {
            reply = envelope(refused.code, refused.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = envelope("500", "server error: " + e, null);
        }
        byte[] body;
        String type;
        if (reply instanceof Raw) {
            body = ((Raw) reply).body;
            type = ((Raw) reply).contentType;
        } else {
            body = gson.toJson((JsonElement) reply).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Whether the request comes from an app version older than the version record's "served_from"
     * (set by the operator); the update check itself is always answered.
     */
    private boolean notServed(Request request, String key) {
        JsonObject version = state.getAsJsonObject("version");
        String appver = request.param("appver");
        if (appver == null || !version.has("served_from") || key.endsWith("check_update")) {
            return false;
        }
        String[] app = appver.split("\\.");
        String[] served = version.get("served_from").getAsString().split("\\.");
        for (int i = 0; i < Math.max(app.length, served.length); i++) {
            int a = i < app.length ? Integer.parseInt(app[i]) : 0;
            int b = i < served.length ? Integer.parseInt(served[i]) : 0;
            if (a != b) {
                return a < b;
            }
        }
        return false;
    }

    private Object envelope(String code, String msg, Object data) {
        if (data instanceof Raw) {
            return data;
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        }
        return reply;
    }

    // ---- helpers the area endpoints share ----

    JsonArray list(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    /** The first record of a collection whose field has the value, or null. */
    JsonObject find(String collection, String field, String value) {
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    List<JsonObject> filter(String collection, String field, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || (o.has(field) && o.get(field).getAsString().equals(value))) {
                result.add(o);
            }
        }
        return result;
    }

    /** The next id of a collection: one more than the largest "id" it holds. */
    int nextId(String collection) {
        int max = 0;
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id")) {
                max = Math.max(max, o.get("id").getAsInt());
            }
        }
        return max + 1;
    }

    /** One page of records, 1-based. */
    static <T> List<T> page(List<T> all, int page, int pageSize) {
        int from = Math.max(0, (page - 1) * pageSize);
        int to = Math.min(all.size(), from + pageSize);
        return from >= to ? new ArrayList<T>() : new ArrayList<>(all.subList(from, to));
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A request as the endpoints see it: its path (bases stripped), school and parameters. */
    public static class Request {
        final StandInServer server;
        final String method;
        /** The path without the leading "/", doubled "/" folded, and the school and server prefixes taken off. */
        final String path;
        /** The school whose own server was called ("udo/{id}/..."), or null. */
        final String school;
        final Map<String, List<String>> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Request(StandInServer server, HttpExchange exchange) throws IOException {
            this.server = server;
            method = exchange.getRequestMethod();
            // The raw request target: a path that starts with "//" would otherwise be read as a host.
            String target = exchange.getRequestURI().toString();
            int question = target.indexOf('?');
            String query = question < 0 ? null : target.substring(question + 1);
            String p = (question < 0 ? target : target.substring(0, question)).replaceAll("/+", "/");
            p = p.startsWith("/") ? p.substring(1) : p;
            String schoolId = null;
            if (p.startsWith("udo/")) {
                int slash = p.indexOf('/', 4);
                schoolId = slash < 0 ? p.substring(4) : p.substring(4, slash);
                p = slash < 0 ? "" : p.substring(slash + 1);
            }
            for (String prefix : new String[]{"linklesson/", "api.php/"}) {
                if (p.startsWith(prefix)) {
                    p = p.substring(prefix.length());
                }
            }
            school = schoolId;
            path = URLDecoder.decode(p, "UTF-8");
            parseForm(query);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                add(key, value);
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String headers = part.substring(0, headerEnd);
                String content = part.substring(headerEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) {
                    continue;
                }
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (headers.contains("filename=")) {
                    files.put(name.group(1), bytes);
                } else {
                    add(name.group(1), new String(bytes, StandardCharsets.UTF_8));
                }
            }
        }

        private void add(String key, String value) {
            List<String> values = params.get(key);
            if (values == null) {
                values = new ArrayList<>();
                params.put(key, values);
            }
            values.add(value);
        }

        public String param(String name) {
            List<String> values = params.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String require(String name) throws Refused {
            String value = param(name);
            if (value == null || value.isEmpty()) {
                throw new Refused("缺少参数 " + name);
            }
            return value;
        }

        public int intParam(String name, int fallback) {
            String value = param(name);
            try {
                return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The signed-in user: the uid parameter, proved by its ssotoken; else the login has expired. */
        public JsonObject user() throws Refused {
            String uid = param("uid");
            JsonObject user = uid == null ? null : server.find("users", "id", uid);
            if (user == null || !md5("sso|" + uid).equals(param("ssotoken"))) {
                throw new Refused(LOGIN_EXPIRED, "登录已失效，请重新登录");
            }
            return user;
        }
    }
}
