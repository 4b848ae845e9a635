// Stands in for the install-attribution server (/sdk for the SDK, /click for the landing page): JDK HTTP server on loopback.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class AttributionServer {

    /** Every body posted to /sdk, in order. */
    public final List<JSONObject> received = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final List<Click> clicks = new ArrayList<>();
    private final Map<String, Click> matches = new HashMap<>();

    private static final class Click {
        final String token, address, data;
        boolean claimed;

        Click(String token, String address, String data) {
            this.token = token;
            this.address = address;
            this.data = data;
        }
    }

    // Starts on 127.0.0.1; port 0 takes a free one. Point the SDK at it: System.setProperty("install.api.url", baseUrl()).
    public AttributionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject reply = null;
        String path = exchange.getRequestURI().getPath();
        String address = exchange.getRemoteAddress().getAddress().getHostAddress();
        try {
            JSONObject body = new JSONObject(read(exchange.getRequestBody()));
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
            } else if (path.equals("/click")) {
                reply = click(body, address);
            } else if (path.equals("/sdk")) {
                received.add(body);
                reply = sdk(body, address);
            } else {
                status = 404;
            }
        } catch (JSONException e) {
            status = 400;
        }
        byte[] out = reply == null ? new byte[0] : reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    // A landing-page visit: keeps the channel code and bind data, answers the link token.
    private synchronized JSONObject click(JSONObject body, String address) throws JSONException {
        JSONObject data = new JSONObject();
        data.put("channelCode", body.optString("channelCode"));
        data.put("bind", body.optString("bind"));
        String token = Integer.toHexString(clicks.size() + 1) + Integer.toHexString(data.toString().hashCode());
        clicks.add(new Click(token, address, data.toString()));
        return answer(0, "ok", token);
    }

    private synchronized JSONObject sdk(JSONObject body, String address) throws JSONException {
        if (body.optString("appKey").isEmpty()) {
            return answer(1, "empty appKey", "");
        }
        String type = body.optString("type");
        if (type.isEmpty() && body.has("waU")) {
            String link = body.getString("waU");
            Click click = byToken(link.substring(link.lastIndexOf('/') + 1));
            return click == null ? answer(1, "unknown link", "") : answer(0, "ok", click.data);
        }
        if (type.isEmpty() && body.has("pb")) {
            Click click = byToken(body.optString("pb"));
            return answer(0, "ok", click == null ? "" : click.data);
        }
        if (type.equals("install")) {
            String aid = body.optString("aid");
            Click click = aid.isEmpty() ? null : matches.get(aid);
            if (click == null) {
                click = byToken(body.optString("pb"));
            }
            for (int i = clicks.size() - 1; click == null && i >= 0; i--) {
                Click c = clicks.get(i);
                if (!c.claimed && c.address.equals(address)) {
                    click = c;
                }
            }
            if (click == null) {
                return answer(0, "no match", "");
            }
            click.claimed = true;
            if (!aid.isEmpty()) {
                matches.put(aid, click);
            }
            return answer(0, "ok", click.data);
        }
        return answer(0, "ok", "");
    }

    private Click byToken(String token) {
        for (Click c : clicks) {
            if (c.token.equals(token)) {
                return c;
            }
        }
        return null;
    }

    private static JSONObject answer(int code, String msg, String data) throws JSONException {
        JSONObject reply = new JSONObject();
        reply.put("code", code);
        reply.put("msg", msg);
        reply.put("data", data);
        return reply;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        String text = bytes.toString("UTF-8");
        return text.isEmpty() ? "{}" : text;
    }
}
