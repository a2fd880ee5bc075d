// Stand-in backend for tests and local runs: NOT the real server. The course module's endpoints:
// the course tab's lists, the detail page (course_videov2) with its comments, reviews, per-video
// ratings and watch progress, customer-service codes, sharing (share links, the share-to-unlock
// activity and its influence ranking) and the shopping cart, which the shop module reads too.
// Products come from data/course_details.json (names and professions from courses.json and
// professions.json); what a user bought is the State's activated courses; everything a request
// stores lives in this class, per user.
package com.taltaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.taltaro.server.Backend.ApiError;
import static com.taltaro.server.Backend.BAD_PARAM;
import static com.taltaro.server.Backend.Call;
import static com.taltaro.server.Backend.NOT_FOUND;

public final class CourseApi {

    /** errcode of course_videov2 for a product that is no longer on sale. */
    public static final int COURSE_OFFLINE = 1110;
    /** errcode of share_activation before enough shares, or after the course was claimed. */
    public static final int SHARE_NOT_DONE = 1111;
    /** errcode of a cart item that is out of stock or over its purchase limit. */
    public static final int CART_REFUSED = 1112;

    /** A stored per-video rating. */
    public static final class VideoRating {
        public final int userId, courseId, videoId, star;
        public final String content;

        VideoRating(int userId, int courseId, int videoId, int star, String content) {
            this.userId = userId;
            this.courseId = courseId;
            this.videoId = videoId;
            this.star = star;
            this.content = content;
        }
    }

    private final Backend backend;
    private final Map<Integer, JsonObject> products = new LinkedHashMap<>();
    private final JsonArray kefuCodes;
    /** course id -> comments, newest first (the seed's, then what users post). */
    private final Map<Integer, List<JsonObject>> comments = new LinkedHashMap<>();
    private final List<VideoRating> ratings = new ArrayList<>();
    /** "user:course" -> video id -> seconds reached; and the last video watched. */
    private final Map<String, Map<Integer, Integer>> progress = new LinkedHashMap<>();
    private final Map<String, Integer> lastVideo = new LinkedHashMap<>();
    /** "user:course" -> shares stamped; claimed share-to-unlock courses. */
    private final Map<String, Integer> shares = new LinkedHashMap<>();
    private final Map<String, Boolean> claims = new LinkedHashMap<>();

    private CourseApi(Backend backend) {
        this.backend = backend;
        Path file = backend.state().dataDir().resolve("course_details.json");
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonObject seed = JsonParser.parseReader(r).getAsJsonObject();
            for (JsonElement e : seed.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject();
                int id = p.get("id").getAsInt();
                products.put(id, p);
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement c : p.getAsJsonArray("comments")) {
                    list.add(c.getAsJsonObject());
                }
                comments.put(id, list);
            }
            kefuCodes = seed.getAsJsonArray("kefu_codes");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static CourseApi register(Backend b) {
        CourseApi api = new CourseApi(b);
        b.route("GET", "/wxpub/api/user_course", api::userCourse);
        b.route("GET", "/wxpub/api/user_profession_course", api::userProfessionCourse);
        b.route("GET", "/app/api/course_videov2", api::courseDetail);
        b.route("GET", "/app/api/comment", api::commentList);
        b.route("POST", "/app/api/comment", api::commentAdd);
        b.route("GET", "/app/operation/kefu_code", api::kefuCode);
        b.route("GET", "/app/operation/share_link", api::shareLink);
        b.route("GET", "/app/operation/custor_share_status", api::shareStatus);
        b.route("GET", "/app/operation/stamp_share", api::stampShare);
        b.route("POST", "/app/operation/share_activation", api::shareActivation);
        b.route("GET", "/wxpub/influence/influence_list", api::influenceList);
        b.route("POST", "/wxpub/shop/cart", api::cartAdd);
        b.route("GET", "/storage/video/pull_progress", api::pullProgress);
        b.route("POST", "/storage/video/push_progress", api::pushProgress);
        b.route("POST", "/storage/video/video_comment", api::videoComment);
        b.route("GET", "/wxpub/api/sts", api::sts);
        b.route("POST", "/wxpub/api/video", api::videoLine);
        return api;
    }

    // ---------------------------------------------------------------- state read by tests and other areas

