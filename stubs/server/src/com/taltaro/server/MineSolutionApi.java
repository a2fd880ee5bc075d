// Stand-in backend for tests and local runs: NOT the real server. The mine module's Q&A
// (client: com.taltaro.module_mine.api.UserApi): the Q&A allowance of a subject (questions the
// user may ask there, less those asked), the user's questions paged by reply status, the rating
// types and the ratings (a first one, then one follow-up rating) of answered questions. Questions
// and follow-ups are posted to CommonApi (/wxpub/solution/question); the teacher's replies are
// seeded or given through reply(), as a teacher would answer. Seeded from data/mine_solution.json.
package com.taltaro.server;

import static com.taltaro.server.Backend.BAD_PARAM;
import static com.taltaro.server.Backend.NOT_FOUND;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taltaro.server.Backend.ApiError;
import com.taltaro.server.Backend.Call;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class MineSolutionApi {

    static final int PAGE_SIZE = 10;

    private static final Map<Backend, MineSolutionApi> BY_BACKEND = Collections.synchronizedMap(new WeakHashMap<>());

    /** The teacher's replies to a question and its follow-ups, and the user's ratings. */
    static final class Answers {
        final List<JsonObject> replies = new ArrayList<>();
        final List<List<JsonObject>> followUpReplies = new ArrayList<>();
        JsonObject comment;
        JsonObject addComment;
    }

    private static final class SeedReply {
        String replyTime;
        String replyContent;
        String replyImgsUrl;
    }

    private static final class SeedFollowUp {
        String question;
        String imgsUrl;
        String createTime;
        List<SeedReply> replies = new ArrayList<>();
    }

    private static final class SeedQuestion {
        int userId;
        int subjectId;
        String question;
        String imgsUrl;
        String createTime;
        int addCount;
        List<SeedReply> replies = new ArrayList<>();
        List<SeedFollowUp> followUps = new ArrayList<>();
        JsonObject comment;
    }

    private static final class Seed {
        /** subject id → questions a user may ask there; -1 unlimited; a subject not listed: none. */
        Map<String, Integer> allowances = new LinkedHashMap<>();
        JsonObject teacher;
        List<String> commentTypes = new ArrayList<>();
        List<SeedQuestion> questions = new ArrayList<>();
    }

    private final State state;
    private final Seed seed;
    private final Map<String, Answers> answers = new LinkedHashMap<>();

    private MineSolutionApi(Backend backend) {
        state = backend.state();
        seed = state.read("mine_solution.json", Seed.class);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        for (SeedQuestion s : seed.questions) {
            State.Question q = new State.Question();
            q.userId = s.userId;
            q.subjectId = s.subjectId;
            q.from = "other";
            q.question = s.question;
            q.imgsUrl = s.imgsUrl == null ? "" : s.imgsUrl;
            q.addCount = s.addCount;
            state.addQuestion(q).createdAt = LocalDateTime.parse(s.createTime, f).atZone(State.ZONE).toInstant();
            Answers a = answers(q.solutionId);
            for (SeedReply r : s.replies) {
                a.replies.add(reply(r.replyTime, r.replyContent, r.replyImgsUrl));
            }
            for (SeedFollowUp u : s.followUps) {
                q.followUps.add(new String[]{u.question, u.imgsUrl == null ? "" : u.imgsUrl, u.createTime});
                List<JsonObject> replies = followUpReplies(a, q.followUps.size() - 1);
                for (SeedReply r : u.replies) {
                    replies.add(reply(r.replyTime, r.replyContent, r.replyImgsUrl));
                }
            }
            a.comment = s.comment;
            q.answered = !a.replies.isEmpty();
        }
    }

    static MineSolutionApi register(Backend b) {
        MineSolutionApi api = new MineSolutionApi(b);
        BY_BACKEND.put(b, api);
        b.route("GET", "/wxpub/solution/solution_service", api::service);
        b.route("GET", "/wxpub/solution/question_list", api::questionList);
        b.route("GET", "/wxpub/solution/comment_type", api::commentTypes);
        b.route("POST", "/wxpub/solution/comment", api::comment);
        return api;
    }

    /** The Q&A of that backend: tests answer as the teacher through it. */
    public static MineSolutionApi of(Backend b) {
        return BY_BACKEND.get(b);
    }

    private Answers answers(String solutionId) {
        return answers.computeIfAbsent(solutionId, k -> new Answers());
    }

    private static List<JsonObject> followUpReplies(Answers a, int index) {
        while (a.followUpReplies.size() <= index) {
            a.followUpReplies.add(new ArrayList<>());
        }
        return a.followUpReplies.get(index);
    }

    private static JsonObject reply(String time, String content, String imgs) {
        JsonObject o = new JsonObject();
        o.addProperty("reply_time", time);
        o.addProperty("reply_content", content);
        o.addProperty("reply_imgs_url", imgs == null ? "" : imgs);
        return o;
    }

    /** The teacher answers the question, or its latest follow-up once the question is answered. */
    public synchronized void reply(String solutionId, String content) {
        synchronized (state) {
            State.Question q = state.question(solutionId);
            Answers a = answers(solutionId);
            JsonObject r = reply(State.TIME_FORMAT.format(state.now()), content, "");
            if (a.replies.isEmpty() || q.followUps.isEmpty()) {
                a.replies.add(r);
            } else {
                followUpReplies(a, q.followUps.size() - 1).add(r);
            }
            state.answerQuestion(solutionId);
        }
    }

    /** The first rating (false) or the follow-up rating (true) of a question, or null. */
    public synchronized JsonObject rating(String solutionId, boolean followUp) {
        Answers a = answers(solutionId);
        return followUp ? a.addComment : a.comment;
    }

    // ---------------------------------------------------------------- endpoints

    /** count and surplus_count of the subject for the session user; -1/-1 when unlimited. */
    synchronized Object service(Call c) {
        State.User u = c.user();
        int subjectId = c.intParam("subject_id", 0);
        Integer count = seed.allowances.get(String.valueOf(subjectId));
        JsonObject o = new JsonObject();
        if (count != null && count < 0) {
            o.addProperty("count", -1);
            o.addProperty("surplus_count", -1);
            return o;
        }
        int allowed = count == null ? 0 : count;
        int asked = 0;
        for (State.Question q : state.questions(u.id)) {
            if (q.subjectId == subjectId) {
                asked++;
            }
        }
        o.addProperty("count", allowed);
        o.addProperty("surplus_count", Math.max(0, allowed - asked));
        return o;
    }

    /**
     * A page of the user's questions, newest first: reply_status 1 those the teacher has answered,
     * 0 the others; with a subject_id other than 0 only that subject's.
     */
    synchronized Object questionList(Call c) {
        State.User u = c.user();
        boolean replied = c.intParam("reply_status", 1) == 1;
        int page = Math.max(1, c.intParam("page", 1));
        int subjectId = c.intParam("subject_id", 0);
        JsonArray data = new JsonArray();
        synchronized (state) {
            List<State.Question> list = state.questions(u.id);
            list.sort(Comparator.comparing((State.Question q) -> q.createdAt)
                    .thenComparing(q -> Integer.parseInt(q.solutionId)).reversed());
            int skip = (page - 1) * PAGE_SIZE;
            for (State.Question q : list) {
                if ((subjectId != 0 && q.subjectId != subjectId) || answers(q.solutionId).replies.isEmpty() == replied) {
                    continue;
                }
                if (skip-- > 0) {
                    continue;
                }
                if (data.size() == PAGE_SIZE) {
                    break;
                }
                data.add(bean(q));
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    /** SolutionEntity.DataBean. */
    private JsonObject bean(State.Question q) {
        Answers a = answers(q.solutionId);
        JsonObject o = new JsonObject();
        o.addProperty("id", q.solutionId);
        o.addProperty("subject_id", q.subjectId);
        o.addProperty("from", q.from);
        o.addProperty("question", q.question);
        o.addProperty("imgs_url", q.imgsUrl);
        o.addProperty("create_time", State.TIME_FORMAT.format(q.createdAt));
        o.addProperty("add_count", q.addCount);
        o.add("reply", array(a.replies));
        if (!a.replies.isEmpty()) {
            JsonObject teacher = new JsonObject();
            teacher.add("teacher_description", seed.teacher);
            o.add("teacher_info", teacher);
        }
        JsonArray adds = new JsonArray();
        for (int i = 0; i < q.followUps.size(); i++) {
            String[] f = q.followUps.get(i);
            JsonObject add = new JsonObject();
            add.addProperty("question", f[0]);
            add.addProperty("imgs_url", f[1]);
            add.addProperty("create_time", f[2]);
            add.add("reply", array(followUpReplies(a, i)));
            adds.add(add);
        }
        o.add("add_questions", adds);
        o.add("comment", a.comment);
        o.add("add_comment", a.addComment);
        return o;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            out.add(e);
        }
        return out;
    }

    Object commentTypes(Call c) {
        JsonArray out = new JsonArray();
        for (String name : seed.commentTypes) {
            JsonObject o = new JsonObject();
            o.addProperty("name", name);
            out.add(o);
        }
        return out;
    }

    /** Rates an answered question of the user: once, then (add_comment=1) once more. */
    synchronized Object comment(Call c) {
        State.User u = c.user();
        int score = c.intParam("comment_score", 0);
        String content = c.param("comment_content");
        String types = c.param("comment_types");
        String solutionId = c.require("solution_id");
        boolean followUp = c.intParam("add_comment", 0) == 1;
        if (score < 1 || score > 5) {
            throw new ApiError(BAD_PARAM, "请点亮评价的小星星");
        }
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError(BAD_PARAM, "评价内容不能为空");
        }
        if (types == null || types.trim().isEmpty()) {
            throw new ApiError(BAD_PARAM, "请至少选择一项评价类型");
        }
        synchronized (state) {
            State.Question q = state.question(solutionId);
            if (q == null || q.userId != u.id) {
                throw new ApiError(NOT_FOUND, "问题不存在");
            }
            Answers a = answers(solutionId);
            if (a.replies.isEmpty()) {
                throw new ApiError(BAD_PARAM, "老师还没有回答，还无法评价");
            }
            if (followUp && a.comment == null) {
                throw new ApiError(BAD_PARAM, "请先评价");
            }
            if ((followUp ? a.addComment : a.comment) != null) {
                throw new ApiError(BAD_PARAM, "最多评价两次");
            }
            JsonObject o = new JsonObject();
            o.addProperty("comment_score", score);
            o.addProperty("comment_content", content.trim());
            o.addProperty("comment_types", types.trim());
            if (followUp) {
                a.addComment = o;
            } else {
                a.comment = o;
            }
        }
        return null;
    }
}
