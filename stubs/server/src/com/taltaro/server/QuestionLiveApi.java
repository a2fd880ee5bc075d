// Stand-in backend for tests and local runs: NOT the real server. The lives of the question bank
// (client: com.taltaro.module_question.api.QuestionApi): a live room's details with its times,
// purchase, chat-room sign-in and share state, subscriptions, share links and share records, and
// the monthly history of past lives. Seeded from data/question_live.json; times are whole hours
// from the server's start, so a live keeps its place as the clock moves.
package com.taltaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static com.taltaro.server.Backend.ApiError;
import static com.taltaro.server.Backend.BAD_PARAM;
import static com.taltaro.server.Backend.Call;
import static com.taltaro.server.Backend.NOT_FOUND;

public final class QuestionLiveApi {

    private static final Map<Backend, QuestionLiveApi> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    static final class Live {
        String liveId;
        int subjectId;
        String courseId;
        String videoName;
        String profile;
        int beginOffsetHours;
        int lengthHours;
        int subscribeCount;
        int playStatus;
        int isFree;
        int isShare;
        int hasShare;
        int chatStatus;
        /** The IM the live's chat room runs on. */
        String chatUse = "tencent";
        String coverUrl;
        String videoUrl;
        String description;
        JsonArray productBinds = new JsonArray();
        transient long begin;
        transient long end;
    }

    private static final class Seed {
        int sdkAppId;
        List<Live> lives = new ArrayList<>();
    }

    private final State state;
    private final int sdkAppId;
    private final byte[] signKey;
    private final Map<String, Live> lives = new LinkedHashMap<>();
    /** live id -> ids of the users who subscribed. */
    private final Map<String, Set<Integer>> subscribers = new LinkedHashMap<>();
    /** "user:live" -> shares recorded. */
    private final Map<String, Integer> shares = new LinkedHashMap<>();

    private QuestionLiveApi(Backend backend) {
        state = backend.state();
        Seed seed = state.read("question_live.json", Seed.class);
        sdkAppId = seed.sdkAppId;
        signKey = state.newToken("im-").getBytes(StandardCharsets.UTF_8);
        long hour = state.now().getEpochSecond() / 3600;
        for (Live l : seed.lives) {
            l.begin = (hour + l.beginOffsetHours) * 3600;
            l.end = l.begin + l.lengthHours * 3600L;
            lives.put(l.liveId, l);
            subscribers.put(l.liveId, new LinkedHashSet<>());
        }
    }

    static QuestionLiveApi register(Backend b) {
        QuestionLiveApi api = new QuestionLiveApi(b);
        INSTANCES.put(b, api);
        b.route("GET", "/wxpub/api/live", api::live);
        b.route("GET", "/wxpub/api/live_subscribe", c -> api.subscribe(c, true));
        b.route("GET", "/wxpub/api/live_unsubscribe", c -> api.subscribe(c, false));
        b.route("GET", "/app/operation/live_share_link", api::shareLink);
        b.route("GET", "/app/miniexam/exam_month_share", api::markShare);
        b.route("GET", "/storage/IntellExam/live_history", api::history);
        return api;
    }

    /** The lives state of a running backend (tests read what requests stored). */
    public static QuestionLiveApi of(Backend b) {
        return INSTANCES.get(b);
    }

    public synchronized boolean subscribed(int userId, String liveId) {
        return subscribers.get(liveId).contains(userId);
    }

    public synchronized int shares(int userId, String liveId) {
        return shares.getOrDefault(userId + ":" + liveId, 0);
    }

    /** The IM user sig the server issues for an identifier (the chat room's sign-in). */
    public String userSig(String identifier) {
        // The Tencent Cloud IM SDK checks a UserSig that is a compressed, encoded record holding
        // the identifier, the app id, the issue time and the expiry, with an HMAC-SHA256 over
        // those fields. This stub returns only the hex HMAC-SHA256 of the identifier, keyed by a
        // token made when the backend starts. It holds no app id or expiry, so the same identifier
        // always gets the same sig for as long as that backend runs.
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(signKey, "HmacSHA256"));
            StringBuilder s = new StringBuilder();
            for (byte x : mac.doFinal(identifier.getBytes(StandardCharsets.UTF_8))) {
                s.append(String.format("%02x", x & 0xff));
            }
            return s.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Live find(Call c) {
        Live l = lives.get(c.require("live_id"));
        if (l == null) {
            throw new ApiError(NOT_FOUND, "直播不存在");
        }
        return l;
    }