    public synchronized List<JsonObject> comments(int courseId) {
        return new ArrayList<>(comments.getOrDefault(courseId, new ArrayList<>()));
    }

    public synchronized List<VideoRating> ratings() {
        return new ArrayList<>(ratings);
    }

    /** The watch progress (seconds) stored for the user's video, or -1. */
    public synchronized int progress(int userId, int courseId, int videoId) {
        return progress.getOrDefault(userId + ":" + courseId, new LinkedHashMap<>()).getOrDefault(videoId, -1);
    }

    public synchronized int shares(int userId, int courseId) {
        return shares.getOrDefault(userId + ":" + courseId, 0);
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject product(Call c) {
        int id = c.intParam("course_id", -1);
        JsonObject p = products.get(id);
        if (p == null) {
            throw new ApiError(NOT_FOUND, "课程不存在");
        }
        return p;
    }

    private static int intOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static String strOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private String courseName(JsonObject p) {
        State.Course c = backend.state().courses().get(p.get("id").getAsInt());
        return c != null ? c.name : strOf(p, "course_name");
    }

    /** {profession, subject} of the product's subject, or nulls. */
    private Object[] professionOf(JsonObject p) {
        int subjectId = intOf(p, "subject_id");
        for (State.Industry i : backend.state().industries()) {
            for (State.Profession pr : i.professions) {
                for (State.Subject s : pr.subjects) {
                    if (s.id == subjectId) {
                        return new Object[]{pr, s};
                    }
                }
            }
        }
        return new Object[]{null, null};
    }

    private boolean owns(State.User u, int productId) {
        return u != null && backend.state().activatedCourses(u.id).contains(productId);
    }

    static String tradeNo(int userId, int productId) {
        return "T" + userId + "-" + productId;
    }

    /** A CourseBean of the course tab's lists. */
    private JsonObject courseBean(JsonObject p) {
        Object[] ps = professionOf(p);
        State.Profession pr = (State.Profession) ps[0];
        JsonObject o = new JsonObject();
        o.addProperty("id", p.get("id").getAsInt());
        o.addProperty("product_id", String.valueOf(p.get("id").getAsInt()));
        o.addProperty("product_type", p.has("trial") ? 3 : intOf(p, "product_type") == 3 ? 1 : intOf(p, "product_type"));
        o.addProperty("profession_id", pr == null ? "" : String.valueOf(pr.id));
        o.addProperty("profession_name", pr == null ? "" : pr.name);
        o.addProperty("subject_id", intOf(p, "subject_id"));
        o.addProperty("course_name", courseName(p));
        o.addProperty("author", strOf(p, "author"));
        o.addProperty("expire_time", strOf(p, "expire_time"));
        o.addProperty("cover_url", strOf(p, "cover_url"));
        o.addProperty("is_free", String.valueOf(intOf(p, "is_free")));
        o.addProperty("price", intOf(p, "price"));
        o.addProperty("statistics", intOf(p, "statistics"));
        o.addProperty("activity_type", "[]");
        return o;
    }

    /** Bought (activated) products, then those on sale the user lacks; of one profession when given. */
    private Object courseLists(Call c, Integer professionId) {
        State.User u = c.user();
        JsonArray buy = new JsonArray();
        JsonArray recommend = new JsonArray();
        String professionName = "";
        synchronized (this) {
            for (JsonObject p : products.values()) {
                State.Profession pr = (State.Profession) professionOf(p)[0];
                if (professionId != null && (pr == null || pr.id != professionId)) {
                    continue;
                }
                if (pr != null && professionId != null) {
                    professionName = pr.name;
                }
                if (owns(u, p.get("id").getAsInt())) {
                    buy.add(courseBean(p));
                } else if (intOf(p, "is_onsale") == 1 && !p.has("trial")) {
                    recommend.add(courseBean(p));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("profession_name", professionName);
        o.add("buy", buy);
        o.add("recommend", recommend);
        return o;
    }

    // ---------------------------------------------------------------- the course tab

    Object userCourse(Call c) {
        return courseLists(c, null);
    }

    Object userProfessionCourse(Call c) {
        int professionId = c.intParam("profession_id", -1);
        if (professionId < 0) {
            throw new ApiError(BAD_PARAM, "profession_id");
        }
        return courseLists(c, professionId);
    }

    // ---------------------------------------------------------------- the detail page

    /** course_videov2: the product with what the session user owns, reviewed and can exchange. */
    Object courseDetail(Call c) {
        JsonObject p = product(c);
        if (intOf(p, "is_onsale") != 1) {
            throw new ApiError(COURSE_OFFLINE, "课程已经下线");
        }
        State.User u = c.userOrNull();
        int id = p.get("id").getAsInt();
        JsonObject d = p.deepCopy();
        d.remove("comments");
        d.remove("share_activity");
        d.remove("trial");
        Object[] ps = professionOf(p);
        State.Profession pr = (State.Profession) ps[0];
        State.Subject s = (State.Subject) ps[1];
        d.addProperty("course_name", courseName(p));
        d.addProperty("product_id", String.valueOf(id));
        d.addProperty("profession_id", pr == null ? "" : String.valueOf(pr.id));
        d.addProperty("profession_name", pr == null ? "" : pr.name);
        d.addProperty("subject_name", s == null ? "" : s.name);
        boolean owned = owns(u, id);
        // This server plays the videos: a video the user may watch gets its absolute address, others none;
        // every line's mirror is this server too, so a line host without a port gets its port.
        for (JsonElement e : d.has("videos") ? d.getAsJsonArray("videos") : new JsonArray()) {
            JsonObject v = e.getAsJsonObject();
            boolean open = mayWatch(u, p, v);
            v.addProperty("hls", open && !strOf(v, "hls").isEmpty() ? c.baseUrl() + strOf(v, "hls") : "");
            v.addProperty("alivid", open ? strOf(v, "alivid") : "");
        }
        for (JsonElement e : d.has("domains") ? d.getAsJsonArray("domains") : new JsonArray()) {
            JsonObject line = e.getAsJsonObject();
            if (!strOf(line, "d").isEmpty() && !strOf(line, "d").contains(":")) {
                line.addProperty("d", strOf(line, "d") + ":" + backend.port());
            }
        }
        d.addProperty("is_purchased", owned ? 1 : 0);
        d.addProperty("trade_no", owned ? tradeNo(u.id, id) : "");
        synchronized (this) {
            boolean reviewed = false;
            for (JsonObject cm : comments.getOrDefault(id, new ArrayList<>())) {
                reviewed |= u != null && cm.has("user_id") && cm.get("user_id").getAsInt() == u.id;
            }
            d.addProperty("is_comment", reviewed ? 1 : 0);
        }
        if (d.has("integral_exchange")) {
            JsonObject ie = d.getAsJsonObject("integral_exchange");
            ie.addProperty("balance", u == null ? "0" : String.valueOf(u.integralBalance));
            ie.addProperty("statistics", String.valueOf(intOf(p, "statistics")));
        }
        JsonObject share = p.getAsJsonObject("share_activity");
        if (share != null) {
            JsonObject st = new JsonObject();
            int made = u == null ? 0 : shares(u.id, id);
            st.addProperty("has_activity_share", 1);
            st.addProperty("share_msg", "分享" + intOf(share, "target_num") + "人免费开通");
            st.addProperty("rank_url", "");
            st.addProperty("is_share_give", 1);
            st.addProperty("is_draw_course", u != null && claims.containsKey(u.id + ":" + id) ? 1 : 0);
            st.addProperty("share_target_num", intOf(share, "target_num"));
            st.addProperty("share_user_num", made);
            st.addProperty("is_share", made > 0 ? 1 : 0);
            st.addProperty("course_id", String.valueOf(id));
            st.addProperty("is_share_rank", 1);
            d.add("activity_share_status", st);
        }
        return d;
    }

    /** An owned or free course's videos, and a free video or one of the trial chapters (free_dir), may be watched. */
    private boolean mayWatch(State.User u, JsonObject p, JsonObject v) {
        return owns(u, p.get("id").getAsInt()) || intOf(p, "is_free") == 1 || intOf(v, "is_free") == 1 || freeDir(p, v);
    }

    /** Whether the product's free_dir (trial chapters or sections) holds the video. */
    private static boolean freeDir(JsonObject p, JsonObject v) {
        for (JsonElement e : p.has("free_dir") ? p.getAsJsonArray("free_dir") : new JsonArray()) {
            JsonObject f = e.getAsJsonObject();
            if ("root".equals(strOf(f, "type")) ? intOf(f, "root_id") == intOf(v, "root_id")
                    : intOf(f, "group_id") == intOf(v, "group_id")) {
                return true;
            }
        }
        return false;
    }

    /** Ten comments a page, newest first; total counts them all. */
    Object commentList(Call c) {
        JsonObject p = product(c);
        int page = Math.max(1, c.intParam("page", 1));
        List<JsonObject> all = comments(p.get("id").getAsInt());
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 10; i < Math.min(all.size(), page * 10); i++) {
            JsonObject o = all.get(i).deepCopy();
            o.remove("user_id");
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", all.size());
        o.add("comments", list);
        return o;
    }

    /** A review of an owned course (named by its trade number), once per user; answers the days since activation. */
    Object commentAdd(Call c) {
        State.User u = c.user();
        JsonObject b = c.jsonBody();
        String trade = strOf(b, "trade_no");
        int score = intOf(b, "score");
        String text = strOf(b, "comment");
        if (score < 1 || score > 5 || text.length() < 5) {
            throw new ApiError(BAD_PARAM, "评价内容或星级不正确");
        }
        Integer courseId = null;
        for (Integer id : backend.state().activatedCourses(u.id)) {
            if (tradeNo(u.id, id).equals(trade)) {
                courseId = id;
            }
        }
        if (courseId == null) {
            throw new ApiError(NOT_FOUND, "订单不存在");
        }
        java.time.Instant paid = null;
        for (State.ActivationCode ac : backend.state().activationCodes().values()) {
            if (ac.courseId == courseId && ac.usedBy != null && ac.usedBy == u.id) {
                paid = ac.usedAt;
            }
        }
        java.time.Instant now = backend.state().now();
        JsonObject cm = new JsonObject();
        cm.addProperty("user_id", u.id);
        cm.addProperty("nickname", u.nickname);
        cm.addProperty("headimgurl", u.headimgurl);
        cm.addProperty("anonymous", intOf(b, "anonymous"));
        cm.addProperty("comment", text);
        cm.addProperty("score", score);
        cm.addProperty("reply", "");
        cm.addProperty("time", backend.state().formatTime(now));
        cm.addProperty("paytime", paid == null ? "" : backend.state().formatTime(paid));
        if (b.has("class_id")) cm.add("class_id", b.get("class_id"));
        if (b.has("teacher_id")) cm.add("teacher_id", b.get("teacher_id"));
        synchronized (this) {
            List<JsonObject> list = comments.computeIfAbsent(courseId, k -> new ArrayList<>());
            for (JsonObject old : list) {
                if (old.has("user_id") && old.get("user_id").getAsInt() == u.id) {
                    throw new ApiError(BAD_PARAM, "已经评价过了");
                }
            }
            list.add(0, cm);
        }
        JsonObject o = new JsonObject();
        o.addProperty("days", paid == null ? 0 : Duration.between(paid, now).toDays());
        return o;
    }

    /** Customer-service codes of the subject, else of the profession, else the general ones. */
    Object kefuCode(Call c) {
        int subjectId = parseOr(c.param("subject_id"), -1);
        int professionId = parseOr(c.param("professionId") != null ? c.param("professionId") : c.param("profession_id"), -1);
        JsonArray found = null;
        for (String key : new String[]{"subject_id", "profession_id"}) {
            int want = key.equals("subject_id") ? subjectId : professionId;
            for (JsonElement e : kefuCodes) {
                JsonObject k = e.getAsJsonObject();
                if (found == null && want > 0 && intOf(k, key) == want) {
                    found = k.getAsJsonArray("images");
                }
            }
        }
        for (JsonElement e : kefuCodes) {
            if (found == null && intOf(e.getAsJsonObject(), "subject_id") == 0) {
                found = e.getAsJsonObject().getAsJsonArray("images");
            }
        }
        JsonObject o = new JsonObject();
        o.add("images", found == null ? new JsonArray() : found.deepCopy());
        return o;
    }

    private static int parseOr(String s, int fallback) {
        try {
            return s == null || s.isEmpty() ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---------------------------------------------------------------- sharing

    private JsonObject sharePayload(Call c, JsonObject p, String title, String desc) {
        JsonObject wx = new JsonObject();
        wx.addProperty("link", "/public/wxpub/page/course.html?course_id=" + p.get("id").getAsInt() + "&inviter=" + c.user().id);
        wx.addProperty("title", title);
        wx.addProperty("desc", desc);
        wx.addProperty("imgurl", strOf(p, "cover_url"));
        JsonObject o = new JsonObject();
        o.add("wx", wx);
        o.add("pyq", wx.deepCopy());
        return o;
    }

    Object shareLink(Call c) {
        JsonObject p = product(c);
        return sharePayload(c, p, courseName(p), "我正在学习" + courseName(p));
    }

    private JsonObject shareActivity(JsonObject p) {
        JsonObject a = p.getAsJsonObject("share_activity");
        if (a == null) {
            throw new ApiError(NOT_FOUND, "该课程没有分享活动");
        }
        return a;
    }

    /** The user's progress in the course's share-to-unlock activity: shares stamped against the target. */
    Object shareStatus(Call c) {
        State.User u = c.user();
        JsonObject p = product(c);
        JsonObject a = shareActivity(p);
        int id = p.get("id").getAsInt();
        int made = shares(u.id, id);
        JsonObject o = new JsonObject();
        o.addProperty("share_target_num", intOf(a, "target_num"));
        o.addProperty("share_user_num", made);
        synchronized (this) {
            o.addProperty("is_draw_course", claims.containsKey(u.id + ":" + id) ? 1 : 0);
        }
        o.addProperty("is_share_rank", 1);
        o.addProperty("is_share", made > 0 ? 1 : 0);
        o.addProperty("course_desc", courseName(products.get(intOf(a, "give_course_id"))));
        o.addProperty("share_give_id", intOf(a, "give_course_id"));
        JsonArray avatars = new JsonArray();
        for (int i = 0; i < Math.min(made, 5); i++) {
            avatars.add("/static/avatar.png");
        }
        o.add("share_user_list", avatars);
        o.add("wxshare_info", sharePayload(c, p, strOf(a, "title"), strOf(a, "desc")));
        o.addProperty("share_title", strOf(a, "title"));
        o.addProperty("share_desc", strOf(a, "desc"));
        return o;
    }

    Object stampShare(Call c) {
        State.User u = c.user();
        JsonObject p = product(c);
        shareActivity(p);
        synchronized (this) {
            shares.merge(u.id + ":" + p.get("id").getAsInt(), 1, Integer::sum);
        }
        return null;
    }

    /**
     * Claims the gift course of a share activity once its target is reached. The client sends
     * either the activity's course or its gift course; both name the activity.
     */
    Object shareActivation(Call c) {
        State.User u = c.user();
        int id = c.jsonBody().has("course_id") ? c.jsonBody().get("course_id").getAsInt() : -1;
        JsonObject p = null;
        for (JsonObject candidate : products.values()) {
            JsonObject a = candidate.getAsJsonObject("share_activity");
            if (a != null && (candidate.get("id").getAsInt() == id || intOf(a, "give_course_id") == id)) {
                p = candidate;
            }
        }
        if (p == null) {
            throw new ApiError(NOT_FOUND, "该课程没有分享活动");
        }
        JsonObject a = p.getAsJsonObject("share_activity");
        String key = u.id + ":" + p.get("id").getAsInt();
        synchronized (this) {
            if (claims.containsKey(key) || shares.getOrDefault(key, 0) < intOf(a, "target_num")) {
                throw new ApiError(SHARE_NOT_DONE, "领取失败");
            }
            claims.put(key, true);
        }
        State state = backend.state();
        synchronized (state) {
            state.user(u.id).activatedCourses.add(intOf(a, "give_course_id"));
        }
        return null;
    }

    /** The activity's ranking: seeded sharers plus the user (by shares stamped), ranked by invites. */
    Object influenceList(Call c) {
        State.User u = c.user();
        JsonObject p = product(c);
        JsonObject a = shareActivity(p);
        int made = shares(u.id, p.get("id").getAsInt());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : a.getAsJsonArray("sharers")) {
            list.add(e.getAsJsonObject().deepCopy());
        }
        JsonObject me = new JsonObject();
        me.addProperty("openid", u.openid);
        me.addProperty("nickname", u.nickname);
        me.addProperty("invite_num", made);
        me.addProperty("headimgurl", u.headimgurl);
        if (made > 0) {
            list.add(me);
        }
        list.sort(Comparator.comparingInt((JsonObject o) -> -o.get("invite_num").getAsInt()));
        JsonArray ranked = new JsonArray();
        int myRank = 0;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).addProperty("rank", i + 1);
            ranked.add(list.get(i));
            if (list.get(i) == me) {
                myRank = i + 1;
            }
        }
        int prize = intOf(a, "prize_num");
        int differ = list.size() >= prize ? Math.max(0, list.get(prize - 1).get("invite_num").getAsInt() - made + 1) : 1;
        me.addProperty("rank", myRank);
        me.addProperty("prize_num", prize);
        me.addProperty("differ_num", myRank > 0 && myRank <= prize ? 0 : differ);
        long now = backend.state().now().getEpochSecond();
        JsonObject info = new JsonObject();
        info.addProperty("end_time", now + intOf(a, "days") * 86400L);
        info.addProperty("server_time", now);
        info.addProperty("kefu_url", strOf(a, "kefu_url"));
        info.addProperty("cover_url", strOf(a, "cover_url"));
        info.addProperty("description", strOf(a, "description"));
        JsonObject o = new JsonObject();
        o.add("activity_info", info);
        o.add("my_share", me);
        o.add("share_list", ranked);
        o.add("history_list", a.getAsJsonArray("history").deepCopy());
        return o;
    }

    // ---------------------------------------------------------------- the cart

    /**
     * Adds to the user's cart (the shop's Cart, which its cart screen reads); a book's specification
     * must exist, be in stock and within its limit.
     */
    Object cartAdd(Call c) {
        State.User u = c.user();
        JsonObject b = c.jsonBody();
        String productId = strOf(b, "product_id");
        String spec = strOf(b, "specification");
        int count = intOf(b, "count");
        JsonObject p = products.get(parseOr(productId, -1));
        if (p == null || count < 1) {
            throw new ApiError(BAD_PARAM, "商品或数量不正确");
        }
        Cart cart = backend.shop().cart();
        synchronized (cart) {
            Cart.Row line = cart.row(u.id, productId, spec);
            int total = count + (line == null ? 0 : line.count);
            if (p.has("book_specific")) {
                JsonObject book = null;
                for (JsonElement e : p.getAsJsonArray("book_specific")) {
                    if (strOf(e.getAsJsonObject(), "name").equals(spec)) {
                        book = e.getAsJsonObject();
                    }
                }
                if (book == null) {
                    throw new ApiError(BAD_PARAM, "请选择科目类型");
                }
                if (total > intOf(book, "repertory")
                        || intOf(book, "is_restriction") == 1 && total > parseOr(strOf(book, "restriction_num"), 0)) {
                    throw new ApiError(CART_REFUSED, "超出库存或限购数量");
                }
            }
            cart.add(u.id, productId, spec, count, 0);
        }
        return null;
    }

    // ---------------------------------------------------------------- videos

    Object pullProgress(Call c) {
        State.User u = c.user();
        int courseId = product(c).get("id").getAsInt();
        String key = u.id + ":" + courseId;
        JsonArray videos = new JsonArray();
        synchronized (this) {
            Map<Integer, Integer> seconds = progress.getOrDefault(key, new LinkedHashMap<>());
            for (Map.Entry<Integer, Integer> e : seconds.entrySet()) {
                JsonObject v = new JsonObject();
                v.addProperty("vid", e.getKey());
                v.addProperty("s", e.getValue());
                v.addProperty("c", ratingCount(u.id, courseId, e.getKey()));
                videos.add(v);
            }
            for (VideoRating r : ratings) {
                if (r.userId == u.id && r.courseId == courseId && !seconds.containsKey(r.videoId)) {
                    JsonObject v = new JsonObject();
                    v.addProperty("vid", r.videoId);
                    v.addProperty("s", 0);
                    v.addProperty("c", ratingCount(u.id, courseId, r.videoId));
                    videos.add(v);
                    seconds = new LinkedHashMap<>(seconds);
                    seconds.put(r.videoId, 0);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("last_vid", lastVideo.getOrDefault(key, 0));
        o.add("videos", videos);
        return o;
    }

    private int ratingCount(int userId, int courseId, int videoId) {
        int n = 0;
        for (VideoRating r : ratings) {
            if (r.userId == userId && r.courseId == courseId && r.videoId == videoId) n++;
        }
        return n;
    }

    Object pushProgress(Call c) {
        State.User u = c.user();
        JsonObject b = c.jsonBody();
        synchronized (this) {
            for (JsonElement e : b.getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject();
                String key = u.id + ":" + intOf(v, "course_id");
                progress.computeIfAbsent(key, k -> new LinkedHashMap<>()).put(intOf(v, "video_id"), intOf(v, "progress_second"));
                if (intOf(b, "last_vid") > 0) {
                    lastVideo.put(key, intOf(b, "last_vid"));
                }
            }
        }
        return null;
    }

    /** A 1-10 rating of a video of an owned or free course, at most comment_limit per video. */
    Object videoComment(Call c) {
        State.User u = c.user();
        JsonObject b = c.jsonBody();
        int courseId = parseOr(strOf(b, "course_id"), -1);
        int videoId = parseOr(strOf(b, "video_id"), -1);
        int star = parseOr(strOf(b, "comment_star"), 0);
        JsonObject p = products.get(courseId);
        if (p == null || star < 1 || star > 10) {
            throw new ApiError(BAD_PARAM, "评分不正确");
        }
        if (!owns(u, courseId) && intOf(p, "is_free") != 1) {
            throw new ApiError(BAD_PARAM, "请激活后评价");
        }
        synchronized (this) {
            int limit = p.has("comment_limit") ? intOf(p, "comment_limit") : 3;
            if (ratingCount(u.id, courseId, videoId) >= limit) {
                throw new ApiError(BAD_PARAM, "评价次数已用完");
            }
            ratings.add(new VideoRating(u.id, courseId, videoId, star, strOf(b, "comment_content")));
        }
        return null;
    }

    /** Temporary credentials for the Aliyun stand-in player (they name the user and the hour). */
    Object sts(Call c) {
        State.User u = c.user();
        long hour = backend.state().now().getEpochSecond() / 3600;
        JsonObject o = new JsonObject();
        o.addProperty("access_key_id", "STS.stand-in." + u.id);
        o.addProperty("access_key_secret", State.md5Hex(("secret" + u.id + hour).getBytes(StandardCharsets.UTF_8)));
        o.addProperty("security_token", State.md5Hex(("token" + u.id + hour).getBytes(StandardCharsets.UTF_8)));
        return o;
    }

    /** The play address of a video the user may watch, on a line, signed md5(ts + course + video), Base64 twice. */
    Object videoLine(Call c) {
        State.User u = c.user();
        String ts = c.header("App-Video-Timestamp");
        String sign = c.header("App-Video-Sign");
        JsonObject b = c.jsonBody();
        String courseId = strOf(b, "course_id");
        String videoId = strOf(b, "video_id");
        if (ts == null || sign == null
                || !sign.equals(State.md5Hex((ts + courseId + videoId).getBytes(StandardCharsets.UTF_8)))) {
            throw new ApiError(BAD_PARAM, "签名错误");
        }
        JsonObject p = products.get(parseOr(courseId, -1));
        String hls = null;
        if (p != null && p.has("videos")) {
            for (JsonElement e : p.getAsJsonArray("videos")) {
                if (String.valueOf(intOf(e.getAsJsonObject(), "id")).equals(videoId)) {
                    if (!mayWatch(u, p, e.getAsJsonObject())) {
                        throw new ApiError(BAD_PARAM, "请激活后观看");
                    }
                    hls = strOf(e.getAsJsonObject(), "hls");
                }
            }
        }
        if (hls == null || hls.isEmpty()) { // no stored address (a video only the Aliyun vid plays)
            throw new ApiError(NOT_FOUND, "视频不存在");
        }
        String url = c.baseUrl() + hls + "?line=" + intOf(b, "line_id");
        Base64.Encoder enc = Base64.getEncoder();
        JsonObject o = new JsonObject();
        o.addProperty("token", enc.encodeToString(enc.encode(url.getBytes(StandardCharsets.UTF_8))));
        return o;
    }
}
