// Stand-in backend for tests and local runs: NOT the real server. Endpoints of the app's shared
// API (client: com.taltaro.lib_common.api.HttpCommonApi): subjects, SMS codes, token refresh,
// WeChat login, user info, course activation, phone check, solution questions and images.
// Every answer is computed from the in-memory State.
package com.taltaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.taltaro.server.Backend.ACTIVATION_FAILED;
import static com.taltaro.server.Backend.ApiError;
import static com.taltaro.server.Backend.BAD_PARAM;
import static com.taltaro.server.Backend.Call;
import static com.taltaro.server.Backend.NOT_FOUND;
import static com.taltaro.server.Backend.NOT_LOGGED_IN;
import static com.taltaro.server.Backend.PHONE_NOT_BOUND;
import static com.taltaro.server.Backend.PHONE_TAKEN;
import static com.taltaro.server.Backend.WRONG_SMS_CODE;
import static com.taltaro.server.Backend.WX_AUTH_FAILED;

final class CommonApi {

    private CommonApi() {
    }

    static void register(Backend b) {
        b.route("GET", "/app/api/subject_all", CommonApi::subjectAll);
        b.route("GET", "/wxpub/api/subject_all", CommonApi::subjectAll); // the network check
        b.route("GET", "/app/api/sms_code", CommonApi::smsCode);
        b.route("GET", "/app/api/sms_verify", CommonApi::smsVerify);
        b.route("POST", "/app/login/refresh_login", CommonApi::refreshLogin);
        b.route("GET", "/app/login/refresh_third_id", CommonApi::refreshThirdId);
        b.route("GET", "/app/login/wxauth", CommonApi::wxAuth);
        b.route("GET", "/wxpub/api/user_info", CommonApi::userInfo);
        b.route("POST", "/wxpub/api/activation", CommonApi::activation);
        b.route("GET", "/app/api/telphone_exist", CommonApi::telphoneExist);
        b.route("POST", "/wxpub/solution/upload_img", CommonApi::uploadImage);
        b.route("POST", "/wxpub/solution/delete_img", CommonApi::deleteImage);
        b.route("POST", "/wxpub/solution/question", CommonApi::question);
        b.routePrefix("GET", "/uploads/", CommonApi::servedImage);
    }

    /**
     * Industry name → profession name → subjects (Subject1Entity), in seed order. subject_type
     * (0 question bank, 1 courses) selects nothing different here: every profession has both.
     */
    static Object subjectAll(Call c) {
        int type = c.intParam("subject_type", 0);
        if (type != 0 && type != 1) {
            throw new ApiError(BAD_PARAM, "subject_type must be 0 or 1");
        }
        JsonObject out = new JsonObject();
        for (State.Industry i : c.state().industries()) {
            JsonObject professions = new JsonObject();
            for (State.Profession p : i.professions) {
                JsonArray subjects = new JsonArray();
                for (State.Subject s : p.subjects) {
                    JsonObject o = new JsonObject();
                    o.addProperty("industry_id", i.id);
                    o.addProperty("industry_name", i.name);
                    o.addProperty("profession_id", p.id);
                    o.addProperty("profession_name", p.name);
                    o.addProperty("subject_id", s.id);
                    o.addProperty("subject_name", s.name);
                    o.addProperty("sort", s.sort);
                    subjects.add(o);
                }
                professions.add(p.name, subjects);
            }
            out.add(i.name, professions);
        }
        return out;
    }

