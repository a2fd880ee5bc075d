/*
 * Exercises the mine tab of MainActivity and the screens it opens: account security, nickname,
 * addresses, course activation, settings, network check, coupons, course updates, feedback,
 * messages, service terms and QR login. Each test starts the app from the splash screen with a
 * signed-in user. The TestHost backend is shared by the class; before each test, earlier requests
 * are waited out and user 1 is logged in, while tests that change an account call freshUser to log
 * in a newly added phone user instead. A screen is followed by taking the intent it started
 * (nextOf) and building that activity, and results are checked both in views and in the backend's
 * records. After each test, the update module's cached version-check result is cleared by
 * reflection.
 */
package com.taltaro.shenji;

import static com.taltaro.shenji.GeneralizeTest.idle;
import static com.taltaro.shenji.GeneralizeTest.nextOf;
import static com.taltaro.shenji.GeneralizeTest.tap;
import static com.taltaro.shenji.GeneralizeTest.toast;
import static com.taltaro.shenji.LoginTest.all;
import static com.taltaro.shenji.LoginTest.dialogTexts;
import static com.taltaro.shenji.LoginTest.edits;
import static com.taltaro.shenji.LoginTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_mine.databinding.UserFragmentMainBinding;
import com.taltaro.module_mine.ui.main.UserMainFragment;
import com.taltaro.server.Backend;
import com.taltaro.server.State;
import com.taltaro.module_mine.ui.account_security.AccountSecurityActivity;
import com.taltaro.module_mine.ui.bind_phone.BindedPhoneActivity;
import com.taltaro.module_mine.ui.bind_weixin.BindedWeixinActivity;
import com.taltaro.module_course.ui.course.detail.KefuActivity;
import com.taltaro.module_mine.ui.account_security.NickModifyActivity;
import com.taltaro.module_mine.ui.active_course.ActiveCourseActivity;
import com.taltaro.module_mine.ui.address.AddNewAddressActivity;
import com.taltaro.module_mine.ui.address.AddressManagerActivity;
import com.taltaro.module_mine.ui.coupon.CouponManagerActivity;
import com.taltaro.module_mine.ui.course_update.CourseUpdateActivity;
import com.taltaro.module_mine.ui.course_update.SelectUpdateProfessionActivity;
import com.taltaro.module_mine.ui.feed_back.FeedBackActivity;
import com.taltaro.module_mine.ui.my_message.MyMessageActivity;
import com.taltaro.module_question.ui.question.DoQuestionActivity;
import com.taltaro.server.QuestionApi;
import com.taltaro.module_mine.ui.network_check.NetworkCheckActivity;
import com.taltaro.module_mine.ui.qrcode.ConfirmQrcodeRequestActivity;
import com.taltaro.module_mine.ui.setting.MainSettingActivity;
import com.taltaro.module_mine.ui.setting.ServiceSettingActivity;
import com.taltaro.lib_common.webview.WebViewActivityNoLogin;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_dao.room.entity.NotificationEntity;
import me.devilsen.czxing.ScanActivity;
import com.taltaro.module_regist_login.ui.login_weixin.LoginWithWeiXinActivity;
import com.taltaro.server.MineApi;
import com.taltaro.shenji.ui.MainActivity;
import com.taltaro.shenji.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import java.time.Duration;

