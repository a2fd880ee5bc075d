/*
 * Drives the app from the splash screen into the main screen under Robolectric and checks tab
 * switching, the update offer, back-key handling while the home pop-up is open, the banner ad,
 * pushed-URL dialogs, and the move of an old SQLite database into Room. The backend comes from
 * TestHost once per class. Before each test, earlier requests are waited out, then user 1 is
 * logged in on "device-1" and that session is signed into the app. Every test enters through
 * startFromSplash, so the splash has run its delayed work before MainActivity is built from the
 * intent the splash started.
 */
package com.taltaro.shenji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.entity.PushUrlEntity;
import com.taltaro.lib_common.webview.WebViewActivity;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_update.UpdateDialogActivity;
import com.taltaro.server.Backend;
import com.taltaro.server.State;
import com.taltaro.shenji.ui.MainActivity;
import com.taltaro.shenji.ui.SplashActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Set once in startBackend and read by every test, including through backend.state() for the
     * seeded banner.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestHost.backend();
    }

    @Before
    public void loggedInReturningUser() throws InterruptedException {
        // Runs before the login so the new session is created only once requests still running
        // from an earlier test have finished.
        TestHost.afterEarlierRequests();
        State.Login login = backend.state().login(1, "device-1");
        TestHost.signIn(login);
    }

    /**
     * Sets up SplashActivity, then advances the main looper one second so its posted and delayed
     * work runs. It then builds MainActivity from the intent TestHost reports as started for it,
     * so the main screen gets the same extras the splash passed.
     */
    private MainActivity startFromSplash() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Robolectric.buildActivity(MainActivity.class, TestHost.nextStarted(MainActivity.class)).setup().get();
    }

    @Test
    public void loggedInUserReachesMainAndSwitchesTabs() throws Exception {
        MainActivity main = startFromSplash();

        assertEquals(0, KVUtils.get("main_bottom_tab_position", -1)); // later launches open tab 0
        View mineTip = main.findViewById(R.id.img_mine_tip);
        assertEquals(View.VISIBLE, mineTip.getVisibility());

        // The shop tap stores position 2 and shows the fragment tagged "shop" while hiding
        // "question". idle() lets the fragment transaction commit before those checks.
        main.findViewById(R.id.layout_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, KVUtils.get("main_bottom_tab_position", -1));
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("shop").isHidden());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("question").isHidden());

        // Checked straight after the click without idling: opening the mine tab hides the new-user
        // tip and stores key_user_new_spot as 1.
        main.findViewById(R.id.layout_mine).performClick();
        assertEquals(View.GONE, mineTip.getVisibility());
        assertEquals(1, KVUtils.get("key_user_new_spot", 0));
    }

    @Test
    public void laterLaunchShowsTheUpdateOfferOverTheMainScreen() throws Exception {
        MainActivity main = startFromSplash(); // the check answered while the splash showed

        // The update check answered during the splash, so the offer is the next activity
        // MainActivity started. Building it from that intent shows an AlertDialog titled with
        // version 3.2.0.
        Intent offer = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), offer.getComponent().getClassName());
        Robolectric.buildActivity(UpdateDialogActivity.class, offer).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 3.2.0", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void backWithTheHomePopupOpenStaysInThePopupThenAsksBeforeExiting() throws Exception {
        MainActivity main = startFromSplash();
        assertNotNull(main.findViewById(R.id.btn_cancel)); // the seeded activity pop-up, not closed by back

        // The first back press goes to the pop-up, which stays open, and no exit dialog appears.
        pressBack(main);
        assertNotNull(main.findViewById(R.id.btn_cancel));
        assertNull(ShadowDialog.getLatestDialog());

        // Once the pop-up is closed with its cancel button, back opens the exit confirmation, and
        // the activity keeps running until that dialog is answered.
        main.findViewById(R.id.btn_cancel).performClick();
        pressBack(main);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出程序吗？", ((TextView) dialog.findViewById(com.taltaro.lib_common.R.id.text_content)).getText().toString());
        assertFalse(main.isFinishing());

        dialog.findViewById(com.taltaro.lib_common.R.id.btn_cancel).performClick(); // the "确定" slot
        assertTrue(main.isFinishing());
    }

    /**
     * Sends a down and then an up back-key event to the decor view, the pair a real key press
     * delivers. It then idles the main looper so any dialog or finish it posts has happened before
     * the caller checks.
     */
    private static void pressBack(MainActivity main) {
        View window = main.getWindow().getDecorView(); // where the system delivers the key
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerAdShowsTheSeededBanner() throws Exception {
        MainActivity main = startFromSplash();

        View ad = main.findViewById(R.id.layout_ad);
        // The ad layout turns visible only after the banner request answers off the main thread,
        // so the test polls instead of idling once.
        TestHost.waitFor(() -> ad.getVisibility() == View.VISIBLE);
        assertEquals(backend.state().banner().name, ((TextView) main.findViewById(R.id.text_ad_title)).getText().toString());
    }

    @Test
    public void pushedUrlDialogOpensTheWebPage() throws Exception {
        MainActivity main = startFromSplash();

        // postValue hands the PushUrlEntity to the main thread, and idle() delivers it, so the
        // dialog exists when read.
        GlobalInit.getAppVM().pushUrl.postValue(new PushUrlEntity("新课上线", "审计师新课已上线", "https://m.examplesite.example/course"));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView button = dialog.findViewById(com.taltaro.lib_common.R.id.btn_ok);
        assertEquals("查看详情", button.getText().toString());
        button.performClick();

        // The dialog's button starts WebViewActivity with the pushed url unchanged in its "url"
        // extra.
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.examplesite.example/course", web.getStringExtra("url"));
    }

    @Test
    public void oldDatabaseRowsMoveIntoRoom() throws Exception {
        // Writes the old database as taltaro.db in a "box" folder beside the cache directory's
        // parent. It creates the two old tables t_video and t_course, each with one row whose ids
        // the asserts look up later.
        File box = new File(App.getApp().getCacheDir().getParent(), "box");
        box.mkdirs();
        File old = new File(box, "taltaro.db");
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(old, null)) {
            db.execSQL("create table t_video (video_id integer, video_name text, duration text, url text, is_free text,"
                    + " status text, group_name text, save_path text, md5 text, dl_state integer, filesize integer)");
            db.execSQL("create table t_course (course_id integer, openid text, course_name text, subject_name text,"
                    + " cover_url text, is_purchased text, initial_price text, price text, code_price text, discount text,"
                    + " is_free text, videos text)");
            ContentValues video = new ContentValues();
            video.put("video_id", 31);
            video.put("video_name", "第一章 审计概论");
            video.put("save_path", "/old/box/z/z/31.mp4");
            video.put("dl_state", 1);
            db.insert("t_video", null, video);
            ContentValues course = new ContentValues();
            course.put("course_id", 1003);
            course.put("course_name", "审计师精讲班");
            db.insert("t_course", null, course);
        }

        // The app start performs the move. The test waits until the old file is deleted, then
        // finds video 31 and course 1003 by id through Room's DAOs.
        startFromSplash();

        TestHost.waitFor(() -> !old.exists());
        assertEquals("第一章 审计概论", AppDao.roomDB.videoDao().queryById(31).get(0).videoName);
        assertEquals("审计师精讲班", AppDao.roomDB.courseDao().queryById(1003).get(0).courseName);
    }
}