    static String requirePhone(Call c) {
        String phone = c.require("telphone");
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(BAD_PARAM, "手机号格式不正确");
        }
        return phone;
    }

    /** Sends (logs) a code of `digit` digits (4 when absent) and remembers it for the phone. */
    static Object smsCode(Call c) {
        String phone = requirePhone(c);
        int digits = c.intParam("digit", 4);
        if (digits != 4 && digits != 6) {
            throw new ApiError(BAD_PARAM, "digit must be 4 or 6");
        }
        c.state().sendSmsCode(phone, digits);
        return null;
    }

    /**
     * Checks the phone's current code (1101 when wrong). When a logged-in user without a phone
     * verifies, the phone is bound to that user (1007 if it belongs to another user).
     */
    static Object smsVerify(Call c) {
        String phone = requirePhone(c);
        String code = c.require("code");
        State state = c.state();
        synchronized (state) {
            if (!state.checkSmsCode(phone, code)) {
                throw new ApiError(WRONG_SMS_CODE, "验证码错误");
            }
            State.User u = c.userOrNull();
            if (u != null && u.telphoneBind() == 0 && !state.bindPhone(u.id, phone)) {
                throw new ApiError(PHONE_TAKEN, "该手机号已绑定其他账号");
            }
        }
        return null;
    }

    static Object refreshLogin(Call c) {
        String refreshToken = c.require("refresh_token");
        State.Session s = c.state().refresh(refreshToken, c.param("device_id"));
        if (s == null) {
            throw new ApiError(NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        JsonObject o = new JsonObject();
        o.addProperty("auth_token", s.authToken);
        o.addProperty("refresh_token", s.refreshToken);
        return o;
    }

    /** SensorsLoginEntity: the analytics id, and 1 for WeChat-registered users, 2 for phone. */
    static Object refreshThirdId(Call c) {
        State.User u = c.user();
        JsonObject o = new JsonObject();
        o.addProperty("third_user_id", u.openid);
        o.addProperty("user_register_type", u.userType == 1 ? 1 : 2);
        return o;
    }

    /** LoginResult as the client reads it (note the upper-case PAGERECORDER key). */
    static JsonObject loginResult(State state, State.Login login) {
        JsonObject o = new JsonObject();
        o.addProperty("openid", login.user.openid);
        o.addProperty("auth_token", login.authToken);
        o.addProperty("refresh_token", login.refreshToken);
        o.addProperty("telphone_bind", login.user.telphoneBind());
        o.addProperty("wx_bind", login.user.wxBind());
        o.addProperty("PAGERECORDER", state.pageRecorder());
        return o;
    }

    /** A WeChat code (seeded, or "wx-<name>") logs in, creating the WeChat user when new. */
    static Object wxAuth(Call c) {
        String code = c.require("code");
        State state = c.state();
        synchronized (state) {
            String identity = state.wxIdentityForCode(code);
            if (identity == null) {
                throw new ApiError(WX_AUTH_FAILED, "微信授权失败");
            }
            State.User u = state.wxUser(identity);
            String device = c.param("device_id");
            return loginResult(state, state.login(u.id, device != null ? device : c.param("deviceId")));
        }
    }

    static JsonObject userInfoJson(State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("openid", u.openid);
        o.addProperty("user_type", u.userType);
        o.addProperty("nickname", u.nickname);
        o.addProperty("headimgurl", u.headimgurl);
        o.addProperty("telphone", u.telphone == null ? "" : u.telphone);
        o.addProperty("create_time", u.createTime);
        o.addProperty("telphone_bind", u.telphoneBind());
        o.addProperty("wx_bind", u.wxBind());
        o.addProperty("user_num", u.userNum);
        o.addProperty("integral_balance", u.integralBalance);
        o.addProperty("integral_status", u.integralStatus);
        return o;
    }

    static Object userInfo(Call c) {
        State state = c.state();
        synchronized (state) {
            return userInfoJson(c.user());
        }
    }

    /** Redeems a course code for the session user; errors are 1105 with a message to show. */
    static Object activation(Call c) {
        State.User u = c.user();
        String code = c.param("code");
        if (code == null || code.trim().isEmpty()) {
            throw new ApiError(ACTIVATION_FAILED, "请输入激活码");
        }
        code = code.trim();
        State state = c.state();
        synchronized (state) {
            State.Activation result = state.activate(u.id, code);
            switch (result) {
                case UNKNOWN_CODE:
                    throw new ApiError(ACTIVATION_FAILED, "激活码不存在，请检查后重新输入");
                case CODE_USED:
                    throw new ApiError(ACTIVATION_FAILED, "该激活码已被使用");
                case ALREADY_OWNED:
                    throw new ApiError(ACTIVATION_FAILED, "您已开通该课程，无需重复激活");
                default:
                    State.Course course = state.courses().get(state.activationCodes().get(code).courseId);
                    JsonObject o = new JsonObject();
                    o.addProperty("body", course.name);
                    o.addProperty("course_id", course.id);
                    return o;
            }
        }
    }

    static Object telphoneExist(Call c) {
        State state = c.state();
        synchronized (state) {
            if (c.user().telphoneBind() == 0) {
                throw new ApiError(PHONE_NOT_BOUND, "未绑定手机号");
            }
        }
        return null;
    }

    /** multipart/form-data with a file part (named "images"); answers UploadImageResultEntity. */
    static Object uploadImage(Call c) {
        State.User u = c.user();
        String type = c.header("Content-Type");
        if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            throw new ApiError(BAD_PARAM, "upload_img expects multipart/form-data");
        }
        Part file = null;
        for (Part p : multipart(type, c.body())) {
            if (p.filename != null && (file == null || "images".equals(p.name))) {
                file = p;
            }
        }
        if (file == null || file.content.length == 0) {
            throw new ApiError(BAD_PARAM, "missing image file (part \"images\")");
        }
        String ext = null;
        int dot = file.filename.lastIndexOf('.');
        if (dot >= 0) {
            ext = file.filename.substring(dot + 1);
        }
        String contentType = file.contentType != null ? file.contentType : Backend.contentTypeFor(file.filename);
        State.UploadedImage img = c.state().addImage(u.id, ext, contentType, file.content);
        JsonObject o = new JsonObject();
        o.addProperty("url", c.baseUrl() + img.path);
        o.addProperty("path", img.path);
        return o;
    }

    static Object servedImage(Call c) {
        State.UploadedImage img = c.state().image(c.path());
        if (img == null) {
            throw new ApiError(Backend.UNKNOWN_PATH, "unknown image: " + c.path(), 404);
        }
        return new Backend.Raw(200, img.contentType, img.bytes);
    }

    /** Deletes one of the session user's uploaded images, given by URL or path (1003 if none). */
    static Object deleteImage(Call c) {
        State.User u = c.user();
        String img = c.require("img");
        if (!c.state().deleteImage(u.id, img)) {
            throw new ApiError(NOT_FOUND, "图片不存在");
        }
        return null;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsInt();
        } catch (RuntimeException ex) {
            throw new ApiError(BAD_PARAM, key + " must be a number");
        }
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Stores a question (QuestionReqEntity) for the session user, or with solution_id a follow-up
     * (add_questions) to one of the user's questions while its follow-up count lasts. Answers
     * AddSolutionResultEntity: the promised reply time, 24 h plus 12 h per open question ahead in
     * that subject, at most 72.
     */
    static Object question(Call c) {
        State.User u = c.user();
        JsonObject req = c.jsonBody();
        State state = c.state();
        synchronized (state) {
            String solutionId = str(req, "solution_id");
            int hours;
            if (!blank(solutionId)) {
                State.Question q = state.question(solutionId);
                if (q == null || q.userId != u.id) {
                    throw new ApiError(NOT_FOUND, "问题不存在");
                }
                JsonElement add = req.get("add_questions");
                if (add == null || !add.isJsonObject()) {
                    throw new ApiError(BAD_PARAM, "missing add_questions");
                }
                String text = str(add.getAsJsonObject(), "question");
                String imgs = str(add.getAsJsonObject(), "imgs_url");
                if (blank(text) && blank(imgs)) {
                    throw new ApiError(BAD_PARAM, "追问内容不能为空");
                }
                if (q.addCount <= 0) {
                    throw new ApiError(BAD_PARAM, "追问次数已经用完");
                }
                q.addCount--;
                q.followUps.add(new String[]{text == null ? "" : text, imgs == null ? "" : imgs, State.TIME_FORMAT.format(state.now())});
                q.answered = false;
                q.durationHours = state.replyHours(q.subjectId, q.solutionId);
                hours = q.durationHours;
            } else {
                String text = str(req, "question");
                if (blank(text)) {
                    throw new ApiError(BAD_PARAM, "提问内容不能为空");
                }
                int subjectId = num(req, "subject_id");
                if (state.subject(subjectId) == null) {
                    throw new ApiError(BAD_PARAM, "科目不存在: " + subjectId);
                }
                State.Question q = new State.Question();
                q.userId = u.id;
                q.subjectId = subjectId;
                q.from = blank(str(req, "from")) ? "other" : str(req, "from");
                q.courseId = num(req, "course_id");
                q.videoId = num(req, "video_id");
                q.examId = num(req, "exam_id");
                q.questionId = num(req, "question_id");
                q.question = text;
                q.imgsUrl = str(req, "imgs_url") == null ? "" : str(req, "imgs_url");
                hours = state.addQuestion(q).durationHours;
            }
            JsonObject o = new JsonObject();
            o.addProperty("duration", String.valueOf(hours));
            return o;
        }
    }

    // ---------------------------------------------------------------- multipart

    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] content;
    }

    /** A minimal multipart/form-data reader (enough for one image and a few fields). */
    static List<Part> multipart(String contentType, byte[] body) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            String p = piece.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = p.substring("boundary=".length());
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() > 1) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null || boundary.isEmpty()) {
            throw new ApiError(BAD_PARAM, "multipart body without boundary");
        }
        byte[] delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        List<Part> parts = new ArrayList<>();
        int pos = indexOf(data, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break; // closing delimiter
            }
            start = indexOf(data, "\r\n".getBytes(StandardCharsets.ISO_8859_1), start) + 2;
            int next = indexOf(data, delim, start);
            if (start < 2 || next < 0) {
                throw new ApiError(BAD_PARAM, "truncated multipart body");
            }
            int headerEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                throw new ApiError(BAD_PARAM, "multipart part without headers");
            }
            Part part = new Part();
            String headers = new String(data, start, headerEnd - start, StandardCharsets.UTF_8);
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-disposition:")) {
                    Map<String, String> attrs = dispositionAttributes(line);
                    part.name = attrs.get("name");
                    part.filename = attrs.get("filename");
                } else if (lower.startsWith("content-type:")) {
                    part.contentType = line.substring("content-type:".length()).trim();
                }
            }
            int contentStart = headerEnd + 4;
            part.content = new byte[next - contentStart];
            System.arraycopy(data, contentStart, part.content, 0, part.content.length);
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static Map<String, String> dispositionAttributes(String line) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String piece : line.split(";")) {
            String p = piece.trim();
            int eq = p.indexOf('=');
            if (eq > 0) {
                String v = p.substring(eq + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() > 1) {
                    v = v.substring(1, v.length() - 1);
                }
                m.put(p.substring(0, eq).trim().toLowerCase(Locale.ROOT), v);
            }
        }
        return m;
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
