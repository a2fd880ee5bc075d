// Stand-in backend for tests and local runs: NOT the real server. The mine module's referral
// centre and points (client: com.taltaro.module_mine.api.UserApi): per user the invites, their
// rewards and the withdrawals (a withdrawal moves withdrawable rewards to withdrawn, never more
// than they hold), records filtered by date and status, the carousel computed from everyone's
// rewards; points tasks whose state follows the user (phone, WeChat, courses), a draw that
// credits the balance and writes the ledger, the balance detail read from that ledger, and the
// points shop's goods (the shop's products that have a points exchange). Seeded from
// data/mine_generalize.json (times there are days before the server's start).
package com.taltaro.server;

import static com.taltaro.server.Backend.BAD_PARAM;
import static com.taltaro.server.Backend.NOT_FOUND;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taltaro.server.Backend.ApiError;
import com.taltaro.server.Backend.Call;

import java.time.Duration;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds twelve routes to this instance's handlers, and keeps per-user invites, withdrawals, points
 * ledger and drawn newbie-task ids in maps keyed by user id; most handlers are synchronized on the
 * instance, and balance reads and writes also lock the shared State. Invite times and ledger days
 * are computed once, when an item is loaded or recorded, by counting daysAgo back from
 * state.now(). New invites, withdrawals and draw entries are inserted at index 0, so the lists
 * stay newest first. The referral sums, the carousel and the reward records all go through
 * rewards, which keeps only invites with isPurchased 2. A daily task's count is the number of
 * ledger entries dated today whose name equals the task's title.
 */
public final class MineGeneralizeApi {

    /** The withdrawal asks for more than the withdrawable rewards hold. */
    static final int OVER_BALANCE = 1202;
    static final int PHONE_NOT_BOUND = 1010;
    static final int WX_NOT_BOUND = 1110;

    /** An invited friend; rewardCash (fen) is earned once they buy (isPurchased 2; 1 not yet, 3 too late). */
    public static final class Invite {
        public String nickname;
        public String headimgurl;
        public int courseId;
        public int isPurchased;
        public int rewardCash;
        /** 1 withdrawn, 2 frozen, 3 withdrawable, 4 returned (meaningful once purchased). */
        public int status;
        public int daysAgo;
        String time;
    }

    public static final class Withdrawal {
        public int txCash;
        /** 0 in progress, 1 paid out. */
        public int status;
        public String createTime;
    }

    static final class Course {
        int courseId;
        String body;
        int rebateCash;
        String coverUrl;
        String shareTitle;
        String shareContent;
        String shareImg;
        String shareDesc;
    }

    static final class Task {
        int id;
        String title;
        String desc;
        int integralAccount;
        int limitNum;
        String marker;
    }

    static final class Entry {
        String name;
        int num;
        int daysAgo;
        String day;
    }

    private static final class Seed {
        String txDesc;
        int expireDays;
        List<Course> courses = new ArrayList<>();
        Map<String, List<Invite>> invites = new LinkedHashMap<>();
        List<Task> dailyTasks = new ArrayList<>();
        List<Task> newbieTasks = new ArrayList<>();
        List<String> taskExplain = new ArrayList<>();
        Map<String, List<Entry>> ledger = new LinkedHashMap<>();
        List<String> goods = new ArrayList<>();
        String shareImg;
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd").withZone(State.ZONE);

    private final Seed seed;
    private final State state;
    private final ShopApi shop;
    private final Map<Integer, List<Invite>> invites = new LinkedHashMap<>();
    private final Map<Integer, List<Withdrawal>> withdrawals = new LinkedHashMap<>();
    /** Newest first per user. */
    private final Map<Integer, List<Entry>> ledger = new LinkedHashMap<>();
    private final Map<Integer, List<Integer>> drawn = new LinkedHashMap<>();

    private MineGeneralizeApi(Backend b) {
        state = b.state();
        shop = b.shop();
        seed = state.read("mine_generalize.json", Seed.class);
        seed.invites.forEach((user, list) -> {
            for (int k = list.size() - 1; k >= 0; k--) { // the seed lists the newest first
                invite(Integer.parseInt(user), list.get(k));
            }
        });
        seed.ledger.forEach((user, list) -> list.forEach(e -> {
            e.day = DAY.format(state.now().minus(Duration.ofDays(e.daysAgo)));
            ledger.computeIfAbsent(Integer.parseInt(user), k -> new ArrayList<>()).add(e);
        }));
    }

