// Stand-in backend for tests and local runs: NOT the real server. Endpoints of the daily practice
// and the monthly exam (client: com.taltaro.module_question.api.QuestionApi, /app/miniexam/*): the
// practice days of a month and the day's questions, the monthly exams with their times, sign-up,
// papers (QuestionApi's paper machinery), submitted answers scored by the server, ranks and history.
// Seeded from data/question_exam.json; days and times are offsets from the server's clock at start,
// written in the machine's time zone as the client reads them.
package com.taltaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static com.taltaro.server.Backend.ApiError;
import static com.taltaro.server.Backend.BAD_PARAM;
import static com.taltaro.server.Backend.Call;
import static com.taltaro.server.Backend.NOT_FOUND;

public final class QuestionExamApi {

    /** The client's code for "no monthly exam in that month". */
    public static final int NO_MONTH_EXAM = 1110;
    private static final Map<Backend, QuestionExamApi> INSTANCES = Collections.synchronizedMap(new WeakHashMap<>());
    private static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZONE);
    private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM").withZone(ZONE);

    static final class Daily {
        int subjectId;
        int dayOffset;
        String slogan;
        List<Integer> questions = new ArrayList<>();
        transient String day;
    }

    static final class MonthSubject {
        int subjectId;
        int examId;
        String duration;
        String outline;
        List<JsonObject> vodeos = new ArrayList<>();
    }

    /** One month's exam: tests may move its times. */
    public static final class Month {
        int monthOffset;
        int signupHours;
        int beginHours;
        int endHours;
        List<MonthSubject> subjects = new ArrayList<>();
        public transient String month;
        public transient Instant signup;
        public transient Instant begin;
        public transient Instant end;
    }

    /** A user's sign-up for a subject of a month, with the submitted answers once handed in. */
    public static final class Entry {
        public int userId;
        public int subjectId;
        public Instant signupTime;
        public Double score;
        public JsonArray answers;
        public int duration;
    }

    private static final class Seed {
        List<Daily> daily = new ArrayList<>();
        JsonObject confData;
        List<Month> months = new ArrayList<>();
        List<QuestionApi.Paper> papers = new ArrayList<>();
    }

    private final State state;
    private final QuestionApi bank;
    private final List<Daily> daily = new ArrayList<>();
    private final Map<String, Month> months = new LinkedHashMap<>();
    private JsonObject confData = new JsonObject();
    /** month → sign-ups */
    private final Map<String, List<Entry>> entries = new LinkedHashMap<>();

    private QuestionExamApi(Backend backend) {
        this.state = backend.state();
        this.bank = QuestionApi.of(backend);
        Path file = state.dataDir().resolve("question_exam.json");
        if (!Files.isRegularFile(file)) {
            return;
        }
        Seed seed = state.read("question_exam.json", Seed.class);
        Instant start = state.now();
        LocalDate today = start.atZone(ZONE).toLocalDate();
        for (Daily d : seed.daily) {
            d.day = today.plusDays(d.dayOffset).toString();
            daily.add(d);
        }
        daily.sort((a, b) -> a.day.compareTo(b.day));
        for (Month m : seed.months) {
            m.month = MONTH.format(today.plusMonths(m.monthOffset).atStartOfDay(ZONE));
            m.signup = start.plus(Duration.ofHours(m.signupHours));
            m.begin = start.plus(Duration.ofHours(m.beginHours));
            m.end = start.plus(Duration.ofHours(m.endHours));
            months.put(m.month, m);
        }
        if (seed.confData != null) {
            confData = seed.confData;
        }
        synchronized (bank) {
            for (QuestionApi.Paper p : seed.papers) {
                bank.papers.put(p.examId, p);
            }
        }
    }

    static void register(Backend b) {
        QuestionExamApi api = new QuestionExamApi(b);
        INSTANCES.put(b, api);
        b.route("GET", "/app/miniexam/month_exercise", api::monthExercise);
        b.route("GET", "/app/miniexam/daily", api::dailyQuestions);
        b.route("GET", "/app/miniexam/exam_info", api::examInfo);
        b.route("GET", "/app/miniexam/exam_answer_info", api::answerInfo);
        b.route("GET", "/app/miniexam/month_exam", api::monthExam);
        b.route("POST", "/app/miniexam/month_score", api::monthScore);
        b.route("GET", "/app/miniexam/exam_history", api::history);
        b.route("POST", "/app/miniexam/signup", api::signup);
    }

    public static QuestionExamApi of(Backend backend) {
        return INSTANCES.get(backend);
    }

    // ---------------------------------------------------------------- reads for tests

    /** The exam of a month ("yyyy-MM"), or null. */
    public synchronized Month month(String month) {
        return months.get(month);
    }

    /** The exams by month (tests take one away and put it back). */
    public synchronized Map<String, Month> months() {
        return months;
    }

    public synchronized Month currentMonth() {
        return months.get(MONTH.format(state.now()));
    }

    public synchronized Entry entry(int userId, String month, int subjectId) {
        for (Entry e : entries.getOrDefault(month, Collections.emptyList())) {
            if (e.userId == userId && e.subjectId == subjectId) {
                return e;
            }
        }
        return null;
    }

    /** Signs a user up for a subject of a month (as the sign-up screen does). */
    public synchronized Entry signUp(int userId, String month, int subjectId) {
        Entry e = entry(userId, month, subjectId);
        if (e == null) {
            e = new Entry();
            e.userId = userId;
            e.subjectId = subjectId;
            e.signupTime = state.now();
            entries.computeIfAbsent(month, k -> new ArrayList<>()).add(e);
        }
        return e;
    }

    // ---------------------------------------------------------------- daily practice

    /** The practice days of a month ("yyyy-MM" or "yyyy-M"). */
    synchronized Object monthExercise(Call c) {
        int subjectId = c.intParam("subject_id", 0);
        String[] ym = c.require("month").split("-");
        if (ym.length != 2) {
            throw new ApiError(BAD_PARAM, "month must be yyyy-MM");
        }
        String prefix = String.format("%04d-%02d-", Integer.parseInt(ym[0]), Integer.parseInt(ym[1]));
        JsonArray days = new JsonArray();
        for (Daily d : daily) {
            if (d.subjectId == subjectId && d.day.startsWith(prefix)) {
                JsonObject o = new JsonObject();
                o.addProperty("day", d.day);
                days.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("days", days);
        return o;
    }

    /** The questions of a day ("yyyy-MM-dd"). */
    Object dailyQuestions(Call c) {
        c.user();
        int subjectId = c.intParam("subject_id", 0);
        String day = c.require("day");
        synchronized (this) {
            for (Daily d : daily) {
                if (d.subjectId == subjectId && d.day.equals(day)) {
                    JsonArray qs = new JsonArray();
                    synchronized (bank) {
                        for (int qid : d.questions) {
                            qs.add(bank.questionJson(bank.questions.get(qid)));
                        }
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("slogan", d.slogan);
                    o.add("questions", qs);
                    return o;
                }
            }
        }
        throw new ApiError(NOT_FOUND, "当前日期没有练习");
    }

    // ---------------------------------------------------------------- monthly exam

    private Month requireMonth(String month) {
        Month m = months.get(month);
        if (m == null) {
            throw new ApiError(NO_MONTH_EXAM, "该月份找不到月考");
        }
        return m;
    }

    private MonthSubject subject(Month m, int subjectId) {
        for (MonthSubject s : m.subjects) {
            if (s.subjectId == subjectId) {
                return s;
            }
        }
        throw new ApiError(NOT_FOUND, "该科目没有月考");
    }

    /** The month whose exam runs now (begin ≤ now ≤ end), or null. */
    private Month running() {
        Instant now = state.now();
        for (Month m : months.values()) {
            if (!now.isBefore(m.begin) && !now.isAfter(m.end)) {
                return m;
            }
        }
        return null;
    }

    /** Rank by score among the month's scored entries of the subject: 1 + those scoring more. */
    private int rank(String month, Entry e) {
        int rank = 1;
        for (Entry o : entries.getOrDefault(month, Collections.emptyList())) {
            if (o.subjectId == e.subjectId && o.score != null && o.score > e.score) {
                rank++;
            }
        }
        return rank;
    }

    /** ExamMonthRep of a month for a user (null: no user's exam info). */
    private JsonObject monthRep(Month m, State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("month", m.month);
        o.addProperty("signup_time", TIME.format(m.signup));
        o.addProperty("begin_time", TIME.format(m.begin));
        o.addProperty("end_time", TIME.format(m.end));
        o.add("conf_data", confData);
        Map<Integer, JsonObject> professions = new LinkedHashMap<>();
        for (MonthSubject s : m.subjects) {
            State.Profession p = profession(s.subjectId);
            JsonObject po = professions.computeIfAbsent(p.id, k -> {
                JsonObject n = new JsonObject();
                n.addProperty("profession_id", p.id);
                n.addProperty("profession_name", p.name);
                n.add("subjects", new JsonArray());
                return n;
            });
            JsonObject so = new JsonObject();
            so.addProperty("subject_id", s.subjectId);
            so.addProperty("subject_name", state.subject(s.subjectId).name);
            so.addProperty("exam_id", s.examId);
            so.addProperty("duration", s.duration);
            so.addProperty("outline", s.outline);
            JsonArray vs = new JsonArray();
            s.vodeos.forEach(vs::add);
            so.add("vodeos", vs);
            po.getAsJsonArray("subjects").add(so);
        }
        JsonArray ps = new JsonArray();
        professions.values().forEach(ps::add);
        o.add("profession_info", ps);
        JsonArray mine = new JsonArray();
        boolean ended = state.now().isAfter(m.end);
        for (Entry e : entries.getOrDefault(m.month, Collections.emptyList())) {
            if (u != null && e.userId == u.id) {
                JsonObject eo = new JsonObject();
                eo.addProperty("subject_id", e.subjectId);
                eo.addProperty("score", e.score);
                eo.addProperty("rank", ended && e.score != null ? rank(m.month, e) : null);
                eo.add("answers", e.answers);
                mine.add(eo);
            }
        }
        o.add("my_exam_info", mine);
        return o;
    }

    private State.Profession profession(int subjectId) {
        for (State.Industry i : state.industries()) {
            for (State.Profession p : i.professions) {
                for (State.Subject s : p.subjects) {
                    if (s.id == subjectId) {
                        return p;
                    }
                }
            }
        }
        throw new IllegalStateException("question_exam.json: unknown subject " + subjectId);
    }

    Object examInfo(Call c) {
        State.User u = c.userOrNull();
        String month = c.require("month");
        synchronized (this) {
            return monthRep(requireMonth(month), u);
        }
    }

    Object history(Call c) {
        State.User u = c.user();
        synchronized (this) {
            JsonArray exams = new JsonArray();
            for (Month m : months.values()) {
                exams.add(monthRep(m, u));
            }
            JsonObject o = new JsonObject();
            o.add("exams", exams);
            return o;
        }
    }

    /** Adds or deletes the user's subjects of the month open for sign-up (signed up, not ended). */
    Object signup(Call c) {
        State.User u = c.user();
        JsonObject body = c.jsonBody();
        String type = body.has("type") ? body.get("type").getAsString() : "";
        JsonElement subjects = body.get("subjects");
        if (subjects == null || !subjects.isJsonArray() || subjects.getAsJsonArray().size() == 0) {
            throw new ApiError(BAD_PARAM, "请选择考试科目");
        }
        synchronized (this) {
            Instant now = state.now();
            Month open = null;
            for (Month m : months.values()) {
                if (!now.isBefore(m.signup) && !now.isAfter(m.end)) {
                    open = m;
                }
            }
            if (open == null) {
                throw new ApiError(BAD_PARAM, "不在报名时间");
            }
            for (JsonElement s : subjects.getAsJsonArray()) {
                int subjectId = Integer.parseInt(s.getAsString());
                subject(open, subjectId);
                if ("add".equals(type)) {
                    signUp(u.id, open.month, subjectId);
                } else if ("delete".equals(type)) {
                    if (!now.isBefore(open.begin)) {
                        throw new ApiError(BAD_PARAM, "考试已开始，不能删除");
                    }
                    entries.getOrDefault(open.month, new ArrayList<>()).remove(entry(u.id, open.month, subjectId));
                } else {
                    throw new ApiError(BAD_PARAM, "type must be add or delete");
                }
            }
            return new JsonObject();
        }
    }

    /** The paper of a subject's monthly exam, once the exam has begun. */
    Object monthExam(Call c) {
        c.user();
        int subjectId = c.intParam("subject_id", 0);
        String month = c.require("month");
        QuestionApi.Paper paper;
        synchronized (this) {
            Month m = requireMonth(month);
            if (state.now().isBefore(m.begin)) {
                throw new ApiError(BAD_PARAM, "考试时间未到");
            }
            paper = bank.papers.get(subject(m, subjectId).examId);
        }
        return bank.examRep(paper);
    }

    /** The user's answers of a month's subject: [{month, subject_id, signup_time, answers}]. */
    Object answerInfo(Call c) {
        State.User u = c.user();
        int subjectId = c.intParam("subject_id", 0);
        String month = c.require("month");
        synchronized (this) {
            JsonArray out = new JsonArray();
            Entry e = entry(u.id, month, subjectId);
            if (e != null) {
                JsonObject o = new JsonObject();
                o.addProperty("month", month);
                o.addProperty("subject_id", String.valueOf(subjectId));
                o.addProperty("signup_time", TIME.format(e.signupTime));
                o.add("answers", e.answers == null ? new JsonArray() : e.answers);
                out.add(o);
            }
            return out;
        }
    }

    /**
     * Hands in the running exam of a signed-up subject, once. The score is the server's: each
     * answer record {"id":"<qid>_<idx>", "t", "<t>": answer} earns its part's score when the
     * answer equals the question's (letters compared regardless of order and commas).
     */
    Object monthScore(Call c) {
        State.User u = c.user();
        JsonObject body = c.jsonBody();
        int subjectId = body.has("subject_id") ? body.get("subject_id").getAsInt() : 0;
        JsonElement answers = body.get("answers");
        if (answers == null || !answers.isJsonArray()) {
            throw new ApiError(BAD_PARAM, "missing answers");
        }
        synchronized (this) {
            Month m = running();
            if (m == null) {
                throw new ApiError(BAD_PARAM, "不在考试时间");
            }
            Entry e = entry(u.id, m.month, subjectId);
            if (e == null) {
                throw new ApiError(BAD_PARAM, "未报名该科目");
            }
            if (e.score != null) {
                throw new ApiError(BAD_PARAM, "已交卷");
            }
            double score = 0;
            synchronized (bank) {
                QuestionApi.Paper paper = bank.papers.get(subject(m, subjectId).examId);
                for (JsonElement a : answers.getAsJsonArray()) {
                    JsonObject r = a.getAsJsonObject();
                    String t = r.has("t") ? r.get("t").getAsString() : "n";
                    int qid = Integer.parseInt(r.get("id").getAsString().split("_")[0]);
                    for (QuestionApi.Part part : paper.parts) {
                        QuestionApi.Question q = bank.questions.get(qid);
                        if (part.questions.contains(qid) && !"n".equals(t) && r.has(t) && q.answer != null && q.answer.isJsonPrimitive()
                                && letters(q.answer.getAsString()).equals(letters(r.get(t).getAsString()))) {
                            score += part.score;
                        }
                    }
                }
            }
            e.score = score;
            e.answers = answers.getAsJsonArray();
            e.duration = body.has("duration") ? body.get("duration").getAsInt() : 0;
            return new JsonObject();
        }
    }

    private static String letters(String answer) {
        char[] cs = answer.replaceAll("[,\\s]", "").toCharArray();
        Arrays.sort(cs);
        return new String(cs);
    }
}
