// Stands in for the app's API server (getDetail, refreshDetail, getList): JDK HTTP server on loopback, one tourist account per device id.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public final class ApiStandIn {

    private static final Gson GSON = new Gson();
    private final HttpServer server;
    // key (device id, else account) -> {user id, logins}
    private final Map<String, long[]> users = new HashMap<>();
    private long nextId = 100001;

    private ApiStandIn(HttpServer server) {
        this.server = server;
    }

    // Starts on 127.0.0.1; port 0 takes a free one. The API's base URL is then http://127.0.0.1:port()/
    public static ApiStandIn start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ApiStandIn api = new ApiStandIn(http);
        http.createContext("/", api::handle);
        http.start();
        return api;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject reply = null;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
        } else {
            String path = exchange.getRequestURI().getPath();
            JsonObject body = null;
            try {
                body = GSON.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            } catch (JsonParseException e) {
                // answered with 400 below
            }
            if (!path.equals("/getDetail") && !path.equals("/refreshDetail") && !path.equals("/getList")) {
                status = 404;
            } else if (body == null) {
                status = 400;
            } else if (path.equals("/getList")) {
                reply = answer(0, "success");
            } else {
                reply = login(body, path.equals("/getDetail"));
            }
        }
        byte[] out = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JsonObject login(JsonObject body, boolean mayCreate) {
        String account = text(body, "account");
        String key = text(body, "deviceId");
        if (key.isEmpty()) {
            key = account;
        }
        if (key.isEmpty()) {
            return answer(1, "deviceId required");
        }
        long[] user = users.get(key);
        boolean created = user == null;
        if (created) {
            if (!mayCreate) {
                return answer(1, "unknown device");
            }
            user = new long[] {nextId++, 0};
            users.put(key, user);
        }
        user[1]++;
        String id = String.valueOf(user[0]);
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("token", sha256(id + ":" + key + ":" + user[1]));
        data.addProperty("newAccount", created);
        data.addProperty("phone", account);
        data.addProperty("nick_name", "guest" + id);
        data.addProperty("total_account", "0");
        data.addProperty("vip", "0");
        data.addProperty("head_img", "");
        JsonObject reply = answer(0, "success");
        reply.add("data", data);
        return reply;
    }

    private static String text(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    private static JsonObject answer(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
