// Stand-in backend for tests and local runs: NOT the real server. Endpoints of the mine module
// (client: com.taltaro.module_mine.api.UserApi): the user-centre config, profile changes, logout,
// shipping addresses (one default per user), coupons (their expiry date decides unused or
// expired), course updates per profession, feedback categories and submissions, the replies and
// likes other users gave the user's question comments (read from QuestionApi's comments) and which
// of them the user has read, and QR-login tokens moved through scan / confirm / cancel. Seeded from
// data/mine.json; everything else is what requests stored.
package com.taltaro.server;

import static com.taltaro.server.Backend.BAD_PARAM;
import static com.taltaro.server.Backend.NOT_FOUND;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taltaro.server.Backend.ApiError;
import com.taltaro.server.Backend.Call;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MineApi {

    /** Address refused: more than the client's limit of five. */
    static final int TOO_MANY_ADDRESSES = 1201;
    static final int MAX_ADDRESSES = 5;

    public static final class Address {
        public String id;
        public String name;
        public String tel;
        public String area;
        public String address;
        /** 0 = the default address, 1 = another. */
        public int type;
    }

    static final class Coupon {
        int userId;
        int cid;
        String cname;
        int coupons;
        String couponsThreshold;
        String category;
        String expireDate;
    }

    static final class CourseUpdate {
        int professionId;
        String contentDate;
        String content;
    }

    private static final class Seed {
        JsonObject userCenterConfig;
        String couponsUrl;
        List<CourseUpdate> courseUpdates = new ArrayList<>();
        List<JsonObject> feedbackCategories = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
    }

    private final Backend backend;
    private final Seed seed;
    private final Map<Integer, List<Address>> addresses = new LinkedHashMap<>();
    private final List<JsonObject> suggestions = new ArrayList<>();
    /** QR-login token → status: 1 new, 2 scanned, 3 confirmed, 4 expired, 5 cancelled. */
    private final Map<String, Integer> qrTokens = new LinkedHashMap<>();
    /** The date of the newest course update each user has been told about. */
    private final Map<Integer, String> seenUpdates = new LinkedHashMap<>();
    /** The keys of the replies and likes each user has read (QuestionApi.messages). */
    private final Map<Integer, Set<String>> readMessages = new LinkedHashMap<>();
    private int nextAddressId = 1;

    private MineApi(Backend backend) {
        this.backend = backend;
        seed = backend.state().read("mine.json", Seed.class);
    }

    static MineApi register(Backend b) {
        MineApi api = new MineApi(b);
        b.route("GET", "/wxpub/api/user_center_config", api::userCenterConfig);
        b.route("POST", "/wxpub/api/update_info", api::updateInfo);
        b.route("GET", "/app/login/login_out", api::loginOut);
        b.route("GET", "/wxpub/api/user_address", api::addresses);
        b.route("POST", "/wxpub/api/user_address", api::addAddress);
        b.route("POST", "/wxpub/api/user_address_put", api::putAddress);
        b.route("POST", "/wxpub/api/user_address_delete", api::deleteAddress);
        b.route("GET", "/wxpub/shopCoupons/my_coupons", api::myCoupons);
        b.route("GET", "/wxpub/shopCoupons/coupons_url", api::couponsUrl);
        b.route("GET", "/wxpub/api/course_update", api::courseUpdate);
        b.route("GET", "/wxpub/api/has_update", api::hasUpdate);
        b.route("GET", "/wxpub/api/question_classify", api::questionClassify);
        b.route("POST", "/wxpub/api/suggestion", api::suggestion);
        b.route("GET", "/storage/comment/unread_messages", api::unreadMessages);
        b.route("GET", "/storage/comment/reply", c -> api.replies(c, "reply"));
        b.route("GET", "/storage/comment/thumb", c -> api.replies(c, "thumb"));
        b.route("GET", "/app/wechat/qrcode_scan", api::qrcodeScan);
        return api;
    }

    // ---------------------------------------------------------------- profile

    Object userCenterConfig(Call c) {
        return seed.userCenterConfig;
    }

    /** Stores the nickname and avatar of the session user; an empty nickname is refused. */
    Object updateInfo(Call c) {
        State.User u = c.user();
        JsonObject body = c.jsonBody();
        String nickname = string(body, "nickname");
        if (nickname == null || nickname.trim().isEmpty()) {
            throw new ApiError(BAD_PARAM, "请输入昵称");
        }
        synchronized (c.state()) {
            u.nickname = nickname.trim();
            String head = string(body, "headimgurl");
            if (head != null && !head.isEmpty()) {
                u.headimgurl = head;
            }
        }
        return null;
    }

    /** Ends the session: its auth token is no longer accepted. */
    Object loginOut(Call c) {
        c.user();
        c.state().expireAuthToken(c.authToken());
        return null;
    }

    // ---------------------------------------------------------------- addresses

    private List<Address> addressesOf(int userId) {
        return addresses.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    synchronized Object addresses(Call c) {
        JsonObject o = new JsonObject();
        o.add("data", Backend.GSON.toJsonTree(addressesOf(c.user().id)));
        return o;
    }

    private static Address parseAddress(Call c) {
        JsonObject body = c.jsonBody();
        Address a = new Address();
        a.id = string(body, "id");
        a.name = string(body, "name");
        a.tel = string(body, "tel");
        a.area = string(body, "area");
        a.address = string(body, "address");
        a.type = body.has("type") && !body.get("type").isJsonNull() ? body.get("type").getAsInt() : 1;
        if (empty(a.name) || empty(a.tel) || empty(a.area) || empty(a.address)) {
            throw new ApiError(BAD_PARAM, "请完善收货信息");
        }
        if (!a.tel.matches("1\\d{10}")) {
            throw new ApiError(BAD_PARAM, "请输入正确的手机号码");
        }
        return a;
    }

    /** Makes a the only default when it is one; the first address is always the default. */
    private static void keepOneDefault(List<Address> list, Address a) {
        if (a.type == 0) {
            for (Address other : list) {
                if (other != a) {
                    other.type = 1;
                }
            }
        }
        boolean any = false;
        for (Address x : list) {
            any |= x.type == 0;
        }
        if (!any && !list.isEmpty()) {
            list.get(0).type = 0;
        }
    }

    synchronized Object addAddress(Call c) {
        List<Address> list = addressesOf(c.user().id);
        Address a = parseAddress(c);
        if (list.size() >= MAX_ADDRESSES) {
            throw new ApiError(TOO_MANY_ADDRESSES, "最多设置5个收货地址");
        }
        a.id = String.valueOf(nextAddressId++);
        list.add(a);
        keepOneDefault(list, a);
        return null;
    }

    synchronized Object putAddress(Call c) {
        List<Address> list = addressesOf(c.user().id);
        Address a = parseAddress(c);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).id.equals(a.id)) {
                list.set(i, a);
                keepOneDefault(list, a);
                return null;
            }
        }
        throw new ApiError(NOT_FOUND, "地址不存在");
    }

    synchronized Object deleteAddress(Call c) {
        List<Address> list = addressesOf(c.user().id);
        String id = c.require("id");
        if (!list.removeIf(a -> a.id.equals(id))) {
            throw new ApiError(NOT_FOUND, "地址不存在");
        }
        keepOneDefault(list, new Address());
        return null;
    }

    /** The user's default address (the shop's pre-order offers it), or null when there is none. */
    synchronized Address defaultAddress(int userId) {
        return addressesOf(userId).stream().filter(a -> a.type == 0).findFirst().orElse(null);
    }

    /** The session user's addresses (for tests). */
    public synchronized List<Address> addressesFor(int userId) {
        return new ArrayList<>(addressesOf(userId));
    }

    // ---------------------------------------------------------------- coupons, updates, feedback

    /** The user's coupons, split by their expiry date against the server's clock. */
    Object myCoupons(Call c) {
        int userId = c.user().id;
        LocalDate today = LocalDate.ofInstant(c.state().now(), ZoneId.of("Asia/Shanghai"));
        JsonArray unuse = new JsonArray();
        JsonArray overdue = new JsonArray();
        for (Coupon k : seed.coupons) {
            if (k.userId != userId) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("cid", k.cid);
            o.addProperty("cname", k.cname);
            o.addProperty("coupons", k.coupons);
            o.addProperty("coupons_threshold", k.couponsThreshold);
            o.addProperty("category", k.category);
            o.addProperty("use_range", "有效期至" + k.expireDate);
            (LocalDate.parse(k.expireDate).isBefore(today) ? overdue : unuse).add(o);
        }
        JsonObject o = new JsonObject();
        o.add("unuse", unuse);
        o.add("overdue", overdue);
        return o;
    }

    Object couponsUrl(Call c) {
        c.user();
        JsonObject o = new JsonObject();
        o.addProperty("url", c.baseUrl() + seed.couponsUrl);
        return o;
    }

    /** The updates of a profession, newest first; the user has now seen them all. */
    synchronized Object courseUpdate(Call c) {
        int professionId = c.intParam("profession_id", 0);
        JsonArray data = new JsonArray();
        String newest = null;
        for (CourseUpdate u : seed.courseUpdates) {
            if (u.professionId == professionId) {
                data.add(State.SEED_GSON.toJsonTree(u));
            }
            if (newest == null || u.contentDate.compareTo(newest) > 0) {
                newest = u.contentDate;
            }
        }
        if (newest != null) {
            seenUpdates.put(c.user().id, newest);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    /** The dates of the updates the user has not seen yet. */
    synchronized Object hasUpdate(Call c) {
        String seen = seenUpdates.getOrDefault(c.user().id, "");
        JsonArray data = new JsonArray();
        for (CourseUpdate u : seed.courseUpdates) {
            if (u.contentDate.compareTo(seen) > 0) {
                data.add(u.contentDate);
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    Object questionClassify(Call c) {
        JsonArray a = new JsonArray();
        for (JsonObject k : seed.feedbackCategories) {
            a.add(k.deepCopy());
        }
        return a;
    }

    /** Stores a feedback: a known category, at least ten characters, up to six images. */
    synchronized Object suggestion(Call c) {
        int userId = c.user().id;
        JsonObject body = c.jsonBody();
        int classify = body.has("classify_id") ? body.get("classify_id").getAsInt() : 0;
        boolean known = seed.feedbackCategories.stream().anyMatch(k -> k.get("id").getAsInt() == classify);
        String content = string(body, "content");
        if (!known || content == null || content.trim().length() < 10) {
            throw new ApiError(BAD_PARAM, "请完善反馈内容");
        }
        if (body.has("imgs") && body.get("imgs").isJsonArray() && body.getAsJsonArray("imgs").size() > 6) {
            throw new ApiError(BAD_PARAM, "最多上传6张图片");
        }
        JsonObject stored = body.deepCopy();
        stored.addProperty("user_id", userId);
        suggestions.add(stored);
        return null;
    }

    /** The feedback stored so far (for tests). */
    public synchronized List<JsonObject> suggestions() {
        return new ArrayList<>(suggestions);
    }

    // ---------------------------------------------------------------- messages

    /** type 1: the number of unread replies and likes; type 2: marks them all read. */
    synchronized Object unreadMessages(Call c) {
        int userId = c.user().id;
        int type = c.intParam("type", 1);
        int count = 0;
        Set<String> read = readMessages.computeIfAbsent(userId, k -> new HashSet<>());
        for (String kind : new String[]{"reply", "thumb"}) {
            for (String key : QuestionApi.of(backend).messages(userId, kind).keySet()) {
                if (!read.contains(key)) {
                    count++;
                    if (type == 2) {
                        read.add(key);
                    }
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("count", type == 2 ? 0 : count);
        return o;
    }

    /** The user's replies or likes, newest first, rows [start, end). */
    synchronized Object replies(Call c, String kind) {
        int userId = c.user().id;
        int start = Math.max(0, c.intParam("start", 0));
        int end = c.intParam("end", start + 10);
        List<JsonObject> mine = new ArrayList<>(QuestionApi.of(backend).messages(userId, kind).values());
        JsonArray list = new JsonArray();
        for (int i = start; i < Math.min(end, mine.size()); i++) {
            list.add(mine.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("list", list);
        return o;
    }

    // ---------------------------------------------------------------- QR login

    /** Issues a new QR-login token, as the web page showing the code would (for tests and runs). */
    public synchronized String newQrToken() {
        String token = "qr-" + (qrTokens.size() + 1);
        qrTokens.put(token, 1);
        return token;
    }

    public synchronized Integer qrStatus(String token) {
        return qrTokens.get(token);
    }

    /** scan: 1 → 2; confirm: 2 → 3; cancel: → 5. An unknown or finished token answers 4 (expired). */
    synchronized Object qrcodeScan(Call c) {
        c.user();
        String token = c.require("token");
        String type = c.require("type");
        Integer status = qrTokens.get(token);
        int next;
        if (status == null || status >= 3) {
            next = 4;
        } else if ("scan".equals(type)) {
            next = 2;
        } else if ("confirm".equals(type)) {
            next = status == 2 ? 3 : 4;
        } else if ("cancel".equals(type)) {
            next = 5;
        } else {
            throw new ApiError(BAD_PARAM, "unknown type " + type);
        }
        if (status != null) {
            qrTokens.put(token, next);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", next);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