    static MineGeneralizeApi register(Backend b) {
        MineGeneralizeApi api = new MineGeneralizeApi(b);
        b.route("GET", "/wxpub/generalize/account_info", api::accountInfo);
        b.route("GET", "/wxpub/generalize/carousel", api::carousel);
        b.route("POST", "/wxpub/generalize/withdrawal_cash", api::withdraw);
        b.route("GET", "/wxpub/generalize/withdrawal_cash_record", api::withdrawalRecord);
        b.route("GET", "/wxpub/generalize/reward_record", api::rewardRecord);
        b.route("GET", "/wxpub/generalize/generalize_record", api::generalizeRecord);
        b.route("GET", "/wxpub/generalize/user_share", api::userShare);
        b.route("GET", "/app/integral/task_list", api::taskList);
        b.route("GET", "/app/integral/draw_integral", api::draw);
        b.route("GET", "/app/integral/account_list", api::accountList);
        b.route("GET", "/app/integral/shop_index", api::shopIndex);
        b.route("GET", "/app/integral/integral_share", api::integralShare);
        return api;
    }

    /** Records an invite of userId's (its time daysAgo before now). */
    public synchronized void invite(int userId, Invite i) {
        i.time = state.formatTime(state.now().minus(Duration.ofDays(i.daysAgo)));
        invites.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, i);
    }

    public synchronized List<Withdrawal> withdrawals(int userId) {
        return new ArrayList<>(withdrawals.getOrDefault(userId, new ArrayList<>()));
    }

    private List<Invite> rewards(int userId) {
        List<Invite> out = new ArrayList<>();
        for (Invite i : invites.getOrDefault(userId, new ArrayList<>())) {
            if (i.isPurchased == 2) out.add(i);
        }
        return out;
    }

    private int sum(int userId, int... statuses) {
        int total = 0;
        for (Invite i : rewards(userId)) {
            for (int s : statuses) {
                if (i.status == s) total += i.rewardCash;
            }
        }
        return total;
    }

    private Course course(int id) {
        for (Course c : seed.courses) {
            if (c.courseId == id) return c;
        }
        throw new ApiError(NOT_FOUND, "课程不存在");
    }

    // ---------------------------------------------------------------- referral

    private synchronized Object accountInfo(Call c) {
        int u = c.user().id;
        JsonObject o = new JsonObject();
        o.addProperty("account_balance", sum(u, 2, 3));
        int taken = 0;
        for (Withdrawal w : withdrawals.getOrDefault(u, new ArrayList<>())) taken += w.txCash;
        o.addProperty("tx_total_cash", taken);
        o.addProperty("tx_cash", sum(u, 3));
        o.addProperty("tx_desc", seed.txDesc);
        JsonArray list = new JsonArray();
        for (Course k : seed.courses) {
            JsonObject g = new JsonObject();
            g.addProperty("body", k.body);
            g.addProperty("rebate_cash", k.rebateCash);
            g.addProperty("cover_url", k.coverUrl);
            g.addProperty("course_id", k.courseId);
            list.add(g);
        }
        o.add("generalize_list", list);
        return o;
    }

    private synchronized Object carousel(Call c) {
        JsonArray list = new JsonArray();
        invites.forEach((userId, all) -> {
            State.User user = state.user(userId);
            List<Invite> bought = rewards(userId);
            if (user == null || bought.isEmpty()) return;
            JsonObject o = new JsonObject();
            o.addProperty("nickname", user.nickname);
            o.addProperty("success_num", bought.size());
            o.addProperty("total_cash", bought.stream().mapToInt(i -> i.rewardCash).sum());
            list.add(o);
        });
        JsonObject o = new JsonObject();
        o.add("carousel_list", list);
        return o;
    }

    private synchronized Object withdraw(Call c) {
        State.User u = c.user();
        JsonObject body = c.jsonBody();
        int cash = body.has("tx_cash") ? body.get("tx_cash").getAsInt() : body.has("txCash") ? body.get("txCash").getAsInt() : 0;
        if (u.telphoneBind() == 0) throw new ApiError(PHONE_NOT_BOUND, "请先绑定手机号");
        if (u.wxBind() == 0) throw new ApiError(WX_NOT_BOUND, "请先绑定微信");
        if (cash <= 0) throw new ApiError(BAD_PARAM, "暂无可提现金额");
        if (cash > sum(u.id, 3)) throw new ApiError(OVER_BALANCE, "提现金额超过可提现余额");
        int left = cash;
        List<Invite> mine = invites.get(u.id);
        for (Invite i : new ArrayList<>(mine)) {
            if (left == 0) break;
            if (i.isPurchased != 2 || i.status != 3) continue;
            if (i.rewardCash > left) { // part of this reward is taken out: split it
                Invite taken = copy(i);
                taken.rewardCash = left;
                taken.status = 1;
                i.rewardCash -= left;
                mine.add(mine.indexOf(i), taken);
                left = 0;
            } else {
                i.status = 1;
                left -= i.rewardCash;
            }
        }
        Withdrawal w = new Withdrawal();
        w.txCash = cash;
        w.createTime = state.formatTime(state.now());
        withdrawals.computeIfAbsent(u.id, k -> new ArrayList<>()).add(0, w);
        return null;
    }

