/*
 * Robolectric tests feed push messages built as JSON into the PushAgent message handler, or into
 * the click PendingIntent it returns. They then check the results through Robolectric shadows:
 * dialogs, posted notifications, started activities and log lines. One test also reads the Room
 * notification table. Each test first logs in through the TestHost backend and stores the auth
 * token, so the handlers see a logged-in session. Tag, alias and push-toggle outcomes show up only
 * in the log, so those checks poll the captured log output.
 */
package com.taltaro.shenji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.service.IBindPushAliasProvider;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_common.webview.WebViewActivity;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.mm.MeizuReceiver;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_dao.room.entity.NotificationEntity;
import com.taltaro.server.State;
import com.taltaro.shenji.ui.MainActivity;
import com.taltaro.shenji.ui.SplashActivity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

/** UMeng (served) delivers messages and clicks to the app's handlers; its servers are not here. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void loggedIn() throws InterruptedException {
        TestHost.afterEarlierRequests();
        // Logs in user 1 on "device-1" and stores the returned token under the key the app reads,
        // then sets the login flag.
        State.Login login = TestHost.backend().state().login(1, "device-1");
        KVUtils.put("key_auth_token", login.authToken);
        SettingUtils.setLoginState(true);
    }

    /** A message as UMeng's channel hands it to the app. */
    private static UMessage message(String afterOpen, String url, JSONObject extra) throws Exception {
        // The body holds the notification fields, and after_open with url chooses what a click
        // does; the extra holds the app-specific keys.
        JSONObject body = new JSONObject().put("title", "通知").put("text", "正文").put("after_open", afterOpen).put("url", url);
        return new UMessage(new JSONObject().put("msg_id", "msg-1").put("display_type", "notification")
                .put("body", body).put("extra", extra));
    }

    /**
     * Scans every captured log message for a substring and returns false when no message contains
     * it, including when the log is empty.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void popupMessageIsStoredAndShownOnHome() throws Exception {
        // The home screen is set up first because the popup dialog is expected to appear on it.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The content holds a backslash followed by n, two characters, and the assertion below
        // expects a real newline, so the handler has to turn that sequence into a line break.
        JSONObject extra = new JSONObject().put("popup", "1").put("title", "考试提醒").put("content", "明天开考\\n请准时");

        PushAgent.getInstance(App.getApp()).getMessageHandler().handleMessage(App.getApp(), message("go_app", "", extra));

        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("明天开考\n请准时", ((TextView) dialog.findViewById(com.taltaro.lib_common.R.id.text_content)).getText().toString());
        List<NotificationEntity> rows = AppDao.roomDB.notificationDao().getAllNotifications();
        // Only the last row is checked, because the table can hold rows stored by earlier tests in
        // the same process.
        assertEquals("msg-1", rows.get(rows.size() - 1).getMsg_id());
        assertEquals("考试提醒", rows.get(rows.size() - 1).getDefault_title());
        NotificationManager notifications = (NotificationManager) App.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        // Besides the popup and the stored row, a system notification is posted using the body
        // title.
        assertEquals("通知", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void messageForTheAppsOwnBuilderIsPostedWithItsTextOnAChannel() throws Exception {
        // The body sets builder_id 1 and the extra is empty, so only the app's own notification
        // builder handles this message.
        JSONObject body = new JSONObject().put("title", "课程提醒").put("text", "新课上线").put("after_open", "go_app").put("builder_id", 1);
        UMessage msg = new UMessage(new JSONObject().put("msg_id", "msg-2").put("display_type", "notification")
                .put("body", body).put("extra", new JSONObject()));

        PushAgent.getInstance(App.getApp()).getMessageHandler().handleMessage(App.getApp(), msg);

        NotificationManager notifications = (NotificationManager) App.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        // Matching by title skips notifications left behind by other tests; the wait covers
        // posting that happens off the calling thread.
        TestHost.waitFor(() -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(n -> "课程提醒".equals(n.extras.getString(Notification.EXTRA_TITLE))));
        Notification posted = shadowOf(notifications).getAllNotifications().stream()
                .filter(n -> "课程提醒".equals(n.extras.getString(Notification.EXTRA_TITLE))).findFirst().get();
        assertEquals("新课上线", posted.extras.getString(Notification.EXTRA_TEXT));
        // A non-null channel for the notification's channel id shows it was posted on a registered
        // channel.
        assertNotNull(notifications.getNotificationChannel(posted.getChannelId()));
    }

    @Test
    public void clickOnUrlMessageOpensTheWebPage() throws Exception {
        UMessage msg = message("go_url", "https://m.examplesite.example/news", new JSONObject());

        ((UmengMessageHandler) PushAgent.getInstance(App.getApp()).getMessageHandler()).getClickPendingIntent(App.getApp(), msg).send();
        // Idling the main looper lets the click handling run and record the activities it starts.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started;
        // Other activities may be queued ahead of the web page, so started intents are drained
        // until one targets WebViewActivity; if the queue empties, the null result throws and the
        // test fails.
        do {
            started = shadowOf(App.getApp()).getNextStartedActivity();
        } while (started.getComponent() == null || !WebViewActivity.class.getName().equals(started.getComponent().getClassName()));
        assertEquals("https://m.examplesite.example/news", started.getStringExtra("url"));
    }

    @Test
    public void textPushTappedWithTheAppClosedShowsItsDialogOnTheMainScreen() throws Exception {
        // Marks the first launch as done before the click opens the app at the splash screen.
        KVUtils.put("key_first_launch", false);
        UMessage msg = message("go_app", "", new JSONObject().put("title", "考试提醒").put("content", "明天开考"));

        ((UmengMessageHandler) PushAgent.getInstance(App.getApp()).getMessageHandler()).getClickPendingIntent(App.getApp(), msg).send();
        Robolectric.buildActivity(SplashActivity.class, TestHost.nextStarted(SplashActivity.class)).setup();
        // One second of main-looper time lets the splash screen's delayed steps run and start
        // MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(MainActivity.class, TestHost.nextStarted(MainActivity.class)).setup();

        // Counting matching dialogs catches a dialog shown twice as well as one never shown;
        // exactly one must carry the pushed content.
        int shown = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView content = d.findViewById(com.taltaro.lib_common.R.id.text_content);
            if (content != null && "明天开考".contentEquals(content.getText())) shown++;
        }
        assertEquals(1, shown);
    }

    @Test
    public void loginBindsAliasAndNewTagsLogoutUnbinds() throws Exception {
        // The fifth argument feeds the push alias, which becomes "user_" plus the MD5 of
        // "o_push_1".
        Routerfit.register(ServiceApi.class).getLoginSuccessSetupProvider().execute(true, true, "r", "a", "o_push_1", "p");
        // The awaited log line has false as the bind result and the alias derived from "o_push_1".
        TestHost.waitFor(() -> logged("友盟绑定别名：false--->alias:user_" + CommonUtil.md5("o_push_1")));

        IBindPushAliasProvider provider = Routerfit.register(ServiceApi.class).getBindPushAliasProvider();
        // Seeding the stored tags with profession_5 makes the next addTag a repeat, which must not
        // log a binding failure.
        KVUtils.put("push_tags", "[\"profession_5\"]");
        provider.addTag("profession_5");
        assertFalse(logged("推送标签绑定失败"));
        provider.addTag("profession_5", "subject_12"); // UMeng refuses without a device token
        TestHost.waitFor(() -> logged("推送标签绑定失败"));
        // The failed bind leaves the stored tag list as it was, without subject_12.
        assertEquals("[\"profession_5\"]", KVUtils.get("push_tags", ""));

        // logout (the mine module's account screen) unbinds the same way
        provider.deleteAlias("user_" + CommonUtil.md5("o_push_1"));
        // Disabling push is expected to fail here, and only the log shows that.
        provider.disablePush();
        TestHost.waitFor(() -> logged("关闭推送失败"));
    }

    @Test
    public void meizuMessagesReachTheReceiver() {
        // The action and category match the intent filter, so a receiver of type MeizuReceiver
        // registered for them must be among the matches.
        Intent intent = new Intent("com.meizu.flyme.push.intent.MESSAGE").addCategory("com.taltaro.cm");
        assertTrue(shadowOf(App.getApp()).getReceiversForIntent(intent).stream().anyMatch(r -> r instanceof MeizuReceiver));
    }
}
