// Stand-in backend for tests and local runs: NOT the real server. Endpoints of the intelligent
// question bank (client: com.taltaro.module_question.api.QuestionApi, /storage/IntellExam/* and
// /storage/intell_exam/*): the points (sites) of a subject with each user's practice on them, the
// weekly test (open on Sundays and Mondays, built from the user's weak and important sites, graded
// from the submitted answers), its report and records, and the learning track (sites mastered per
// day). Seeded from data/question_intelligent.json; the questions are those of questions.json.
package com.taltaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.WeakHashMap;

import static com.taltaro.server.Backend.ApiError;
import static com.taltaro.server.Backend.BAD_PARAM;
import static com.taltaro.server.Backend.Call;
import static com.taltaro.server.Backend.NOT_FOUND;

public final class QuestionIntelligentApi {

    private static final Map<Backend, QuestionIntelligentApi> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final String[] PART_TITLES = {"", "上周易错考点", "历史易错", "热门考点"};

    static final class Site {
        int id;
        String name;
        int diff;
        boolean important;
        List<Integer> questions = new ArrayList<>();
    }

    static final class Point {
        int id;
        String name;
        List<Site> sites = new ArrayList<>();
    }

    static final class Subject {
        int subjectId;
        String examDate;
        int weeklyDuration;
        List<Point> points = new ArrayList<>();
    }

    private static final class Seed {
        List<Subject> subjects = new ArrayList<>();
    }

    /** One weekly test of a user: its paper (question → {part, site}) and, once submitted, the answers. */
    static final class Weekly {
        String id;
        int subjectId;
        LocalDate sunday;
        final Map<Integer, int[]> paper = new LinkedHashMap<>();
        boolean submitted;
        String progress;
        String duration;
        int right;
        int total;
        final Map<Integer, int[]> siteScores = new LinkedHashMap<>();
    }

    /** What a user did in the intelligent bank. */
    static final class UserState {
        final Map<Integer, String> siteProgress = new LinkedHashMap<>();
        final Map<Integer, LocalDate> lastPractice = new LinkedHashMap<>();
        final Map<Integer, LocalDate> masteredOn = new LinkedHashMap<>();
        final Set<Integer> tags = new LinkedHashSet<>();
        final Map<String, Weekly> weeklies = new LinkedHashMap<>();
    }

    private final State state;
    private final QuestionApi bank;
    private final Backend backend;
    private final Map<Integer, Subject> subjects = new LinkedHashMap<>();
    private final Map<Integer, Site> sites = new LinkedHashMap<>();
    private final Map<Integer, UserState> users = new LinkedHashMap<>();

    private QuestionIntelligentApi(Backend backend) {
        state = backend.state();
        bank = QuestionApi.of(backend);
        this.backend = backend;
        Path file = state.dataDir().resolve("question_intelligent.json");
        if (!Files.isRegularFile(file)) {
            return;
        }
        for (Subject s : state.read("question_intelligent.json", Seed.class).subjects) {
            subjects.put(s.subjectId, s);
            for (Point p : s.points) {
                for (Site site : p.sites) {
                    if (!bank.questions.keySet().containsAll(site.questions)) {
                        throw new IllegalStateException("question_intelligent.json: site " + site.id + " names an unknown question");
                    }
                    sites.put(site.id, site);
                }
            }
        }
    }

    static void register(Backend b) {
        QuestionIntelligentApi api = new QuestionIntelligentApi(b);
        INSTANCES.put(b, api);
        b.route("GET", "/storage/IntellExam/site_overview", api::overview);
        b.route("GET", "/storage/IntellExam/exam_access", api::access);
        b.route("GET", "/storage/IntellExam/live", api::lives);
        b.route("GET", "/storage/IntellExam/site_detail", api::siteDetail);
        b.route("GET", "/storage/IntellExam/remove_tag", api::removeTag);
        b.route("GET", "/storage/intell_exam/site_question", api::siteQuestion);
        b.route("GET", "/storage/IntellExam/site_progress", api::getSiteProgress);
        b.route("POST", "/storage/IntellExam/site_progress", api::postSiteProgress);
        b.route("GET", "/storage/IntellExam/site_path", api::sitePath);
        b.route("GET", "/storage/intell_exam/weekly_exam", api::weeklyExam);
        b.route("POST", "/storage/IntellExam/submit_exam", api::submit);
        b.route("GET", "/storage/IntellExam/exam_report", api::report);
        b.route("GET", "/storage/IntellExam/exam_record", api::records);
        b.route("GET", "/storage/IntellExam/answer_record", api::answerRecord);
    }

