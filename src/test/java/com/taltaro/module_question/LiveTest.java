/*
 * Drives the question bank's live screens under Robolectric. Each test signs in a fresh user and
 * reaches a room either from the bank home's live row or through the router, as other callers do.
 * The live id chooses the case: 302 is in progress, 303 has ended, 304 is used for sharing and 305
 * uses another IM. Results are read from the server through QuestionLiveApi, from the chat through
 * the TIMManager instance, and from toasts, dialogs, popups and the clipboard through Robolectric
 * shadows. The private tap climbs to the first clickable ancestor, and waitShown matches texts by
 * prefix.
 */
package com.taltaro.module_question;

import static com.taltaro.module_question.Screens.find;
import static com.taltaro.module_question.Screens.idle;
import static com.taltaro.module_question.Screens.nextStarted;
import static com.taltaro.module_question.Screens.open;
import static com.taltaro.module_question.Screens.screen;
import static com.taltaro.module_question.Screens.texts;
import static com.taltaro.module_question.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.viewpager.widget.ViewPager;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_course.ui.course.detail.MainDetailActivity;
import com.taltaro.module_question.ui.GetKeFuGroupActivity;
import com.taltaro.module_question.ui.intell.IntelligentLiveHistoryActivity;
import com.taltaro.module_question.ui.live.LiveActivity;
import com.taltaro.module_question.ui.main.SubjectChooseActivity;
import com.taltaro.server.Backend;
import com.taltaro.server.QuestionLiveApi;
import com.taltaro.server.State;
import com.taltaro.shenji.TestHostAccess;
import com.taltaro.shenji.ui.MainActivity;
import com.taltaro.shenji.ui.SplashActivity;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * The lives of the question bank from the program's start: the live room (its state from the
 * server's times, the bottom button, the tabs, the player), its chat over the IM stand-in, the
 * live history and the consultant group codes, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class LiveTest {

    /**
     * Every test uses this backend; the share test stops it and must restart it on the same port.
     */
    private static Backend backend;
    private static int users;
    /**
     * Set by startFromSplash so that the consultant test can reach the bank fragment after the
     * subject is chosen.
     */
    private static MainActivity main;
    private State.User user;

    @BeforeClass
    public static void startBackend() {
        backend = TestHostAccess.backend();
    }

    @Before
    public void loggedIn() throws InterruptedException {
        TestHostAccess.afterEarlierRequests();
        // Each test's user is new, with a number and name built from the static counter, so no
        // test sees another test's purchases, subscriptions or chat.
        user = backend.state().addPhoneUser(String.format("1390002%04d", ++users), "123456", "直播学员" + users);
        State.Login login = backend.state().login(user.id, "device-1");
        TestHostAccess.signIn(login);
    }

    /** The bank home (main screen tab 0) of a user who chose 初级会计实务. */
    private static View bankHome() throws Exception {
        // Storing the profession and subject first skips the subject choice that a first start
        // shows; the consultant test depends on this choice appearing.
        KVUtils.put("key_user_select_profession_id", 11);
        KVUtils.put("key_user_select_subject_id", 111);
        View root = startFromSplash();
        // 章节练习 appears once the bank home has loaded.
        waitShown(root, "章节练习");
        return root;
    }

    private static View startFromSplash() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Idling for a second lets the splash start the main screen; the intent it started then
        // builds MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
        return main.getSupportFragmentManager().findFragmentByTag("question").getView();
    }

    private static boolean shows(View root, String prefix) {
        // Prefix match, so a text such as the countdown, which continues with the remaining time,
        // is found by its fixed start.
        return texts(root).stream().anyMatch(t -> t.startsWith(prefix));
    }

    private static void tap(View root, String text) {
        try {
            // The text may only arrive after a request; a timeout or an interrupt becomes a
            // failure that lists what was shown.
            TestHostAccess.waitFor(() -> find(root, text) != null);
        } catch (AssertionError | InterruptedException e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        View v = find(root, text);
        // The found view is often a text inside a clickable row, so the click goes to the nearest
        // ancestor that has a listener.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Idles after the click so that posted work and started activities are in place for the
        // next check.
        idle();
    }

    private static void waitToast(String text) throws InterruptedException {
        // String.valueOf keeps the poll going while no toast has been shown yet.
        TestHostAccess.waitFor(() -> String.valueOf(toast()).contains(text));
    }

    private static void waitShown(View root, String text) throws InterruptedException {
        try {
            TestHostAccess.waitFor(() -> shows(root, text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root) + " requests " + backend.state().requests());
        }
    }

    /** The live room a tap on the bank home's live row opens. */
    private static View liveRoomFromBankHome() throws Exception {
        View home = bankHome();
        waitShown(home, "初级会计实务考点串讲");
        tap(home, "初级会计实务考点串讲");
        View room = screen(open(LiveActivity.class).get());
        // 详情 is a prefix match on the tab, which appears only once the details have loaded.
        waitShown(room, "详情"); // the tabs follow the loaded details
        return room;
    }

    /** The room liveRoom opened last. */
    private static ActivityController<LiveActivity> lastRoom;

    /** A live room opened as the app's other callers (course catalog, notices, web pages) do. */
    private static View liveRoom(String liveId) throws Exception {
        bankHome();
        // The router builds the room's intent for this live id, and open then takes the room that
        // was started.
        Routerfit.register(RouterApi.class).skipLiveActivity(liveId, false);
        lastRoom = open(LiveActivity.class);
        View room = screen(lastRoom.get());
        waitShown(room, "详情"); // the tabs follow the loaded details
        return room;
    }

    @Test
    public void aLiveNotBoughtCountsNothingDownAndAsksTheUserToBuy() throws Exception {
        View room = liveRoomFromBankHome();
        // Without the course bought, the room shows a prompt to buy instead of a countdown.
        assertTrue(texts(room).contains("直播间"));
        assertTrue(texts(room).contains("购买后即可观看直播"));
        assertTrue(texts(room).containsAll(List.of("详情", "推荐"))); // no chat before buying
        assertFalse(texts(room).contains("互动"));
        assertTrue(texts(room).contains("付款激活"));
        tap(room, "去购买");
        // The buy button leads to course 1001, the same course the bought test activates.
        assertEquals(1001, nextStarted(MainDetailActivity.class).getIntExtra("id", 0));
        tap(room, "客服");
        nextStarted(com.taltaro.module_course.ui.course.detail.KefuActivity.class);
    }

    @Test
    public void aBoughtLiveCountsDownAndIsSubscribedThenUnsubscribed() throws Exception {
        // Activating course 1001 before the room loads makes the server report the live as bought.
        user.activatedCourses.add(1001);
        View room = liveRoomFromBankHome();
        waitShown(room, "直播倒计时：");
        assertTrue(texts(room).containsAll(List.of("互动", "详情", "推荐")));
        assertEquals(View.GONE, room.findViewById(R.id.ll_bottom).getVisibility()); // the chat tab has no bottom bar
        tap(room, "详情");
        tap(room, "预约直播");
        waitShown(room, "取消预约");
        assertEquals("[预约成功]", toast());
        // The subscription is checked on the server for live 301, the one on the bank home's row.
        assertTrue(QuestionLiveApi.of(backend).subscribed(user.id, "301"));
        Thread.sleep(1100); // the button takes one tap a second
        tap(room, "取消预约");
        waitShown(room, "预约直播");
        assertFalse(QuestionLiveApi.of(backend).subscribed(user.id, "301"));
    }

    /** WeChat is on this device: the OpenSDK checks its package's signature before it sends. */
    private static void weixinInstalled() throws Exception {
        android.content.pm.PackageInfo weixin = new android.content.pm.PackageInfo();
        weixin.packageName = "com.tencent.mm";
        // Reads the SDK's expected signature from its private static field, so the installed
        // package passes the SDK's check.
        java.lang.reflect.Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        weixin.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature((String) signature.get(null))};
        // Registers a package with that name and signature in the shadow package manager.
        shadowOf(App.getApp().getPackageManager()).installPackage(weixin);
    }

    @Test
    public void aShareWhoseLinkCannotBeLoadedClosesItsLoading() throws Exception {
        weixinInstalled();
        View room = liveRoom("304");
        tap(room, "分享一人免费看直播");
        android.widget.PopupWindow share = shadowOf(App.getApp()).getLatestPopupWindow();
        TestHostAccess.afterEarlierRequests();
        // The port is kept so the same server can come back for the later tests.
        int port = backend.port();
        // With the server stopped, the share link's request fails, which is the case under test.
        backend.stop();
        try {
            share.getContentView().findViewById(R.id.layout_share_wx).performClick();
            android.app.Dialog loading = ShadowDialog.getLatestDialog();
            // The loading dialog is up while the link is being requested.
            assertTrue(loading.isShowing());
            TestHostAccess.waitFor(() -> { // the link's request fails
                // The main looper is idled on each poll so the failure's callback can run on it.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return !loading.isShowing();
            });
        } finally {
            // Restarted in finally, even when an assertion fails, because every later test uses
            // the same backend.
            backend.start(port);
        }
    }

    @Test
    public void sharingALiveToWeixinRecordsTheShareAndOffersTheReminder() throws Exception {
        weixinInstalled();
        View room = liveRoom("304");
        tap(room, "分享一人免费看直播");
        android.widget.PopupWindow share = shadowOf(App.getApp()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.layout_share_wx).performClick();
        // The server counts the share only once it has been sent.
        TestHostAccess.waitFor(() -> QuestionLiveApi.of(backend).shares(user.id, "304") == 1); // sent to WeChat: the share is recorded
        // null means any shown booking dialog will do.
        tap(bookedDialog(null), "知道了");
        tap(room, "添加提醒");
        assertEquals("[添加成功，直播开始前10分钟将提醒]", toast());
    }

    @Test
    public void theBookingDialogKeepsItsMessageThroughARotation() throws Exception {
        weixinInstalled();
        View room = liveRoom("304");
        tap(room, "分享一人免费看直播");
        shadowOf(App.getApp()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_share_wx).performClick();
        View booked = bookedDialog(null);
        // recreate destroys and rebuilds the room, as a rotation does.
        lastRoom.recreate(); // Android makes the dialog again
        // Passing the old window requires a different shown dialog that carries the same message.
        bookedDialog(booked);
    }

    /** The window of a shown booking dialog other than the one given; a loading one may be the latest. */
    private static View bookedDialog(View other) throws InterruptedException {
        // One-element array so the lambda can pass out what it finds.
        View[] booked = new View[1];
        TestHostAccess.waitFor(() -> {
            // Idles on each poll so that a dialog posted to the main looper gets shown.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                View window = d.getWindow().getDecorView();
                // A later match overwrites an earlier one, so the last shown match is returned.
                if (window != other && d.isShowing() && texts(window).contains("预约成功！避免错过重要的课程和考试信息，您可以添加提醒。")) booked[0] = window;
            }
            return booked[0] != null;
        });
        return booked[0];
    }

    @Test
    public void aLiveInProgressPlaysThroughThePlayer() throws Exception {
        shadowOf(App.getApp()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View room = liveRoom("302");
        waitShown(room, "直播中");
        com.player.view.VideoView video = room.findViewById(R.id.live_video);
        TestHostAccess.waitFor(video::isPlaying);
        // Once the video plays, the cover over it is hidden.
        assertEquals(View.GONE, room.findViewById(R.id.rl_cover).getVisibility());
    }

    @Test
    public void anEndedLiveOffersItsReplay() throws Exception {
        shadowOf(App.getApp()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View room = liveRoom("303");
        waitShown(room, "直播回放");
        com.player.view.VideoView video = room.findViewById(R.id.live_video);
        assertFalse(video.isPlaying()); // the replay waits for the user
        // Tapping the play image starts the replay.
        room.findViewById(R.id.image_video_play).performClick();
        TestHostAccess.waitFor(video::isPlaying);
        assertEquals(View.GONE, room.findViewById(R.id.rl_cover).getVisibility());
    }

    @Test
    public void detailAndRecommendTabsShowTheLivesTextAndCourses() throws Exception {
        View room = liveRoomFromBankHome();
        tap(room, "详情");
        android.webkit.WebView page = room.findViewById(R.id.web_view);
        // The details tab loads its text as HTML into the WebView, and the shadow records the last
        // such load.
        TestHostAccess.waitFor(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("考前串讲：会计要素与会计等式"));
        tap(room, "推荐");
        waitShown(room, "直播同款课程");
        View row = room.findViewById(R.id.content); // the row of the recommended course, tapped as a finger would
        // Climbs to the direct child of the RecyclerView, which is the row itself.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        ViewGroup rows = (ViewGroup) row.getParent();
        // A down event and an up event 50 ms apart, 10 px inside the row's corner, are dispatched
        // to the list itself, so the list's own touch handling decides which row was hit.
        long t = android.os.SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, row.getLeft() + 10, row.getTop() + 10, 0));
        rows.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, row.getLeft() + 10, row.getTop() + 10, 0));
        assertEquals(1001, nextStarted(MainDetailActivity.class).getIntExtra("id", 0));
    }

    @Test
    public void chatSendsAndReceivesGroupMessagesUntilTheUserIsMutedOrKicked() throws Exception {
        View room = liveRoom("302");
        TIMManager im = TIMManager.getInstance();
        String group = "live-302";
        // The IM user id is the letter u followed by the server's user id.
        String self = "u" + user.id;
        EditText input = room.findViewById(R.id.et_content);
        input.setText("老师好");
        TestHostAccess.waitFor(() -> { // sent once the room is joined; the button takes one tap a second
            // The sleep sits inside the poll so that every retry is a tap the button accepts.
            sleep(1100);
            tap(room, "发送");
            return im.history(group).stream().anyMatch(m -> self.equals(m.getSender()));
        });
        waitShown(room, "老师好");
        // The sent text is cleared from the input.
        assertEquals("", input.getText().toString());
        sleep(1100);
        tap(room, "发送"); // empty input is not sent
        // There is still one message from this user: the empty tap added none.
        assertEquals(1, im.history(group).stream().filter(m -> self.equals(m.getSender())).count());

        // The other member must be in the group before its message is delivered.
        im.addMember(group, "u-other", "小张");
        TIMTextElem hello = new TIMTextElem();
        hello.setText("大家好");
        im.deliver(group, "u-other", "小张", hello);
        waitShown(room, "大家好");
        // Another member's message shows the sender's name as a separate text.
        assertTrue(texts(room).contains("小张："));
        TIMTextElem notice = new TIMTextElem();
        notice.setText("请文明发言");
        im.deliver(group, "admin01", "管理员", notice);
        // Prefix match: the admin's notice is shown as one text made of name and message.
        waitShown(room, "管理员：请文明发言");

        im.mute(group, "admin01", "u-other");
        // Muting another member shows a notice in the room but does not stop this user from
        // sending.
        waitShown(room, "小张被禁言");
        im.mute(group, "admin01", self);
        // Idles so the mute reaches the room before the next send.
        idle();
        input.setText("还能说话吗");
        sleep(1100);
        tap(room, "发送");
        // The mute is applied before sending: the toast appears, and the history check below shows
        // that nothing was sent.
        assertEquals("[你已被禁言]", toast());
        im.kick(group, "admin01", self);
        idle();
        sleep(1100);
        tap(room, "发送");
        // After a kick the toast changes, which tells the kick apart from the mute.
        assertEquals("[你已被踢出聊天室]", toast());
        // Neither blocked send reached the group's history.
        assertFalse(im.history(group).stream().anyMatch(m -> m.getElement(0) instanceof TIMTextElem
                && "还能说话吗".equals(((TIMTextElem) m.getElement(0)).getText())));
    }

    @Test
    public void twoMessagesSentInARowWithEnterBothShowAfterAMemberChangeThatIsNoMute() throws Exception {
        View room = liveRoom("302");
        TIMManager im = TIMManager.getInstance();
        String self = "u" + user.id;
        // A ModifyMemberInfo tip that names this user with a shutup time of 0 must not count as a
        // mute.
        im.tips(new TIMGroupTipsElem(TIMGroupTipsType.ModifyMemberInfo, new TIMUserProfile("admin01"),
                new TIMGroupMemberInfo("admin01", ""), List.of(self), 0)); // e.g. a new name card: no shutup time
        idle();
        EditText input = room.findViewById(R.id.et_content);
        TestHostAccess.waitFor(() -> { // sent once the room is joined; Enter sends at once, the second before the first's answer
            for (String text : List.of("第一条消息", "第二条消息")) {
                input.setText(text);
                input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
                input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
            }
            // Stops polling once a message from this user is in the history or a mute toast shows,
            // so a wrongly applied mute fails the assertion below instead of timing out.
            return im.history("live-302").stream().anyMatch(m -> self.equals(m.getSender()))
                    || String.valueOf(toast()).contains("禁言");
        });
        waitShown(room, "第一条消息");
        String chat = texts(room).toString();
        // texts lists the shown strings in order, so this checks that both messages appear, each
        // after its 我： label, first before second.
        assertTrue(chat, chat.contains("我：, 第一条消息, 我：, 第二条消息"));
    }

    @Test
    public void aChatRoomOnAnotherImIsNotJoined() throws Exception {
        liveRoom("305");
        waitToast("当前为极光IM,不支持聊天室互动");
    }

    @Test
    public void liveHistoryListsTheMonthsEndedLivesAndSaysWhenAMonthHasNone() throws Exception {
        bankHome();
        Routerfit.register(RouterApi.class).launchIntelligentLiveHistoryActivity(111);
        View history = screen(open(IntelligentLiveHistoryActivity.class).get());
        waitShown(history, "收入与利润专题"); // ended an hour ago
        // Lives still running are left out of the history.
        assertFalse(shows(history, "资产负债表编制直播")); // still on
        history.findViewById(R.id.layout_year).performClick();
        idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Takes the first NumberPicker found depth-first in the dialog's view tree as the year
        // wheel.
        NumberPicker year = findWheel(picker.getWindow().getDecorView());
        // A year with no lives: choosing it must empty the list and show the toast.
        year.setValue(2019);
        tap(picker.getWindow().getDecorView(), "确定");
        waitToast("当前月无历史直播课程");
        assertFalse(shows(history, "收入与利润专题"));
    }

    /**
     * Turns an interrupt into an AssertionError so the method can be called inside the waitFor
     * lambda in the chat test.
     */
    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static NumberPicker findWheel(View v) {
        // Searches depth-first over the children in order and returns null when the tree holds no
        // NumberPicker.
        if (v instanceof NumberPicker) {
            return (NumberPicker) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = findWheel(((ViewGroup) v).getChildAt(i));
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    @Test
    public void consultantGroupCopiesTheWeixinNumberOrOpensQq() throws Exception {
        // No subject was stored, so the start goes through the subject choice.
        startFromSplash(); // a first start: the user picks 经济法基础, which offers the lecture notes
        ActivityController<SubjectChooseActivity> choosing = open(SubjectChooseActivity.class);
        tap(screen(choosing.get()), "经济法基础");
        // Choosing a subject finishes the chooser, whose lifecycle is then driven to destroy by
        // hand.
        TestHostAccess.waitFor(() -> choosing.get().isFinishing());
        choosing.pause().stop().destroy();
        View home = main.getSupportFragmentManager().findFragmentByTag("question").getView();
        waitShown(home, "经济法基础");
        ((ViewPager) home.findViewById(R.id.vp_container)).setCurrentItem(1, false);
        tap(home, "讲义");
        ActivityController<GetKeFuGroupActivity> group = open(GetKeFuGroupActivity.class);
        View screen = screen(group.get());
        // The button gets its listener only once the codes have loaded.
        TestHostAccess.waitFor(() -> screen.findViewById(R.id.button1).hasOnClickListeners()); // the codes came: a WeChat one
        tap(screen, "复制微信号并打开微信");
        ClipboardManager clipboard = (ClipboardManager) App.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the WeChat number the server returned for this group.
        assertEquals("kefu_cj01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // With checkActivities on, starting an activity that no installed app handles fails as it
        // would on a device, so the QQ launch fails.
        shadowOf(App.getApp()).checkActivities(true); // no QQ on this device
        Routerfit.register(RouterApi.class).launchKeFuGroupActivity(12);
        View qq = screen(open(GetKeFuGroupActivity.class).get());
        TestHostAccess.waitFor(() -> qq.findViewById(R.id.button).hasOnClickListeners());
        tap(qq, "打开手机QQ加群");
        // The failure is reported as a toast.
        assertEquals("[未安装手Q或安装的版本不支持]", toast());
    }
}
