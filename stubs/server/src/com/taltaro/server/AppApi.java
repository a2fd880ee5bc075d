// Stand-in backend for tests and local runs: NOT the real server. App-level endpoints: the home
// banner (client: shenji.http.MainApi), the startup version/activity check and the host recovery
// (client: module_update.module.UpdateApi), and the files this server hands out (the apk under
// /download/, seed images under /static/, web pages under /h5/ and /public/). Answers are computed
// from the in-memory State.
package com.taltaro.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

import static com.taltaro.server.Backend.ApiError;
import static com.taltaro.server.Backend.Call;
import static com.taltaro.server.Backend.UNKNOWN_PATH;

final class AppApi {

    private AppApi() {
    }

    static void register(Backend b) {
        b.route("GET", "/app/api/app_banner", AppApi::appBanner);
        b.route("GET", "/app/login/checkv2", AppApi::checkV2);
        b.route("GET", "/app/login/back_host", AppApi::backHost);
        b.routePrefix("GET", "/download/", AppApi::download);
        b.routePrefix("HEAD", "/download/", AppApi::download);
        b.routePrefix("GET", "/static/", c -> staticFile(b, c));
        b.routePrefix("GET", "/h5/", c -> b.file(b.state().dataDir().resolve("h5"),
                c.path().substring("/h5/".length()) + ".html", "text/html; charset=utf-8"));
        b.routePrefix("GET", "/public/", c -> b.file(b.state().dataDir().resolve("public"),
                c.path().substring("/public/".length()), "text/html; charset=utf-8"));
    }

    private static Instant parseTime(String s, Instant fallback) {
        if (s == null || s.trim().isEmpty()) {
            return fallback;
        }
        try {
            return LocalDateTime.parse(s.trim(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                    .atZone(State.ZONE).toInstant();
        } catch (DateTimeParseException e) {
            return fallback;
        }
    }

    /**
     * The seeded banner for the session user. is_listened is 1 while the banner is enabled, now
     * is within its start and end, and (for a course banner) the user does not own the course yet.
     */
    static Object appBanner(Call c) {
        State state = c.state();
        synchronized (state) {
            State.User u = c.user();
            State.Banner b = state.banner();
            JsonObject o = new JsonObject();
            if (b == null) {
                o.addProperty("is_listened", 0);
                return o;
            }
            Instant now = state.now();
            boolean live = b.enabled == 1
                    && !now.isBefore(parseTime(b.startTime, Instant.MIN))
                    && now.isBefore(parseTime(b.endTime, Instant.MAX))
                    && (b.courseId <= 0 || !u.activatedCourses.contains(b.courseId));
            o.addProperty("is_listened", live ? 1 : 0);
            o.addProperty("content", b.content);
            o.addProperty("name", b.name);
            o.addProperty("course_id", b.courseId);
            o.addProperty("live_id", b.liveId);
            o.addProperty("url", c.served(b.url));
            return o;
        }
    }

    /**
     * CheckAppVersionEntity: PAGERECORDER, the activity (hover/popup), the upgrade for the
     * client's version, and host_config when the seed has one.
     */
    static Object checkV2(Call c) {
        String clientVersion = c.require("version");
        State state = c.state();
        synchronized (state) {
            State.Version v = state.version();
            boolean hasNew = State.compareVersions(clientVersion, v.latestVersionName) < 0;
            boolean force = hasNew && v.forceBelowVersion != null && !v.forceBelowVersion.isEmpty()
                    && State.compareVersions(clientVersion, v.forceBelowVersion) < 0;

            JsonObject upgrade = new JsonObject();
            upgrade.addProperty("has_new_app", hasNew);
            upgrade.addProperty("app_version_name", v.latestVersionName);
            upgrade.addProperty("apk_url", c.baseUrl() + "/download/" + state.apkFileName());
            upgrade.addProperty("apk_size", state.apkSize());
            upgrade.addProperty("apk_md5", state.apkMd5());
            upgrade.addProperty("update_log", v.updateLog == null ? "" : v.updateLog);
            upgrade.addProperty("force_update", force);

            JsonObject o = new JsonObject();
            o.addProperty("PAGERECORDER", state.pageRecorder());
            JsonObject activity = state.activity() == null ? null : state.activity().deepCopy();
            if (activity != null) {
                for (String key : activity.keySet()) {
                    JsonObject page = activity.getAsJsonObject(key);
                    page.addProperty("url", c.served(page.get("url").getAsString()));
                }
                o.add("activity", activity);
            }
            o.add("upgrade", upgrade);
            JsonObject hostConfig = state.hostConfig();
            if (hostConfig != null) {
                o.add("host_config", hostsFilled(hostConfig, c.baseUrl()));
            }
            return o;
        }
    }

    /** Fills api/image/data/report URLs the config leaves out with this server's address. */
    private static JsonObject hostsFilled(JsonObject config, String base) {
        for (String key : new String[]{"api_url", "image_url", "data_url", "report_url"}) {
            if (!config.has(key) || config.get(key).isJsonNull()) {
                config.addProperty(key, base);
            }
        }
        if (!config.has("mark") || config.get("mark").isJsonNull()) {
            config.addProperty("mark", "main");
        }
        return config;
    }

    /**
     * HostConfigEntity pointing at this server, signed as the client checks it:
     * md5("api##image##data##report##mark##t##salt").
     */
    static Object backHost(Call c) {
        String t = c.require("t");
        State state = c.state();
        JsonObject o = hostsFilled(state.backHost(), c.baseUrl());
        String pre = String.join("##",
                o.get("api_url").getAsString(), o.get("image_url").getAsString(),
                o.get("data_url").getAsString(), o.get("report_url").getAsString(),
                o.get("mark").getAsString(), t, state.signSalt());
        o.addProperty("sign", State.md5Hex(pre.getBytes(StandardCharsets.UTF_8)));
        return o;
    }

    static Object download(Call c) {
        State state = c.state();
        String name = c.path().substring("/download/".length());
        if (!name.equals(state.apkFileName())) {
            throw new ApiError(UNKNOWN_PATH, "unknown file: " + name, 404);
        }
        return new Backend.Raw(200, Backend.contentTypeFor(name), state.apkBytes());
    }

    static Object staticFile(Backend b, Call c) throws IOException {
        String name = c.path().substring("/static/".length());
        return b.file(b.state().dataDir().resolve("static"), name, Backend.contentTypeFor(name));
    }
}