    /** The intelligent bank state of a running backend (tests read what requests stored). */
    public static QuestionIntelligentApi of(Backend backend) {
        return INSTANCES.get(backend);
    }

    // ---------------------------------------------------------------- reads for tests

    public synchronized Set<Integer> tags(int userId) {
        return new LinkedHashSet<>(user(userId).tags);
    }

    public synchronized String siteProgress(int userId, int siteId) {
        return user(userId).siteProgress.get(siteId);
    }

    public synchronized List<String> submittedWeeklies(int userId) {
        List<String> out = new ArrayList<>();
        user(userId).weeklies.values().stream().filter(w -> w.submitted).forEach(w -> out.add(w.id + " " + w.right + "/" + w.total));
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private UserState user(int userId) {
        return users.computeIfAbsent(userId, k -> new UserState());
    }

    private LocalDate today() {
        return state.now().atZone(State.ZONE).toLocalDate();
    }

    private Subject subject(Call c) {
        Subject s = subjects.get(c.intParam("subject_id", 0));
        if (s == null) {
            throw new ApiError(NOT_FOUND, "该科目没有智能题库");
        }
        return s;
    }

    private Site site(int id) {
        Site s = sites.get(id);
        if (s == null) {
            throw new ApiError(NOT_FOUND, "考点不存在");
        }
        return s;
    }

    /** The pages of a question: one per sub-question of a case question, else one. */
    private int pages(int questionId) {
        QuestionApi.Question q = bank.questions.get(questionId);
        return q.options != null && q.options.isJsonArray() ? q.options.getAsJsonArray().size() : 1;
    }

    private static TreeSet<String> keys(String answer) {
        TreeSet<String> out = new TreeSet<>();
        for (String k : answer == null ? new String[0] : answer.split(",")) {
            if (!k.trim().isEmpty()) {
                out.add(k.trim());
            }
        }
        return out;
    }

    /** Whether the answer given to page index of a question is its key. */
    private boolean right(int questionId, int index, String given) {
        JsonElement a = bank.questions.get(questionId).answer;
        if (a != null && a.isJsonArray()) {
            a = index < a.getAsJsonArray().size() ? a.getAsJsonArray().get(index) : null;
        }
        TreeSet<String> key = keys(a == null || a.isJsonNull() ? "" : a.getAsString());
        return !key.isEmpty() && key.equals(keys(given));
    }

    /** "questionId_index" → the answer given, from the client's progress JSON (unanswered left out). */
    private static Map<String, String> answers(String progress) {
        Map<String, String> out = new LinkedHashMap<>();
        if (progress == null || progress.isEmpty()) {
            return out;
        }
        for (JsonElement e : JsonParser.parseString(progress).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String t = o.has("t") ? o.get("t").getAsString() : "n";
            JsonElement v = o.get(t);
            if (!"n".equals(t) && v != null && !v.isJsonNull() && !v.getAsString().isEmpty()) {
                out.put(o.get("id").getAsString(), v.getAsString());
            }
        }
        return out;
    }

    /** {pages, answered, right} of some questions, from the answers given. */
    private int[] score(List<Integer> questionIds, Map<String, String> given) {
        int[] s = new int[3];
        for (int qid : questionIds) {
            for (int i = 0; i < pages(qid); i++) {
                String a = given.get(qid + "_" + i);
                s[0]++;
                if (a != null) {
                    s[1]++;
                    s[2] += right(qid, i, a) ? 1 : 0;
                }
            }
        }
        return s;
    }

    private String status(int[] score) {
        return score[1] == 0 ? "未练习" : score[2] == score[0] ? "已掌握" : "未掌握";
    }

    private int[] siteScore(UserState us, Site site) {
        return score(site.questions, answers(us.siteProgress.get(site.id)));
    }

    private static String rate(int right, int total) {
        return total == 0 ? "0%" : Math.round(right * 100f / total) + "%";
    }

    private JsonObject exam(String id, String name, int duration, Map<Integer, int[]> paper, boolean withSite) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("site_name", name);
        o.addProperty("duration", duration);
        Map<Integer, JsonArray> parts = new TreeMap<>();
        int count = 0;
        for (Map.Entry<Integer, int[]> e : paper.entrySet()) {
            JsonObject q = bank.questionJson(bank.questions.get(e.getKey()));
            if (withSite) {
                q.addProperty("part", e.getValue()[0]);
                q.addProperty("site_id", e.getValue()[1]);
            }
            parts.computeIfAbsent(e.getValue()[0], k -> new JsonArray()).add(q);
            count += pages(e.getKey());
        }
        o.addProperty("site_count", count);
        JsonArray ps = new JsonArray();
        parts.forEach((partId, qs) -> {
            JsonObject p = new JsonObject();
            p.addProperty("part_id", partId);
            p.addProperty("title", withSite ? PART_TITLES[partId] : name);
            p.addProperty("count", qs.size());
            p.add("questions", qs);
            ps.add(p);
        });
        o.add("parts", ps);
        return o;
    }

