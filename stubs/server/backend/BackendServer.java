/*
 * Stand-in for the SDK's backend server (JYConstants.JR_HOST_ADDRESS), for tests and the example.
 * It runs on 127.0.0.1 on an ephemeral port and speaks the SDK's plain (non-encrypted) protocol:
 * requests are POSTed as the form body "params=<URL-encoded JSON object>", answers are JSON
 * {"status":1,"data":{...}} on success or {"status":<code>,"msg":...} on refusal.
 *  - JYConstants.INTERFACE_INIT: records the params; refuses an appkey that is not in the config
 *    file (status 1001), otherwise returns the SDK model: the manager switches, the appredirect
 *    download entries (URL, URL scheme and MD5 of a file served here) and a per-idfa user id.
 *  - JYConstants.SHOW_EVENT: records the event (type, eventName, Base64-decoded eventValues, userId).
 *  - GET /files/<name>: serves the bytes of <filesDir>/<name>.
 * Config format: {"apps":{"<appkey>":{"isfloatball":"1",
 *                 "appredirect":{"key1":{"file":"<name in filesDir>","urlscheme":"<scheme>"}}}}}
 */
package backend;

import com.cytavia.inland.network.JYConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackendServer {

    /** One event posted to SHOW_EVENT. */
    public static final class Event {
        public final String type, eventName, eventValues, userId;

        public Event(String type, String eventName, String eventValues, String userId) {
            this.type = type; this.eventName = eventName; this.eventValues = eventValues; this.userId = userId;
        }

        @Override
        public String toString() {
            return "Event{type=" + type + ", eventName=" + eventName + ", eventValues=" + eventValues
                    + ", userId=" + userId + "}";
        }
    }

    private final JSONObject apps;
    private final File filesDir;
    private final List<JSONObject> initRequests = new CopyOnWriteArrayList<>();
    private final List<Event> events = new CopyOnWriteArrayList<>();
    private final Map<String, String> userIds = new HashMap<>();
    private volatile HttpServer server;
    private volatile String address; // read by handlers without locking (stop() waits for them)

    /** Reads the config; does not start the server. */
    public BackendServer(File config, File filesDir) throws IOException {
        this.filesDir = filesDir;
        try {
            apps = new JSONObject(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8))
                    .getJSONObject("apps");
        } catch (JSONException e) {
            throw new IOException("bad config " + config + ": " + e.getMessage(), e);
        }
    }

    public static BackendServer startDefault() throws IOException {
        return new BackendServer(new File("stubs/backend/apps.json"), new File("stubs/backend/files")).start();
    }

    /** Binds 127.0.0.1 on an ephemeral port and starts serving. */
    public synchronized BackendServer start() throws IOException {
        if (server != null) throw new IllegalStateException("already started");
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.createContext(JYConstants.INTERFACE_INIT, ex -> handle(ex, true));
        s.createContext(JYConstants.SHOW_EVENT, ex -> handle(ex, false));
        s.createContext("/files/", this::serveFile);
        s.start();
        address = "http://127.0.0.1:" + s.getAddress().getPort();
        server = s;
        return this;
    }

    public String address() {
        if (address == null) throw new IllegalStateException("not started");
        return address;
    }

    /** Params of each init request, in arrival order (a snapshot copy). */
    public List<JSONObject> initRequests() {
        return new ArrayList<>(initRequests);
    }

    /** Recorded events, in arrival order (a snapshot copy). */
    public List<Event> events() {
        return new ArrayList<>(events);
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            address = null;
        }
    }

    private void handle(HttpExchange ex, boolean init) throws IOException {
        try (ex) {
            String reply;
            try {
                JSONObject params = readParams(ex);
                reply = (init ? init(params) : event(params)).toString();
            } catch (Exception e) {
                reply = "{\"status\":1002,\"msg\":" + JSONObject.quote("bad request: " + e) + "}";
            }
            send(ex, 200, "application/json", reply);
        }
    }

    private JSONObject init(JSONObject params) throws Exception {
        initRequests.add(params);
        JSONObject app = apps.optJSONObject(params.optString("appkey", ""));
        if (app == null) return new JSONObject().put("status", 1001).put("msg", "unknown appkey");
        JSONObject redirect = new JSONObject();
        JSONObject configured = app.optJSONObject("appredirect");
        for (Iterator<String> k = configured == null ? null : configured.keys(); k != null && k.hasNext(); ) {
            String key = k.next();
            JSONObject entry = configured.getJSONObject(key);
            String name = entry.getString("file");
            redirect.put(key, new JSONObject()
                    .put("appurl", address() + "/files/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20"))
                    .put("urlscheme", entry.optString("urlscheme", ""))
                    .put("md5", md5(Files.readAllBytes(file(name).toPath()))));
        }
        String userId;
        synchronized (userIds) {
            userId = userIds.computeIfAbsent(params.optString("idfa", ""), id -> "u" + (userIds.size() + 1));
        }
        JSONObject model = new JSONObject()
                .put("data", new JSONObject()
                        .put("manager", new JSONObject().put("isfloatball", app.optString("isfloatball", "0")))
                        .put("appredirect", redirect))
                .put("userinfo", new JSONObject().put("userid", userId));
        return new JSONObject().put("status", 1).put("data", model);
    }

    private JSONObject event(JSONObject params) throws Exception {
        String values = new String(Base64.getDecoder().decode(params.optString("eventValues", "")), StandardCharsets.UTF_8);
        Event e = new Event(params.optString("type", ""), params.optString("eventName", ""), values,
                params.optString("userId", ""));
        events.add(e);
        return new JSONObject().put("status", 1).put("data", new JSONObject());
    }

    private void serveFile(HttpExchange ex) throws IOException {
        try (ex) {
            File f = file(ex.getRequestURI().getPath().substring("/files/".length()));
            if (!f.isFile()) {
                send(ex, 404, "text/plain", "not found");
            } else {
                send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
            }
        }
    }

    private File file(String name) {
        return new File(filesDir, name);
    }

    private static JSONObject readParams(HttpExchange ex) throws Exception {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            if (pair.startsWith("params=")) return new JSONObject(URLDecoder.decode(pair.substring(7), "UTF-8"));
        }
        throw new IllegalArgumentException("no params field in body");
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }
}