    /** LiveVideoDetailsEntity: the times by the server clock, what this user bought, subscribed and shared. */
    Object live(Call c) {
        State.User u = c.user();
        synchronized (this) {
            Live l = find(c);
            JsonObject o = new JsonObject();
            o.addProperty("course_id", l.courseId);
            o.addProperty("subscribe_count", l.subscribeCount + subscribers.get(l.liveId).size());
            o.addProperty("live_cover_url", l.coverUrl);
            o.addProperty("is_free", l.isFree);
            o.addProperty("is_purchased", u.activatedCourses.contains(Integer.parseInt(l.courseId)) ? 1 : 0);
            o.addProperty("is_share", l.isShare);
            o.addProperty("share_num", shares(u.id, l.liveId));
            o.addProperty("has_share", l.hasShare);
            o.addProperty("chat_status", l.chatStatus);
            o.addProperty("play_status", l.playStatus);
            o.addProperty("is_show", 0);
            o.addProperty("current_time", state.now().getEpochSecond());
            o.addProperty("begin_time", l.begin);
            o.addProperty("end_time", l.end);
            JsonObject chat = new JsonObject();
            String identifier = "u" + u.id;
            chat.addProperty("use", l.chatUse);
            chat.addProperty("sdk_app_i_d", sdkAppId);
            chat.addProperty("room_id", "live-" + l.liveId);
            chat.addProperty("identifier", identifier);
            chat.addProperty("nickname", u.nickname);
            chat.addProperty("user_sig", userSig(identifier));
            o.add("auth_chatroom", chat);
            o.add("product_binds", l.productBinds.deepCopy());
            o.addProperty("description", l.description);
            o.addProperty("video_url", c.served(l.videoUrl));
            o.addProperty("video_name", l.videoName);
            o.addProperty("is_subscribe", subscribers.get(l.liveId).contains(u.id));
            return o;
        }
    }

    /** Subscribing is open until the live ends. */
    Object subscribe(Call c, boolean on) {
        State.User u = c.user();
        synchronized (this) {
            Live l = find(c);
            if (on && state.now().getEpochSecond() >= l.end) {
                throw new ApiError(BAD_PARAM, "直播已结束");
            }
            if (on) {
                subscribers.get(l.liveId).add(u.id);
            } else {
                subscribers.get(l.liveId).remove(u.id);
            }
            return null;
        }
    }

    /** The page a shared live opens, for a chat and for Moments. */
    Object shareLink(Call c) {
        c.user();
        synchronized (this) {
            Live l = find(c);
            JsonObject o = new JsonObject();
            for (String scene : new String[]{"wx", "pyq"}) {
                JsonObject s = new JsonObject();
                s.addProperty("link", "/h5/live?live_id=" + l.liveId + "&scene=" + scene);
                s.addProperty("title", l.videoName);
                s.addProperty("desc", l.profile);
                s.addProperty("imgurl", l.coverUrl);
                o.add(scene, s);
            }
            return o;
        }
    }

    /** A share record (type 4 is a live); the live's share_num counts them. */
    Object markShare(Call c) {
        State.User u = c.user();
        if (!"4".equals(c.param("type"))) {
            throw new ApiError(BAD_PARAM, "不支持的分享类型");
        }
        synchronized (this) {
            Live l = find(c);
            shares.merge(u.id + ":" + l.liveId, 1, Integer::sum);
            return null;
        }
    }

    /** A live as the lists show it (the question bank's and the intelligent bank's homes, the history). */
    private JsonObject listed(Live l, long now) {
        JsonObject e = new JsonObject();
        e.addProperty("play_status", l.playStatus);
        e.addProperty("current_time", now);
        e.addProperty("begin_time", l.begin);
        e.addProperty("end_time", l.end);
        e.addProperty("subscribe_count", l.subscribeCount + subscribers.get(l.liveId).size());
        e.addProperty("video_name", l.videoName);
        e.addProperty("profile", l.profile);
        e.addProperty("live_id", l.liveId);
        return e;
    }

    /** The subject's lives, as listed. */
    synchronized List<JsonObject> lives(int subjectId) {
        List<JsonObject> list = new ArrayList<>();
        for (Live l : lives.values()) {
            if (l.subjectId == subjectId) {
                list.add(listed(l, state.now().getEpochSecond()));
            }
        }
        return list;
    }

    /** The subject's lives that have ended and began in the month date=yyyy-M. */
    synchronized Object history(Call c) {
        int subjectId = c.intParam("subject_id", 0);
        String[] ym = c.require("date").split("-");
        long now = state.now().getEpochSecond();
        JsonArray list = new JsonArray();
        try {
            int year = Integer.parseInt(ym[0]);
            int month = Integer.parseInt(ym[1]);
            for (Live l : lives.values()) {
                ZonedDateTime begin = Instant.ofEpochSecond(l.begin).atZone(ZoneId.systemDefault());
                if (l.subjectId != subjectId || l.end > now || begin.getYear() != year || begin.getMonthValue() != month) {
                    continue;
                }
                list.add(listed(l, now));
            }
        } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
            throw new ApiError(BAD_PARAM, "date must be yyyy-M: " + c.param("date"));
        }
        JsonObject o = new JsonObject();
        o.add("lives", list);
        return o;
    }
}