    // ---------------------------------------------------------------- home

    synchronized Object overview(Call c) {
        UserState us = user(c.user().id);
        Subject s = subject(c);
        int total = 0, done = 0, mastered = 0, important = 0, importantMastered = 0, today = 0;
        List<String> weakImportant = new ArrayList<>();
        for (Point p : s.points) {
            for (Site site : p.sites) {
                String st = status(siteScore(us, site));
                total++;
                done += "未练习".equals(st) ? 0 : 1;
                mastered += "已掌握".equals(st) ? 1 : 0;
                today += today().equals(us.masteredOn.get(site.id)) ? 1 : 0;
                if (site.important) {
                    important++;
                    if ("已掌握".equals(st)) {
                        importantMastered++;
                    } else {
                        weakImportant.add(site.name);
                    }
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("days", String.valueOf(Math.max(0, ChronoUnit.DAYS.between(today(), LocalDate.parse(s.examDate)))));
        o.addProperty("do_count", done + "/" + total);
        o.addProperty("grasp_count", mastered + "/" + total);
        o.addProperty("important_count", importantMastered + "/" + important);
        o.addProperty("today_count", String.valueOf(today));
        o.addProperty("comments", done == 0 ? "还没有练习过考点，先从考点练习开始吧！"
                : weakImportant.isEmpty() ? "重要考点已全部掌握，继续保持！"
                : "重要考点还未掌握：" + String.join("、", weakImportant) + "，建议优先练习。");
        return o;
    }

    /** The Sunday of the weekly test open today (Sundays and Mondays), or null. */
    private LocalDate openSunday() {
        LocalDate d = today();
        return d.getDayOfWeek() == DayOfWeek.SUNDAY ? d : d.getDayOfWeek() == DayOfWeek.MONDAY ? d.minusDays(1) : null;
    }

    private static String weeklyId(int subjectId, LocalDate sunday) {
        return subjectId + "-" + sunday.format(DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** useable: 0 open and not started, 1 submitted, 2 closed today, 3 started and not submitted. */
    synchronized Object access(Call c) {
        UserState us = user(c.user().id);
        Subject s = subject(c);
        LocalDate sunday = openSunday();
        Weekly w = sunday == null ? null : us.weeklies.get(weeklyId(s.subjectId, sunday));
        JsonObject o = new JsonObject();
        o.addProperty("useable", sunday == null ? 2 : w == null ? 0 : w.submitted ? 1 : 3);
        o.addProperty("id", w == null ? "" : w.id);
        return o;
    }

    /** The subject's lives (the live room's, QuestionLiveApi), keyed by live id. */
    synchronized Object lives(Call c) {
        JsonObject map = new JsonObject();
        for (JsonObject e : QuestionLiveApi.of(backend).lives(subject(c).subjectId)) {
            map.add(e.get("live_id").getAsString(), e);
        }
        JsonObject o = new JsonObject();
        o.add("lives", map);
        return o;
    }

    // ---------------------------------------------------------------- point practice

    synchronized Object siteDetail(Call c) {
        UserState us = user(c.user().id);
        JsonArray out = new JsonArray();
        for (Point p : subject(c).points) {
            JsonArray children = new JsonArray();
            int mastered = 0;
            for (Site site : p.sites) {
                int[] sc = siteScore(us, site);
                mastered += "已掌握".equals(status(sc)) ? 1 : 0;
                JsonObject ch = new JsonObject();
                ch.addProperty("id", site.id);
                ch.addProperty("site_name", site.name);
                ch.addProperty("status", status(sc));
                ch.addProperty("do_count", String.format("已做：%s/%s", sc[1], sc[0]));
                ch.addProperty("correct", rate(sc[2], sc[1]));
                ch.addProperty("diff", site.diff);
                ch.addProperty("tag", us.tags.contains(site.id) ? 1 : 0);
                children.add(ch);
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", p.id);
            o.addProperty("name", p.name);
            o.addProperty("grasp_count", String.valueOf(mastered));
            o.addProperty("site_count", String.valueOf(p.sites.size()));
            o.add("child", children);
            out.add(o);
        }
        return out;
    }

    synchronized Object removeTag(Call c) {
        user(c.user().id).tags.remove(site(c.intParam("site_id", 0)).id);
        return new JsonObject();
    }

    synchronized Object siteQuestion(Call c) {
        c.user();
        Site site = site(c.intParam("site_id", 0));
        Map<Integer, int[]> paper = new LinkedHashMap<>();
        site.questions.forEach(q -> paper.put(q, new int[]{1, site.id}));
        return exam(String.valueOf(site.id), site.name, 0, paper, false);
    }

    synchronized Object getSiteProgress(Call c) {
        UserState us = user(c.user().id);
        JsonObject o = new JsonObject();
        o.addProperty("progress", us.siteProgress.getOrDefault(site(c.intParam("site_id", 0)).id, ""));
        o.addProperty("ref", 0);
        o.add("collect", new JsonObject());
        return o;
    }

    /** Stores a site's answers; the day a site turns mastered is kept for the learning track. */
    synchronized Object postSiteProgress(Call c) {
        UserState us = user(c.user().id);
        JsonObject body = c.jsonBody();
        Site site = site(body.has("site_id") ? body.get("site_id").getAsInt() : 0);
        String progress = body.has("progress") && !body.get("progress").isJsonNull() ? body.get("progress").getAsString() : "";
        answers(progress);
        us.siteProgress.put(site.id, progress);
        us.lastPractice.put(site.id, today());
        if (!"已掌握".equals(status(siteScore(us, site)))) {
            us.masteredOn.remove(site.id);
        } else if (!us.masteredOn.containsKey(site.id)) {
            us.masteredOn.put(site.id, today());
        }
        return new JsonObject();
    }

    /** Per day from start to end: the sites (type 1: the important ones) mastered that day. */
    synchronized Object sitePath(Call c) {
        UserState us = user(c.user().id);
        Subject s = subject(c);
        boolean importantOnly = c.intParam("type", 0) == 1;
        LocalDate end = LocalDate.parse(c.require("end"));
        JsonArray out = new JsonArray();
        for (LocalDate d = LocalDate.parse(c.require("start")); !d.isAfter(end); d = d.plusDays(1)) {
            int n = 0;
            for (Point p : s.points) {
                for (Site site : p.sites) {
                    n += (!importantOnly || site.important) && d.equals(us.masteredOn.get(site.id)) ? 1 : 0;
                }
            }
            out.add(n);
        }
        return out;
    }

    // ---------------------------------------------------------------- weekly test

    /**
     * This week's paper, fixed when first asked for: the sites practised and not mastered (part 1
     * when practised since last Sunday, else part 2), then the important sites not yet in it
     * (part 3); a user with neither gets every site.
     */
    synchronized Object weeklyExam(Call c) {
        UserState us = user(c.user().id);
        Subject s = subject(c);
        LocalDate sunday = openSunday();
        if (sunday == null) {
            throw new ApiError(BAD_PARAM, "周测只在每周日和周一开放");
        }
        Weekly w = us.weeklies.get(weeklyId(s.subjectId, sunday));
        if (w != null && w.submitted) {
            throw new ApiError(BAD_PARAM, "本周周测已交卷");
        }
        if (w == null) {
            w = new Weekly();
            w.id = weeklyId(s.subjectId, sunday);
            w.subjectId = s.subjectId;
            w.sunday = sunday;
            for (int part = 1; part <= 3 && w.paper.isEmpty(); part += 2) {
                for (Point p : s.points) {
                    for (Site site : p.sites) {
                        String st = status(siteScore(us, site));
                        int sitePart = "未掌握".equals(st) ? (us.lastPractice.get(site.id).isBefore(sunday.minusDays(7)) ? 2 : 1)
                                : site.important || part == 3 ? 3 : 0;
                        for (int q : sitePart == 0 ? Collections.<Integer>emptyList() : site.questions) {
                            w.paper.put(q, new int[]{sitePart, site.id});
                        }
                    }
                }
            }
            us.weeklies.put(w.id, w);
        }
        return exam(w.id, "智能周测", s.weeklyDuration, w.paper, true);
    }

    /** Grades the answers against the paper; sites with a page not answered right get the tag 需巩固. */
    synchronized Object submit(Call c) {
        UserState us = user(c.user().id);
        JsonObject body = c.jsonBody();
        Weekly w = us.weeklies.get(body.has("id") ? body.get("id").getAsString() : "");
        if (w == null) {
            throw new ApiError(NOT_FOUND, "没有这次周测");
        }
        if (w.submitted) {
            throw new ApiError(BAD_PARAM, "本周周测已交卷");
        }
        w.progress = body.has("progress") && !body.get("progress").isJsonNull() ? body.get("progress").getAsString() : "";
        Map<String, String> given = answers(w.progress);
        for (Map.Entry<Integer, int[]> e : w.paper.entrySet()) {
            int[] sc = score(Collections.singletonList(e.getKey()), given);
            int[] site = w.siteScores.computeIfAbsent(e.getValue()[1], k -> new int[]{e.getValue()[0], 0, 0});
            site[1] += sc[0];
            site[2] += sc[2];
            w.total += sc[0];
            w.right += sc[2];
        }
        w.siteScores.forEach((siteId, sc) -> {
            if (sc[2] < sc[1]) {
                us.tags.add(siteId);
            }
        });
        w.duration = body.has("duration") ? body.get("duration").getAsString() : "00:00:00";
        w.submitted = true;
        return new JsonObject();
    }

    private Weekly submitted(Call c) {
        Weekly w = user(c.user().id).weeklies.get(c.require("id"));
        if (w == null || !w.submitted) {
            throw new ApiError(NOT_FOUND, "没有这次周测的报告");
        }
        return w;
    }

    synchronized Object report(Call c) {
        State.User u = c.user();
        Weekly w = submitted(c);
        UserState us = user(u.id);
        JsonObject o = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("headimgurl", u.headimgurl);
        info.addProperty("nickname", u.nickname);
        o.add("user_info", info);
        o.addProperty("duration", w.duration);
        o.addProperty("count", String.valueOf(w.right));
        o.addProperty("correct", rate(w.right, w.total));
        JsonArray[] parts = {null, new JsonArray(), new JsonArray(), new JsonArray()};
        w.siteScores.forEach((siteId, sc) -> {
            Site site = sites.get(siteId);
            JsonObject p = new JsonObject();
            p.addProperty("name", site.name);
            p.addProperty("tag", us.tags.contains(siteId) ? 1 : 0);
            p.addProperty("diff", site.diff);
            p.addProperty("count", sc[2] + "/" + sc[1]);
            p.addProperty("correct", rate(sc[2], sc[1]));
            p.addProperty("status", sc[2] == sc[1] ? "已掌握" : "未掌握");
            p.addProperty("site_id", siteId);
            parts[sc[0]].add(p);
        });
        for (int i = 1; i <= 3; i++) {
            o.add("part" + i, parts[i]);
        }
        return o;
    }

    /** The weekly tests of a month (date "yyyy-M"), newest first; one not taken has an empty id. */
    synchronized Object records(Call c) {
        UserState us = user(c.user().id);
        Subject s = subject(c);
        String[] ym = c.require("date").split("-");
        YearMonth month = YearMonth.of(Integer.parseInt(ym[0]), Integer.parseInt(ym[1]));
        JsonArray out = new JsonArray();
        for (LocalDate d = month.atEndOfMonth(); !d.isBefore(month.atDay(1)); d = d.minusDays(1)) {
            if (d.getDayOfWeek() != DayOfWeek.SUNDAY || d.isAfter(today())) {
                continue;
            }
            Weekly w = us.weeklies.get(weeklyId(s.subjectId, d));
            boolean taken = w != null && w.submitted;
            JsonObject o = new JsonObject();
            o.addProperty("id", taken ? w.id : "");
            o.addProperty("title", d.getMonthValue() + "月" + d.getDayOfMonth() + "日周测");
            o.addProperty("count", taken ? String.valueOf(w.total) : "");
            o.addProperty("correct", taken ? rate(w.right, w.total) : "");
            o.addProperty("duration", taken ? w.duration : "");
            out.add(o);
        }
        return out;
    }

    /** The questions of one site of a submitted weekly test with the answers given to them. */
    synchronized Object answerRecord(Call c) {
        Weekly w = submitted(c);
        Site site = site(c.intParam("site_id", 0));
        Map<Integer, int[]> paper = new LinkedHashMap<>();
        w.paper.forEach((q, ps) -> {
            if (ps[1] == site.id) {
                paper.put(q, ps);
            }
        });
        JsonObject o = exam(w.id, site.name, 0, paper, true);
        JsonArray progress = new JsonArray();
        for (JsonElement e : JsonParser.parseString(w.progress.isEmpty() ? "[]" : w.progress).getAsJsonArray()) {
            String id = e.getAsJsonObject().get("id").getAsString();
            if (paper.containsKey(Integer.parseInt(id.substring(0, id.indexOf('_'))))) {
                progress.add(e);
            }
        }
        o.addProperty("progress", progress.toString());
        return o;
    }
}
