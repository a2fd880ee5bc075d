/*
 * Drives the intelligent question bank through its real activities under Robolectric, with each
 * test reaching the screens from the splash and checking them against the backend's recorded
 * state. Each test first calls at() to move the server clock to a chosen day and sign in a user
 * made for that test. The shifts at() makes are added up in moved so that clockBack can undo them,
 * because the backend is static and every test of the class uses it. Some tests write progress or
 * submit a weekly test straight through the app's Retrofit API to set up what a later screen must
 * show.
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_question.entity.IntelligentExamProgressReq;
import com.taltaro.module_question.entity.IntelligentWeeklyExamSubmitReq;
import com.taltaro.module_question.ui.intell.IntelligentPointActivity;
import com.taltaro.module_question.ui.intell.IntelligentPointChartActivity;
import com.taltaro.module_question.ui.intell.IntelligentQuestionActivity;
import com.taltaro.module_question.ui.intell.IntelligentWeeklyRecordActivity;
import com.taltaro.module_question.ui.intell.IntelligentWeeklyReportActivity;
import com.taltaro.module_question.ui.question.DoQuestionActivity;
import com.taltaro.module_question.ui.question.DoQuestionAnswerActivity;
import com.taltaro.server.Backend;
import com.taltaro.server.QuestionIntelligentApi;
import com.taltaro.server.State;
import com.taltaro.shenji.TestHostAccess;
import com.taltaro.shenji.ui.MainActivity;
import com.taltaro.shenji.ui.SplashActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

/**
 * The intelligent bank from the program's start: its home, point practice, the learning track, the
 * weekly test, its records and report, against the stand-in backend. The server's clock is moved
 * to the weekday a test needs (the weekly test is open on Sundays and Mondays).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class IntelligentTest {

    /**
     * Zone in which the server's days are counted: sunday() picks its date here and at() turns
     * that date into an instant here, so noon means the server's noon whatever the device zone.
     */
    private static final ZoneId SERVER_ZONE = ZoneId.of("Asia/Shanghai");
    private static Backend backend;
    /**
     * Counter over all tests of the class, so each new user gets a distinct phone number.
     */
    private static int users;
    /**
     * Null until the first at() of a test; JUnit makes a new instance for each test, so every test
     * gets its own user.
     */
    private State.User user;
    /**
     * Sum of every clock shift at() made in this test; it is negative when the clock went
     * backwards.
     */
    private Duration moved = Duration.ZERO;

    @BeforeClass
    public static void startBackend() {
        backend = TestHostAccess.backend();
    }

    @After
    public void clockBack() {
        // Undoes all of the test's shifts in one step, so the next test starts from the server's
        // own time.
        backend.state().advanceClock(moved.negated());
    }

    /** A Sunday of this month (the record list shows the device's month). */
    private static LocalDate sunday() {
        // getValue gives 1 for Monday through 7 for Sunday.
        LocalDate today = LocalDate.now(SERVER_ZONE);
        // The % 7 turns Sunday into 0, so last is today on a Sunday and otherwise the latest
        // Sunday before today.
        LocalDate last = today.minusDays(today.getDayOfWeek().getValue() % 7);
        // If that Sunday is in the previous month, the next one is taken. For example, if today is
        // Wednesday the 3rd, the latest Sunday is the last day of the month before, so the 7th is
        // taken instead.
        return last.getMonth() == today.getMonth() ? last : last.plusDays(7);
    }

    /** Moves the server to noon of that day and logs the user in there (a new user the first time). */
    private void at(LocalDate day) {
        // Time from the server's current instant to noon of the day in the server zone; it is
        // negative when the day lies before now.
        Duration d = Duration.between(backend.state().now(), day.atTime(12, 0).atZone(SERVER_ZONE).toInstant());
        backend.state().advanceClock(d);
        moved = moved.plus(d);
        if (user == null) {
            // The counter is padded to four digits, so the third user of the class ends in 0003.
            user = backend.state().addPhoneUser(String.format("1391000%04d", ++users), "123456", "智能学员");
            user.activatedCourses.add(1001); // the subject's intelligent bank is bought
        }
        // The user logs in again on every call, so the session is also made at the moved time.
        State.Login login = backend.state().login(user.id, "device-1");
        TestHostAccess.signIn(login);
    }

    private static com.taltaro.module_question.api.QuestionApi api() {
        return App.getRetrofit(com.taltaro.module_question.api.QuestionApi.class);
    }

    private static void close(ActivityController<?> c) {
        // finish comes first so the activity leaves as a back press would. The lifecycle is then
        // driven to destroy and the looper idled, so the screen below resumes and runs its reload.
        c.get().finish();
        c.pause().stop().destroy();
        idle();
    }

    private static void waitShown(View root, String text) throws InterruptedException {
        try {
            // Polls until exactly this text is one of the root's shown texts.
            TestHostAccess.waitFor(() -> texts(root).contains(text));
        } catch (AssertionError e) {
            // A timeout becomes a failure message that lists what was shown and the requests the
            // backend received.
            throw new AssertionError("no \"" + text + "\" in " + texts(root) + " requests " + backend.state().requests());
        }
    }

    /** The shown dialog with that text, waited for. */
    private static View dialog(String text) throws InterruptedException {
        return TestHostAccess.dialogWith(text);
    }

    /** From the splash to the bank home tab, then 智能题库. */
    private ActivityController<IntelligentQuestionActivity> intelligentHome() throws Exception {
        // The profession and subject are stored before the splash runs, so the bank opens on
        // subject 111 without asking for one.
        KVUtils.put("key_user_select_profession_id", 11);
        KVUtils.put("key_user_select_subject_id", 111);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Idling the main looper for a second lets the splash's posted work start the main screen;
        // nextStarted then gives the intent it started, which builds MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
        // The bank home is the fragment tagged "question".
        View tab = main.getSupportFragmentManager().findFragmentByTag("question").getView();
        waitShown(tab, "智能题库");
        tap(tab, "智能题库");
        ActivityController<IntelligentQuestionActivity> home = open(IntelligentQuestionActivity.class);
        // Waiting for 考点练习 makes sure the home's data has loaded before a test reads it or taps
        // it.
        waitShown(screen(home.get()), "考点练习");
        return home;
    }

    private static void practise(int siteId, String progress) {
        IntelligentExamProgressReq req = new IntelligentExamProgressReq();
        req.setSiteId(siteId);
        req.setProgress(progress);
        // blockingFirst waits for the response, so the progress is on the server before the test's
        // next step.
        assertTrue(api().uploadIntelligentExamProgress(req).blockingFirst().isSuccess());
    }

    @Test
    public void homeJoinsOverviewWeeklyTestAndLives() throws Exception {
        at(sunday());
        View home = screen(intelligentHome().get());
        List<String> shown = texts(home);
        // For a new user who has practised nothing, every count on the home is zero and the hint
        // points to point practice.
        assertTrue(shown.toString(), shown.containsAll(List.of("0/5", "0/2", "0 个", "还没有练习过考点，先从考点练习开始吧！",
                "温馨提示：每周天和周一可以参与周测", "立即测试", "初级会计实务考点串讲")));
        assertTrue(shown.stream().anyMatch(t -> t.matches("距离考试剩余 \\d+ 天")));
        assertTrue(shown.stream().anyMatch(t -> t.endsWith("月直播专栏")));
        View bar = home.findViewById(com.taltaro.module_question.R.id.percent_done);
        // The bar's height in pixels must equal 8dp times the density, rounded with Math.round.
        assertEquals(Math.round(8 * bar.getResources().getDisplayMetrics().density), bar.getHeight()); // the layout's 8dp
    }

    @Test
    public void pointPracticeKeepsItsProgressAndTheHomeCountsIt() throws Exception {
        at(sunday());
        ActivityController<IntelligentQuestionActivity> home = intelligentHome();
        tap(screen(home.get()), "考点练习");
        ActivityController<IntelligentPointActivity> points = open(IntelligentPointActivity.class);
        View list = screen(points.get());
        waitShown(list, "第一章 总论");
        assertTrue(texts(list).contains("已掌握：0/3"));
        tap(list, "第一章 总论");
        assertTrue(texts(list).containsAll(List.of("会计基本假设", "未练习", "已做：0/2")));
        tap(list, "会计的职能");

        ActivityController<DoQuestionActivity> doing = open(DoQuestionActivity.class);
        View paper = screen(doing.get());
        waitShown(paper, "核算与监督");
        assertTrue(texts(paper).contains("考点练习"));
        tap(paper, "核算与监督");
        QuestionIntelligentApi server = QuestionIntelligentApi.of(backend);
        // String.valueOf turns missing progress into "null", so the wait keeps polling instead of
        // failing. The match shows that choice A was stored as a right answer for site 7011.
        TestHostAccess.waitFor(() -> String.valueOf(server.siteProgress(user.id, 7011)).contains("\"r\":\"A\""));
        close(doing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the list reloads 500 ms after
        waitShown(list, "已掌握：1/3");
        assertTrue(texts(list).containsAll(List.of("已掌握", "已做：1/1", "正确率：100%")));

        close(points); // the home reloads its counts, each row once
        View homeScreen = screen(home.get());
        waitShown(homeScreen, "1/5");
        assertEquals(1, texts(homeScreen).stream().filter("考点练习"::equals).count());
        // With the first point mastered, the hint now names an important point that is still not
        // mastered.
        assertTrue(texts(homeScreen).contains("重要考点还未掌握：库存现金，建议优先练习。"));
    }

    @Test
    public void learningTrackChartsTheSitesMasteredToday() throws Exception {
        // The chart has one entry per day of the device's month, so the device date gives the day
        // index below.
        LocalDate today = LocalDate.now();
        at(today);
        practise(7011, "[{\"id\":\"90001_0\",\"t\":\"r\",\"r\":\"A\"}]"); // important, mastered
        // Both answers for 7012 are marked right, so that site counts as mastered as well.
        practise(7012, "[{\"id\":\"90002_0\",\"t\":\"r\",\"r\":\"B\"},{\"id\":\"90004_0\",\"t\":\"r\",\"r\":\"B\"}]");
        practise(7013, "[{\"id\":\"90003_0\",\"t\":\"w\",\"w\":\"A,D\"}]"); // wrong: not mastered
        ActivityController<IntelligentQuestionActivity> home = intelligentHome();
        tap(screen(home.get()), "学习轨迹");
        ActivityController<IntelligentPointChartActivity> track = open(IntelligentPointChartActivity.class);
        LineChart sites = track.get().findViewById(R.id.chart_test_center);
        LineChart important = track.get().findViewById(R.id.chart_answer);
        TestHostAccess.waitFor(() -> sites.getData() != null && important.getData() != null);
        List<Entry> all = sites.getData().getDataSets().get(0).getValues();
        // There is one entry per day of the month, so day N is at index N-1; for example, the 15th
        // is at index 14.
        assertEquals(today.lengthOfMonth(), all.size());
        // Sites 7011 and 7012 were answered right and 7013 wrong, so today's value is 2. Only 7011
        // counts as important, which gives 1 on the second chart.
        assertEquals(2, (int) all.get(today.getDayOfMonth() - 1).getY());
        assertEquals(1, (int) important.getData().getDataSets().get(0).getValues().get(today.getDayOfMonth() - 1).getY());
        // The x value is the day number, and today's day is labelled 今日 instead of its number.
        assertEquals("今日", sites.getXAxis().getValueFormatter().getFormattedValue(today.getDayOfMonth(), sites.getXAxis()));
        assertTrue(texts(screen(track.get())).contains("本月掌握考点/单位：个"));
    }

    @Test
    public void weeklyTestRunsItsClockAndIsGradedOnSubmit() throws Exception {
        at(sunday());
        ActivityController<IntelligentQuestionActivity> home = intelligentHome();
        tap(screen(home.get()), "立即测试");
        // This only waits for the one-attempt warning; the tap goes to the dialog found by its
        // button text.
        dialog("周测每周只有1次考试次数，确认现在进入考试吗？");
        tap(dialog("开始考试"), "开始考试");

        ActivityController<DoQuestionActivity> doing = open(DoQuestionActivity.class);
        View paper = screen(doing.get());
        waitShown(paper, "核算与监督"); // the important sites of a new user: 90001, 90006
        assertTrue(texts(paper).contains("智能测评"));
        // The timer row shows on a weekly test paper.
        assertEquals(View.VISIBLE, doing.get().findViewById(R.id.layout_timer).getVisibility());
        tap(paper, "核算与监督");
        tap(paper, "交卷");
        // Only one of the two questions was answered, so the confirmation counts one left.
        dialog("当前还有1道题未做，确认交卷？");
        tap(dialog("立即交卷"), "立即交卷");
        tap(dialog("交卷成功"), "确定");
        assertTrue(doing.get().isFinishing());
        // The activity has already finished itself, so only its lifecycle is driven down here;
        // close would call finish a second time.
        doing.pause().stop().destroy();
        idle();

        QuestionIntelligentApi server = QuestionIntelligentApi.of(backend);
        assertEquals(1, server.submittedWeeklies(user.id).size());
        // The entry ends with right answers over total: one right of two.
        assertTrue(server.submittedWeeklies(user.id).get(0).endsWith(" 1/2"));
        // 7021 is the site of the second question, which was left unanswered.
        assertEquals(List.of(7021), new ArrayList<>(server.tags(user.id))); // the unanswered site needs work
        waitShown(screen(home.get()), "查看周测报告");

        tap(screen(home.get()), "考点练习"); // a tagged point asks first, and the answer clears its tag
        View list = screen(open(IntelligentPointActivity.class).get());
        waitShown(list, "第二章 资产");
        tap(list, "第二章 资产");
        tap(list, "库存现金");
        dialog("同学，该考点需要巩固！可以查看以前的练习题或者完成未做完的习题哟！");
        tap(dialog("巩固"), "巩固");
        // Tapping 巩固 clears the tag on the server before the practice paper opens.
        TestHostAccess.waitFor(() -> server.tags(user.id).isEmpty());
        waitShown(screen(open(DoQuestionActivity.class).get()), "管理费用");
    }

    @Test
    public void aWeeklyTestLeftUnsubmittedContinuesWithItsAnswers() throws Exception {
        at(sunday());
        ActivityController<IntelligentQuestionActivity> home = intelligentHome();
        tap(screen(home.get()), "立即测试");
        tap(dialog("开始考试"), "开始考试");
        ActivityController<DoQuestionActivity> doing = open(DoQuestionActivity.class);
        waitShown(screen(doing.get()), "核算与监督");
        DoQuestionActivity paper = doing.get();
        // The clock must run at least three seconds before the paper is covered, so that a reset
        // to zero would show below.
        TestHostAccess.waitFor(() -> paper.getUseTime() >= 3);
        int elapsed = paper.getUseTime();
        doing.pause().stop(); // another screen, e.g. the answer sheet, covers the paper: its clock goes on
        doing.restart().start().resume();
        // The time after coming back must be no less than before: stopping the activity must
        // neither reset nor rewind the clock.
        assertTrue("elapsed " + paper.getUseTime() + " after " + elapsed, paper.getUseTime() >= elapsed);
        tap(screen(doing.get()), "核算与监督");
        // The test is closed without submitting, so it stays open on the server.
        close(doing);

        waitShown(screen(home.get()), "继续考试");
        assertTrue(texts(screen(home.get())).contains("温馨提示：请继续考试，交卷后才会有周测记录哟！"));
        tap(screen(home.get()), "继续考试");
        doing = open(DoQuestionActivity.class);
        waitShown(screen(doing.get()), "核算与监督");
        tap(screen(doing.get()), "交卷");
        // The answer given before leaving is kept: the submit dialog counts one question left, not
        // two.
        dialog("当前还有1道题未做，确认交卷？");
    }

    @Test
    public void aWeeklyTestStartedWhenItHasClosedIsRefused() throws Exception {
        LocalDate sunday = sunday();
        at(sunday);
        ActivityController<IntelligentQuestionActivity> home = intelligentHome();
        // The home was loaded on Sunday and still offers 立即测试; only the server now refuses the
        // start.
        at(sunday.plusDays(2)); // the page stayed open until Tuesday
        tap(screen(home.get()), "立即测试");
        tap(dialog("开始考试"), "开始考试");
        ActivityController<DoQuestionActivity> doing = open(DoQuestionActivity.class);
        tap(dialog("周测只在每周日和周一开放"), "确定");
        assertTrue(doing.get().isFinishing());
    }

    @Test
    public void weeklyRecordsLeadToTheReportAndItsAnswers() throws Exception {
        LocalDate sunday = sunday();
        at(sunday);
        // The weekly test the server has open for subject 111 supplies the id that the submit
        // needs.
        String id = api().getIntelligentExamWeeklyDetail(111, 0).blockingFirst().getData().getId();
        IntelligentWeeklyExamSubmitReq req = new IntelligentWeeklyExamSubmitReq();
        req.setId(id);
        req.setSubjectId(111);
        req.setDuration("00:05:10");
        // One right answer for site 7011 and one wrong answer for 7021, so the record shows 2
        // questions at 50%.
        req.setProgress("[{\"id\":\"90001_0\",\"t\":\"r\",\"r\":\"A\",\"part\":\"3\",\"site_id\":\"7011\"},"
                + "{\"id\":\"90006_0\",\"t\":\"w\",\"w\":\"B\",\"part\":\"3\",\"site_id\":\"7021\"}]");
        assertTrue(api().submitIntelligentExamWeekly(req).blockingFirst().isSuccess());

        at(sunday.plusDays(2)); // closed: the home offers the records
        ActivityController<IntelligentQuestionActivity> home = intelligentHome();
        tap(screen(home.get()), "查看周测记录");
        View records = screen(open(IntelligentWeeklyRecordActivity.class).get());
        // Month and day are not zero-padded; for example, a Sunday on the 5th of March gives
        // 3月5日周测.
        String title = sunday.getMonthValue() + "月" + sunday.getDayOfMonth() + "日周测";
        waitShown(records, title);
        assertTrue(texts(records).contains("总题：2  正确率：50%  用时：00:05:10"));
        tap(records, "查看报告");

        View report = screen(open(IntelligentWeeklyReportActivity.class).get());
        waitShown(report, "热门考点");
        assertTrue(texts(report).containsAll(List.of("智能学员", "答题用时：00:05:10", "正确：1   正确率：50%", "会计的职能", "库存现金", "未掌握")));
        View row = find(report, "库存现金");
        // Climbs from the text to the row view that holds the button, so this row's button is
        // tapped and not the first one in the report.
        while (row.findViewById(R.id.btn) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.btn).performClick();
        idle();

        ActivityController<DoQuestionActivity> review = open(DoQuestionActivity.class);
        // Opening a record starts the review paper and, on top of it, the answer sheet.
        ActivityController<DoQuestionAnswerActivity> sheet = open(DoQuestionAnswerActivity.class); // the record opens on its sheet
        assertTrue(texts(screen(sheet.get())).contains("答题记录"));
        close(sheet);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)); // the pages fill a second later
        waitShown(screen(review.get()), "无法查明原因的现金短缺计入管理费用。"); // browse mode shows the analysis
        assertTrue(texts(screen(review.get())).contains("周测答题记录"));
    }
}
