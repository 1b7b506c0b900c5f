// Stand-in for the cloud HTTP server (a sign-in service that commands other machines, not rebuilt):
// a small local server answering the calls of the app's CloudApiService in the shapes it parses.
package com.galsatro.cloudserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Run: {@code java stubs/cloud-server/com/galsatro/cloudserver/CloudServer.java [port] [user] [password] [mqtt address]}
 * (defaults 48080, pilot, pilot123, tcp://127.0.0.1:1883). It checks the credentials it was started with,
 * issues tokens, lists two tenants with their projects, binds devices to projects and names the
 * MQTT broker in its login reply.
 */
public class CloudServer {
    private static final String[][] TENANTS = {{"1001", "Pipeline Inspection"}, {"1002", "City Gas Survey"}};
    private static final String[][] PROJECTS = {
            {"1001", "p-11", "North line patrol"}, {"1001", "p-12", "Compressor station"},
            {"1002", "p-21", "District 4 mains"}};

    private final String user;
    private final String password;
    private final String mqtt;
    private final HttpServer server;
    /** access token -> tenant id */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** refresh token -> access token */
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** device sn -> project id */
    public final Map<String, String> bindings = new ConcurrentHashMap<>();

    public CloudServer(int port, String user, String password, String mqtt) throws IOException {
        this.user = user;
        this.password = password;
        this.mqtt = mqtt;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public CloudServer start() {
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A refresh token this server accepts, as a stored login would hold it. */
    public String issueRefreshToken() {
        return issue(TENANTS[0][0]).get("refreshToken");
    }

    private Map<String, String> issue(String tenant) {
        String token = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        tokens.put(token, tenant);
        refreshTokens.put(refresh, token);
        Map<String, String> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("refreshToken", refresh);
        return m;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String token = ex.getRequestHeaders().getFirst("Token");
        String tenant = token == null ? null : tokens.get(token);
        String reply;
        Matcher bind = Pattern.compile(".*/manage/api/v1/devices/([^/]+)/binding").matcher(path);
        if (path.endsWith("/anyTenant/login")) {
            if (user.equals(field(body, "username")) && password.equals(field(body, "password"))) {
                Map<String, String> t = issue(TENANTS[0][0]);
                reply = ok("{\"access_token\":" + q(t.get("token")) + ",\"token\":" + q(t.get("token"))
                        + ",\"refreshToken\":" + q(t.get("refreshToken")) + ",\"tenantId\":" + q(TENANTS[0][0])
                        + ",\"user_id\":" + q("u-" + user) + ",\"username\":" + q(user) + ",\"expire\":7200"
                        + ",\"mqtt_addr\":" + q(mqtt) + ",\"mqtt_username\":" + q(user) + ",\"mqtt_password\":" + q(password) + "}");
            } else {
                reply = fail(401, "Wrong user name or password");
            }
        } else if (path.endsWith("/anyone/refreshToken")) {
            String refresh = form(body, "refreshToken");
            String old = refresh == null ? null : refreshTokens.remove(refresh);
            if (old == null) {
                reply = fail(401, "Refresh token expired");
            } else {
                Map<String, String> t = issue(tokens.remove(old));
                reply = ok("{\"token\":" + q(t.get("token")) + ",\"refreshToken\":" + q(t.get("refreshToken")) + ",\"expire\":\"7200\"}");
            }
        } else if (tenant == null) {
            reply = fail(401, "Not logged in");
        } else if (path.endsWith("/anyone/findTenantList")) {
            StringBuilder sb = new StringBuilder("[");
            for (String[] t : TENANTS) {
                if (sb.length() > 1) sb.append(',');
                sb.append("{\"id\":").append(q(t[0])).append(",\"name\":").append(q(t[1]))
                        .append(",\"isDefault\":").append(t[0].equals(TENANTS[0][0])).append(",\"state\":true}");
            }
            reply = ok(sb.append(']').toString());
        } else if (path.endsWith("/anyone/switchTenantAndOrg")) {
            String id = query(ex, "tenantId");
            if (!isTenant(id)) {
                reply = fail(404, "No such tenant");
            } else {
                tokens.remove(token);
                Map<String, String> t = issue(id);
                reply = ok("{\"access_token\":" + q(t.get("token")) + ",\"token\":" + q(t.get("token"))
                        + ",\"refreshToken\":" + q(t.get("refreshToken")) + ",\"tenantId\":" + q(id) + "}");
            }
        } else if (path.endsWith("/baseProject/page")) {
            String id = field(body, "tenantId");
            if (id == null || id.isEmpty()) id = tenant;
            StringBuilder sb = new StringBuilder();
            int n = 0;
            for (String[] p : PROJECTS) {
                if (!p[0].equals(id)) continue;
                if (n++ > 0) sb.append(',');
                sb.append("{\"id\":").append(q(p[1])).append(",\"name\":").append(q(p[2])).append(",\"state\":true}");
            }
            reply = ok("{\"current\":1,\"pages\":1,\"size\":20,\"total\":" + n + ",\"records\":[" + sb + "]}");
        } else if (bind.matches()) {
            String project = field(body, "project_id");
            boolean known = false;
            for (String[] p : PROJECTS) known |= p[1].equals(project) && p[0].equals(tenant);
            if (!known) {
                reply = fail(404, "No such project");
            } else {
                bindings.put(URLDecoder.decode(bind.group(1), StandardCharsets.UTF_8), project);
                reply = ok("null");
            }
        } else {
            reply = fail(404, "Not found: " + path);
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean isTenant(String id) {
        for (String[] t : TENANTS) if (t[0].equals(id)) return true;
        return false;
    }

    private static String ok(String data) {
        return "{\"code\":0,\"isSuccess\":true,\"msg\":\"ok\",\"data\":" + data + "}";
    }

    private static String fail(int code, String msg) {
        return "{\"code\":" + code + ",\"isSuccess\":false,\"msg\":" + q(msg) + ",\"errorMsg\":" + q(msg) + ",\"data\":null}";
    }

    private static String q(String s) {
        return "\"" + (s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"")) + "\"";
    }

    /** The string value of a key anywhere in a JSON body. */
    private static String field(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replace("\\\"", "\"").replace("\\\\", "\\") : null;
    }

    private static String form(String body, String key) {
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0 && URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8).equals(key)) {
                return URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String query(HttpExchange ex, String key) {
        String raw = ex.getRequestURI().getRawQuery();
        return raw == null ? null : form(raw, key);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 48080;
        CloudServer s = new CloudServer(port, args.length > 1 ? args[1] : "pilot", args.length > 2 ? args[2] : "pilot123",
                args.length > 3 ? args[3] : "tcp://127.0.0.1:1883").start();
        System.out.println("cloud server stand-in on http://127.0.0.1:" + s.port() + "/");
    }
}
