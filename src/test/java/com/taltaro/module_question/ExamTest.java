/*
 * Drives the question module's screens under Robolectric, starting from the splash and main
 * screens, against a backend reached through TestHostAccess. Each test gets a new phone user,
 * signed in with subject 111 selected, after the caches that outlive a test are reset. Helpers
 * open the bank home and tap a menu, wait for text, and read toasts and dialogs. The monthly exam
 * cases move the current month's signup, begin and end times relative to the backend clock before
 * opening a screen, then check both the screen text and the entries and scores the backend keeps.
 */
package com.taltaro.module_question;

import static com.taltaro.module_question.Screens.find;
import static com.taltaro.module_question.Screens.idle;
import static com.taltaro.module_question.Screens.nextStarted;
import static com.taltaro.module_question.Screens.open;
import static com.taltaro.module_question.Screens.screen;
import static com.taltaro.module_question.Screens.tap;
import static com.taltaro.module_question.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.player.view.VideoView;
import com.taltaro.cm.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.CacheDiskUtils;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_question.ui.exam_day.ExamDayDateSelectActivity;
import com.taltaro.module_question.ui.exam_day.ExamDayMainActivity;
import com.taltaro.module_question.ui.VideoPlayActivity;
import com.taltaro.module_question.ui.exam_month.ExamMonthAddActivity;
import com.taltaro.module_question.ui.exam_month.ExamMonthHistoryActivity;
import com.taltaro.module_question.ui.exam_month.ExamMonthHistoryDateActivity;
import com.taltaro.module_question.ui.exam_month.ExamMonthIntroduceActivity;
import com.taltaro.module_question.ui.exam_month.ExamMonthTestCenterActivity;
import com.taltaro.module_question.ui.question.DoQuestionAnswerActivity;
import com.taltaro.module_question.ui.exam_month.ExamMonthMainActivity;
import com.taltaro.module_question.ui.question.DoQuestionActivity;
import com.taltaro.module_question.ui.question.DoQuestionCatalogActivity;
import com.taltaro.server.Backend;
import com.taltaro.server.QuestionExamApi;
import com.taltaro.server.State;
import com.taltaro.shenji.TestHostAccess;
import com.taltaro.shenji.ui.MainActivity;
import com.taltaro.shenji.ui.SplashActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;

