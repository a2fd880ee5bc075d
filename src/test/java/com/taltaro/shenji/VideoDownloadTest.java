/*
 * Tests offline video from the app's main screen. Each test opens a bought course's catalog, taps
 * a video's download icon and follows the Room Video row's dlState. From there the tests cover the
 * downloads manager's pause, resume and delete, offline playback, what logging out keeps, and
 * casting the playing video to a TV. Every test signs a fresh phone user in through @Before on the
 * backend shared by the JVM, and @After tears activities down with CourseTest's teardown. The
 * dlState values used here are 0 downloading, 1 complete, 2 error and 4 paused.
 */
package com.taltaro.shenji;

import static com.taltaro.shenji.CourseTest.clickRow;
import static com.taltaro.shenji.CourseTest.findText;
import static com.taltaro.shenji.CourseTest.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import android.widget.Toast;

import com.taltaro.lib_common.utils.Permission;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.player.view.TVConnectState;
import com.taltaro.module_course.service.DownloadService;
import com.taltaro.module_course.ui.course.detail.MainDetailActivity;
import com.taltaro.module_course.ui.tv_play.TVConnectMainActivity;
import com.taltaro.module_course.ui.video_offline.VideoOfflineActivity;
import com.taltaro.module_course.ui.video_offline.VideoOfflinePlayActivity;
import com.taltaro.module_mine.databinding.UserFragmentMainBinding;
import com.taltaro.module_mine.ui.account_security.AccountSecurityActivity;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_dao.room.entity.Video;
import com.taltaro.server.Backend;
import com.taltaro.server.State;
import com.taltaro.shenji.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

