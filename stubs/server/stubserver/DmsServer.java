// Stand-in for the app's backend, which cannot be had here: a small working HTTP server on the
// JDK's HttpServer with org.json, holding an in-memory store seeded from stubs/server/seed.json.
// It answers the paths that com.norsano.dms.common.Common builds. Start it alone with
// `mvn -q exec:java` (port 8080, or -Dexec.args=<port>); tests start it in their JVM on a free port.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DmsServer {
    /** One request as the routes see it. */
    public static class Request {
        public String method;
        public String path;
        public Map<String, List<String>> query = new LinkedHashMap<>();
        public JSONObject body = new JSONObject();
        public JSONObject user;

        public String param(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? "" : values.get(0);
        }

        public List<String> params(String name) {
            List<String> values = query.get(name);
            return values == null ? new ArrayList<>() : values;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** A route's answer: an HTTP status and a JSON object. */
    public static class Answer {
        public final int code;
        public final JSONObject json;

        /** A body that is not JSON (a printed contract), with its content type. */
        public byte[] bytes;
        public String type = "application/json; charset=utf-8";

        public Answer(int code, JSONObject json) {
            this.code = code;
            this.json = json;
        }

        public Answer(int code, byte[] bytes, String type) {
            this(code, new JSONObject());
            this.bytes = bytes;
            this.type = type;
        }
    }

    public interface Route {
        Answer handle(Request request) throws Exception;
    }

    public final JSONObject seed;
    /** Records by kind: "leads", "opportunities", "tasks", ... */
    public final Map<String, JSONArray> store = new HashMap<>();
    final Map<String, Route> routes = new HashMap<>();
    final Map<String, Route> openRoutes = new HashMap<>();
    final Map<String, JSONObject> tokens = new HashMap<>();
    /** The pictures kept, by the path that their record names ("uploads/lead/1/1.jpg"). */
    public final Map<String, byte[]> files = new HashMap<>();
    HttpServer http;

    public DmsServer(JSONObject seed) throws Exception {
        this.seed = seed;
        for (String kind : seed.getJSONObject("store").keySet()) {
            store.put(kind, new JSONArray(seed.getJSONObject("store").getJSONArray(kind).toString()));
            // A seeded record without dates was made when the stand-in started.
            for (JSONObject record : list(store.get(kind))) {
                if (!record.has("created_at")) record.put("created_at", now());
                if (!record.has("modified_at")) record.put("modified_at", record.getString("created_at"));
            }
        }
        keepSeededFiles(seed.getJSONObject("store"), Files.readAllBytes(Paths.get("stubs/server/placeholder.png")));
        Routes.register(this);
    }

    /** Each upload path that a seeded record names is served the placeholder picture. */
    void keepSeededFiles(Object value, byte[] placeholder) throws Exception {
        if (value instanceof JSONObject) {
            for (String key : ((JSONObject) value).keySet()) keepSeededFiles(((JSONObject) value).get(key), placeholder);
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) keepSeededFiles(((JSONArray) value).get(i), placeholder);
        } else if (value instanceof String && ((String) value).startsWith("uploads/")) {
            files.put((String) value, placeholder);
        }
    }

    /** Keeps a picture that the app sent as Base64 and returns the path that serves it. */
    public String keep(String path, String base64) {
        files.put(path, Base64.getMimeDecoder().decode(base64));
        return path;
    }

    /** A route that needs the signed-in user's token. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A route open without a token (sign-in and the like). */
    public void openRoute(String path, Route route) {
        openRoutes.put(path, route);
    }

    public static DmsServer start(int port) throws Exception {
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        DmsServer server = new DmsServer(new JSONObject(text));
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        DmsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in at " + server.url() + " (run the app with -Ddms.server=" + server.url() + ")");
    }

    /** Hands out a token for a user that has signed in. */
    public String signIn(JSONObject user) throws Exception {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    void serve(HttpExchange exchange) {
        Answer answer;
        try {
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getRawPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                    String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                    request.query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
                }
            }
            String body = read(exchange.getRequestBody());
            if (body.trim().startsWith("{")) {
                request.body = new JSONObject(body);
            }
            Route open = openRoutes.get(request.path);
            Route route = routes.get(request.path);
            byte[] file = files.get(request.path.substring(1));
            if (file != null) {
                answer = new Answer(200, file, file.length > 0 && file[0] == (byte) 0x89 ? "image/png" : "image/jpeg");
            } else if (open != null) {
                answer = open.handle(request);
            } else if (route == null) {
                answer = error(404, "Không tìm thấy " + request.path);
            } else {
                String auth = exchange.getRequestHeaders().getFirst("Authorization");
                // HttpPostDownload (the printed contract) sends the token in its own header.
                if (auth == null) auth = exchange.getRequestHeaders().getFirst("X-DMS-Access-Token");
                request.user = auth == null ? null : tokens.get(auth.replaceFirst("^Bearer ", ""));
                answer = request.user == null ? error(401, "Sai thông tin xác thực.") : route.handle(request);
            }
        } catch (Exception e) {
            answer = error(500, String.valueOf(e.getMessage()));
        }
        try {
            byte[] bytes = answer.bytes != null ? answer.bytes : answer.json.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", answer.type);
            exchange.sendResponseHeaders(answer.code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception ignored) {
        } finally {
            exchange.close();
        }
    }

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    // ---- helpers for the routes ----

    public static Answer ok(JSONObject json) throws Exception {
        return new Answer(200, json);
    }

    public static Answer error(int code, String message) {
        return new Answer(code, new JSONObject(Map.of("message", message, "error", message)));
    }

    public JSONArray records(String kind) throws Exception {
        return store.computeIfAbsent(kind, k -> new JSONArray());
    }

    public JSONObject find(String kind, String id) throws Exception {
        JSONArray list = records(kind);
        for (int i = 0; i < list.length(); i++) {
            if (list.getJSONObject(i).optString("id").equals(id)) return list.getJSONObject(i);
        }
        return null;
    }

    /**
     * The reference_type under which tasks, notes and history name a record of a kind. An
     * opportunity is a lead that went on, so it keeps the lead's type and shares its ids.
     */
    public static String referenceType(String kind) {
        switch (kind) {
            case "contracts": return "CONTRACT";
            case "customers": return "CUSTOMER";
            case "accounts": return "ACCOUNT";
            case "receipts": return "RECEIPT";
            case "transfer_receipts": return "TRANSFER_RECEIPT";
            default: return "LEAD";
        }
    }

    /** Stores a new record with the next id of its kind (leads and opportunities share ids). */
    public JSONObject add(String kind, JSONObject record) throws Exception {
        int next = 1;
        for (String shared : kind.equals("leads") || kind.equals("opportunities") ? List.of("leads", "opportunities") : List.of(kind)) {
            JSONArray list = records(shared);
            for (int i = 0; i < list.length(); i++) {
                next = Math.max(next, list.getJSONObject(i).optInt("id") + 1);
            }
        }
        JSONArray list = records(kind);
        record.put("id", String.valueOf(next));
        if (!record.has("created_at")) record.put("created_at", now());
        list.put(record);
        return record;
    }

    /** The slice of a list for a page (from 1) of the given size. */
    public static JSONArray page(List<JSONObject> items, int page, int limit) throws Exception {
        JSONArray out = new JSONArray();
        int from = Math.max(0, (page - 1) * limit);
        for (int i = from; i < items.size() && i < from + limit; i++) out.put(items.get(i));
        return out;
    }

    public static List<JSONObject> list(JSONArray array) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) out.add(array.getJSONObject(i));
        return out;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
