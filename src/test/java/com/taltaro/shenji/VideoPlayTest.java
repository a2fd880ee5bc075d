/*
 * Tests catalog playback on the course detail page. The tests open pages through the router and
 * tap rows. They move the main looper's clock with idleFor to drive the player, then check the
 * highlighted item, the saved play speed and that the next video follows. Other tests check
 * activation for a course not bought, the failure dialog's line menu, and line switching with
 * cached signed addresses. The last test checks that watch progress is recorded, pushed to the
 * server and sought to on the next visit. Each test signs a fresh user in and resets the static
 * line choice of MainDetailActivity before and after.
 */
package com.taltaro.shenji;

import static com.taltaro.shenji.CourseTest.clickRow;
import static com.taltaro.shenji.CourseTest.findText;
import static com.taltaro.shenji.CourseTest.next;
import static com.taltaro.shenji.CourseTest.toast;
import static com.taltaro.shenji.CourseTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.player.view.VideoView;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.model.HttpResult;
import com.taltaro.lib_core.utils.CacheDiskUtils;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_course.http.ApiInterface;
import com.taltaro.module_course.http.request.course.VideoHlsRep;
import com.taltaro.module_course.http.request.course.VideoHlsReq;
import com.taltaro.module_course.ui.course.detail.MainDetailActivity;
import com.taltaro.module_course.ui.course.detail.VideoProgressHandler;
import com.taltaro.module_question.ui.live.LiveActivity;
import com.taltaro.server.Backend;
import com.taltaro.server.CourseVideoApi;
import com.taltaro.server.State;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.TimerTask;

