// Stand-in backend for tests and local runs: NOT the real server. Endpoints of the question bank
// (client: com.taltaro.module_question.api.QuestionApi and QuestionRepo): the subject page
// (menus, papers, banner, lives, recommendations), papers and their questions, and per user the
// progress of each paper, starred and wrong questions, notes, comments, replies and likes, and error
// reports. Seeded from data/questions.json; what a request stores, a later request returns, and
// counts are computed from the stored data.
package com.taltaro.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static com.taltaro.server.Backend.ApiError;
import static com.taltaro.server.Backend.BAD_PARAM;
import static com.taltaro.server.Backend.Call;
import static com.taltaro.server.Backend.NOT_FOUND;

public final class QuestionApi {

    private static final Gson GSON = new Gson();
    private static final Map<Backend, QuestionApi> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());

    // ---------------------------------------------------------------- seed

    static final class SubjectConf {
        int subjectId;
        int courseId;
        int smartCourseId;
        int vipCourseId;
        int smartOpen;
        int solutionConfig;
        int materialConfig;
        boolean examDaily;
        boolean examMonth;
        boolean examActivityOpen;
        List<JsonObject> banner = new ArrayList<>();
    }

    static final class Part {
        int partId;
        String title;
        String description;
        int score;
        List<Integer> questions = new ArrayList<>();
    }

    static final class Paper {
        int examId;
        int subjectId;
        String menu;
        int examType;
        String groupName;
        String examName;
        int duration;
        boolean free;
        int year;
        List<Part> parts = new ArrayList<>();
    }

    static final class Question {
        int questionId;
        int type;
        String updateTime;
        String description;
        JsonElement options;
        JsonElement answer;
        JsonElement solution;
        String videos;
    }

    private static final class Seed {
        List<SubjectConf> subjects = new ArrayList<>();
        List<Paper> papers = new ArrayList<>();
        List<Question> questions = new ArrayList<>();
        List<JsonObject> recommend = new ArrayList<>();
        List<JsonObject> integralBanner = new ArrayList<>();
    }

    // ---------------------------------------------------------------- per-user state

    /** The stored answers of one paper: the client's progress JSON and its reset counter. */
    public static final class Progress {
        public String progress = "";
        public int ref;
    }

    /** A starred or wrong question. */
    public static final class Mark {
        public int subjectId;
        public int examId;
        public int examType;
        public int questionId;
        public int time;
    }

    /** A comment (or a reply, when parent is set) on a page of a paper. */
    public static final class Comment {
        public String objectId;
        public String ukey;
        public String parent;
        public int userId;
        public String nickname;
        public String headimgurl;
        public String replyNickname;
        public String comment;
        public int time;
        public final Set<Integer> likedBy = new LinkedHashSet<>();
        public final List<Comment> replys = new ArrayList<>();
    }

    private final State state;
    private final Map<Integer, SubjectConf> subjects = new LinkedHashMap<>();
    final Map<Integer, Paper> papers = new LinkedHashMap<>();
    final Map<Integer, Question> questions = new LinkedHashMap<>();
    private final List<JsonObject> recommend = new ArrayList<>();
    private final List<JsonObject> integralBanner = new ArrayList<>();

    /** user id → "subject_exam" → progress */
    private final Map<Integer, Map<String, Progress>> progress = new LinkedHashMap<>();
    private final Map<Integer, List<Mark>> stars = new LinkedHashMap<>();
    private final Map<Integer, List<Mark>> wrongs = new LinkedHashMap<>();
    /** user id → "subject_exam_type" → question id → note JSON */
    private final Map<Integer, Map<String, Map<Integer, String>>> notes = new LinkedHashMap<>();
    /** Top-level comments, newest first, per page key "questionId_index". */
    private final Map<String, List<Comment>> comments = new LinkedHashMap<>();
    private final Map<String, Comment> commentsById = new LinkedHashMap<>();
    private final List<JsonObject> errorReports = new ArrayList<>();
    private int nextCommentId = 1;

    private final Backend backend;

    private QuestionApi(Backend backend) {
        this.backend = backend;
        this.state = backend.state();
        Path file = state.dataDir().resolve("questions.json");
        if (!Files.isRegularFile(file)) {
            return;
        }
        Seed seed = state.read("questions.json", Seed.class);
        for (SubjectConf s : seed.subjects) {
            subjects.put(s.subjectId, s);
        }
        for (Question q : seed.questions) {
            questions.put(q.questionId, q);
        }
        for (Paper p : seed.papers) {
            for (Part part : p.parts) {
                for (int qid : part.questions) {
                    if (!questions.containsKey(qid)) {
                        throw new IllegalStateException("questions.json: paper " + p.examId + " names unknown question " + qid);
                    }
                }
            }
            papers.put(p.examId, p);
        }
        recommend.addAll(seed.recommend);
        integralBanner.addAll(seed.integralBanner);
    }

    static void register(Backend b) {
        QuestionApi api = new QuestionApi(b);
        INSTANCES.put(b, api);
        b.route("GET", "/app/api/simulationv2", api::simulation);
        b.route("GET", "/app/api/simulation", api::simulation);
        b.route("GET", "/app/api/profession_product", api::professionProduct);
        b.route("GET", "/app/integral/initial_banner", c -> api.integralBanner);
        b.route("GET", "/app/exam/exam_question", api::examQuestion);
        b.route("POST", "/app/exam/questionv2", api::questionsById);
        b.route("POST", "/app/operation/question", api::questionsForMessage);
        b.route("GET", "/storage/question/progress", api::getProgress);
        b.route("POST", "/storage/question/progress", api::postProgress);
        b.route("POST", "/storage/question/all_progress", api::allProgress);
        b.route("POST", "/storage/question/add_collect", c -> api.mark(c, api.stars, true));
        b.route("POST", "/storage/question/delete_collect", c -> api.mark(c, api.stars, false));
        b.route("POST", "/storage/question/add_wrong", c -> api.mark(c, api.wrongs, true));
        b.route("POST", "/storage/question/delete_wrong", c -> api.mark(c, api.wrongs, false));
        b.route("GET", "/storage/question/collect", c -> api.marks(c, api.stars));
        b.route("GET", "/storage/question/wrong", c -> api.marks(c, api.wrongs));
        b.route("POST", "/storage/question/add_note", api::addNote);
        b.route("GET", "/storage/question/note", api::getNotes);
        b.route("POST", "/storage/comment/exam", api::examComments);
        b.route("GET", "/storage/comment/personal", api::personalComments);
        b.route("POST", "/storage/comment/question", api::postComment);
        b.route("GET", "/storage/comment/question", api::moreComments);
        b.route("POST", "/wxpub/api/error_report", api::errorReport);
        b.route("GET", "/wxpub/useraction/collect_page",
                c -> new Backend.Raw(200, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8)));
    }

    /** The question bank state of a running backend (tests read what requests stored). */
    public static QuestionApi of(Backend backend) {
        return INSTANCES.get(backend);
    }

    // ---------------------------------------------------------------- reads for tests

    public synchronized Progress progress(int userId, int subjectId, int examId) {
        return progress.getOrDefault(userId, Collections.emptyMap()).get(subjectId + "_" + examId);
    }

    public synchronized List<Mark> stars(int userId) {
        return new ArrayList<>(stars.getOrDefault(userId, Collections.emptyList()));
    }

    public synchronized List<Mark> wrongs(int userId) {
        return new ArrayList<>(wrongs.getOrDefault(userId, Collections.emptyList()));
    }

    public synchronized String note(int userId, int subjectId, int examId, int examType, int questionId) {
        return notes.getOrDefault(userId, Collections.emptyMap())
                .getOrDefault(key(subjectId, examId, examType), Collections.emptyMap()).get(questionId);
    }

    public synchronized List<Comment> comments(String ukey) {
        return new ArrayList<>(comments.getOrDefault(ukey, Collections.emptyList()));
    }

    // ---------------------------------------------------------------- helpers

    private static String key(int subjectId, int examId, int examType) {
        return subjectId + "_" + examId + "_" + examType;
    }

    private static int asInt(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw new ApiError(BAD_PARAM, name + " must be a number: " + e);
        }
    }

    private static String asString(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private int now() {
        return (int) state.now().getEpochSecond();
    }

    /** A paper opens when it is free or the user activated its subject's course. */
    private boolean open(State.User u, Paper p) {
        if (p.free) {
            return true;
        }
        SubjectConf conf = subjects.get(p.subjectId);
        return u != null && conf != null && u.activatedCourses.contains(conf.courseId);
    }

    private static String text(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : GSON.toJson(e);
    }

    /** ExamRep.Question: options, answer and solution are JSON text when they are not plain text. */
    JsonObject questionJson(Question q) {
        JsonObject o = new JsonObject();
        o.addProperty("question_id", q.questionId);
        o.addProperty("type", q.type);
        o.addProperty("count", q.options != null && q.options.isJsonArray() ? q.options.getAsJsonArray().size() : 1);
        // a video served here goes out with this server's address, as the player needs a whole URL
        o.addProperty("videos", q.videos == null ? "" : q.videos.startsWith("/") ? backend.baseUrl() + q.videos : q.videos);
        o.addProperty("description", q.description);
        o.addProperty("options", text(q.options));
        o.addProperty("answer", text(q.answer));
        o.addProperty("solution", text(q.solution));
        o.addProperty("update_time", q.updateTime);
        return o;
    }

    private int questionCount(Paper p) {
        int n = 0;
        for (Part part : p.parts) {
            for (int qid : part.questions) {
                Question q = questions.get(qid);
                n += q.options != null && q.options.isJsonArray() ? q.options.getAsJsonArray().size() : 1;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- subject page

    /** QuestionMainEntity of a subject: its switches, banner and the papers of each menu. */
    Object simulation(Call c) {
        int subjectId = Integer.parseInt(c.require("subject_id"));
        State.User u = c.userOrNull();
        synchronized (this) {
            State.Subject subject = state.subject(subjectId);
            SubjectConf conf = subjects.get(subjectId);
            if (subject == null) {
                throw new ApiError(NOT_FOUND, "no subject " + subjectId);
            }
            JsonObject o = new JsonObject();
            o.addProperty("subject_id", String.valueOf(subjectId));
            o.addProperty("subject_name", subject.name);
            boolean owns = conf != null && u != null && u.activatedCourses.contains(conf.courseId);
            o.addProperty("course_id", conf == null ? "" : String.valueOf(conf.vipCourseId));
            o.addProperty("smart_course_id", conf == null ? "" : String.valueOf(conf.smartCourseId));
            o.addProperty("vip_pay", owns);
            o.addProperty("smart_pay", conf != null && u != null && u.activatedCourses.contains(conf.smartCourseId));
            o.addProperty("smart_open", conf == null ? 0 : conf.smartOpen);
            o.addProperty("material_config", conf == null ? 0 : conf.materialConfig);
            o.addProperty("solution_config", conf == null ? 0 : conf.solutionConfig);
            o.addProperty("exam_daily", conf != null && conf.examDaily);
            o.addProperty("exam_month", conf != null && conf.examMonth);
            o.addProperty("exam_activity_open", conf != null && conf.examActivityOpen);
            for (String menu : new String[]{"章节练习", "模拟试卷", "历年真题", "VIP保过题库"}) {
                JsonArray list = new JsonArray();
                for (Paper p : papers.values()) {
                    if (p.subjectId != subjectId || !menu.equals(p.menu)) {
                        continue;
                    }
                    JsonObject e = new JsonObject();
                    e.addProperty("exam_id", String.valueOf(p.examId));
                    e.addProperty("exam_name", p.examName);
                    e.addProperty("group_name", p.groupName);
                    e.addProperty("count", String.valueOf(questionCount(p)));
                    e.addProperty("duration", String.valueOf(p.duration));
                    int score = 0;
                    for (Part part : p.parts) {
                        score += part.score * part.questions.size();
                    }
                    e.addProperty("score", String.valueOf(score));
                    e.addProperty("is_free", open(u, p) ? "1" : "0");
                    e.addProperty("upgrade_info", p.year > 0 ? "{\"year\":" + p.year + "}" : "");
                    list.add(e);
                }
                o.add(menu, list);
            }
            JsonArray banner = new JsonArray();
            if (conf != null) {
                conf.banner.forEach(banner::add);
            }
            o.add("banner", banner);
            return o;
        }
    }

    /** The lives of the subject (the live room's, QuestionLiveApi) and the recommended courses. */
    synchronized Object professionProduct(Call c) {
        int subjectId = c.intParam("subject_id", 0);
        JsonObject o = new JsonObject();
        JsonArray ls = new JsonArray();
        QuestionLiveApi.of(backend).lives(subjectId).forEach(ls::add);
        o.add("lives", ls);
        JsonArray rs = new JsonArray();
        for (JsonObject r : recommend) {
            if (asInt(r, "subject_id") == subjectId) {
                rs.add(r);
            }
        }
        o.add("recommend", rs);
        return o;
    }

    // ---------------------------------------------------------------- papers

    /** ExamRep of a paper; a paper not free or bought is refused. */
    Object examQuestion(Call c) {
        int examId = Integer.parseInt(c.require("exam_id"));
        State.User u = c.user();
        synchronized (this) {
            Paper p = papers.get(examId);
            if (p == null) {
                throw new ApiError(NOT_FOUND, "试卷不存在");
            }
            if (!open(u, p)) {
                throw new ApiError(BAD_PARAM, "请激活对应题库或课程");
            }
            return examRep(p);
        }
    }

    /** ExamRep of a paper (also the monthly exam's paper, QuestionExamApi). */
    synchronized JsonObject examRep(Paper p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", String.valueOf(p.examId));
        o.addProperty("subject_id", p.subjectId);
        o.addProperty("exam_name", p.examName);
        o.addProperty("exam_count", questionCount(p));
        int score = 0;
        JsonArray parts = new JsonArray();
        for (Part part : p.parts) {
            JsonObject po = new JsonObject();
            po.addProperty("part_id", part.partId);
            po.addProperty("title", part.title);
            po.addProperty("count", part.questions.size());
            po.addProperty("score", part.score);
            po.addProperty("description", part.description);
            po.add("condition", new JsonObject());
            JsonArray qs = new JsonArray();
            for (int qid : part.questions) {
                qs.add(questionJson(questions.get(qid)));
            }
            po.add("questions", qs);
            parts.add(po);
            score += part.score * part.questions.size();
        }
        o.addProperty("exam_score", score);
        o.addProperty("duration", p.duration);
        o.addProperty("exam_type", p.examType);
        o.add("parts", parts);
        return o;
    }

    private JsonArray byIds(JsonArray ids, String field) {
        JsonArray out = new JsonArray();
        for (JsonElement e : ids) {
            String id = e.isJsonObject() ? asString(e.getAsJsonObject(), field) : e.getAsString();
            Question q = id == null ? null : questions.get(Integer.parseInt(id.trim()));
            if (q != null) {
                out.add(questionJson(q));
            }
        }
        return out;
    }

    /** The questions asked for ({questions:[{question_id, update_time}]}), for wrong/star practice. */
    synchronized Object questionsById(Call c) {
        c.user();
        JsonElement qs = c.jsonBody().get("questions");
        return qs != null && qs.isJsonArray() ? byIds(qs.getAsJsonArray(), "question_id") : new JsonArray();
    }

    synchronized Object questionsForMessage(Call c) {
        c.user();
        JsonElement qs = c.jsonBody().get("question_id");
        return qs != null && qs.isJsonArray() ? byIds(qs.getAsJsonArray(), null) : new JsonArray();
    }

    // ---------------------------------------------------------------- progress and marks

    /** ExamRecordRep: the stored progress, the starred questions of the paper and the reset counter. */
    synchronized Object getProgress(Call c) {
        State.User u = c.user();
        int subjectId = c.intParam("subject_id", 0);
        int examId = c.intParam("exam_id", 0);
        Progress p = progress.getOrDefault(u.id, Collections.emptyMap()).get(subjectId + "_" + examId);
        JsonObject o = new JsonObject();
        o.addProperty("progress", p == null ? "" : p.progress);
        o.addProperty("ref", p == null ? 0 : p.ref);
        JsonObject collect = new JsonObject();
        for (Mark m : stars.getOrDefault(u.id, Collections.emptyList())) {
            if (m.subjectId == subjectId && m.examId == examId) {
                collect.addProperty(String.valueOf(m.questionId), m.time);
            }
        }
        o.add("collect", collect);
        return o;
    }

    /** Stores a paper's progress; an empty progress is a reset and counts up ref. */
    synchronized Object postProgress(Call c) {
        State.User u = c.user();
        JsonObject body = c.jsonBody();
        String k = asInt(body, "subject_id") + "_" + asInt(body, "exam_id");
        Progress p = progress.computeIfAbsent(u.id, x -> new LinkedHashMap<>()).computeIfAbsent(k, x -> new Progress());
        String value = asString(body, "progress");
        if (value == null || value.isEmpty()) {
            p.progress = "";
            p.ref++;
        } else {
            JsonParser.parseString(value).getAsJsonArray();
            p.progress = value;
        }
        return new JsonObject();
    }

    /** Per paper: progress = the pages up to the last answered one, done = the answered pages. */
    synchronized Object allProgress(Call c) {
        State.User u = c.user();
        JsonObject body = c.jsonBody();
        int subjectId = asInt(body, "subject_id");
        JsonObject out = new JsonObject();
        JsonElement ids = body.get("exam_ids");
        if (ids == null || !ids.isJsonArray()) {
            return out;
        }
        for (JsonElement e : ids.getAsJsonArray()) {
            int examId = Integer.parseInt(e.getAsString());
            Progress p = progress.getOrDefault(u.id, Collections.emptyMap()).get(subjectId + "_" + examId);
            int pages = 0, done = 0;
            if (p != null && !p.progress.isEmpty()) {
                JsonArray records = JsonParser.parseString(p.progress).getAsJsonArray();
                pages = records.size();
                for (JsonElement r : records) {
                    if (!"n".equals(asString(r.getAsJsonObject(), "t"))) {
                        done++;
                    }
                }
            }
            JsonObject v = new JsonObject();
            v.addProperty("progress", pages);
            v.addProperty("done", done);
            out.add(String.valueOf(examId), v);
        }
        return out;
    }

    /** Adds (once) or removes the listed questions of the user's stars or wrongs. */
    synchronized Object mark(Call c, Map<Integer, List<Mark>> store, boolean add) {
        State.User u = c.user();
        JsonElement qs = c.jsonBody().get("questions");
        if (qs == null || !qs.isJsonArray()) {
            throw new ApiError(BAD_PARAM, "missing questions");
        }
        List<Mark> list = store.computeIfAbsent(u.id, x -> new ArrayList<>());
        for (JsonElement e : qs.getAsJsonArray()) {
            JsonObject q = e.getAsJsonObject();
            Mark m = new Mark();
            m.subjectId = asInt(q, "subject_id");
            m.examId = asInt(q, "exam_id");
            m.examType = asInt(q, "exam_type");
            m.questionId = asInt(q, "question_id");
            m.time = q.has("create_time") ? asInt(q, "create_time") : now();
            list.removeIf(x -> x.subjectId == m.subjectId && x.examId == m.examId && x.questionId == m.questionId);
            if (add) {
                if (!questions.containsKey(m.questionId)) {
                    throw new ApiError(NOT_FOUND, "no question " + m.questionId);
                }
                list.add(m);
            }
        }
        return new JsonObject();
    }

    /** QuestionWrongRep list: the user's marks of a subject grouped by paper. */
    synchronized Object marks(Call c, Map<Integer, List<Mark>> store) {
        State.User u = c.user();
        int subjectId = Integer.parseInt(c.require("subject_id"));
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (Mark m : store.getOrDefault(u.id, Collections.emptyList())) {
            if (m.subjectId != subjectId) {
                continue;
            }
            JsonObject g = groups.computeIfAbsent(m.examId + "_" + m.examType, k -> {
                JsonObject o = new JsonObject();
                o.addProperty("exam_id", m.examId);
                o.addProperty("exam_type", m.examType);
                o.add("questions", new JsonArray());
                return o;
            });
            JsonObject q = new JsonObject();
            q.addProperty("q", m.questionId);
            q.addProperty("t", m.time);
            g.getAsJsonArray("questions").add(q);
        }
        JsonArray out = new JsonArray();
        groups.values().forEach(out::add);
        return out;
    }

    // ---------------------------------------------------------------- notes

    synchronized Object addNote(Call c) {
        State.User u = c.user();
        JsonElement qs = c.jsonBody().get("questions");
        if (qs == null || !qs.isJsonArray()) {
            throw new ApiError(BAD_PARAM, "missing questions");
        }
        for (JsonElement e : qs.getAsJsonArray()) {
            JsonObject q = e.getAsJsonObject();
            String k = key(asInt(q, "subject_id"), asInt(q, "exam_id"), asInt(q, "exam_type"));
            notes.computeIfAbsent(u.id, x -> new LinkedHashMap<>()).computeIfAbsent(k, x -> new LinkedHashMap<>())
                    .put(asInt(q, "question_id"), asString(q, "notes"));
        }
        return new JsonObject();
    }

    /** [{questions:[{q, n}]}]: the user's notes of a paper. */
    synchronized Object getNotes(Call c) {
        State.User u = c.user();
        String k = key(c.intParam("subject_id", 0), c.intParam("exam_id", 0), c.intParam("exam_type", 0));
        JsonArray qs = new JsonArray();
        notes.getOrDefault(u.id, Collections.emptyMap()).getOrDefault(k, Collections.emptyMap()).forEach((qid, n) -> {
            JsonObject o = new JsonObject();
            o.addProperty("q", qid);
            o.addProperty("n", n);
            qs.add(o);
        });
        JsonObject one = new JsonObject();
        one.add("questions", qs);
        JsonArray out = new JsonArray();
        out.add(one);
        return out;
    }

    // ---------------------------------------------------------------- comments

    private JsonObject replyJson(Comment r, int userId) {
        JsonObject o = new JsonObject();
        o.addProperty("object_id", r.objectId);
        o.addProperty("nickname", r.nickname);
        o.addProperty("reply_nickname", r.replyNickname == null ? "" : r.replyNickname);
        o.addProperty("comment", r.comment);
        o.addProperty("time", r.time);
        o.addProperty("thumbs", r.likedBy.size());
        o.addProperty("like", r.likedBy.contains(userId) ? 1 : 0);
        o.addProperty("headimgurl", r.headimgurl);
        return o;
    }

    private JsonObject commentJson(Comment cm, int userId) {
        JsonObject o = replyJson(cm, userId);
        o.addProperty("review", 0);
        o.addProperty("reply_total", cm.replys.size());
        JsonArray rs = new JsonArray();
        for (int i = 0; i < cm.replys.size() && i < 2; i++) {
            rs.add(replyJson(cm.replys.get(i), userId));
        }
        o.add("replys", rs);
        return o;
    }

    private JsonObject likes(int userId) {
        JsonObject likes = new JsonObject();
        for (Comment cm : commentsById.values()) {
            if (cm.likedBy.contains(userId)) {
                likes.addProperty(cm.objectId, 1);
            }
        }
        return likes;
    }

    /** The thread of one page: the most liked as sticks, the newest first (10), the total. */
    private JsonObject thread(String ukey, int userId) {
        List<Comment> all = comments.getOrDefault(ukey, Collections.emptyList());
        JsonObject t = new JsonObject();
        JsonArray sticks = new JsonArray();
        for (Comment cm : all) {
            if (cm.likedBy.size() >= 3) {
                sticks.add(commentJson(cm, userId));
            }
        }
        JsonArray list = new JsonArray();
        for (int i = 0; i < all.size() && i < 10; i++) {
            list.add(commentJson(all.get(i), userId));
        }
        t.add("sticks", sticks);
        t.add("comments", list);
        t.addProperty("total", all.size());
        return t;
    }

    /** The threads of the pages asked for ({ukeys:{"qid_idx": fingerprint}}) and the user's likes. */
    synchronized Object examComments(Call c) {
        State.User u = c.user();
        JsonObject body = c.jsonBody();
        JsonObject out = new JsonObject();
        JsonObject threads = new JsonObject();
        JsonElement ukeys = body.get("ukeys");
        if (ukeys != null && ukeys.isJsonObject()) {
            for (String k : ukeys.getAsJsonObject().keySet()) {
                threads.add(k, thread(k, u.id));
            }
        }
        out.add("comments", threads);
        out.add("likes", likes(u.id));
        return out;
    }

    synchronized Object personalComments(Call c) {
        State.User u = c.user();
        JsonObject t = thread(c.require("ukey"), u.id);
        t.add("likes", likes(u.id));
        return t;
    }

    /** comment_type 2 comments, 3 replies (to a comment or a reply), 1 likes and 4 unlikes. */
    synchronized Object postComment(Call c) {
        State.User u = c.user();
        JsonObject body = c.jsonBody();
        int type = asInt(body, "comment_type");
        String objectId = asString(body, "object_id");
        if (type == 1 || type == 4) {
            Comment target = objectId == null ? null : commentsById.get(objectId);
            if (target == null) {
                throw new ApiError(NOT_FOUND, "no comment " + objectId);
            }
            if (type == 1) {
                target.likedBy.add(u.id);
            } else {
                target.likedBy.remove(u.id);
            }
            return new JsonObject();
        }
        if (type != 2 && type != 3) {
            throw new ApiError(BAD_PARAM, "comment_type must be 1, 2, 3 or 4");
        }
        String text = asString(body, "comment");
        if (text == null || text.trim().isEmpty()) {
            throw new ApiError(BAD_PARAM, "评论内容不能为空");
        }
        Comment cm = new Comment();
        cm.objectId = "c" + nextCommentId++;
        cm.ukey = asString(body, "ukey");
        cm.userId = u.id;
        cm.nickname = u.nickname;
        cm.headimgurl = u.headimgurl;
        cm.comment = text;
        cm.time = now();
        if (type == 2) {
            if (cm.ukey == null) {
                throw new ApiError(BAD_PARAM, "missing ukey");
            }
            comments.computeIfAbsent(cm.ukey, k -> new ArrayList<>()).add(0, cm);
            commentsById.put(cm.objectId, cm);
            return commentJson(cm, u.id);
        }
        Comment parent = objectId == null ? null : commentsById.get(objectId);
        if (parent == null) {
            throw new ApiError(NOT_FOUND, "no comment " + objectId);
        }
        while (parent.parent != null) {
            parent = commentsById.get(parent.parent);
        }
        cm.parent = parent.objectId;
        cm.ukey = parent.ukey;
        cm.replyNickname = asString(body, "reply_nickname");
        parent.replys.add(cm);
        commentsById.put(cm.objectId, cm);
        return replyJson(cm, u.id);
    }

    /** A page of the replies of a comment (comment_type 3) or of a page's comments (2). */
    synchronized Object moreComments(Call c) {
        State.User u = c.user();
        int start = Math.max(0, c.intParam("start", 0));
        int end = Math.max(start, c.intParam("end", start + 10));
        int type = c.intParam("comment_type", 3);
        JsonArray list = new JsonArray();
        JsonObject likes = new JsonObject();
        if (type == 3) {
            Comment parent = commentsById.get(c.require("object_id"));
            if (parent == null) {
                throw new ApiError(NOT_FOUND, "no comment");
            }
            for (int i = start; i < end && i < parent.replys.size(); i++) {
                Comment r = parent.replys.get(i);
                list.add(replyJson(r, u.id));
                likes.addProperty(r.objectId, r.likedBy.contains(u.id) ? 1 : 0);
            }
        } else {
            List<Comment> all = comments.getOrDefault(c.require("ukey"), Collections.emptyList());
            for (int i = start; i < end && i < all.size(); i++) {
                list.add(commentJson(all.get(i), u.id));
                likes.addProperty(all.get(i).objectId, all.get(i).likedBy.contains(u.id) ? 1 : 0);
            }
        }
        JsonObject out = new JsonObject();
        out.add("comments", list);
        out.add("likes", likes);
        return out;
    }

    /**
     * What other users did to the user's comments, newest first, each row under the key that marks it
     * read (the mine module's 我的消息): kind "reply" gives the replies to the user's comments, "thumb"
     * one row per liked comment or reply of the user's (its latest liker, the number of likers).
     */
    synchronized Map<String, JsonObject> messages(int userId, String kind) {
        boolean replies = "reply".equals(kind);
        List<Comment> found = new ArrayList<>();
        for (Comment cm : commentsById.values()) {
            Comment root = cm.parent == null ? null : commentsById.get(cm.parent);
            if (replies ? root != null && root.userId == userId && cm.userId != userId
                    : cm.userId == userId && likers(cm, userId).size() > 0) {
                found.add(cm);
            }
        }
        found.sort((a, b) -> Integer.compare(b.time, a.time));
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (Comment cm : found) {
            List<Integer> likers = likers(cm, userId);
            State.User from = replies ? null : state.user(likers.get(likers.size() - 1));
            JsonObject o = new JsonObject();
            o.addProperty("nickname", from == null ? cm.nickname : from.nickname);
            o.addProperty("time", cm.time);
            o.addProperty("comment", cm.comment);
            o.addProperty("count", replies ? 1 : likers.size());
            o.addProperty("headimgurl", from == null ? cm.headimgurl : from.headimgurl);
            o.addProperty("ukey", cm.ukey);
            o.addProperty("root_object_id", cm.parent == null ? cm.objectId : cm.parent);
            out.put(replies ? cm.objectId : cm.objectId + "/" + likers.size(), o);
        }
        return out;
    }

    /** The users other than userId who like the comment, in the order they liked it. */
    private static List<Integer> likers(Comment cm, int userId) {
        List<Integer> likers = new ArrayList<>(cm.likedBy);
        likers.remove(Integer.valueOf(userId));
        return likers;
    }

    synchronized Object errorReport(Call c) {
        c.user();
        JsonObject body = c.jsonBody();
        if (asString(body, "content") == null || asString(body, "content").trim().isEmpty()) {
            throw new ApiError(BAD_PARAM, "missing content");
        }
        errorReports.add(body);
        return new JsonObject();
    }

    public synchronized List<JsonObject> errorReports() {
        return new ArrayList<>(errorReports);
    }
}
