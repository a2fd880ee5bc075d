// Stand-in backend for tests and local runs: NOT the real server. Endpoints of the login /
// registration module (client: com.taltaro.module_regist_login.api.LoginRegisterApi, and the OkGo
// subject list of SelectProfessionalSubjectVM): SMS-code login (a new phone registers), password
// login with a one-time salt, one-tap login with the number-auth token "onetap:<phone>", forgotten
// and changed passwords, binding a phone or WeChat to the session user, the active-course check and
// the gift courses per profession and channel (seeded in data/gift_courses.json; their activation
// codes are courses.json codes that /wxpub/api/activation accepts). Every answer is computed from
// the in-memory State and from what this class remembers (salts, issued gift codes).
package com.taltaro.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.taltaro.server.Backend.ApiError;
import static com.taltaro.server.Backend.BAD_PARAM;
import static com.taltaro.server.Backend.Call;
import static com.taltaro.server.Backend.NOT_FOUND;
import static com.taltaro.server.Backend.PHONE_NOT_BOUND;
import static com.taltaro.server.Backend.PHONE_TAKEN;
import static com.taltaro.server.Backend.WRONG_SMS_CODE;
import static com.taltaro.server.Backend.WX_AUTH_FAILED;

final class LoginApi {

    /** Unknown phone or wrong password at password login. */
    static final int WRONG_PASSWORD = 1102;
    /** A one-tap token that names no phone. */
    static final int ONETAP_FAILED = 1103;
    /** The WeChat account is already bound to another user. */
    static final int WX_TAKEN = 1009;
    /** errcode of /app/api/check_active_course when the user has no activated course (the client's 1006). */
    static final int NO_ACTIVE_COURSE = PHONE_NOT_BOUND;

    /** Token prefix of the number-auth stand-in (PhoneNumberAuthHelper): "onetap:" + phone. */
    static final String ONETAP_PREFIX = "onetap:";

    /** A gift course: who gets it (profession, channels; no channels = every channel) and its course. */
    static final class Gift {
        int id;
        int professionId;
        int courseId;
        List<String> channels = new ArrayList<>();
        String productType;
        String body;
    }

    private static final class GiftSeed {
        List<Gift> giftCourses = new ArrayList<>();
    }

    private final List<Gift> gifts = new ArrayList<>();
    /** Salt (the LoginToken "token") per pre-login auth token; each is used once. */
    private final Map<String, String> salts = new LinkedHashMap<>();
    /** Gift activation codes handed to a user (code → user id), so that two users never get the same one. */
    private final Map<String, Integer> giftCodeOwners = new LinkedHashMap<>();