/**
 * The course catalog's playback from the detail page: the player stand-in plays by the main
 * looper's clock, so the tests move that clock on (idleFor) to let a video run or end.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayTest {

    private static Backend backend;
    /**
     * Static so that each test gets its own phone number: 100 gives 13700010000, the next
     * 13700010100.
     */
    private static int phoneSuffix = 100;
    private State.User user;

    @BeforeClass
    public static void startBackend() {
        backend = TestHost.backend();
    }

    @Before
    public void loggedInUser() throws InterruptedException {
        // Requests still running from an earlier test are let finish before this session is
        // written.
        TestHost.afterEarlierRequests();
        State state = backend.state();
        user = state.addPhoneUser("137000" + (phoneSuffix++) + "00", "123456", "视频学员");
        State.Login login = state.login(user.id, "device-video");
        TestHost.signIn(login);
        SettingUtils.setBindWeixinState(true);
        SettingUtils.setBindPhoneState(true);
        KVUtils.put("KEY_COURSE_VIDEO_JIANGYI", true); // the consultant's pop-up was offered before
        MainDetailActivity.currentLineDomain = null; // the chosen line outlives a page, not a test
        // The static vidLineMap is emptied for the same reason as the domain above.
        MainDetailActivity.vidLineMap.clear();
        shadowOf(App.getApp()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void destroyActivities() {
        new CourseTest().destroyActivities();
        // Cleared again afterwards, so a line chosen by the last test here does not reach other
        // classes in the same JVM.
        MainDetailActivity.currentLineDomain = null;
    }

    /** The detail page as the course tab opens a bought course. */
    private MainDetailActivity open(int courseId) throws Exception {
        // For a bought course the page shows this text once its data has loaded.
        return open(courseId, "评价");
    }

    private MainDetailActivity open(int courseId, String shown) throws Exception {
        CourseTest.startMain();
        // Opens the detail page through the router, the way the course tab does, with the
        // arguments shown.
        Routerfit.register(RouterApi.class).launchShopDetailActivity(courseId, 1, "我的课程", "0202");
        MainDetailActivity detail = next(MainDetailActivity.class);
        // Returns only once shown has appeared, so the tests act on a loaded page.
        waitForText(detail.getWindow().getDecorView(), shown);
        return detail;
    }

    /** Opens chapter one, section one and taps the video name (shown after its year). */
    private static VideoView play(MainDetailActivity detail, String video) throws Exception {
        View page = detail.getWindow().getDecorView();
        tap(page, "第一章 会计概述");
        tap(page, "第一节 会计基础");
        tap(page, "2024  " + video);
        VideoView player = detail.findViewById(com.taltaro.module_course.R.id.video);
        // Returns the player only once it reports playing.
        TestHost.waitFor(player::isPlaying);
        return player;
    }

    /** Taps the list row showing text once the list has been laid out (a frame later). */
    private static void tap(View page, String text) throws Exception {
        waitForText(page, text);
        // Moves the looper clock 50 ms so the list lays out; a click made before that frame would
        // not reach the row.
        advance(Duration.ofMillis(50));
        clickRow(findText(page, text));
    }

    private static void advance(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    @Test
    public void catalogVideoPlaysHighlightedAtTheChosenSpeedAndTheNextOneFollows() throws Exception {
        user.activatedCourses.add(1001);
        // Saves "Twice" as the play speed in the player's preferences before the page opens;
        // finally clears them so other tests play at normal speed.
        App.getApp().getSharedPreferences("aliyun-video", Context.MODE_PRIVATE).edit().putString("key_play_speed", "Twice").commit();
        try {
            MainDetailActivity detail = open(1001);
            VideoView player = play(detail, "会计概述");
            View page = detail.getWindow().getDecorView();
            // textActive is the colour that marks the item being played.
            int active = detail.getResources().getColor(com.taltaro.module_course.R.color.textActive);
            assertEquals(active, findText(page, "2024  会计概述").getCurrentTextColor());

            advance(Duration.ofSeconds(10));
            // 10 s of looper clock at twice the speed gives a position of 20,000 ms, within 100
            // ms.
            assertEquals(20_000, player.getCurrentPosition(), 100); // the saved speed: twice as fast
            // 10 + 621 = 631 s of clock, times 2, gives 1262 s, just past the video's 1260 s.
            advance(Duration.ofSeconds(621)); // 1260 s at double speed ends it; loop mode plays the next
            TestHost.waitFor(() -> findText(page, "2024  会计要素").getCurrentTextColor() == active && player.isPlaying());
            assertFalse(findText(page, "2024  会计概述").getCurrentTextColor() == active);

            tap(page, "初级会计教材（配套）"); // the recommendation row under the videos
            // The recommendation opens another detail page, carrying 3001 in its id extra.
            assertEquals(3001, next(MainDetailActivity.class).getIntent().getIntExtra("id", -1));
            tap(page, "直播中·资产负债表编制直播"); // the live row above them
            assertEquals("302", TestHost.nextStarted(LiveActivity.class).getStringExtra("live_id"));
        } finally {
            App.getApp().getSharedPreferences("aliyun-video", Context.MODE_PRIVATE).edit().clear().commit();
        }
    }

    @Test
    public void videoOfACourseNotBoughtAsksForActivation() throws Exception {
        MainDetailActivity detail = open(1002, "基础班"); // class -> teacher -> videos
        View page = detail.getWindow().getDecorView();
        tap(page, "基础班");
        tap(page, "李老师");
        tap(page, "第一章 总论");
        tap(page, "第一节 目标");
        tap(page, "总论");
        // The tap only toasts; the player stays stopped.
        assertEquals("请激活后观看", toast());
        VideoView player = detail.findViewById(com.taltaro.module_course.R.id.video);
        assertFalse(player.isPlaying());
    }

    @Test
    public void videoThatCannotBeLoadedOffersAnotherLine() throws Exception {
        user.activatedCourses.add(1001);
        MainDetailActivity detail = open(1001);
        View page = detail.getWindow().getDecorView();
        tap(page, "第二章 资产");
        tap(page, "第一节 货币资金");
        tap(page, "2024  资产的确认"); // the server has no file for it
        // dialogWith finds the dialog holding this text even when a loading dialog is newer.
        View dialog = TestHost.dialogWith("亲，视频播放失败，请切换到4G或Wi-Fi网络下重新尝试，或者尝试切换线路。");
        findText(dialog, "切换播放线路").performClick();
        TestHost.dialogWith("线路3");
    }

    @Test
    public void lineMenuSwitchesHostOrAsksTheServerForASignedAddress() throws Exception {
        user.activatedCourses.add(1001);
        MainDetailActivity detail = open(1001);
        VideoView player = play(detail, "会计概述");
        // The backend records each play request as host:port followed by the path; the last entry
        // is the current source.
        List<String> plays = CourseVideoApi.of(backend).plays();
        assertTrue(plays.get(plays.size() - 1).startsWith("127.0.0.1:")); // line 1: the address as given

        findText(player, "线路2").performClick(); // type 1: another host
        TestHost.waitFor(() -> last().startsWith("localhost:") && player.isPlaying());
        // Splitting on ':' or '/' puts the port at index 1; the other host still points at the
        // same backend port.
        assertEquals(backend.port(), Integer.parseInt(last().split("[:/]")[1]));

        findText(player, "线路3").performClick(); // type 2: the server's signed address
        TestHost.waitFor(() -> last().endsWith("/static/video_101.m3u8?line=3") && player.isPlaying());
        findText(player, "线路1").performClick();
        TestHost.waitFor(() -> last().startsWith("127.0.0.1:") && last().endsWith("video_101.m3u8"));
        long asked = backend.state().requests().stream().filter("POST /wxpub/api/video"::equals).count();
        findText(player, "线路3").performClick(); // within 30 minutes: the cached address
        TestHost.waitFor(() -> last().endsWith("?line=3"));
        // An unchanged count shows that the address came from the cache, not from a new request.
        assertEquals(asked, backend.state().requests().stream().filter("POST /wxpub/api/video"::equals).count());

        // the server checks the signature over timestamp, course and video
        VideoHlsReq req = new VideoHlsReq();
        req.setCourseId("1001");
        req.setVideoId("101");
        req.setLineId(3);
        HttpResult<VideoHlsRep> refused = App.getRetrofit(ApiInterface.class)
                .getVideoHls("1700000000", CommonUtil.md5("1700000000" + "1001" + "102"), req).blockingFirst();
        assertEquals(Backend.BAD_PARAM, refused.getCode());
    }

    /**
     * The latest play entry the backend recorded.
     */
    private static String last() {
        List<String> plays = CourseVideoApi.of(backend).plays();
        return plays.get(plays.size() - 1);
    }

    @Test
    public void watchProgressIsRecordedPushedAndSoughtToOnTheNextVisit() throws Exception {
        user.activatedCourses.add(1001);
        // Clears the cached progress so that the test starts with none recorded.
        CacheDiskUtils.getInstance().remove("video_progress_1001");
        MainDetailActivity detail = open(1001);
        play(detail, "会计概述");
        VideoProgressHandler progress = detail.getProgressHandler();
        // timerTask is private to the handler and is read by reflection so the test can run it by
        // hand.
        java.lang.reflect.Field task = VideoProgressHandler.class.getDeclaredField("timerTask");
        task.setAccessible(true);
        // The handler's java.util.Timer ticks in wall time; the test ticks it every 5 s of the player's clock.
        advance(Duration.ofSeconds(5));
        ((TimerTask) task.get(progress)).run();
        assertEquals(5, progress.getProgress(101)); // recorded every 5 s
        // Up to 30 more ticks of 5 s (150 s of play) until the server holds progress; a value
        // below 0 means none yet, and the sleep lets the push request go out.
        for (int i = 0; i < 30 && backend.course().progress(user.id, 1001, 101) < 0; i++) {
            advance(Duration.ofSeconds(5));
            ((TimerTask) task.get(progress)).run();
            Thread.sleep(50);
        }
        TestHost.waitFor(() -> backend.course().progress(user.id, 1001, 101) > 0); // pushed after 120 s of play
        int saved = backend.course().progress(user.id, 1001, 101);
        // The pushed value falls between 100 and 130 s, depending on which tick sent it.
        assertTrue(String.valueOf(saved), saved >= 100 && saved <= 130);

        // Destroying the first page makes the second visit build a new handler.
        destroyActivities();
        CacheDiskUtils.getInstance().remove("video_progress_1001"); // only the server knows it now
        MainDetailActivity again = open(1001);
        // The new handler loads progress from the server; the test waits until it equals what was
        // saved.
        TestHost.waitFor(() -> again.getProgressHandler() != null && again.getProgressHandler().getProgress(101) == saved);
        VideoView player = play(again, "会计概述");
        // Position in ms is the saved seconds times 1000, within 100 ms.
        assertEquals(saved * 1000, player.getCurrentPosition(), 100); // sought on prepare
    }
}