    private static Invite copy(Invite i) {
        Invite o = new Invite();
        o.nickname = i.nickname;
        o.headimgurl = i.headimgurl;
        o.courseId = i.courseId;
        o.isPurchased = i.isPurchased;
        o.time = i.time;
        return o;
    }

    /** True when the record's time lies within the start_time..end_time days (either may be empty). */
    private static boolean inRange(Call c, String time) {
        String day = time.substring(0, 10);
        String from = c.param("start_time");
        String to = c.param("end_time");
        return (from == null || from.isEmpty() || day.compareTo(from) >= 0) && (to == null || to.isEmpty() || day.compareTo(to) <= 0);
    }

    /** The page (1-based, limit a page) of list. */
    private static <T> List<T> page(Call c, List<T> list) {
        int limit = Math.max(1, c.intParam("limit", 10));
        int from = (Math.max(1, c.intParam("page", 1)) - 1) * limit;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + limit));
    }

    private synchronized Object rewardRecord(Call c) {
        int status = c.intParam("status", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (Invite i : rewards(c.user().id)) {
            if (!inRange(c, i.time) || (status != 0 && i.status != status)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("nickname", i.nickname);
            o.addProperty("body", course(i.courseId).body);
            o.addProperty("reward_cash", i.rewardCash);
            o.addProperty("status", i.status);
            o.addProperty("create_time", i.time);
            rows.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("reward_list", Backend.GSON.toJsonTree(page(c, rows)));
        return o;
    }

    private synchronized Object withdrawalRecord(Call c) {
        int status = c.intParam("status", 0);
        List<Withdrawal> rows = new ArrayList<>();
        for (Withdrawal w : withdrawals.getOrDefault(c.user().id, new ArrayList<>())) {
            if (inRange(c, w.createTime) && (status == 0 || w.status == status)) rows.add(w);
        }
        JsonArray list = new JsonArray();
        for (Withdrawal w : page(c, rows)) {
            JsonObject o = new JsonObject();
            o.addProperty("tx_cash", w.txCash);
            o.addProperty("status", w.status);
            o.addProperty("create_time", w.createTime);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("record_list", list);
        return o;
    }

    /** status 0 all, 2 the friends who bought, 1 those who did not. */
    private synchronized Object generalizeRecord(Call c) {
        int status = c.intParam("status", 0);
        List<JsonObject> rows = new ArrayList<>();
        for (Invite i : invites.getOrDefault(c.user().id, new ArrayList<>())) {
            boolean bought = i.isPurchased == 2;
            if (!inRange(c, i.time) || (status == 2 && !bought) || (status == 1 && bought)) continue;
            Course k = course(i.courseId);
            JsonObject o = new JsonObject();
            o.addProperty("nickname", i.nickname);
            o.addProperty("is_purchased", i.isPurchased);
            o.addProperty("expire_time", seed.expireDays);
            o.addProperty("invite_time", i.time);
            o.addProperty("reward_cash", i.rewardCash);
            o.addProperty("toplimit_desc", "");
            o.addProperty("headimgurl", i.headimgurl);
            JsonObject info = new JsonObject();
            info.addProperty("nickname", i.nickname);
            info.addProperty("buy_time", bought ? i.time : "");
            info.addProperty("total_fee", shop.product(String.valueOf(k.courseId)) == null ? 0 : shop.product(String.valueOf(k.courseId)).price);
            info.addProperty("body", k.body);
            info.addProperty("headimgurl", i.headimgurl);
            o.add("course_info", info);
            rows.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("record_list", Backend.GSON.toJsonTree(page(c, rows)));
        return o;
    }

    private Object userShare(Call c) {
        c.user();
        Course k = course(c.intParam("course_id", 0));
        JsonObject o = new JsonObject();
        o.addProperty("share_title", k.shareTitle);
        o.addProperty("share_content", k.shareContent);
        o.addProperty("share_img", k.shareImg);
        o.addProperty("share_desc", k.shareDesc);
        return o;
    }

    // ---------------------------------------------------------------- points

    /** A newbie task's status for the user: 0 to do, 1 done and not drawn, 2 drawn. */
    private int status(State.User u, Task t) {
        if (drawn.getOrDefault(u.id, new ArrayList<>()).contains(t.id)) return 2;
        boolean done = "bphone".equals(t.marker) ? u.telphoneBind() == 1
                : "bwx".equals(t.marker) ? u.wxBind() == 1
                : "code".equals(t.marker) && !u.activatedCourses.isEmpty();
        return done ? 1 : 0;
    }

    private synchronized Object taskList(Call c) {
        State.User u = c.user();
        String today = DAY.format(state.now());
        JsonArray daily = new JsonArray();
        for (Task t : seed.dailyTasks) {
            int num = 0;
            for (Entry e : ledger.getOrDefault(u.id, new ArrayList<>())) {
                if (today.equals(e.day) && t.title.equals(e.name)) num++;
            }
            JsonObject o = new JsonObject();
            o.addProperty("title", t.title);
            o.addProperty("desc", t.desc);
            o.addProperty("num", Math.min(num, t.limitNum));
            o.addProperty("limit_num", t.limitNum);
            o.addProperty("integral_account", t.integralAccount);
            o.addProperty("marker", t.marker);
            daily.add(o);
        }
        JsonArray newbie = new JsonArray();
        for (Task t : seed.newbieTasks) {
            int s = status(u, t);
            JsonObject o = new JsonObject();
            o.addProperty("id", t.id);
            o.addProperty("title", t.title);
            o.addProperty("desc", t.desc);
            o.addProperty("status", s);
            o.addProperty("integral_account", s == 2 ? t.integralAccount : 0); // what it has credited
            o.addProperty("marker", t.marker);
            newbie.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("daily_tasks", daily);
        o.add("newbie_task", newbie);
        o.add("task_explain", Backend.GSON.toJsonTree(seed.taskExplain));
        return o;
    }

    private synchronized Object draw(Call c) {
        State.User u = c.user();
        int id = c.intParam("task_id", 0);
        Task t = seed.newbieTasks.stream().filter(k -> k.id == id).findFirst()
                .orElseThrow(() -> new ApiError(NOT_FOUND, "任务不存在"));
        if (status(u, t) != 1) throw new ApiError(BAD_PARAM, status(u, t) == 2 ? "已领取" : "任务未完成");
        drawn.computeIfAbsent(u.id, k -> new ArrayList<>()).add(id);
        synchronized (state) {
            u.integralBalance += t.integralAccount;
        }
        Entry e = new Entry();
        e.name = t.title;
        e.num = t.integralAccount;
        e.day = DAY.format(state.now());
        ledger.computeIfAbsent(u.id, k -> new ArrayList<>()).add(0, e);
        JsonObject o = new JsonObject();
        o.addProperty("account", t.integralAccount);
        return o;
    }

    /** The ledger grouped by day, newest first, limit days a page. */
    private synchronized Object accountList(Call c) {
        State.User u = c.user();
        int total = 0;
        int consumed = 0;
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (Entry e : ledger.getOrDefault(u.id, new ArrayList<>())) {
            if (e.num > 0) total += e.num; else consumed -= e.num;
            JsonObject o = new JsonObject();
            o.addProperty("name", e.name);
            o.addProperty("num", e.num);
            days.computeIfAbsent(e.day, k -> new JsonArray()).add(o);
        }
        List<JsonObject> detail = new ArrayList<>();
        days.forEach((day, list) -> {
            JsonObject d = new JsonObject();
            d.addProperty("time", day);
            d.add("list", list);
            detail.add(d);
        });
        int page = Math.max(1, c.intParam("page", 1));
        JsonObject account = new JsonObject();
        synchronized (state) {
            account.addProperty("left_integral", u.integralBalance);
        }
        account.addProperty("total_integral", total);
        account.addProperty("consume_integral", consumed);
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("limit", 10);
        o.addProperty("total", detail.size());
        o.add("account", account);
        o.add("detail", Backend.GSON.toJsonTree(page(c, detail)));
        return o;
    }

    private Object shopIndex(Call c) {
        State.User u = c.user();
        JsonArray goods = new JsonArray();
        for (String id : seed.goods) {
            ShopApi.Product p = shop.product(id);
            if (p == null || p.integralExchange == null) continue;
            JsonObject g = new JsonObject();
            g.addProperty("id", Integer.parseInt(p.productId));
            g.addProperty("title", p.name);
            g.addProperty("img", p.coverUrl);
            g.addProperty("integral", p.integralExchange.integral);
            goods.add(g);
        }
        JsonObject o = new JsonObject();
        synchronized (state) {
            o.addProperty("integral", u.integralBalance);
        }
        o.add("goods_list", goods);
        return o;
    }

    private Object integralShare(Call c) {
        c.user();
        JsonObject o = new JsonObject();
        o.addProperty("share_img", seed.shareImg);
        return o;
    }
}