/**
 * The mine tab and the screens it opens, from the program's start, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MineTest {

    /**
     * Set once in startBackend. Helpers such as comment and post reach the same backend, and the
     * lambdas polled through TestHost.waitFor read its state while the app's requests change it.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestHost.backend();
    }

    @Before
    public void loggedInReturningUser() throws InterruptedException {
        // Lets requests still running from the previous test finish before the next session is
        // created.
        TestHost.afterEarlierRequests();
        // User 1's nickname is the 测试学员 that the one-argument openMineTab waits for.
        loginAs(1);
    }

    /** The mine tab's version check keeps its answer for the process: later tests start without it. */
    @After
    public void forgetTheVersionCheck() throws Exception {
        // Looks up the private static field checkAppResultEntity of CheckAppVersionOnlyProviderImp
        // and sets it to null. A null target in set works only because the field is static, and
        // renaming that field makes this step throw NoSuchFieldException.
        java.lang.reflect.Field cached = com.taltaro.module_update.module.CheckAppVersionOnlyProviderImp.class
                .getDeclaredField("checkAppResultEntity");
        cached.setAccessible(true);
        cached.set(null, null);
    }

    /**
     * Static because JUnit creates a new MineTest for every test; an instance counter would
     * restart at 0 in each test and repeat phone numbers and nicknames.
     */
    private static int newUser = 0;

    /** A fresh phone user, so that what a test changes is its own. */
    private State.User freshUser() {
        // Each call builds an 11-digit number from the seven-digit prefix and the zero-padded
        // counter, so the third call appends 0003 and names the user 新学员3. Up to 9999 numbers stay
        // distinct.
        newUser++;
        State.User u = backend.state().addPhoneUser("1391234" + String.format("%04d", newUser), "123456", "新学员" + newUser);
        loginAs(u.id);
        return u;
    }

    /**
     * Keeps the session in the login field, which the logout and message tests read later for its
     * authToken and for posting as this user.
     */
    private void loginAs(int userId) {
        login = backend.state().login(userId, "device-1");
        TestHost.signIn(login);
    }

    /**
     * Same entry path as in the main-screen tests: the splash gets one second of looper time and
     * must have started MainActivity by then.
     */
    private MainActivity startFromSplash() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Robolectric.buildActivity(MainActivity.class, TestHost.nextStarted(MainActivity.class)).setup().get();
    }

    /**
     * Checks that the fragment tagged "user" is a UserMainFragment, after waiting for user 1's
     * nickname.
     */
    private UserFragmentMainBinding openMineTab(MainActivity main) throws Exception {
        UserFragmentMainBinding b = openMineTab(main, "测试学员");
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("user") instanceof UserMainFragment);
        return b;
    }

    @Test
    public void mineTabShowsTheUserCard() throws Exception {
        UserFragmentMainBinding b = openMineTab(startFromSplash());
        // User 1 shows user number 100001 and the phone with its middle four digits masked; the 复制
        // button copies that user number to the clipboard.
        assertEquals("100001", b.textUserNum.getText().toString());
        assertEquals("138****0001", b.textPhone.getText().toString());
        tap(text(b.getRoot(), "复制"));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) App.getApp().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("100001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void oneRefreshSignalAsksForTheUserOnceHoweverOftenTheMineTabResumed() throws Exception {
        // Builds the activities by hand, not through startFromSplash, to keep the
        // ActivityController so the test can pause and resume MainActivity.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, TestHost.nextStarted(MainActivity.class)).setup();
        openMineTab(main.get());
        main.pause().resume();
        main.pause().resume();
        TestHost.afterEarlierRequests();
        // The baseline counts user_info requests after both resume cycles, so the check below
        // measures only what the refresh signal adds, whatever resuming asked for.
        long asked = backend.state().requests().stream().filter("GET /wxpub/api/user_info"::equals).count();

        com.taltaro.lib_common.GlobalInit.getAppVM().refreshUserPage.setValue(true); // e.g. a new nickname
        idle();
        // Waits for the first request caused by the signal before waiting out the rest.
        TestHost.waitFor(() -> backend.state().requests().stream().filter("GET /wxpub/api/user_info"::equals).count() > asked);
        TestHost.afterEarlierRequests(); // a second request from the same signal would have come with the first
        // Exactly one more request per signal, however many times the tab was resumed.
        assertEquals(asked + 1, backend.state().requests().stream().filter("GET /wxpub/api/user_info"::equals).count());
    }

    @Test
    public void mineTabShowsTheConfigMenu() throws Exception {
        UserFragmentMainBinding b = openMineTab(startFromSplash());
        // The first menu list appears once the config answer arrives; the test waits for all three
        // items before reading the first title, 推广有赏.
        TestHost.waitFor(() -> b.rvTop1.getVisibility() == View.VISIBLE && b.rvTop1.getChildCount() == 3);
        assertEquals("推广有赏", ((TextView) b.rvTop1.getChildAt(0).findViewById(com.taltaro.module_mine.R.id.title)).getText().toString());
    }

    @Test
    public void loggedOutTheNameLeadsToLogin() throws Exception {
        // Clears both the login flag and the stored token before the splash runs, so the app
        // starts logged out.
        SettingUtils.setLoginState(false);
        KVUtils.put("key_auth_token", "");
        MainActivity main = startFromSplash();
        main.findViewById(R.id.layout_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        UserFragmentMainBinding b = androidx.databinding.DataBindingUtil.getBinding(
                main.getSupportFragmentManager().findFragmentByTag("user").getView());
        assertEquals("登录/注册", b.textName.getText().toString());
        b.textName.performClick();
        nextOf(LoginWithWeiXinActivity.class);
    }

    @Test
    public void accountSecurityChangesTheAvatarThenLogsOut() throws Exception {
        // A fresh user, because this test changes the avatar and ends the session.
        State.User u = freshUser();
        UserFragmentMainBinding b = openMineTab(startFromSplash(), u.nickname);
        b.imgAvatar.performClick();
        AccountSecurityActivity account = Robolectric.buildActivity(AccountSecurityActivity.class,
                nextOf(AccountSecurityActivity.class)).setup().get();
        idle();
        tap(text(account, "头像"));
        // The avatar row opens a popup window; choosing 从相册选择 starts a GET_CONTENT pick for
        // result, which the test answers with a file Uri of a generated picture.
        text(shadowOf(App.getApp()).getLatestPopupWindow().getContentView(), "从相册选择").performClick();
        Intent pick = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(account).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(account))));
        // The upload finishes off the main thread, so the test polls until the backend's user
        // record holds an /uploads/ path, then checks that the backend stores an image under it.
        TestHost.waitFor(() -> u.headimgurl != null && u.headimgurl.startsWith("/uploads/"));
        assertTrue(backend.state().image(u.headimgurl) != null);

        tap(text(account, "退出登录"));
        dialogButton("确认").performClick();
        // After the logout is confirmed, the login flag clears, the screen finishes, and the
        // backend no longer maps the old authToken to any user.
        TestHost.waitFor(() -> !SettingUtils.getLoginState());
        assertTrue(account.isFinishing());
        assertEquals(null, backend.state().userForAuthToken(login.authToken));
    }

    @Test
    public void boundWeixinAndPhoneRowsOpenTheirScreens() throws Exception {
        State.User u = freshUser();
        u.wxUnionid = "union-bound"; // a phone user who bound WeChat
        openMineTab(startFromSplash(), u.nickname).imgAvatar.performClick();
        Activity account = Robolectric.buildActivity(AccountSecurityActivity.class, nextOf(AccountSecurityActivity.class)).setup().get();
        idle();
        tap(text(account, "绑定微信"));
        Activity weixin = Robolectric.buildActivity(BindedWeixinActivity.class, nextOf(BindedWeixinActivity.class)).setup().get();
        tap(text(weixin, "联系客服"));
        nextOf(KefuActivity.class);

        u.userType = 3; // an account made by WeChat authorisation that bound this phone
        // Finishes the first account screen before the app is started a second time with the
        // changed user type.
        account.finish();
        UserFragmentMainBinding mine = openMineTab(startFromSplash(), u.nickname);
        TestHost.waitFor(() -> mine.getVm().userInfo.get().getUser_type() == 3); // the cached answer (type 2) shows first
        mine.imgAvatar.performClick();
        Activity again = Robolectric.buildActivity(AccountSecurityActivity.class, nextOf(AccountSecurityActivity.class)).setup().get();
        idle();
        // For user type 3 the account screen shows the 微信授权 row, and its phone row leads to a
        // screen naming the bound number.
        assertTrue(shows(again, "微信授权"));
        tap(text(again, "绑定手机"));
        Activity phone = Robolectric.buildActivity(BindedPhoneActivity.class, nextOf(BindedPhoneActivity.class)).setup().get();
        assertTrue(shows(phone, "已绑定手机：" + u.telphone));
        tap(text(phone, "联系客服"));
        Activity kefu = Robolectric.buildActivity(KefuActivity.class, nextOf(KefuActivity.class)).setup().get();
        assertEquals(View.VISIBLE, kefu.findViewById(com.taltaro.module_course.R.id.layout_qq).getVisibility());
        kefu.findViewById(com.taltaro.module_course.R.id.button).performClick();
        // The first tap starts an activity for the chat URI, since Robolectric by default does not
        // check whether a started intent resolves.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1", shadowOf(kefu).getNextStartedActivity().getDataString());
        // With checkActivities(true), starting an intent no installed activity handles throws
        // ActivityNotFoundException, and the screen answers that with the toast checked next.
        shadowOf(App.getApp()).checkActivities(true); // no QQ on this device
        kefu.findViewById(com.taltaro.module_course.R.id.button).performClick();
        assertEquals("启动QQ失败，请检查是否安装。", toast());
    }

    @Test
    public void nicknameIsCheckedThenSaved() throws Exception {
        State.User u = freshUser();
        openMineTab(startFromSplash(), u.nickname).imgAvatar.performClick();
        Activity account = Robolectric.buildActivity(AccountSecurityActivity.class,
                nextOf(AccountSecurityActivity.class)).setup().get();
        idle();
        tap(text(account, "昵称"));
        ActivityController<NickModifyActivity> screen = Robolectric.buildActivity(NickModifyActivity.class, nextOf(NickModifyActivity.class)).setup();
        Activity nick = screen.get();
        EditText edit = edits(nick).get(0);
        // An empty nickname is refused on the screen with the 请输入昵称 toast, before any request.
        edit.setText("");
        text(nick, "保存").performClick();
        assertEquals("请输入昵称", toast());

        edit.setText("改过的昵称");
        text(nick, "保存").performClick();
        // Success means both that the backend's user record holds the new name and that the
        // nickname screen has finished.
        TestHost.waitFor(() -> "改过的昵称".equals(u.nickname) && nick.isFinishing());
        screen.pause().stop().destroy(); // hands the new name back to the account screen
        // Only after the nickname screen is destroyed does the account screen show the new name.
        TestHost.waitFor(() -> shows(account, "改过的昵称"));
    }

    @Test
    public void addressIsAddedWithTheCityPickerAndBecomesTheDefault() throws Exception {
        State.User u = freshUser();
        UserFragmentMainBinding b = openMineTab(startFromSplash(), u.nickname);
        tap(text(b.getRoot(), "我的地址"));
        Activity list = Robolectric.buildActivity(AddressManagerActivity.class, nextOf(AddressManagerActivity.class)).setup().get();
        idle();
        text(list, "新增收货地址").performClick();
        Activity add = Robolectric.buildActivity(AddNewAddressActivity.class, nextOf(AddNewAddressActivity.class)).setup().get();
        idle();
        List<EditText> fields = edits(add);
        // Fields in order are name, phone, area and street. The seven-digit phone makes the first
        // save fail with a toast, and the backend gets no address.
        fields.get(0).setText("张三");
        fields.get(1).setText("1380000");
        tap(fields.get(2));
        // Tapping the area field opens an AlertDialog picker; its positive button accepts the
        // default selection, 北京市 北京市 东城区.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the row is redrawn
        // Reads the field list again after the redraw before checking the area text.
        fields = edits(add);
        assertEquals("北京市 北京市 东城区", fields.get(2).getText().toString());
        fields.get(3).setText("长安街1号");
        text(add, "保存").performClick();
        assertEquals("请输入正确的手机号码", toast());
        assertTrue(backend.mine().addressesFor(u.id).isEmpty());

        fields.get(1).setText("13800001234");
        Thread.sleep(1100); // the button takes one tap a second
        text(add, "保存").performClick();
        TestHost.waitFor(() -> backend.mine().addressesFor(u.id).size() == 1);
        MineApi.Address saved = backend.mine().addressesFor(u.id).get(0);
        assertEquals("北京市 北京市 东城区", saved.area);
        // Type 0 is stored; the next test shows that 0 marks the default address.
        assertEquals(0, saved.type);
    }

    @Test
    public void addressTapBecomesTheDefaultAndAnEditedOneIsDeleted() throws Exception {
        State.User u = freshUser();
        // Two addresses are posted through the app's HTTP client as the fresh user, the first with
        // type 0 and the second with type 1.
        post("/wxpub/api/user_address", "{\"name\":\"张三\",\"tel\":\"13800001234\",\"area\":\"北京市 北京市 东城区\",\"address\":\"长安街1号\",\"type\":0}");
        post("/wxpub/api/user_address", "{\"name\":\"李四\",\"tel\":\"13800005678\",\"area\":\"上海市 上海市 徐汇区\",\"address\":\"漕溪路2号\",\"type\":1}");
        UserFragmentMainBinding b = openMineTab(startFromSplash(), u.nickname);
        tap(text(b.getRoot(), "我的地址"));
        Activity list = Robolectric.buildActivity(AddressManagerActivity.class, nextOf(AddressManagerActivity.class)).setup().get();
        TestHost.waitFor(() -> all(list.getWindow().getDecorView(), new ArrayList<>()).stream()
                .anyMatch(v -> v instanceof TextView && ((TextView) v).getText().toString().contains("漕溪路2号")));
        // The address row is the parent of the text view containing the street.
        View second = ((View) textContaining(list, "漕溪路2号").getParent());
        tap(second);
        // Tapping the second address swaps the types: it becomes 0 and the first becomes 1, so
        // there is one default at a time.
        TestHost.waitFor(() -> backend.mine().addressesFor(u.id).get(1).type == 0);
        assertEquals(1, backend.mine().addressesFor(u.id).get(0).type);

        tap(second.findViewById(com.taltaro.module_mine.R.id.iv_address_edit));
        Activity edit = Robolectric.buildActivity(AddNewAddressActivity.class, nextOf(AddNewAddressActivity.class)).setup().get();
        // Deleting from the edit screen, confirmed with 确定, leaves only the first address.
        text(edit, "删除").performClick();
        dialogButton("确定").performClick();
        TestHost.waitFor(() -> backend.mine().addressesFor(u.id).size() == 1);
        assertEquals("张三", backend.mine().addressesFor(u.id).get(0).name);
    }

    @Test
    public void courseCodeActivatesOnce() throws Exception {
        freshUser();
        // Picks an unused activation code for course 2001. findFirst().get() throws
        // NoSuchElementException once every such code has been used.
        String code = backend.state().activationCodes().values().stream() // a question bank's unused code
                .filter(c -> c.courseId == 2001 && c.usedBy == null).findFirst().get().code;
        MainActivity main = startFromSplash();
        UserFragmentMainBinding b = openMineTab(main, "新学员" + newUser);
        tap(text(b.getRoot(), "激活课程"));
        Intent open = nextOf(ActiveCourseActivity.class);
        // The same intent builds the second activation screen below, so both attempts start from
        // one launch.
        Activity first = Robolectric.buildActivity(ActiveCourseActivity.class, open).setup().get();
        edits(first).get(0).setText(code);
        text(first, "立即激活").performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The success dialog names the activated bank, and confirming it finishes the screen.
        assertTrue(dialogTexts().contains("恭喜您成功激活《初级会计实务题库》"));
        dialogButton("确定").performClick();
        assertTrue(first.isFinishing());

        Activity again = Robolectric.buildActivity(ActiveCourseActivity.class, open).setup().get();
        edits(again).get(0).setText(code);
        text(again, "立即激活").performClick();
        // Reusing the code is refused by the backend, shown as the 该激活码已被使用 toast.
        TestHost.waitFor(() -> "该激活码已被使用".equals(toast()));

        main.findViewById(R.id.layout_course).performClick(); // the course tab lists the bank, its row opens the bank
        idle();
        View courses = main.getSupportFragmentManager().findFragmentByTag("course").getView();
        TestHost.waitFor(() -> all(courses, new ArrayList<>()).stream()
                .anyMatch(v -> v instanceof TextView && "初级会计实务题库".contentEquals(((TextView) v).getText())));
        tap(text(courses, "初级会计实务题库"));
        // The course tab now lists the bank, and its row opens SingleQuestionSubActivity with
        // subject_id 111.
        assertEquals(111, nextOf(com.taltaro.module_question.ui.single_sub.SingleQuestionSubActivity.class).getIntExtra("subject_id", 0));
    }

    @Test
    public void settingsClearTheCacheAndCheckTheVersion() throws Exception {
        UserFragmentMainBinding b = openMineTab(startFromSplash());
        tap(text(b.getRoot(), "设置"));
        Activity settings = Robolectric.buildActivity(MainSettingActivity.class, nextOf(MainSettingActivity.class)).setup().get();
        idle();
        tap(text(settings, "清理缓存"));
        // Clearing the cache shows 清理成功 and sets the size label to 0K.
        assertEquals("清理成功", toast());
        assertTrue(text(settings, "0K").isShown());

        tap(text(settings, "关于我们"));
        String about = nextOf(WebViewActivityNoLogin.class).getStringExtra("url");
        try (java.io.InputStream page = new java.net.URL(about).openStream()) { // served, not a 404
            assertTrue(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<title>关于我们</title>"));
        }

        tap(text(settings, "当前版本"));
        // The version check answers asynchronously. peekNextStartedActivity reads the next started
        // intent without removing it, so the loop can wait for UpdateDialogActivity to appear.
        TestHost.waitFor(() -> {
            Intent next = shadowOf(App.getApp()).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().endsWith("UpdateDialogActivity");
        });
    }

    @Test
    public void networkCheckStopsAtAFailedStepAndPassesAgainstThisMachine() throws Exception {
        UserFragmentMainBinding b = openMineTab(startFromSplash());
        tap(text(b.getRoot(), "设置"));
        Activity settings = Robolectric.buildActivity(MainSettingActivity.class, nextOf(MainSettingActivity.class)).setup().get();
        idle();
        tap(text(settings, "网络检测"));
        Activity check = Robolectric.buildActivity(NetworkCheckActivity.class, nextOf(NetworkCheckActivity.class)).setup().get();
        ViewGroup steps = check.findViewById(com.taltaro.module_mine.R.id.stepview);
        TextView button = check.findViewById(com.taltaro.module_mine.R.id.btn_test);
        try {
            // The property shenji.netcheck.host sets the host the check targets, and a name under
            // the reserved .invalid domain never resolves; the finally block clears it so later
            // tests see the default.
            System.setProperty("shenji.netcheck.host", "no-such-host.invalid");
            tap(button);
            // A second tap while the check runs shows only the 正在检测 toast.
            tap(button);
            assertEquals("正在检测", toast());
            TestHost.waitFor(() -> "重新检测".contentEquals(button.getText()));
            // Step 1 reports 异常 and step 2 still reads 等待检测, so the check stops at the first
            // failed step.
            assertTrue(((TextView) steps.getChildAt(1)).getText().toString().contains("异常"));
            assertEquals("服务器连接是否正常：等待检测", ((TextView) steps.getChildAt(2)).getText().toString());

            System.setProperty("shenji.netcheck.host", "127.0.0.1");
            tap(button);
            TestHost.waitFor(() -> ((TextView) steps.getChildAt(3)).getText().toString().contains("正常"));
            TestHost.waitFor(() -> "重新检测".contentEquals(button.getText()));
            for (int i = 1; i < 6; i++) {
                assertTrue(((TextView) steps.getChildAt(i)).getText().toString().contains("正常"));
            }
        } finally {
            System.clearProperty("shenji.netcheck.host");
        }
    }

    @Test
    public void couponTabsCountTheUnusedAndExpiredCoupons() throws Exception {
        UserFragmentMainBinding b = openMineTab(startFromSplash());
        tap(text(b.getRoot(), "优惠券"));
        Activity coupons = Robolectric.buildActivity(CouponManagerActivity.class, nextOf(CouponManagerActivity.class)).setup().get();
        // The tab titles carry the counts: two unused coupons and one expired coupon.
        TestHost.waitFor(() -> shows(coupons, "未使用(2)") && shows(coupons, "已过期(1)"));
        TestHost.waitFor(() -> shows(coupons, "新人专享券") && shows(coupons, "会计课程券"));
    }

    @Test
    public void courseUpdatesFollowTheChosenProfession() throws Exception {
        // Seeds the cached profession list and the selected id 11 before login, so the update list
        // starts filtered to 初级会计职称.
        KVUtils.put("list_profession_id_name", "[{\"id\":11,\"name\":\"初级会计职称\"},{\"id\":12,\"name\":\"中级会计职称\"}]");
        KVUtils.put("key_user_select_profession_id", 11);
        freshUser();
        UserFragmentMainBinding b = openMineTab(startFromSplash(), "新学员" + newUser);
        // updates not seen yet; the row is looked up each time, as the changed item is bound to a new holder
        TestHost.waitFor(() -> ((View) text(b.getRoot(), "课程更新").getParent())
                .findViewById(com.taltaro.module_mine.R.id.view_spot).getVisibility() == View.VISIBLE);
        tap(text(b.getRoot(), "课程更新"));
        Activity list = Robolectric.buildActivity(CourseUpdateActivity.class, nextOf(CourseUpdateActivity.class)).setup().get();
        TestHost.waitFor(() -> shows(list, "2026-12-10") && shows(list, "2026-12-01"));
        assertEquals("初级会计职称", text(list, "初级会计职称").getText().toString());

        text(list, "选择专业").performClick();
        ActivityController<SelectUpdateProfessionActivity> picker = Robolectric.buildActivity(SelectUpdateProfessionActivity.class,
                nextOf(SelectUpdateProfessionActivity.class)).setup();
        idle();
        tap(text(picker.get(), "中级会计职称"));
        // Tapping a profession finishes the picker. Destroying it lets the list reload for the new
        // choice, which shows the other profession's entry and drops the first one's.
        assertTrue(picker.get().isFinishing());
        picker.pause().stop().destroy();
        TestHost.waitFor(() -> shows(list, "2026-12-05") && !shows(list, "2026-12-10"));
    }

    @Test
    public void feedbackNeedsACategoryAndTenCharactersThenIsStored() throws Exception {
        State.User u = freshUser();
        UserFragmentMainBinding b = openMineTab(startFromSplash(), u.nickname);
        tap(text(b.getRoot(), "意见反馈"));
        Activity feedback = Robolectric.buildActivity(FeedBackActivity.class, nextOf(FeedBackActivity.class)).setup().get();
        TestHost.waitFor(() -> shows(feedback, "题目纠错"));
        // Text is entered but no category is chosen, so submitting is refused with 请选择问题的分类.
        edits(feedback).get(0).setText("第三章第5题的答案和解析对不上");
        text(feedback, "提交").performClick();
        assertEquals("请选择问题的分类", toast());

        tap(text(feedback, "题目纠错"));
        List<RecyclerView> lists = new ArrayList<>();
        for (View v : all(feedback.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof RecyclerView) lists.add((RecyclerView) v);
        }
        // In decor-view order, the second RecyclerView is the picture grid that ends with the add
        // tile.
        RecyclerView images = lists.get(1);
        for (int count = 2; count <= 3; count++) { // two pictures; the second is closed again before submitting
            tap(images.getChildAt(images.getChildCount() - 1)); // the add tile
            text(shadowOf(App.getApp()).getLatestPopupWindow().getContentView(), "从相册选择").performClick();
            Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
            shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(feedback))));
            int shown = count;
            // The add tile counts as an item, so one picture makes two items and two pictures make
            // three.
            TestHost.waitFor(() -> images.getAdapter().getItemCount() == shown && images.getChildCount() == shown);
        }
        // Closing the item at position 1 removes the second picture, leaving one to upload.
        images.getChildAt(1).findViewById(com.taltaro.module_mine.R.id.iv_close).performClick();
        Thread.sleep(1100); // the button takes one tap a second
        text(feedback, "提交").performClick();
        TestHost.waitFor(() -> backend.mine().suggestions().stream().anyMatch(f -> f.get("user_id").getAsInt() == u.id));
        com.google.gson.JsonObject stored = backend.mine().suggestions().stream().filter(f -> f.get("user_id").getAsInt() == u.id)
                .findFirst().get();
        // Category 题目纠错 is stored as classify_id 3, with one image.
        assertEquals(3, stored.get("classify_id").getAsInt());
        assertEquals(1, stored.getAsJsonArray("imgs").size());
        assertEquals("反馈成功", toast());
    }

    @Test
    public void messagesShowNoticesAndRepliesAndClearTheUnreadCount() throws Exception {
        // A local notice is inserted into Room before start, so the message screen lists it next
        // to the server's replies.
        AppDao.roomDB.notificationDao().insertNotification(new NotificationEntity("m1", "notification", "2026-12-01 10:00",
                "直播提醒", "今晚八点经济法直播", "", "", null));
        State.User u = freshUser();
        // The fresh user comments on question 90002_0; user 2 then replies to that comment and
        // likes it by its object_id, leaving one reply and one like unread.
        String id = comment(login, "{\"comment_type\":2,\"ukey\":\"90002_0\",\"comment\":\"为什么不是历史成本\"}");
        State.Login other = backend.state().login(2, "device-2");
        comment(other, "{\"comment_type\":3,\"object_id\":\"" + id + "\",\"comment\":\"历史成本是计量属性\"}");
        comment(other, "{\"comment_type\":1,\"object_id\":\"" + id + "\"}");
        UserFragmentMainBinding b = openMineTab(startFromSplash(), u.nickname);
        // The red spot shows while replies are unread, and it is hidden as soon as the messages
        // row is tapped.
        TestHost.waitFor(() -> b.viewRedSpot.getVisibility() == View.VISIBLE);
        b.layoutMyMessage.performClick();
        assertEquals(View.GONE, b.viewRedSpot.getVisibility());
        ActivityController<MyMessageActivity> screen;
        // The lock is held on the object QuestionApi.of returns while the screen is built and
        // paused and resumed.
        synchronized (QuestionApi.of(backend)) { // the replies are answered only after the screen was covered
            screen = Robolectric.buildActivity(MyMessageActivity.class, nextOf(MyMessageActivity.class)).setup();
            screen.pause().resume(); // covered by another screen (as the update offer is) and back
        }
        Activity messages = screen.get();
        TestHost.waitFor(() -> shows(messages, "今晚八点经济法直播"));
        tap(text(messages, "点赞"));
        TestHost.waitFor(() -> shows(messages, "等人共1人赞了你的评论"));
        tap(text(messages, "回复"));
        TestHost.waitFor(() -> shows(messages, "历史成本是计量属性"));
        View row = text(messages, "历史成本是计量属性");
        // Climbs from the text view to the RecyclerView's direct child, so the tap lands on the
        // whole row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        Activity question = Robolectric.buildActivity(DoQuestionActivity.class, nextOf(DoQuestionActivity.class)).setup()
                .windowFocusChanged(true).get(); // the screen loads once it has the focus
        // The discussion title's count is taken from the backend's comments on 90002_0, so it
        // includes the comment and the reply made above.
        String discussion = "最新讨论（" + QuestionApi.of(backend).comments("90002_0").size() + "）";
        TestHost.waitFor(() -> shows(question, "1. 下列各项中，属于会计基本假设的是（　）。") && shows(question, discussion));
        // Last, the backend must have been asked for unread messages, and the count read through
        // the app's client must be 0.
        TestHost.waitFor(() -> backend.state().requests().contains("GET /storage/comment/unread_messages")
                && unread() == 0);
    }

    @Test
    public void serviceTermsOpenTheAgreementPage() throws Exception {
        UserFragmentMainBinding b = openMineTab(startFromSplash());
        tap(text(b.getRoot(), "设置"));
        Activity settings = Robolectric.buildActivity(MainSettingActivity.class, nextOf(MainSettingActivity.class)).setup().get();
        idle();
        tap(text(settings, "服务条款"));
        Activity terms = Robolectric.buildActivity(ServiceSettingActivity.class, nextOf(ServiceSettingActivity.class)).setup().get();
        idle();
        tap(text(terms, "用户协议"));
        nextOf(WebViewActivityNoLogin.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the scanner reads the picture's pixels
    public void scannedQrCodeIsConfirmedOnTheConfirmScreen() throws Exception {
        // Camera permission is granted up front so the scan screen opens without asking.
        shadowOf(App.getApp()).grantPermissions(android.Manifest.permission.CAMERA);
        String token = backend.mine().newQrToken();
        UserFragmentMainBinding b = openMineTab(startFromSplash());
        tap(text(b.getRoot(), "扫一扫"));
        Activity scan = Robolectric.buildActivity(ScanActivity.class, nextOf(ScanActivity.class)).setup().get();
        Intent pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        while (!Intent.ACTION_GET_CONTENT.equals(pick.getAction())) { // the update offer came first
            pick = shadowOf(scan).getNextStartedActivityForResult().intent;
        }
        // The picked file is a QR image of the backend's token; decoding it leads to the confirm
        // screen and sets the token's status to 2.
        shadowOf(scan).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrPicture(scan, token))));
        idle();
        Activity confirm = Robolectric.buildActivity(ConfirmQrcodeRequestActivity.class, nextOf(ConfirmQrcodeRequestActivity.class)).setup().get();
        assertEquals(Integer.valueOf(2), backend.mine().qrStatus(token));
        text(confirm, "确认登录").performClick();
        // Confirming moves the token to status 3 and finishes the screen.
        TestHost.waitFor(() -> Integer.valueOf(3).equals(backend.mine().qrStatus(token)) && confirm.isFinishing());
        assertEquals("登录成功", toast());
    }

    // ---- helpers

    private State.Login login;

    /**
     * Waiting for the name to match means the user info answer has been bound to the tab.
     */
    private UserFragmentMainBinding openMineTab(MainActivity main, String name) throws Exception {
        main.findViewById(R.id.layout_mine).performClick();
        idle();
        UserFragmentMainBinding b = androidx.databinding.DataBindingUtil.getBinding(
                main.getSupportFragmentManager().findFragmentByTag("user").getView());
        TestHost.waitFor(() -> name.contentEquals(b.textName.getText()));
        return b;
    }

    /** Posts to a question page's discussion as the given session, as the question screen does; the new comment's id. */
    private static String comment(State.Login as, String json) throws Exception {
        // The session cookie Backend.SESSION_COOKIE carries the given login's authToken, so the
        // comment is recorded as that user.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.baseUrl() + "/storage/comment/question").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Cookie", Backend.SESSION_COOKIE + "=" + as.authToken);
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(new String(c.getInputStream().readAllBytes(),
                java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        // Returns data.object_id, or null when the answer has none, as with a like.
        return data.has("object_id") ? data.get("object_id").getAsString() : null;
    }

    /** The user's unread replies and likes, as the mine tab asks for them. */
    private int unread() {
        // Uses the app's OkHttp client, so the request carries the signed-in session.
        try (okhttp3.Response r = App.getOkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(backend.baseUrl() + "/storage/comment/unread_messages?from=app&type=1").build()).execute()) {
            return com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("count").getAsInt();
        } catch (java.io.IOException e) {
            // IOException is rethrown unchecked so the method can be called inside the lambdas
            // passed to TestHost.waitFor.
            throw new AssertionError(e);
        }
    }

    /**
     * ZXing encodes the text into a 200 by 200 BitMatrix; set modules are painted black and the
     * rest white, then saved as PNG.
     */
    private static File qrPicture(Activity a, String text) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        // The fixed name qr.png means each call overwrites the previous image in the cache
        // directory.
        File file = new File(a.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * A 60 by 40 single-colour PNG, written to picked.png, which each call overwrites.
     */
    static File picture(Activity a) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7BF6);
        File file = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Matches by substring and returns the first TextView in tree order; throws AssertionError
     * naming s when none matches.
     */
    private static TextView textContaining(Activity a, String s) {
        for (View v : all(a.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof TextView && ((TextView) v).getText().toString().contains(s)) {
                return (TextView) v;
            }
        }
        throw new AssertionError("no view with text " + s);
    }

    /** A JSON request of the logged-in user, as the app's client sends it. */
    static void post(String path, String json) throws Exception {
        try (okhttp3.Response r = App.getOkHttpClient().newCall(new okhttp3.Request.Builder().url(TestHost.backend().baseUrl() + path)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)).build()).execute()) {
            // Any answer without errcode 0 fails the calling test at once.
            assertTrue(r.body().string().contains("\"errcode\":0"));
        }
    }

    /**
     * Unlike textContaining, this needs the whole text to equal s, and it returns false rather
     * than throwing.
     */
    private static boolean shows(Activity a, String s) {
        for (View v : all(a.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the button by its label inside the most recently shown dialog's window.
     */
    private static TextView dialogButton(String s) {
        Dialog d = ShadowDialog.getLatestDialog();
        return text(d.getWindow().getDecorView(), s);
    }

}
