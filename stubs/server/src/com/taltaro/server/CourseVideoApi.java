// Stand-in backend for tests and local runs: NOT the real server (nor its video CDN). Serves the
// catalog videos that data/course_videos.json stores as HLS playlists of their length, on every
// line (each line's mirror is this server), and keeps a log of what was played from where.
package com.taltaro.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class CourseVideoApi {

    private static final java.util.Map<Backend, CourseVideoApi> BY_BACKEND = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());
    /** "host path?query" of each playlist served, oldest first. */
    private final List<String> plays = new ArrayList<>();

    static CourseVideoApi register(Backend b) {
        CourseVideoApi api = new CourseVideoApi();
        try (Reader r = Files.newBufferedReader(b.state().dataDir().resolve("course_videos.json"), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject();
                int seconds = v.get("seconds").getAsInt();
                b.route("GET", "/static/video_" + v.get("id").getAsInt() + ".m3u8", c -> api.playlist(c, seconds));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        BY_BACKEND.put(b, api);
        return api;
    }

    /** The video server of a backend (tests read its log). */
    public static CourseVideoApi of(Backend b) {
        return BY_BACKEND.get(b);
    }

    private Backend.Raw playlist(Backend.Call c, int seconds) {
        String query = c.param("line") == null ? "" : "?line=" + c.param("line");
        synchronized (this) {
            plays.add(c.header("Host") + c.path() + query);
        }
        String name = c.path().substring(c.path().lastIndexOf('/') + 1).replace(".m3u8", ".ts");
        String m3u8 = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + seconds + "\n#EXTINF:" + seconds + ".0,\n"
                + name + "\n#EXT-X-ENDLIST\n";
        return new Backend.Raw(200, "application/vnd.apple.mpegurl", m3u8.getBytes(StandardCharsets.UTF_8));
    }

    public synchronized List<String> plays() {
        return new ArrayList<>(plays);
    }
}