    private LoginApi(Backend backend) {
        Path file = backend.state().dataDir().resolve("gift_courses.json");
        if (Files.isRegularFile(file)) {
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                GiftSeed seed = State.SEED_GSON.fromJson(r, GiftSeed.class);
                if (seed != null && seed.giftCourses != null) {
                    for (Gift g : seed.giftCourses) {
                        if (!backend.state().courses().containsKey(g.courseId)) {
                            throw new IllegalStateException("gift_courses.json: gift " + g.id
                                    + " names unknown course " + g.courseId);
                        }
                        if (g.channels == null) {
                            g.channels = new ArrayList<>();
                        }
                        gifts.add(g);
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException("cannot read seed file " + file, e);
            }
        }
    }

    static void register(Backend b) {
        LoginApi api = new LoginApi(b);
        b.route("GET", "/app/login/sms_code", api::smsCode);
        b.route("POST", "/app/login/sms_login", api::smsLogin);
        b.route("GET", "/app/login/login_token", api::loginToken);
        b.route("POST", "/app/login/user_login", api::userLogin);
        b.route("POST", "/app/login/onekey_login", api::onekeyLogin);
        b.route("POST", "/app/login/forget_password", api::forgetPassword);
        b.route("POST", "/app/api/set_password", api::setPassword);
        b.route("POST", "/app/api/bind_telphone", api::bindTelphone);
        b.route("POST", "/app/api/bind_weixin", api::bindWeixin);
        b.route("GET", "/app/api/check_active_course", api::checkActiveCourse);
        b.route("POST", "/wxpub/api/gift_course", api::giftCourse);
        b.route("GET", "/wxpub/api/subject_all_v2", api::subjectAllV2);
    }

    // ---------------------------------------------------------------- helpers

    private static String md5(String s) {
        return State.md5Hex(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String loginDevice(Call c) {
        String device = c.param("device_id");
        return device != null ? device : c.param("imei");
    }

    private static void requireCode(State state, String phone, String code) {
        if (!state.checkSmsCode(phone, code)) {
            throw new ApiError(WRONG_SMS_CODE, "验证码错误");
        }
    }

    private static String requirePassword(Call c) {
        String password = c.require("password");
        if (password.length() < 6) {
            throw new ApiError(BAD_PARAM, "密码至少6位");
        }
        return password;
    }

    /** The phone user, created (no password, no WeChat) when the phone is new. */
    private static State.User phoneUser(State state, String phone) {
        State.User u = state.userByPhone(phone);
        return u != null ? u : state.addPhoneUser(phone, "", "学员" + phone.substring(phone.length() - 4));
    }

    /** The phone a one-tap token stands for (1103 when it names none). */
    private static String onetapPhone(Call c) {
        String token = c.require("token");
        String phone = token.startsWith(ONETAP_PREFIX) ? token.substring(ONETAP_PREFIX.length()) : "";
        if (!phone.matches("1\\d{10}")) {
            throw new ApiError(ONETAP_FAILED, "本机号码认证失败");
        }
        return phone;
    }

    // ---------------------------------------------------------------- login

    /**
     * Sends (logs) a code to the phone (digit 4 or 6, 6 when absent) and answers MsgCodeEntity: the
     * caller's live session token, or else a new pre-login token the client then sends as its session.
     */
    Object smsCode(Call c) {
        String phone = CommonApi.requirePhone(c);
        int digits = c.intParam("digit", 6);
        if (digits != 4 && digits != 6) {
            throw new ApiError(BAD_PARAM, "digit must be 4 or 6");
        }
        State state = c.state();
        state.sendSmsCode(phone, digits);
        String token = c.userOrNull() != null ? c.authToken() : state.newToken("pl_");
        JsonObject o = new JsonObject();
        o.addProperty("auth_token", token);
        return o;
    }

    /** Logs in with the phone's current code (1101 when wrong); a new phone becomes a phone user. */
    Object smsLogin(Call c) {
        String phone = CommonApi.requirePhone(c);
        String code = c.require("code");
        State state = c.state();
        synchronized (state) {
            requireCode(state, phone, code);
            State.User u = phoneUser(state, phone);
            return CommonApi.loginResult(state, state.login(u.id, loginDevice(c)));
        }
    }

    /** LoginToken: a pre-login session token and the one-time salt for the password hash. */
    Object loginToken(Call c) {
        State state = c.state();
        String authToken = state.newToken("pl_");
        String salt = state.newToken("");
        synchronized (this) {
            salts.put(authToken, salt);
            if (salts.size() > 1000) {
                salts.remove(salts.keySet().iterator().next());
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("auth_token", authToken);
        o.addProperty("token", salt);
        return o;
    }

    /**
     * Password login: telphone = md5(phone), password = md5(md5(password) + salt), where the salt
     * is the one issued with the session token the request carries (used up by this request).
     */
    Object userLogin(Call c) {
        String phoneMd5 = c.require("telphone").toLowerCase();
        String hash = c.require("password").toLowerCase();
        String salt;
        synchronized (this) {
            String session = c.authToken();
            salt = session == null ? null : salts.remove(session);
        }
        if (salt == null) {
            throw new ApiError(BAD_PARAM, "登录已过期，请重新登录");
        }
        State state = c.state();
        synchronized (state) {
            State.User found = null;
            for (State.User u : state.users()) {
                if (u.telphone != null && !u.telphone.isEmpty() && md5(u.telphone).equals(phoneMd5)) {
                    found = u;
                    break;
                }
            }
            if (found == null || found.password == null || found.password.isEmpty()
                    || !md5(md5(found.password) + salt).equals(hash)) {
                throw new ApiError(WRONG_PASSWORD, "账号或密码错误");
            }
            return CommonApi.loginResult(state, state.login(found.id, loginDevice(c)));
        }
    }

    /** One-tap login: the token's phone logs in; a new phone becomes a phone user. */
    Object onekeyLogin(Call c) {
        String phone = onetapPhone(c);
        State state = c.state();
        synchronized (state) {
            State.User u = phoneUser(state, phone);
            return CommonApi.loginResult(state, state.login(u.id, loginDevice(c)));
        }
    }

    /** Forgotten password: checks the code, sets the new password and logs in (1003: phone not registered). */
    Object forgetPassword(Call c) {
        String phone = CommonApi.requirePhone(c);
        String code = c.require("code");
        String password = requirePassword(c);
        State state = c.state();
        synchronized (state) {
            requireCode(state, phone, code);
            State.User u = state.userByPhone(phone);
            if (u == null) {
                throw new ApiError(NOT_FOUND, "该手机号未注册");
            }
            u.password = password;
            return CommonApi.loginResult(state, state.login(u.id, loginDevice(c)));
        }
    }

    /** Password change of the session user: the phone must be the user's, the code that phone's. */
    Object setPassword(Call c) {
        State.User u = c.user();
        String phone = CommonApi.requirePhone(c);
        String code = c.require("code");
        String password = requirePassword(c);
        State state = c.state();
        synchronized (state) {
            if (!phone.equals(u.telphone)) {
                throw new ApiError(BAD_PARAM, "手机号与当前账号不一致");
            }
            requireCode(state, phone, code);
            u.password = password;
        }
        return null;
    }

    // ---------------------------------------------------------------- binding

    /** Binds the one-tap token's phone to the session user (1007 when another user has it). */
    Object bindTelphone(Call c) {
        State.User u = c.user();
        String phone = onetapPhone(c);
        if (!c.state().bindPhone(u.id, phone)) {
            throw new ApiError(PHONE_TAKEN, "该手机号已绑定其他账号");
        }
        return null;
    }

    /** Binds the WeChat account of an auth code to the session user. */
    Object bindWeixin(Call c) {
        State.User u = c.user();
        String code = c.require("code");
        State state = c.state();
        synchronized (state) {
            String identity = state.wxIdentityForCode(code);
            if (identity == null) {
                throw new ApiError(WX_AUTH_FAILED, "微信授权失败");
            }
            State.User owner = state.userByWx(identity);
            if (owner != null && owner.id != u.id) {
                throw new ApiError(WX_TAKEN, "该微信已绑定其他账号");
            }
            u.wxUnionid = identity;
        }
        return null;
    }

    // ---------------------------------------------------------------- courses

    /** Success when the session user has activated a course; 1006 when none (a new user). */
    Object checkActiveCourse(Call c) {
        State.User u = c.user();
        int count = c.state().activatedCourses(u.id).size();
        if (count == 0) {
            throw new ApiError(NO_ACTIVE_COURSE, "未激活课程");
        }
        JsonObject o = new JsonObject();
        o.addProperty("course_count", count);
        return o;
    }

    /**
     * Gift courses (GiftCourseResponseEntity) for the body's profession_id (0: every profession) and
     * channel: each with an unused activation code of its course, kept for the asking user. Courses
     * the session user already owns and gifts without a free code are left out.
     */
    Object giftCourse(Call c) {
        JsonObject req = c.jsonBody();
        int professionId = intOf(req, "profession_id");
        String channel = req.has("channel") && !req.get("channel").isJsonNull() ? req.get("channel").getAsString() : "";
        State.User u = c.userOrNull();
        State state = c.state();
        JsonArray out = new JsonArray();
        synchronized (state) {
            synchronized (this) {
                Map<String, State.ActivationCode> codes = state.activationCodes();
                for (Gift g : gifts) {
                    if (professionId > 0 && g.professionId != professionId) {
                        continue;
                    }
                    if (!g.channels.isEmpty() && !g.channels.contains(channel)) {
                        continue;
                    }
                    if (u != null && u.activatedCourses.contains(g.courseId)) {
                        continue;
                    }
                    String code = freeCode(codes, g.courseId, u);
                    if (code == null) {
                        continue;
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("id", g.id);
                    o.addProperty("body", g.body);
                    o.addProperty("code", code);
                    o.addProperty("profession_id", g.professionId);
                    o.addProperty("product_type", g.productType);
                    out.add(o);
                }
            }
        }
        return out;
    }

    /** An unused code of the course: the one already given to this user, else one given to nobody. */
    private String freeCode(Map<String, State.ActivationCode> codes, int courseId, State.User u) {
        String free = null;
        for (State.ActivationCode ac : codes.values()) {
            if (ac.courseId != courseId || ac.usedBy != null) {
                continue;
            }
            Integer owner = giftCodeOwners.get(ac.code);
            if (u != null && owner != null && owner == u.id) {
                return ac.code;
            }
            if (owner == null && free == null) {
                free = ac.code;
            }
        }
        if (free != null && u != null) {
            giftCodeOwners.put(free, u.id);
        }
        return free;
    }

    private static int intOf(JsonObject o, String key) {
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

    /**
     * UserSubjectEntity: subject_map (as /app/api/subject_all) and last_user_course, the profession
     * and first subject of the session user's latest activated course (left out when there is none).
     */
    Object subjectAllV2(Call c) {
        JsonObject o = new JsonObject();
        o.add("subject_map", (JsonObject) CommonApi.subjectAll(c));
        State.User u = c.userOrNull();
        if (u != null) {
            State state = c.state();
            synchronized (state) {
                Integer last = null;
                for (Integer id : state.activatedCourses(u.id)) {
                    last = id;
                }
                State.Course course = last == null ? null : state.courses().get(last);
                if (course != null) {
                    for (State.Industry i : state.industries()) {
                        for (State.Profession p : i.professions) {
                            if (p.id == course.professionId && !p.subjects.isEmpty()) {
                                JsonObject luc = new JsonObject();
                                luc.addProperty("profession_id", String.valueOf(p.id));
                                luc.addProperty("subject_id", String.valueOf(p.subjects.get(0).id));
                                o.add("last_user_course", luc);
                            }
                        }
                    }
                }
            }
        }
        return o;
    }
}