/**
 * Offline videos from the program's start: a catalog video downloaded through the Aliyun downloader
 * stand-in from the stand-in backend, the downloads manager, offline playback and clearing; and casting
 * the playing video to a TV through the Lebo stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoDownloadTest {

    /**
     * The instance TestHost holds, so users and requests from earlier test classes stay in its
     * state.
     */
    private static Backend backend;
    /**
     * Static so each test, which runs in a new instance, gets its own phone number: 100 gives
     * 13720010000, the next 13720010100.
     */
    private static int phoneSuffix = 100;
    private State.User user;

    @BeforeClass
    public static void startBackend() {
        backend = TestHost.backend();
    }

    @Before
    public void loggedInUser() throws InterruptedException {
        // Lets requests left by an earlier test finish first, so their writes do not overwrite the
        // session signed in below.
        TestHost.afterEarlierRequests();
        State state = backend.state();
        user = state.addPhoneUser("137200" + (phoneSuffix++) + "00", "123456", "离线学员");
        State.Login login = state.login(user.id, "device-offline");
        TestHost.signIn(login);
        SettingUtils.setBindWeixinState(true);
        SettingUtils.setBindPhoneState(true);
        KVUtils.put("KEY_COURSE_VIDEO_JIANGYI", true); // the lecture-notes pop-up was offered before
        shadowOf(App.getApp()).grantPermissions(Permission.STORAGE);
        DownloadService.courseSts = null; // as in a fresh process: no credentials fetched yet
    }

    @After
    public void destroyActivities() {
        // Reuses CourseTest's teardown through a fresh instance, so activities from one test do
        // not stay alive into the next.
        new CourseTest().destroyActivities();
    }

    /**
     * The looper is idled first so that toasts posted from background work are shown before the
     * list is read. Only toasts whose view is a TextView count, and their text must match exactly.
     */
    static boolean toasted(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Toast toast : shadowOf(App.getApp()).getShownToasts()) {
            if (toast.getView() instanceof TextView && text.equals(((TextView) toast.getView()).getText().toString())) {
                return true;
            }
        }
        return false;
    }

    private MainActivity main;

    /** The bought course's detail page, its catalog opened at a chapter's section. */
    private MainDetailActivity openCatalog(String chapter, String section) throws Exception {
        // Activates course 1001 on the backend's user record before main starts, so the course tab
        // lists it as bought.
        user.activatedCourses.add(1001);
        main = CourseTest.startMain();
        main.findViewById(R.id.layout_course).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag("course").getView();
        // CourseTest.next below waits for the detail activity that this tap starts.
        clickRow(waitForText(tab, "初级会计实务精讲班"));
        MainDetailActivity detail = CourseTest.next(MainDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        // Chapter first, then section: waitForText finds each row only once it is on screen.
        clickRow(waitForText(page, chapter));
        clickRow(waitForText(page, section));
        return detail;
    }

    /**
     * Climbs from a text view to the child directly under a RecyclerView, the list row whose own
     * views (download icon, progress) the tests reach by id.
     */
    private static View row(View text) {
        View row = text;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static void tapDownload(MainDetailActivity detail, String title) throws Exception {
        row(waitForText(detail.getWindow().getDecorView(), title)).findViewById(com.taltaro.module_course.R.id.image_download).performClick();
    }

    /**
     * Null when no row exists, which is how a deleted or dropped download shows.
     */
    private static Video stored(int videoId) {
        List<Video> videos = AppDao.roomDB.videoDao().queryById(videoId);
        return videos.isEmpty() ? null : videos.get(0);
    }

    /**
     * Keeps polling until the row exists and has that dlState, failing after waitFor's timeout.
     */
    private static void waitForState(int videoId, int dlState) throws InterruptedException {
        TestHost.waitFor(() -> stored(videoId) != null && stored(videoId).dlState == dlState);
    }

    /** The downloads manager, from the mine tab's "离线下载". */
    private VideoOfflineActivity openDownloads() throws Exception {
        // The mine tab's fragment is found below by its tag "user".
        main.findViewById(R.id.layout_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.getSupportFragmentManager().findFragmentByTag("user").getView();
        ((View) findText(mine, "离线下载").getParent()).performClick();
        return CourseTest.next(VideoOfflineActivity.class);
    }

    @Test
    public void catalogVideoIsDownloadedFromTheServer() throws Exception {
        MainDetailActivity detail = openCatalog("第一章 会计概述", "第一节 会计基础");
        tapDownload(detail, "2024  会计要素");

        waitForState(102, 1); // complete
        assertTrue(toasted("视频已开始下载"));
        Video video = stored(102);
        // The stored url is the video's vid, not a network address.
        assertEquals("vid-102", video.url);
        // Until the video is played offline, the saved file keeps a name ending in "mm";
        // downloadedVideoPlaysOffline checks the rename.
        assertTrue(video.savePath.endsWith("mm"));
        // The downloaded file must hold exactly what the backend's media file holds.
        assertEquals(Files.readString(Path.of("stubs/server/data/vod/vid-102.mp4")), Files.readString(Path.of(video.savePath)));
        assertEquals("102,", AppDao.roomDB.courseDao().queryById(1001).get(0).videos); // ids each followed by a comma
    }

    @Test
    public void aMediaTheServiceLacksFailsToDownload() throws Exception {
        MainDetailActivity detail = openCatalog("第二章 资产", "第一节 货币资金");
        tapDownload(detail, "2024  资产的确认"); // vid-103: no media on the server

        waitForState(103, 2); // error
        assertTrue(toasted("视频下载错误，请重试"));
    }

    @Test
    public void downloadsManagerPausesResumesAndDeletes() throws Exception {
        MainDetailActivity detail = openCatalog("第一章 会计概述", "第一节 会计基础");
        // The real host is kept so that finally can restore it even when an assertion fails.
        String host = System.getProperty("shenji.host");
        // The socket listens on loopback with a backlog of 5 but never accepts, so the download's
        // connection gets no answer and stays in state 0 until it is paused.
        try (ServerSocket stalled = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            System.setProperty("shenji.host", "http://127.0.0.1:" + stalled.getLocalPort()); // the VOD service stalls
            tapDownload(detail, "2024  会计要素");
            waitForState(102, 0); // downloading
            VideoOfflineActivity offline = openDownloads();
            View page = offline.getWindow().getDecorView();
            View row = row(waitForText(page, "会计要素"));
            row.findViewById(com.taltaro.module_course.R.id.layout_progress).performClick(); // pause
            waitForState(102, 4);
            // The host is restored before resuming, so the resumed download reaches the backend
            // and completes.
            System.setProperty("shenji.host", host);
            row.findViewById(com.taltaro.module_course.R.id.layout_progress).performClick(); // resume
            waitForState(102, 1);
            // The downloading page shows its empty text once nothing is left there.
            waitForText(page, "暂无下载中视频");

            ((ViewPager) offline.findViewById(com.taltaro.module_course.R.id.viewPager)).setCurrentItem(1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the page refreshes then
            View course = row(waitForText(page, "初级会计实务精讲班"));
            // The downloaded page's course row counts its videos.
            assertEquals("1个视频", ((TextView) course.findViewById(com.taltaro.module_course.R.id.text_hint)).getText().toString());
            // The path is read now, because the row is gone after the delete.
            String file = stored(102).savePath;
            // A long click asks for confirmation in a dialog; the idle lets it show before
            // getLatestDialog reads it.
            course.performLongClick();
            shadowOf(Looper.getMainLooper()).idle();
            findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
            waitForText(page, "暂无已下载视频");
            assertNull(stored(102));
            assertFalse(new File(file).exists());
        } finally {
            System.setProperty("shenji.host", host);
        }
    }

    @Test
    public void downloadedVideoPlaysOffline() throws Exception {
        MainDetailActivity detail = openCatalog("第一章 会计概述", "第一节 会计基础");
        tapDownload(detail, "2024  会计要素");
        waitForState(102, 1);
        VideoOfflineActivity offline = openDownloads();
        ((ViewPager) offline.findViewById(com.taltaro.module_course.R.id.viewPager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View course = row(waitForText(offline.getWindow().getDecorView(), "初级会计实务精讲班"));
        long down = SystemClock.uptimeMillis(); // a long press asks to delete and plays nothing
        // Real touch events are sent instead of performLongClick. Down at (10,10), then the clock
        // moves past the long-press timeout plus 100 ms, then up. This proves that releasing after
        // a long press does not also open playback.
        course.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        course.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        // Cancel closes the delete dialog and keeps the course.
        findText(TestHost.dialogWith("确认删除当前课程及该课程下的所有的视频？"), "取消").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every intent started so far; none may be the offline player.
        for (Intent started; (started = shadowOf(App.getApp()).getNextStartedActivity()) != null; ) {
            assertNotEquals(VideoOfflinePlayActivity.class.getName(), started.getComponent().getClassName());
        }
        // A plain click, by contrast, opens the offline player.
        course.performClick();

        VideoOfflinePlayActivity play = CourseTest.next(VideoOfflinePlayActivity.class);
        View page = play.getWindow().getDecorView();
        clickRow(waitForText(page, "第一节 会计基础"));
        clickRow(waitForText(page, "会计要素"));
        waitForText(page, "正在播放");
        TestHost.waitFor(() -> play.playerView.isPlaying()); // once the file is loaded
        assertTrue(new File(stored(102).savePath).exists()); // the file under its playable name
        assertFalse(stored(102).savePath.endsWith("mm"));

        // Deleting the file under the player makes the next tap take the missing-file path.
        Files.delete(Path.of(stored(102).savePath)); // the file is gone
        clickRow(findText(page, "会计要素"));
        TestHost.waitFor(() -> toasted("当前播放视频不存在"));
    }

    @Test
    public void loggingOutClearsTheUnfinishedDownloads() throws Exception {
        MainDetailActivity detail = openCatalog("第一章 会计概述", "第一节 会计基础");
        tapDownload(detail, "2024  会计要素");
        // One download completes and the next one fails, so logout meets one finished and one
        // failed entry.
        waitForState(102, 1);
        clickRow(waitForText(detail.getWindow().getDecorView(), "第二章 资产"));
        clickRow(waitForText(detail.getWindow().getDecorView(), "第一节 货币资金"));
        tapDownload(detail, "2024  资产的确认");
        waitForState(103, 2);

        main.findViewById(R.id.layout_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The mine fragment's data binding gives direct access to the avatar view.
        UserFragmentMainBinding b = DataBindingUtil.getBinding(main.getSupportFragmentManager().findFragmentByTag("user").getView());
        b.imgAvatar.performClick();
        AccountSecurityActivity account = CourseTest.next(AccountSecurityActivity.class);
        findText(account.getWindow().getDecorView(), "退出登录").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        // Logout finishes asynchronously; the checks below run only once the login flag is
        // cleared.
        TestHost.waitFor(() -> !SettingUtils.getLoginState());

        assertNull(stored(103)); // the failed download is dropped
        assertEquals(1, stored(102).dlState); // the downloaded video stays
    }

    @Test
    public void playingVideoIsCastToTheConfiguredTv() throws Exception {
        MainDetailActivity detail = openCatalog("第一章 会计概述", "第一节 会计基础");
        // Robolectric's connectivity shadow reports a connected Wi-Fi network as active; the TV
        // button's isShow is asserted true under it below.
        ConnectivityManager network = (ConnectivityManager) App.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        clickRow(waitForText(detail.getWindow().getDecorView(), "2024  会计概述"));
        shadowOf(Looper.getMainLooper()).idle();
        // the player's TV button
        Field field = AliyunVodPlayerView.class.getDeclaredField("tvConnectState");
        field.setAccessible(true);
        TVConnectState tvButton = (TVConnectState) field.get(detail.findViewById(com.taltaro.module_course.R.id.video));
        assertTrue(tvButton.isShow());
        tvButton.click();

        TVConnectMainActivity tv = CourseTest.next(TVConnectMainActivity.class);
        View page = tv.getWindow().getDecorView();
        waitForText(page, "暂无投射设备"); // no TV configured
        // The device name is set only after the empty list has been seen, and cleared in finally
        // so later tests find no TV.
        System.setProperty("shenji.tv.device", "客厅电视");
        try {
            findText(page, "刷新").performClick();
            clickRow(waitForText(page, "客厅电视"));
            TestHost.waitFor(() -> toasted("设备已连接"));
            waitForText(page, "已连接");
            // The cast is checked through the log tag LelinkPlayer; the pattern requires the
            // playing video's m3u8 address and the device name.
            assertTrue(ShadowLog.getLogsForTag("LelinkPlayer").stream().anyMatch(l -> l.msg.matches("casting .*video_101.m3u8 to 客厅电视")));
        } finally {
            System.clearProperty("shenji.tv.device");
        }
    }
}
