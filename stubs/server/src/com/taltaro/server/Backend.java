// Stand-in backend for tests and local runs: NOT the real server. A small HTTP server on
// 127.0.0.1 (JDK com.sun.net.httpserver + Gson) that answers the app's APIs from an in-memory
// State seeded from stubs/server/data. This file holds the server, the routing, the
// {"errcode","errmsg","data"} envelope and the session lookup; the endpoints live in CommonApi,
// AppApi and LoginApi.
package com.taltaro.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class Backend {

    /** Where the seed lives, relative to the project root (the working directory of mvn). */
    public static final Path DEFAULT_DATA_DIR = Paths.get("stubs/server/data");

    /** Cookie carrying the auth token, and the page recorder cookie. */
    public static final String SESSION_COOKIE = "SWOOLESESSSIONNAME";
    public static final String PAGE_COOKIE = "PAGERECORDER";

    // Error codes (errcode of the envelope).
    public static final int OK = 0;
    /** Not logged in: session cookie missing, unknown or expired; unknown refresh token. */
    public static final int NOT_LOGGED_IN = 1001;
    /** Missing or malformed parameter. */
    public static final int BAD_PARAM = 1002;
    /** The thing named by a parameter does not exist (image, question). */
    public static final int NOT_FOUND = 1003;
    /** The session user has no phone bound. */
    public static final int PHONE_NOT_BOUND = 1006;
    /** The phone is already bound to another account. */
    public static final int PHONE_TAKEN = 1007;
    /** Unknown WeChat auth code. */
    public static final int WX_AUTH_FAILED = 1008;
    /** Wrong (or expired, or never sent) SMS code. */
    public static final int WRONG_SMS_CODE = 1101;
    /** Activation refused (unknown code, used code, course already owned); errmsg says which. */
    public static final int ACTIVATION_FAILED = 1105;
    /** Unknown path (HTTP 404). */
    public static final int UNKNOWN_PATH = 404;
    /** Known path, wrong method (HTTP 405). */
    public static final int METHOD_NOT_ALLOWED = 405;
    /** Bug in the stand-in (HTTP 500). */
    public static final int SERVER_ERROR = 500;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** An endpoint: returns the envelope's data (null means {}), a Raw response, or throws ApiError. */
    public interface Handler {
        Object handle(Call call) throws IOException;
    }

    /** A non-envelope answer (files). */
    public static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;

        public Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** Ends a request with an envelope error (HTTP 200 unless httpStatus says otherwise). */
    public static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int code;
        public final int httpStatus;

        public ApiError(int code, String message) {
            this(code, message, 200);
        }

        public ApiError(int code, String message, int httpStatus) {
            super(message);
            this.code = code;
            this.httpStatus = httpStatus;
        }
    }

    private final State state;
    private final CourseApi course;
    private final MineApi mine;
    private final ShopApi shop;
    private final Map<String, Map<String, Handler>> routes = new LinkedHashMap<>();
    private final Map<String, Map<String, Handler>> prefixRoutes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private int port = -1;

    public Backend() {
        this(DEFAULT_DATA_DIR);
    }

    /** Loads the seed from dataDir (users.json, professions.json, courses.json, app.json, the apk). */
    public Backend(Path dataDir) {
        this.state = State.load(dataDir);
        CommonApi.register(this);
        AppApi.register(this);
        LoginApi.register(this);
        this.course = CourseApi.register(this);
        QuestionApi.register(this);
        mine = MineApi.register(this);
        shop = ShopApi.register(this);
        QuestionExamApi.register(this);
        QuestionIntelligentApi.register(this);
        MineSolutionApi.register(this);
        CourseVideoApi.register(this);
        CourseDownloadApi.register(this);
        QuestionLiveApi.register(this);
        MineGeneralizeApi.register(this);
    }

    /** The mine module's endpoints: tests read what they stored. */
    public MineApi mine() {
        return mine;
    }

    /** The in-memory state: tests read and change it through its methods. */
    public State state() {
        return state;
    }

    /** The course module's state (reviews, ratings, shares). */
    public CourseApi course() {
        return course;
    }

    /** The shop's catalogue, carts and orders. */
    public ShopApi shop() {
        return shop;
    }

    /** Adds an endpoint for an exact path. */
    public synchronized void route(String method, String path, Handler handler) {
        routes.computeIfAbsent(path, k -> new LinkedHashMap<>()).put(method, handler);
    }

    /** Adds an endpoint for every path under prefix (which ends with "/"). */
    public synchronized void routePrefix(String method, String prefix, Handler handler) {
        prefixRoutes.computeIfAbsent(prefix, k -> new LinkedHashMap<>()).put(method, handler);
    }

    /** Binds 127.0.0.1:port (0 = any free port) and starts serving; returns the port. */
    public synchronized int start(int port) {
        if (server != null) {
            throw new IllegalStateException("already started on port " + this.port);
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        AtomicInteger n = new AtomicInteger();
        executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stand-in-backend-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        this.port = server.getAddress().getPort();
        return this.port;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            try {
                executor.awaitTermination(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            server = null;
            executor = null;
            port = -1;
        }
    }

    /** The bound port, or -1 when not started. */
    public synchronized int port() {
        return port;
    }

    /** http://127.0.0.1:port */
    public synchronized String baseUrl() {
        return "http://127.0.0.1:" + port;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = args.length > 1 ? Paths.get(args[1]) : DEFAULT_DATA_DIR;
        Backend backend = new Backend(data);
        int bound = backend.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println("Stand-in backend (not the real server) on http://127.0.0.1:" + bound
                + " with data from " + backend.state().dataDir());
    }

    // ---------------------------------------------------------------- dispatch

    private Handler find(String method, String path) {
        Map<String, Handler> byMethod;
        synchronized (this) {
            byMethod = routes.get(path);
            if (byMethod == null && path.length() > 1 && path.endsWith("/")) {
                byMethod = routes.get(path.substring(0, path.length() - 1));
            }
            if (byMethod == null) {
                for (Map.Entry<String, Map<String, Handler>> e : prefixRoutes.entrySet()) {
                    if (path.startsWith(e.getKey())) {
                        byMethod = e.getValue();
                        break;
                    }
                }
            }
        }
        if (byMethod == null) {
            throw new ApiError(UNKNOWN_PATH, "unknown path: " + path, 404);
        }
        Handler h = byMethod.get(method);
        if (h == null) {
            throw new ApiError(METHOD_NOT_ALLOWED, "method " + method + " not allowed for " + path
                    + " (allowed: " + String.join(", ", byMethod.keySet()) + ")", 405);
        }
        return h;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            String path = ex.getRequestURI().getRawPath();
            state.recordRequest(method + " " + path);
            Object result;
            int status = 200;
            try {
                Call call = new Call(this, ex);
                result = find(method, path).handle(call);
                if (!(result instanceof Raw)) {
                    result = envelope(OK, "ok", result == null ? new JsonObject() : GSON.toJsonTree(result));
                }
            } catch (ApiError e) {
                status = e.httpStatus;
                result = envelope(e.code, e.getMessage(), null);
            } catch (RuntimeException e) {
                System.out.println("[stand-in backend] error serving " + method + " " + path + ": " + e);
                e.printStackTrace(System.out);
                status = 500;
                result = envelope(SERVER_ERROR, "stand-in backend error: " + e, null);
            }
            if (result instanceof Raw) {
                Raw raw = (Raw) result;
                send(ex, raw.status, raw.contentType, raw.body);
            } else {
                send(ex, status, "application/json; charset=utf-8",
                        GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        if (head) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        }
        ex.sendResponseHeaders(status, head ? -1 : (body.length == 0 ? -1 : body.length));
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** Serves a file from the data directory (no subdirectory escapes). */
    Raw file(Path dir, String name, String contentType) throws IOException {
        if (name.isEmpty() || name.contains("..") || name.contains("\\")) {
            throw new ApiError(UNKNOWN_PATH, "unknown file: " + name, 404);
        }
        Path p = dir.resolve(name).normalize();
        if (!p.startsWith(dir) || !Files.isRegularFile(p)) {
            throw new ApiError(UNKNOWN_PATH, "unknown file: " + name, 404);
        }
        return new Raw(200, contentType, Files.readAllBytes(p));
    }

    static String contentTypeFor(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    // ---------------------------------------------------------------- request

    /** One request: parameters, cookies, body, and the session user. */
    public static final class Call {
        private final Backend backend;
        private final HttpExchange ex;
        private final Map<String, String> query;
        private final Map<String, String> form;
        private final Map<String, String> cookies = new LinkedHashMap<>();
        private final byte[] body;

        Call(Backend backend, HttpExchange ex) throws IOException {
            this.backend = backend;
            this.ex = ex;
            this.query = parseForm(ex.getRequestURI().getRawQuery());
            this.body = readAll(ex.getRequestBody());
            String type = contentType();
            this.form = type.startsWith("application/x-www-form-urlencoded")
                    ? parseForm(new String(body, StandardCharsets.UTF_8)) : new LinkedHashMap<>();
            for (String header : ex.getRequestHeaders().getOrDefault("Cookie", java.util.Collections.emptyList())) {
                for (String part : header.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) {
                        cookies.putIfAbsent(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                    }
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                if (out.size() > 20 * 1024 * 1024) {
                    throw new ApiError(BAD_PARAM, "request body too large");
                }
            }
            return out.toByteArray();
        }

        private static Map<String, String> parseForm(String raw) {
            Map<String, String> m = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) {
                return m;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    m.putIfAbsent(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (IOException | IllegalArgumentException e) {
                    throw new ApiError(BAD_PARAM, "bad url encoding: " + pair);
                }
            }
            return m;
        }

        public Backend backend() {
            return backend;
        }

        public State state() {
            return backend.state;
        }

        public String method() {
            return ex.getRequestMethod();
        }

        public String path() {
            return ex.getRequestURI().getRawPath();
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        public String contentType() {
            String t = header("Content-Type");
            return t == null ? "" : t.toLowerCase(Locale.ROOT);
        }

        public String cookie(String name) {
            return cookies.get(name);
        }

        public byte[] body() {
            return body;
        }

        /** The body as a JSON object (1002 when it is not one). */
        public JsonObject jsonBody() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (!e.isJsonObject()) {
                    throw new ApiError(BAD_PARAM, "request body must be a JSON object");
                }
                return e.getAsJsonObject();
            } catch (JsonSyntaxException e) {
                throw new ApiError(BAD_PARAM, "request body is not JSON: " + e.getMessage());
            }
        }

        /** A form field (for form posts) or else a query parameter; null when absent. */
        public String param(String name) {
            String v = form.get(name);
            return v != null ? v : query.get(name);
        }

        /** A non-blank parameter, else 1002. */
        public String require(String name) {
            String v = param(name);
            if (v == null || v.trim().isEmpty()) {
                throw new ApiError(BAD_PARAM, "missing parameter: " + name);
            }
            return v.trim();
        }

        public int intParam(String name, int defaultValue) {
            String v = param(name);
            if (v == null || v.trim().isEmpty()) {
                return defaultValue;
            }
            try {
                return Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(BAD_PARAM, "parameter " + name + " must be a number: " + v);
            }
        }

        /** http://host:port as the client addressed this server (Host header). */
        public String baseUrl() {
            String host = header("Host");
            return host == null || host.isEmpty() ? backend.baseUrl() : "http://" + host;
        }

        /** A URL as handed out: a path of a page or file served here becomes a whole URL on baseUrl. */
        public String served(String url) {
            return url.startsWith("/") ? baseUrl() + url : url;
        }

        /** The auth token from the SWOOLESESSSIONNAME cookie, or null. */
        public String authToken() {
            String t = cookie(SESSION_COOKIE);
            return t == null || t.isEmpty() ? null : t;
        }

        /** The session user; 1001 when the token is missing, unknown or expired. */
        public State.User user() {
            String token = authToken();
            if (token == null) {
                throw new ApiError(NOT_LOGGED_IN, "未登录");
            }
            State.User u = backend.state.userForAuthToken(token);
            if (u == null) {
                throw new ApiError(NOT_LOGGED_IN, "登录已失效，请重新登录");
            }
            return u;
        }

        /** The session user, or null when not logged in. */
        public State.User userOrNull() {
            String token = authToken();
            return token == null ? null : backend.state.userForAuthToken(token);
        }
    }
}
