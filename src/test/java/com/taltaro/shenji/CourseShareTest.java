/*
 * Runs the course detail page's share flows against the local backend. A fresh phone user is
 * signed in before each test. WeChat's presence is faked by installing a package that carries the
 * OpenSDK's expected signature. The app's request to WeChat is read from the queue of started
 * activities, and WeChat's answer is built as an intent to the entry activity. Each share flow
 * opens the detail page through the router, waits for a pop-up holding a given text, and taps
 * inside it. Success is checked against the share counts and activated courses that the backend
 * records.
 */
package com.taltaro.shenji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.cm.wxapi.WXEntryActivity;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_core.base.App;
import com.taltaro.module_course.ui.course.detail.MainDetailActivity;
import com.taltaro.server.Backend;
import com.taltaro.server.State;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Sharing a course to WeChat from its detail page (the bottom bar's "去分享" and the share-to-unlock
 * pop-up), with WeChat played as README says: present or not on the device, and its answer sent to
 * the app's entry activity.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseShareTest {

    private static Backend backend;
    /**
     * Incremented on each setup, so every test registers a new number: 100 gives 13710010000, then
     * 101 gives 13710010100.
     */
    private static int phoneSuffix = 100;
    private State.User user;

    @BeforeClass
    public static void startBackend() {
        backend = TestHost.backend();
    }

    @Before
    public void loggedInUser() throws InterruptedException {
        TestHost.afterEarlierRequests();
        user = backend.state().addPhoneUser("137100" + (phoneSuffix++) + "00", "123456", "分享学员");
        State.Login login = backend.state().login(user.id, "device-share");
        TestHost.signIn(login);
        SettingUtils.setBindWeixinState(true);
        SettingUtils.setBindPhoneState(true);
    }

    @After
    public void destroyActivities() {
        // Reuses CourseTest's teardown through a throwaway instance, so activities opened here are
        // destroyed the same way.
        new CourseTest().destroyActivities();
    }

    /** WeChat on the device, signed as the OpenSDK checks before it hands WeChat a request. */
    private static void weixinInstalled() throws Exception {
        // The OpenSDK's expected signature is read by reflection from its private constant;
        // installing a package signed with it makes the SDK treat WeChat as present.
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        weixin.signatures = new Signature[]{new Signature((String) signature.get(null))};
        shadowOf(App.getApp().getPackageManager()).installPackage(weixin);
    }

    private static MainDetailActivity openDetail(int courseId) throws Exception {
        CourseTest.startMain();
        // Opens course detail through the router, as the app itself does; CourseTest.next then
        // waits for that activity.
        Routerfit.register(RouterApi.class).launchShopDetailActivity(courseId, 1, "我的课程", "0202");
        return CourseTest.next(MainDetailActivity.class);
    }

    /** The latest pop-up's content once a pop-up showing text is open. */
    private static View popup(String text) throws InterruptedException {
        // Polls until the latest pop-up is showing and contains the text, since the pop-up may
        // appear after a network reply.
        TestHost.waitFor(() -> {
            PopupWindow popup = shadowOf(App.getApp()).getLatestPopupWindow();
            return popup != null && popup.isShowing() && CourseTest.findText(popup.getContentView(), text) != null;
        });
        return shadowOf(App.getApp()).getLatestPopupWindow().getContentView();
    }

    /** The request the app handed WeChat (the activity WeChat would open), or null. */
    private static Intent sentToWeixin() {
        Intent next;
        // Drains the started-activity queue and returns the first intent aimed at WeChat's
        // package. Other intents are discarded, and a second call starts after whatever the first
        // one consumed.
        while ((next = shadowOf(App.getApp()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && "com.tencent.mm".equals(next.getComponent().getPackageName())) {
                return next;
            }
        }
        return null;
    }

    private static Intent waitForWeixin() throws InterruptedException {
        // The one-element array carries the result out of the lambda, which can only capture
        // effectively final locals.
        Intent[] sent = new Intent[1];
        TestHost.waitFor(() -> (sent[0] = sentToWeixin()) != null);
        return sent[0];
    }

    @Test
    public void courseIsSharedToWeixinMomentsWithItsLink() throws Exception {
        weixinInstalled();
        user.activatedCourses.add(1004); // bought, sharing on
        MainDetailActivity detail = openDetail(1004);
        CourseTest.waitForText(detail.getWindow().getDecorView(), "去分享").performClick();
        View sheet = popup("微信好友");
        // The moments option, so the request below must carry the timeline scene.
        sheet.findViewById(com.taltaro.lib_common.R.id.layout_share_wx_pyq).performClick();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Rebuilds the SDK request from the extras of the intent that would open WeChat.
        req.fromBundle(waitForWeixin().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("审计专业相关知识精讲班", req.message.title);
        // The shared link names the course and the sharer's user id as inviter.
        assertTrue(((com.tencent.mm.opensdk.modelmsg.WXWebpageObject) req.message.mediaObject).webpageUrl
                .endsWith("/public/wxpub/page/course.html?course_id=1004&inviter=" + user.id));
        shadowOf(Looper.getMainLooper()).idle();
        // The share sheet closes once the request has gone out.
        assertFalse(shadowOf(App.getApp()).getLatestPopupWindow().isShowing());
    }

    /** The share-to-unlock pop-up of course 1001, opened from its "分享3人免费开通" bar. */
    private static View shareToUnlock() throws Exception {
        // In the test that calls it, course 1001 is not bought, so its bar offers share-to-unlock.
        MainDetailActivity detail = openDetail(1001);
        CourseTest.waitForText(detail.getWindow().getDecorView(), "分享3人免费开通").performClick();
        return popup("免费领取初级会计体验课");
    }

    /** WeChat's answer to a share, as WeChat sends it to the app's entry activity. */
    private static Intent weixinAnswersShare() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        // errCode 0 is the OpenSDK's success code; the transaction label travels with the answer.
        resp.errCode = 0;
        resp.transaction = "course_wx";
        return TestHost.fromWeixin(WXEntryActivity.class, resp);
    }

    @Test
    public void withoutWeixinNothingIsSentOrStamped() throws Exception {
        View share = shareToUnlock();
        PopupWindow popup = shadowOf(App.getApp()).getLatestPopupWindow();
        // WeChat is not installed in this test, so the share cannot reach it.
        share.findViewById(com.taltaro.module_course.R.id.layout_share_wx).performClick();

        TestHost.waitFor(() -> !popup.isShowing()); // the pop-up closes whatever the share's result
        // The pause and the idle give any late work a chance to send a request or stamp a share
        // before the checks run.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(sentToWeixin());
        // The backend records no share when WeChat was never reached.
        assertEquals(0, backend.course().shares(user.id, 1001));
    }

    @Test
    public void threeSharesThroughWeixinLetThePopUpClaimTheGiftCourse() throws Exception {
        weixinInstalled();
        user.activatedCourses.add(1001); // bought: "去分享" opens the share-to-unlock pop-up
        View page = openDetail(1001).getWindow().getDecorView();
        for (int made = 1; made <= 3; made++) {
            // Waiting the click debounce interval keeps the next tap from being swallowed as a
            // double click.
            Thread.sleep(ViewOnClickListener.MIN_CLICK_DELAY_TIME); // a user's pace between taps
            CourseTest.waitForText(page, "去分享").performClick();
            popup("免费领取初级会计体验课").findViewById(com.taltaro.module_course.R.id.layout_share_wx).performClick();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.fromBundle(waitForWeixin().getExtras());
            assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
            // The unlock share goes to a chat rather than the timeline, and its link is tagged as
            // coming from the app.
            assertTrue(((com.tencent.mm.opensdk.modelmsg.WXWebpageObject) req.message.mediaObject).webpageUrl.endsWith("&device=app"));
            // The loop counter is copied into an effectively final local so the lambda can capture
            // it; the backend count must reach 1, 2 and 3 in turn.
            int stamped = made;
            TestHost.waitFor(() -> backend.course().shares(user.id, 1001) == stamped);
            // WeChat's answer closes the entry screen; the share was stamped once WeChat took it
            assertTrue(Robolectric.buildActivity(WXEntryActivity.class, weixinAnswersShare()).setup().get().isFinishing());
        }
        // After three recorded shares, the same bar's pop-up offers the claim button instead of
        // the share one.
        assertEquals(3, backend.course().shares(user.id, 1001));
        Thread.sleep(ViewOnClickListener.MIN_CLICK_DELAY_TIME);
        CourseTest.waitForText(page, "去分享").performClick();
        popup("立即领取").findViewById(com.taltaro.module_course.R.id.text_active).performClick();

        // Claiming activates the gift course 1101 on the backend.
        TestHost.waitFor(() -> user.activatedCourses.contains(1101));
        CourseTest.findText(popup("去往我的课程"), "去往我的课程").performClick(); // the result pop-up leads to the course tab
        Intent main = shadowOf(App.getApp()).getNextStartedActivity();
        assertEquals(com.taltaro.shenji.ui.MainActivity.class.getName(), main.getComponent().getClassName());
        // The result pop-up reopens the main screen on bottom tab 1.
        assertEquals(1, main.getIntExtra("bottomTabPosition", -1));
    }
}