/**
 * Daily practice and the monthly exam from the program's start (the bank home's menu), against the
 * stand-in backend (QuestionExamApi).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ExamTest {

    /**
     * Shared by all tests in the class; each test adds its own user to its state.
     */
    private static Backend backend;
    private static int userId;
    /**
     * Counts the users made so far, so each test's phone number differs in its last four digits;
     * the third test gets the suffix 0003.
     */
    private static int users;

    @BeforeClass
    public static void startBackend() {
        backend = TestHostAccess.backend();
    }

    @Before
    public void loggedIn() throws InterruptedException {
        // Runs before the resets below, so requests still open from an earlier test come first.
        TestHostAccess.afterEarlierRequests();
        // a paper's answers are kept in the disk cache by subject, paper and month: each test (and rerun) starts without them
        ReflectionHelpers.setStaticField(CacheDiskUtils.class, "instance", null);
        // the month picker keeps the history it loaded (with its user's results) for the process: each test loads its own
        ReflectionHelpers.setStaticField(ExamMonthHistoryDateActivity.class, "historyRep", null);
        // The password and display name are fixed; only the phone number tells users apart.
        State.User u = backend.state().addPhoneUser(String.format("1390001%04d", ++users), "123456", "考试学员");
        userId = u.id;
        // Logs in on the backend and hands the session to the app, so screens make requests as
        // this user.
        State.Login login = backend.state().login(u.id, "device-1");
        TestHostAccess.signIn(login);
        // Profession 11 and subject 111 are the selection the screens read; 111 is the subject the
        // monthly exam checks look at.
        KVUtils.put("key_user_select_profession_id", 11);
        KVUtils.put("key_user_select_subject_id", 111);
    }

    /** The bank home (main screen tab 0) of 初级会计实务, then a tap on one of its menus. */
    private static void bankMenu(String menu) throws Exception {
        // Runs the splash screen and lets one second of main-looper time pass, so the start of
        // MainActivity that follows it is posted.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Builds MainActivity from the intent the splash started, so it gets the same extras.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
        // The bank home is the fragment tagged question; its menu comes from the backend, so the
        // test waits for it before tapping.
        View home = main.getSupportFragmentManager().findFragmentByTag("question").getView();
        waitShown(home, menu);
        tap(home, menu);
    }

    private static void waitShown(View root, String text) throws InterruptedException {
        try {
            // On timeout, rethrows with the screen's texts and the backend's request log, so the
            // failure shows what was there.
            TestHostAccess.waitFor(() -> find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root) + " requests " + backend.state().requests());
        }
    }

    private static String toast() {
        // Idles first so a toast posted by a click is shown before it is read; the result is its
        // texts as a list, such as "[text]".
        idle();
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : texts(t.getView()).toString();
    }

    @Test
    public void dailyPracticeOpensTheDayPickedOnTheCalendar() throws Exception {
        bankMenu("每日一练");
        ActivityController<ExamDayMainActivity> day = open(ExamDayMainActivity.class);
        day.get().findViewById(R.id.text_date_bg).performClick();
        idle();
        ActivityController<ExamDayDateSelectActivity> picker = open(ExamDayDateSelectActivity.class);
        CalendarView calendar = picker.get().findViewById(R.id.calendarView);
        // Last month is picked on the year and month wheels; the month wheel counts from zero, so
        // March is the value 2.
        LocalDate last = LocalDate.now().minusMonths(1);
        picker.get().findViewById(com.taltaro.lib_common.R.id.text_menu).performClick(); // the month picker
        ViewGroup wheels = (ViewGroup) ((ViewGroup) dialog("确定").findViewById(android.R.id.custom)).getChildAt(0);
        ((NumberPicker) wheels.getChildAt(0)).setValue(last.getYear());
        ((NumberPicker) wheels.getChildAt(1)).setValue(last.getMonthValue() - 1);
        tap(dialog("确定"), "确定");
        // The calendar and the title both move to the picked month; the title pads the month, so
        // month 3 shows as 03.
        assertEquals(last.getMonthValue(), calendar.getCurMonth());
        assertEquals(String.format("%d年%02d月", last.getYear(), last.getMonthValue()),
                ((TextView) picker.get().findViewById(com.taltaro.lib_common.R.id.text_menu)).getText().toString());
        LocalDate now = LocalDate.now();
        calendar.scrollToCalendar(now.getYear(), now.getMonthValue(), now.getDayOfMonth()); // back to this month
        int today = now.getDayOfMonth();
        Calendar[] days = new Calendar[2];
        // Waits until this month's schemes load; days[0] is today with a practice, and days[1] is
        // any day of this month without one.
        TestHostAccess.waitFor(() -> {
            for (Calendar c : calendar.getMonthDays()) {
                if (c.isCurrentMonth() && c.getDay() == today && c.getScheme() != null) {
                    days[0] = c; // the seed's practice of today
                } else if (c.isCurrentMonth() && c.getScheme() == null) {
                    days[1] = c;
                }
            }
            return days[0] != null;
        });

        // A day without practice shows a toast and leaves the picker open.
        calendar.selectDay(days[1]);
        assertEquals("[当前日期没有练习哦]", toast());
        assertFalse(picker.get().isFinishing());

        // Picking today closes the picker; it is destroyed and the looper idled before the day
        // screen's date is read.
        calendar.selectDay(days[0]);
        assertTrue(picker.get().isFinishing());
        picker.pause().stop().destroy();
        idle();
        TextView date = day.get().findViewById(R.id.text_date);
        // The day screen shows the date with two spaces in place of each dash.
        assertEquals(LocalDate.now().toString().replace("-", "  "), date.getText().toString());

        day.get().findViewById(R.id.image_exam).performClick();
        ActivityController<DoQuestionActivity> doing = open(DoQuestionActivity.class);
        waitShown(screen(doing.get()), "核算与监督"); // today's first question
        // The daily paper shows no answer sheet entry.
        assertNull(find(screen(doing.get()), "答题卡"));
    }

    @Test
    public void aSubjectWithoutPracticeTodayRefusesToStart() throws Exception {
        // Opens the day screen straight for subject 112, which has no practice today, and waits
        // for its month_exercise request before tapping start.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Routerfit.register(RouterApi.class).launchExamDayMainActivity(112);
        ActivityController<ExamDayMainActivity> day = open(ExamDayMainActivity.class);
        TestHostAccess.waitFor(() -> backend.state().requests().stream().anyMatch(r -> r.contains("month_exercise")));
        day.get().findViewById(R.id.image_exam).performClick();
        assertEquals("[今天没有练习哦]", toast());
    }

    /** Moves the current month's exam times to hours from now. */
    private static QuestionExamApi.Month currentMonth(int signupHours, int beginHours, int endHours) {
        // Negative hours lie in the past; (-1, 24, 72) opens signup an hour ago, begins the exam
        // in a day and ends it in three.
        QuestionExamApi.Month m = QuestionExamApi.of(backend).currentMonth();
        Instant now = backend.state().now();
        m.signup = now.plus(Duration.ofHours(signupHours));
        m.begin = now.plus(Duration.ofHours(beginHours));
        m.end = now.plus(Duration.ofHours(endHours));
        return m;
    }

    private static View dialog(String text) throws InterruptedException {
        // Finds the shown dialog that holds the text, then idles so its views are ready to use.
        View dialog = TestHostAccess.dialogWith(text);
        idle();
        return dialog;
    }

    @Test
    public void monthlyExamSignUpOpensFirstThenASubjectIsDeletedBeforeTheExam() throws Exception {
        QuestionExamApi.Month month = currentMonth(-1, 24, 72);
        bankMenu("万人模考");
        ActivityController<ExamMonthMainActivity> main = open(ExamMonthMainActivity.class);
        ActivityController<ExamMonthAddActivity> add = open(ExamMonthAddActivity.class); // nothing chosen yet
        View form = screen(add.get());
        waitShown(form, "初级会计实务");
        ((View) find(form, "初级会计实务").getParent()).findViewById(R.id.checkbox).performClick();
        tap(form, "报名");
        TestHostAccess.waitFor(() -> add.get().isFinishing());
        assertEquals("[报名成功]", toast());
        add.pause().stop().destroy();
        // The backend now has an entry for subject 111 and none for 112.
        assertNotNull(QuestionExamApi.of(backend).entry(userId, month.month, 111));
        assertNull(QuestionExamApi.of(backend).entry(userId, month.month, 112));

        View screen = screen(main.get());
        waitShown(screen, "初级会计实务");
        assertNull(find(screen, "经济法基础"));
        tap(screen, "立即考试");
        // Before the begin time, the exam button only shows a toast.
        assertEquals("[考试时间未到]", toast());
        tap(screen, "删除考试");
        tap(dialog("删除"), "删除");
        // Deleting removes the backend entry, and the screen falls back to the text shown when
        // nothing is signed up.
        TestHostAccess.waitFor(() -> QuestionExamApi.of(backend).entry(userId, month.month, 111) == null);
        waitShown(screen, "您还没有报名考试科目");
    }

    @Test
    public void monthlyPaperKeepsItsAnswersWhenLeftAndIsScoredByTheServer() throws Exception {
        // The exam began two hours ago and ends in three days; the user is signed up on the
        // backend, not through the screen.
        QuestionExamApi.Month month = currentMonth(-72, -2, 72);
        QuestionExamApi.of(backend).signUp(userId, month.month, 111);
        bankMenu("万人模考");
        ActivityController<ExamMonthMainActivity> main = open(ExamMonthMainActivity.class);
        waitShown(screen(main.get()), "初级会计实务");
        tap(screen(main.get()), "立即考试");
        ActivityController<DoQuestionActivity> doing = open(DoQuestionActivity.class);
        waitShown(screen(doing.get()), "核算与监督");
        // Answers question 1, then leaves; the answer must stay in the disk cache for the continue
        // button.
        tap(screen(doing.get()), "核算与监督");
        doing.get().finish();
        doing.pause().stop().destroy();

        // After leaving, the start button reads 继续考试.
        waitShown(screen(main.get()), "继续考试");
        tap(screen(main.get()), "继续考试");
        ActivityController<DoQuestionActivity> again = open(DoQuestionActivity.class);
        waitShown(screen(again.get()), "核算与监督");
        again.get().findViewById(R.id.layout_question_submit).performClick();
        tap(dialog("立即交卷"), "立即交卷");
        TestHostAccess.waitFor(() -> QuestionExamApi.of(backend).entry(userId, month.month, 111).score != null);
        assertEquals(2.0, QuestionExamApi.of(backend).entry(userId, month.month, 111).score, 0.001); // only question 1 right
        tap(dialog("确定"), "确定");
        assertTrue(again.get().isFinishing());
    }

    @Test
    public void beforeSignUpTheReadyViewShowsAndAMonthWithoutExamToasts() throws Exception {
        // Signup opens in 36 hours, which the countdown shows as 2 days; there is no signup yet,
        // so no intro button shows.
        currentMonth(36, 72, 120);
        bankMenu("万人模考");
        ActivityController<ExamMonthMainActivity> main = open(ExamMonthMainActivity.class);
        View screen = screen(main.get());
        TestHostAccess.waitFor(() -> texts(screen).contains("距离考试报名还有 2 天"));
        assertNull(find(screen, "考试简介"));

        // Takes the current month off the backend and queries it again to get the toast shown when
        // there is no exam; finally puts it back for the later tests.
        QuestionExamApi.Month month = QuestionExamApi.of(backend).months().remove(QuestionExamApi.of(backend).currentMonth().month);
        try {
            main.get().query(month.month);
            TestHostAccess.waitFor(() -> "[暂无万人模考，请稍后重试]".equals(toast()));
        } finally {
            QuestionExamApi.of(backend).months().put(month.month, month);
        }
    }

    @Test
    public void historyShowsAPastMonthsRankVideosAndTheSubmittedAnswers() throws Exception {
        currentMonth(-72, -2, 72);
        QuestionExamApi api = QuestionExamApi.of(backend);
        // Last month as yyyy-MM, the key the backend files months under.
        String past = LocalDate.now().minusMonths(1).toString().substring(0, 7);
        QuestionExamApi.Entry mine = api.signUp(userId, past, 111);
        // The stored answers have question 90001 right and 90002 wrong, which the sheet counts as
        // 1 and 1.
        mine.answers = JsonParser.parseString("[{\"r\":\"A\",\"t\":\"r\",\"id\":\"90001_0\"},{\"w\":\"A\",\"t\":\"w\",\"id\":\"90002_0\"}]").getAsJsonArray();
        mine.score = 2.0;
        // User -1 scores 5.0 against this user's 2.0, so this user ranks second.
        api.signUp(-1, past, 111).score = 5.0; // someone did better

        bankMenu("万人模考");
        View main = screen(open(ExamMonthMainActivity.class).get());
        waitShown(main, "考试简介");
        tap(main, "考试简介");
        assertNotNull(nextStarted(ExamMonthIntroduceActivity.class));
        tap(main, "历史记录");
        View dates = screen(open(ExamMonthHistoryDateActivity.class).get());
        // The month label has no leading zero, so 03 becomes 3月.
        String pastMonth = Integer.parseInt(past.substring(5)) + "月";
        waitShown(dates, pastMonth);
        tap(dates, pastMonth);
        View history = screen(open(ExamMonthHistoryActivity.class).get());
        // The rank comes from the two scores in the past month.
        waitShown(history, "全国排名：第2名");
        assertNotNull(find(history, "未报名")); // 经济法基础

        tap(history, "试卷考点");
        ExamMonthTestCenterActivity testCenter = open(ExamMonthTestCenterActivity.class).get();
        // The test center screen receives the page as an HTML string extra named text.
        assertTrue(testCenter.getIntent().getStringExtra("text").contains("会计信息质量要求")); // the page's HTML
        tap(history, "名师讲解");
        tap(dialog("上月月考名师讲解"), "上月月考名师讲解");
        VideoPlayActivity video = open(VideoPlayActivity.class).get();
        waitShown(screen(video), "上月月考名师讲解");

        tap(history, "答题详情");
        ActivityController<DoQuestionActivity> review = open(DoQuestionActivity.class);
        ActivityController<DoQuestionAnswerActivity> sheet = open(DoQuestionAnswerActivity.class); // the sheet opens first
        View record = screen(sheet.get());
        waitShown(record, "答题记录");
        // Strips every non-digit from each label, so only the counts, 1 right and 1 wrong, are
        // compared.
        assertEquals("1", ((TextView) sheet.get().findViewById(R.id.text_right)).getText().toString().replaceAll("\\D", ""));
        assertEquals("1", ((TextView) sheet.get().findViewById(R.id.text_wrong)).getText().toString().replaceAll("\\D", ""));
        assertNotNull(review);
    }

    @Test
    public void aPastMonthPickedFromTheHistoryIsShownEndedUnderItsOwnMonth() throws Exception {
        currentMonth(-72, -2, 72);
        LocalDate past = LocalDate.now().minusMonths(1);
        bankMenu("万人模考");
        ActivityController<ExamMonthMainActivity> main = open(ExamMonthMainActivity.class);
        waitShown(screen(main.get()), "请在考试日期内参加考试");
        tap(screen(main.get()), "历史记录");
        ActivityController<ExamMonthHistoryDateActivity> dates = open(ExamMonthHistoryDateActivity.class);
        waitShown(screen(dates.get()), past.getMonthValue() + "月");
        tap(screen(dates.get()), past.getMonthValue() + "月");
        dates.pause().stop().destroy(); // the picked month goes back to the main screen
        idle();
        // The ended title pads the month to two digits, unlike the picker's label.
        assertEquals(String.format("%02d月考试结束", past.getMonthValue()),
                ((TextView) main.get().findViewById(R.id.text_bg_main)).getText().toString());
    }

    // ---- a question's video analysis and asking a friend through WeChat (the paper screen)

    private static ActivityController<DoQuestionActivity> firstPaper() throws Exception {
        // Opens chapter practice at the first section of chapter one and waits for the first
        // question's text.
        bankMenu("章节练习");
        View catalog = screen(open(DoQuestionCatalogActivity.class).get());
        tap(catalog, "第一章 总论");
        tap(catalog, "第一节 会计概念与目标");
        ActivityController<DoQuestionActivity> doing = open(DoQuestionActivity.class);
        waitShown(screen(doing.get()), "核算与监督");
        return doing;
    }

    @Test
    public void aQuestionsVideoAnalysisPlaysOnceTheAnswerShows() throws Exception {
        shadowOf(App.getApp()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<DoQuestionActivity> doing = firstPaper();
        View screen = screen(doing.get());
        tap(screen, "核算与监督");
        waitShown(screen, "视频解析");
        tap(screen, "视频解析");
        VideoView player = doing.get().findViewById(R.id.view_video);
        // Waits until the player reports playing, then checks that its layout is shown.
        TestHostAccess.waitFor(player::isPlaying);
        assertEquals(View.VISIBLE, doing.get().findViewById(R.id.layout_video).getVisibility());
    }

    @Test
    public void askingAFriendSharesThePageToWeChatWhichAnswers() throws Exception {
        ActivityController<DoQuestionActivity> doing = firstPaper();
        tap(screen(doing.get()), "核算与监督");
        waitShown(screen(doing.get()), "问问好友"); // under the answer
        tap(screen(doing.get()), "问问好友");
        // The share menu is the latest popup window the app showed.
        PopupWindow share = shadowOf(App.getApp()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(com.taltaro.lib_common.R.id.layout_share_wx).performClick();
        idle();
        assertFalse(share.isShowing());

        // Sets errCode 0 for success, then delivers the response to WXEntryActivity as the WeChat
        // SDK would.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp(); // WeChat's answer to the share
        resp.errCode = 0;
        resp.transaction = "course_wx";
        Intent answer = TestHostAccess.fromWeixin(WXEntryActivity.class, resp);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get().isFinishing());
        // The entry screen finishes after handling the response, while the paper stays open.
        assertFalse(doing.get().isFinishing());
    }
}
