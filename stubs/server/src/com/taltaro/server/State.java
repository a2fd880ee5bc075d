// Stand-in backend for tests and local runs: NOT the real server. This file holds its in-memory
// state (users, sessions, SMS codes, courses, questions, images, app configuration), loaded from
// the seed files in stubs/server/data at start. Every method that reads or changes the state
// synchronizes on this object.
package com.taltaro.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class State {

    /** Seed files use snake_case keys, mapped onto the camelCase fields below. */
    static final Gson SEED_GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create();

    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZONE);

    public static final Duration DEFAULT_AUTH_TOKEN_TTL = Duration.ofHours(2);
    public static final Duration DEFAULT_SMS_CODE_TTL = Duration.ofMinutes(10);

    // ---------------------------------------------------------------- model

    /** A user. telphone_bind and wx_bind are not stored: they follow telphone and wxUnionid. */
    public static final class User {
        public int id;
        public String openid;
        public String nickname;
        public String headimgurl;
        public String telphone;
        public String password;
        /** WeChat identity (union id); null when no WeChat account is bound. */
        public String wxUnionid;
        /** 1 = registered through WeChat, 2 = registered with a phone number. */
        public int userType;
        public String createTime;
        public String userNum;
        public int integralBalance;
        public int integralStatus;
        /** Seed only: a refresh token issued to this user before the server started. */
        public String refreshToken;
        public Set<Integer> activatedCourses = new LinkedHashSet<>();

        public int telphoneBind() {
            return telphone != null && !telphone.isEmpty() ? 1 : 0;
        }

        public int wxBind() {
            return wxUnionid != null && !wxUnionid.isEmpty() ? 1 : 0;
        }

        @Override
        public String toString() {
            return "User{id=" + id + ", nickname=" + nickname + ", telphone=" + telphone + ", wx=" + wxUnionid + "}";
        }
    }

    /** A logged-in session: the auth token the client sends in the SWOOLESESSSIONNAME cookie. */
    public static final class Session {
        public final String authToken;
        public final int userId;
        public final String refreshToken;
        public final String deviceId;
        public final Instant issuedAt;
        public Instant expiresAt;

        Session(String authToken, int userId, String refreshToken, String deviceId, Instant issuedAt, Instant expiresAt) {
            this.authToken = authToken;
            this.userId = userId;
            this.refreshToken = refreshToken;
            this.deviceId = deviceId;
            this.issuedAt = issuedAt;
            this.expiresAt = expiresAt;
        }
    }

    /** A refresh token: trades for a new auth token at /app/login/refresh_login. */
    public static final class RefreshGrant {
        public final String refreshToken;
        public final int userId;
        public final String deviceId;
        public final Instant issuedAt;

        RefreshGrant(String refreshToken, int userId, String deviceId, Instant issuedAt) {
            this.refreshToken = refreshToken;
            this.userId = userId;
            this.deviceId = deviceId;
            this.issuedAt = issuedAt;
        }
    }

    /** What a login hands out (LoginResult on the wire). */
    public static final class Login {
        public final User user;
        public final String authToken;
        public final String refreshToken;

        Login(User user, String authToken, String refreshToken) {
            this.user = user;
            this.authToken = authToken;
            this.refreshToken = refreshToken;
        }
    }

    public static final class SmsCode {
        public final String phone;
        public final String code;
        public final Instant sentAt;

        SmsCode(String phone, String code, Instant sentAt) {
            this.phone = phone;
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    public static final class Industry {
        public int id;
        public String name;
        public List<Profession> professions = new ArrayList<>();
    }

    public static final class Profession {
        public int id;
        public String name;
        public List<Subject> subjects = new ArrayList<>();
    }

    public static final class Subject {
        public int id;
        public String name;
        /** 0 in the seed means "position in the list, starting at 1". */
        public int sort;
    }

    public static final class Course {
        public int id;
        public String name;
        public int professionId;
        public List<String> codes = new ArrayList<>();
    }

    /** One activation code and who used it (null while unused). */
    public static final class ActivationCode {
        public final String code;
        public final int courseId;
        public Integer usedBy;
        public Instant usedAt;

        ActivationCode(String code, int courseId) {
            this.code = code;
            this.courseId = courseId;
        }
    }

    /** A question a user asked (POST /wxpub/solution/question), with its follow-ups. */
    public static final class Question {
        public String solutionId;
        public int userId;
        public int subjectId;
        public String from;
        public int courseId;
        public int videoId;
        public int examId;
        public int questionId;
        public String question;
        public String imgsUrl;
        public final List<String[]> followUps = new ArrayList<>(); // {question, imgs_url, create_time}
        /** Follow-ups the user may still ask. */
        public int addCount = 2;
        public Instant createdAt;
        public boolean answered;
        /** Promised reply time in hours, as answered to the client. */
        public int durationHours;
    }

    /** An image a user uploaded; path is the server path it is served under (/uploads/...). */
    public static final class UploadedImage {
        public final String path;
        public final int userId;
        public final String contentType;
        public final byte[] bytes;

        UploadedImage(String path, int userId, String contentType, byte[] bytes) {
            this.path = path;
            this.userId = userId;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static final class Banner {
        public int enabled;
        public String name;
        public String content;
        public int courseId;
        public int liveId;
        public String url;
        public String startTime;
        public String endTime;
    }

    public static final class Version {
        public String latestVersionName;
        public int latestVersionCode;
        /** Clients older than this must upgrade (force flag). Empty: never forced. */
        public String forceBelowVersion;
        public String apkFile;
        public String updateLog;
    }

    // Seed file shapes.
    private static final class UsersSeed {
        List<User> users = new ArrayList<>();
        Map<String, String> wxCodes = new LinkedHashMap<>();
    }

    private static final class ProfessionsSeed {
        List<Industry> industries = new ArrayList<>();
    }

    private static final class CoursesSeed {
        List<Course> courses = new ArrayList<>();
    }

    private static final class AppSeed {
        String pageRecorder;
        String signSalt;
        Banner banner;
        JsonObject activity;
        Version version;
        JsonObject backHost;
        JsonObject hostConfig;
    }

    // ---------------------------------------------------------------- state

    private final Path dataDir;
    private final SecureRandom random = new SecureRandom();

    private Clock clock = Clock.systemUTC();
    private Duration clockOffset = Duration.ZERO;
    private Duration authTokenTtl = DEFAULT_AUTH_TOKEN_TTL;
    private Duration smsCodeTtl = DEFAULT_SMS_CODE_TTL;
    private boolean rotateRefreshTokens = false;

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, String> wxCodes = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private final Map<String, RefreshGrant> refreshGrants = new LinkedHashMap<>();
    private final Map<String, SmsCode> smsCodes = new LinkedHashMap<>();
    private final List<SmsCode> smsLog = new ArrayList<>();
    private final List<Industry> industries = new ArrayList<>();
    private final Map<Integer, Course> courses = new LinkedHashMap<>();
    private final Map<String, ActivationCode> activationCodes = new LinkedHashMap<>();
    private final Map<String, Question> questions = new LinkedHashMap<>();
    private final Map<String, UploadedImage> images = new LinkedHashMap<>();
    private final List<String> requests = new ArrayList<>();

    private String pageRecorder;
    private String signSalt;
    private Banner banner;
    private JsonObject activity;
    private JsonObject backHost;
    private JsonObject hostConfig;
    private Version version;
    private Path apkPath;
    private byte[] apkBytes;
    private long apkSize;
    private String apkMd5;

    private int nextUserId = 1;
    private int nextQuestionId = 1;

    private State(Path dataDir) {
        this.dataDir = dataDir;
    }

    /** Reads the seed files users.json, professions.json, courses.json and app.json from dataDir. */
    public static State load(Path dataDir) {
        State s = new State(dataDir.toAbsolutePath().normalize());
        s.loadSeed();
        return s;
    }

    /** A seed file of dataDir read into its type. */
    <T> T read(String file, Class<T> type) {
        Path p = dataDir.resolve(file);
        try (Reader r = Files.newBufferedReader(p, StandardCharsets.UTF_8)) {
            T value = SEED_GSON.fromJson(r, type);
            if (value == null) {
                throw new IllegalStateException("empty seed file " + p);
            }
            return value;
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read seed file " + p, e);
        } catch (JsonParseException e) {
            throw new IllegalStateException("bad seed file " + p + ": " + e.getMessage(), e);
        }
    }

    private void loadSeed() {
        UsersSeed us = read("users.json", UsersSeed.class);
        Instant now = now();
        for (User u : us.users) {
            if (users.containsKey(u.id)) {
                throw new IllegalStateException("users.json: duplicate user id " + u.id);
            }
            if (u.activatedCourses == null) {
                u.activatedCourses = new LinkedHashSet<>();
            }
            users.put(u.id, u);
            nextUserId = Math.max(nextUserId, u.id + 1);
            if (u.refreshToken != null && !u.refreshToken.isEmpty()) {
                refreshGrants.put(u.refreshToken, new RefreshGrant(u.refreshToken, u.id, null, now));
            }
        }
        if (us.wxCodes != null) {
            wxCodes.putAll(us.wxCodes);
        }

        industries.addAll(read("professions.json", ProfessionsSeed.class).industries);
        for (Industry i : industries) {
            for (Profession p : i.professions) {
                for (int k = 0; k < p.subjects.size(); k++) {
                    if (p.subjects.get(k).sort == 0) {
                        p.subjects.get(k).sort = k + 1;
                    }
                }
            }
        }

        for (Course c : read("courses.json", CoursesSeed.class).courses) {
            courses.put(c.id, c);
            for (String code : c.codes) {
                if (activationCodes.put(code, new ActivationCode(code, c.id)) != null) {
                    throw new IllegalStateException("courses.json: duplicate activation code " + code);
                }
            }
        }

        AppSeed app = read("app.json", AppSeed.class);
        pageRecorder = app.pageRecorder == null ? "" : app.pageRecorder;
        signSalt = app.signSalt == null ? "YOUR_SIGN_SALT" : app.signSalt;
        banner = app.banner;
        activity = app.activity;
        backHost = app.backHost == null ? new JsonObject() : app.backHost;
        hostConfig = app.hostConfig;
        version = app.version;
        if (version == null || version.latestVersionName == null || version.apkFile == null) {
            throw new IllegalStateException("app.json: version.latest_version_name and version.apk_file are required");
        }
        loadApk();
    }

    private void loadApk() {
        apkPath = dataDir.resolve(version.apkFile).normalize();
        try {
            byte[] bytes = Files.readAllBytes(apkPath);
            apkBytes = bytes;
            apkSize = bytes.length;
            apkMd5 = md5Hex(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read apk file " + apkPath, e);
        }
    }

    static String md5Hex(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder b = new StringBuilder(d.length * 2);
            for (byte x : d) {
                b.append(String.format("%02x", x & 0xff));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    String newToken(String prefix) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder(prefix);
        for (byte x : b) {
            s.append(String.format("%02x", x & 0xff));
        }
        return s.toString();
    }

    // ---------------------------------------------------------------- clock

    /** The server's notion of now: the clock plus any offset from advanceClock. */
    public synchronized Instant now() {
        return clock.instant().plus(clockOffset);
    }

    public synchronized void setClock(Clock clock) {
        this.clock = clock;
    }

    /** Moves the server's time forward (tokens and SMS codes expire by it). */
    public synchronized void advanceClock(Duration d) {
        clockOffset = clockOffset.plus(d);
    }

    public synchronized String formatTime(Instant t) {
        return TIME_FORMAT.format(t);
    }

    // ---------------------------------------------------------------- users

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    public synchronized User user(int id) {
        return users.get(id);
    }

    public synchronized User userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (phone.equals(u.telphone)) {
                return u;
            }
        }
        return null;
    }

    public synchronized User userByWx(String unionid) {
        if (unionid == null || unionid.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (unionid.equals(u.wxUnionid)) {
                return u;
            }
        }
        return null;
    }

    /** Maps a seeded WeChat code, or "wx-<name>", to a WeChat identity; null when unknown. */
    public synchronized String wxIdentityForCode(String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        if (wxCodes.containsKey(code)) {
            return wxCodes.get(code);
        }
        if (code.startsWith("wx-") && code.length() > 3) {
            return code.substring(3);
        }
        return null;
    }

    public synchronized void addWxCode(String code, String unionid) {
        wxCodes.put(code, unionid);
    }

    /** Finds the WeChat user with this identity, creating one (no phone bound) if none exists. */
    public synchronized User wxUser(String unionid) {
        User u = userByWx(unionid);
        if (u != null) {
            return u;
        }
        u = new User();
        u.id = nextUserId++;
        u.openid = "o_wx_" + unionid;
        u.nickname = unionid;
        u.headimgurl = "/static/avatar.png";
        u.telphone = "";
        u.password = "";
        u.wxUnionid = unionid;
        u.userType = 1;
        u.createTime = formatTime(now());
        u.userNum = String.valueOf(100000 + u.id);
        users.put(u.id, u);
        return u;
    }

    /** Creates a phone user (user_type 2, no WeChat bound). */
    public synchronized User addPhoneUser(String phone, String password, String nickname) {
        if (userByPhone(phone) != null) {
            throw new IllegalStateException("phone already used: " + phone);
        }
        User u = new User();
        u.id = nextUserId++;
        u.openid = "o_phone_" + u.id;
        u.nickname = nickname;
        u.headimgurl = "/static/avatar.png";
        u.telphone = phone;
        u.password = password;
        u.userType = 2;
        u.createTime = formatTime(now());
        u.userNum = String.valueOf(100000 + u.id);
        users.put(u.id, u);
        return u;
    }

    /** The user with this phone and password, or null. */
    public synchronized User checkPassword(String phone, String password) {
        User u = userByPhone(phone);
        return u != null && u.password != null && !u.password.isEmpty() && u.password.equals(password) ? u : null;
    }

    /**
     * Binds phone to the user. Returns false when another user already has that phone.
     */
    public synchronized boolean bindPhone(int userId, String phone) {
        User owner = userByPhone(phone);
        if (owner != null && owner.id != userId) {
            return false;
        }
        users.get(userId).telphone = phone;
        return true;
    }

    // ---------------------------------------------------------------- sessions

    public synchronized Duration authTokenTtl() {
        return authTokenTtl;
    }

    public synchronized void setAuthTokenTtl(Duration ttl) {
        this.authTokenTtl = ttl;
    }

    /** When true, every refresh_login hands out a new refresh token and drops the old one. */
    public synchronized void setRotateRefreshTokens(boolean rotate) {
        this.rotateRefreshTokens = rotate;
    }

    /** Issues a fresh refresh token and auth token for the user (what every login does). */
    public synchronized Login login(int userId, String deviceId) {
        User u = users.get(userId);
        if (u == null) {
            throw new IllegalArgumentException("no user " + userId);
        }
        String refresh = newToken("rt_");
        refreshGrants.put(refresh, new RefreshGrant(refresh, userId, deviceId, now()));
        Session s = newSession(userId, refresh, deviceId);
        return new Login(u, s.authToken, refresh);
    }

    private Session newSession(int userId, String refreshToken, String deviceId) {
        Instant now = now();
        Session s = new Session(newToken("at_"), userId, refreshToken, deviceId, now, now.plus(authTokenTtl));
        sessions.put(s.authToken, s);
        return s;
    }

    /**
     * Trades a refresh token for a new session; null when the refresh token is unknown. Earlier
     * auth tokens stay valid until they expire. With rotation on, the returned session carries a
     * new refresh token and the old one stops working.
     */
    public synchronized Session refresh(String refreshToken, String deviceId) {
        RefreshGrant g = refreshToken == null ? null : refreshGrants.get(refreshToken);
        if (g == null || !users.containsKey(g.userId)) {
            return null;
        }
        String token = refreshToken;
        if (rotateRefreshTokens) {
            refreshGrants.remove(refreshToken);
            token = newToken("rt_");
            refreshGrants.put(token, new RefreshGrant(token, g.userId, deviceId, now()));
        }
        return newSession(g.userId, token, deviceId);
    }

    /** The live session for an auth token; null when missing, unknown or expired. */
    public synchronized Session session(String authToken) {
        if (authToken == null || authToken.isEmpty()) {
            return null;
        }
        Session s = sessions.get(authToken);
        if (s == null) {
            return null;
        }
        if (!now().isBefore(s.expiresAt)) {
            return null;
        }
        return s;
    }

    /** The user behind a live auth token, or null. */
    public synchronized User userForAuthToken(String authToken) {
        Session s = session(authToken);
        return s == null ? null : users.get(s.userId);
    }

    public synchronized Map<String, Session> sessions() {
        return new LinkedHashMap<>(sessions);
    }

    public synchronized Map<String, RefreshGrant> refreshTokens() {
        return new LinkedHashMap<>(refreshGrants);
    }

    /** Makes one auth token expire now (the next request with it answers 1001). */
    public synchronized void expireAuthToken(String authToken) {
        Session s = sessions.get(authToken);
        if (s != null) {
            s.expiresAt = now();
        }
    }

    public synchronized void expireAllAuthTokens() {
        Instant now = now();
        for (Session s : sessions.values()) {
            s.expiresAt = now;
        }
    }

    public synchronized void revokeRefreshToken(String refreshToken) {
        refreshGrants.remove(refreshToken);
    }

    // ---------------------------------------------------------------- SMS

    public synchronized void setSmsCodeTtl(Duration ttl) {
        this.smsCodeTtl = ttl;
    }

    /** "Sends" a code: logs it to System.out and remembers it as the phone's current code. */
    public synchronized String sendSmsCode(String phone, int digits) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            b.append(random.nextInt(10));
        }
        SmsCode c = new SmsCode(phone, b.toString(), now());
        smsCodes.put(phone, c);
        smsLog.add(c);
        System.out.println("[stand-in backend] SMS to " + phone + ": code " + c.code);
        return c.code;
    }

    /** The last code sent to phone (still remembered even when expired), or null. */
    public synchronized String lastSmsCode(String phone) {
        SmsCode c = smsCodes.get(phone);
        return c == null ? null : c.code;
    }

    public synchronized List<SmsCode> smsLog() {
        return new ArrayList<>(smsLog);
    }

    /** True when code is the phone's current, unexpired code. */
    public synchronized boolean checkSmsCode(String phone, String code) {
        SmsCode c = smsCodes.get(phone);
        return c != null && c.code.equals(code) && now().isBefore(c.sentAt.plus(smsCodeTtl));
    }

    // ---------------------------------------------------------------- catalogue and courses

    public synchronized List<Industry> industries() {
        return new ArrayList<>(industries);
    }

    public synchronized Subject subject(int subjectId) {
        for (Industry i : industries) {
            for (Profession p : i.professions) {
                for (Subject s : p.subjects) {
                    if (s.id == subjectId) {
                        return s;
                    }
                }
            }
        }
        return null;
    }

    public synchronized Map<Integer, Course> courses() {
        return new LinkedHashMap<>(courses);
    }

    public synchronized Map<String, ActivationCode> activationCodes() {
        return new LinkedHashMap<>(activationCodes);
    }

    public synchronized Set<Integer> activatedCourses(int userId) {
        User u = users.get(userId);
        return u == null ? Collections.emptySet() : new LinkedHashSet<>(u.activatedCourses);
    }

    public enum Activation { OK, UNKNOWN_CODE, CODE_USED, ALREADY_OWNED }

    /** Redeems an activation code for the user; the code is used up only on success. */
    public synchronized Activation activate(int userId, String code) {
        ActivationCode c = activationCodes.get(code);
        if (c == null) {
            return Activation.UNKNOWN_CODE;
        }
        if (c.usedBy != null) {
            return Activation.CODE_USED;
        }
        User u = users.get(userId);
        if (u.activatedCourses.contains(c.courseId)) {
            return Activation.ALREADY_OWNED;
        }
        c.usedBy = userId;
        c.usedAt = now();
        u.activatedCourses.add(c.courseId);
        return Activation.OK;
    }

    // ---------------------------------------------------------------- questions and images

    /** Open (unanswered) questions in a subject, from every user. */
    public synchronized int openQuestions(int subjectId) {
        int n = 0;
        for (Question q : questions.values()) {
            if (q.subjectId == subjectId && !q.answered) {
                n++;
            }
        }
        return n;
    }

    /** Reply time promised for a new question: 24 h, plus 12 h per open question ahead, at most 72 h. */
    synchronized int replyHours(int subjectId, String excludeSolutionId) {
        int ahead = 0;
        for (Question q : questions.values()) {
            if (q.subjectId == subjectId && !q.answered && !q.solutionId.equals(excludeSolutionId)) {
                ahead++;
            }
        }
        return Math.min(72, 24 + 12 * ahead);
    }

    synchronized Question addQuestion(Question q) {
        q.solutionId = String.valueOf(nextQuestionId++);
        q.createdAt = now();
        q.durationHours = replyHours(q.subjectId, q.solutionId);
        questions.put(q.solutionId, q);
        return q;
    }

    public synchronized Question question(String solutionId) {
        return questions.get(solutionId);
    }

    public synchronized List<Question> questions(int userId) {
        List<Question> out = new ArrayList<>();
        for (Question q : questions.values()) {
            if (q.userId == userId) {
                out.add(q);
            }
        }
        return out;
    }

    /** Marks a question answered (it no longer counts in the reply-time queue). */
    public synchronized void answerQuestion(String solutionId) {
        Question q = questions.get(solutionId);
        if (q != null) {
            q.answered = true;
        }
    }

    public synchronized UploadedImage addImage(int userId, String fileExtension, String contentType, byte[] bytes) {
        String ext = fileExtension == null || !fileExtension.matches("[A-Za-z0-9]{1,5}") ? "jpg" : fileExtension.toLowerCase();
        String path = "/uploads/" + userId + "/" + newToken("img_") + "." + ext;
        UploadedImage img = new UploadedImage(path, userId, contentType, bytes);
        images.put(path, img);
        return img;
    }

    public synchronized UploadedImage image(String path) {
        return images.get(path);
    }

    public synchronized List<UploadedImage> images(int userId) {
        List<UploadedImage> out = new ArrayList<>();
        for (UploadedImage i : images.values()) {
            if (i.userId == userId) {
                out.add(i);
            }
        }
        return out;
    }

    /**
     * Deletes the user's image given by its URL or path. Returns false when the user has no
     * such image.
     */
    public synchronized boolean deleteImage(int userId, String urlOrPath) {
        String path = urlOrPath;
        int i = path.indexOf("/uploads/");
        if (i > 0) {
            path = path.substring(i);
        }
        UploadedImage img = images.get(path);
        if (img == null || img.userId != userId) {
            return false;
        }
        images.remove(path);
        return true;
    }

    // ---------------------------------------------------------------- app configuration

    public synchronized String pageRecorder() {
        return pageRecorder;
    }

    public synchronized void setPageRecorder(String value) {
        pageRecorder = value;
    }

    public synchronized String signSalt() {
        return signSalt;
    }

    public synchronized Banner banner() {
        return banner;
    }

    public synchronized void setBanner(Banner banner) {
        this.banner = banner;
    }

    public synchronized JsonObject activity() {
        return activity == null ? null : activity.deepCopy();
    }

    public synchronized void setActivity(JsonObject activity) {
        this.activity = activity;
    }

    public synchronized JsonObject backHost() {
        return backHost.deepCopy();
    }

    /** Optional host_config for checkv2 (null: left out of the answer). */
    public synchronized JsonObject hostConfig() {
        return hostConfig == null ? null : hostConfig.deepCopy();
    }

    public synchronized void setHostConfig(JsonObject hostConfig) {
        this.hostConfig = hostConfig;
    }

    public synchronized Version version() {
        return version;
    }

    /** Changes the advertised latest version (the apk file stays the same). */
    public synchronized void setLatestVersion(String name, int code) {
        version.latestVersionName = name;
        version.latestVersionCode = code;
    }

    public synchronized void setForceBelowVersion(String name) {
        version.forceBelowVersion = name;
    }

    public synchronized Path apkPath() {
        return apkPath;
    }

    public synchronized String apkFileName() {
        return apkPath.getFileName().toString();
    }

    /** The apk as read at start (what /download/<apk file name> serves; size and MD5 are of these bytes). */
    public synchronized byte[] apkBytes() {
        return apkBytes.clone();
    }

    public synchronized long apkSize() {
        return apkSize;
    }

    public synchronized String apkMd5() {
        return apkMd5;
    }

    public Path dataDir() {
        return dataDir;
    }

    // ---------------------------------------------------------------- request log

    synchronized void recordRequest(String line) {
        requests.add(line);
        if (requests.size() > 2000) {
            requests.remove(0);
        }
    }

    /** "METHOD /path" of the requests served so far (the last 2000), oldest first. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /**
     * Compares dotted version names numerically ("3.1.40" &lt; "3.2.0"); non-numeric parts
     * count as 0, missing parts as 0.
     */
    public static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+");
        String[] y = b.split("[^0-9]+");
        int n = Math.max(x.length, y.length);
        for (int i = 0; i < n; i++) {
            long p = versionPart(x, i);
            long q = versionPart(y, i);
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        if (i >= parts.length || parts[i].isEmpty()) {
            return 0;
        }
        String d = parts[i].length() > 15 ? parts[i].substring(0, 15) : parts[i];
        return Long.parseLong(d);
    }
}
