/*
 * Drives the registration and login screens under Robolectric and checks both the screens they
 * start and what the backend records. It covers WeChat login, SMS login, password login, one-tap
 * carrier login, password reset, and the profession choice with the gift course. Each test builds
 * the activities it needs from intents it captures with nextOf. It then feeds input by finding
 * views by text or by type through the helpers at the bottom, which walk the whole view tree. The
 * backend is started once per class, and the runs counter gives each test its own users and phone
 * numbers.
 */
package com.taltaro.shenji;

import static com.taltaro.shenji.CourseTest.toast;
import static com.taltaro.shenji.GeneralizeTest.nextOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.taltaro.cm.wxapi.WXEntryActivity;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.GiftCourseResponseEntity;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_common.webview.WebViewActivityNoLogin;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_regist_login.R;
import com.taltaro.module_regist_login.service_imp.WXAuthSucceedProviderImp;
import com.taltaro.module_regist_login.ui.bind_phone.BindPhoneActivity;
import com.taltaro.module_regist_login.ui.bind_weixin.BindWeixinActivity;
import com.taltaro.module_regist_login.ui.gift_course.GiftCourseActivity;
import com.taltaro.module_regist_login.ui.input_msgcode.InputMsgCodeActivity;
import com.taltaro.module_regist_login.ui.login_phone.LoginWithPhoneActivity;
import com.taltaro.module_regist_login.ui.login_pwd.LoginWithPasswordActivity;
import com.taltaro.module_regist_login.ui.login_weixin.LoginWithWeiXinActivity;
import com.taltaro.module_regist_login.ui.select_profession.SelectProfessionalSubjectActviity;
import com.taltaro.module_regist_login.ui.setting_pwd.SettingPasswordActivity;
import com.taltaro.module_course.ui.course.detail.KefuActivity;
import com.taltaro.module_update.UpdateDialogActivity;
import com.taltaro.server.Backend;
import com.taltaro.server.State;
import com.taltaro.shenji.ui.MainActivity;
import com.taltaro.shenji.ui.SplashActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static Backend backend;
    private static int runs; // each run its own users, so that a rerun starts afresh

    @BeforeClass
    public static void startBackend() {
        backend = TestHost.backend();
    }

    @Before
    public void consentGiven() throws InterruptedException {
        // Each test starts after TestHost.afterEarlierRequests and with key_show_private_policy
        // set to false. This keeps the privacy dialog, which privacyDialogAndAgreementLinks turns
        // on by setting the key to true, from covering the login screens.
        TestHost.afterEarlierRequests();
        KVUtils.put("key_show_private_policy", false);
    }

    // ---- WeChat login from the first launch, WeChat's answer through the entry activity

    @Test
    public void firstLaunchWeixinLoginThenBindPhoneBySms() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Slot 0 holds the login intent and slot 1 holds the update offer.
        Intent[] started = new Intent[2]; // the login screen, and the offer once the version check answered (either first)
        TestHost.waitFor(() -> {
            Intent next = shadowOf(App.getApp()).getNextStartedActivity();
            // Each started intent goes to slot 1 if it targets UpdateDialogActivity, otherwise to
            // slot 0. The wait ends once both slots are filled, in whichever order the two
            // arrived.
            if (next != null) started[UpdateDialogActivity.class.getName().equals(next.getComponent().getClassName()) ? 1 : 0] = next;
            return started[0] != null && started[1] != null;
        });
        Activity login = Robolectric.buildActivity(LoginWithWeiXinActivity.class, started[0]).setup().get();
        Activity offer = Robolectric.buildActivity(UpdateDialogActivity.class, started[1]).setup().get();
        // A second offer is started over the login screen, so it is built as well.
        Activity offerOverLogin = Robolectric.buildActivity(UpdateDialogActivity.class, nextOf(UpdateDialogActivity.class)).setup().get();
        AlertDialog later = null;
        // Keeps the last shown AlertDialog whose negative button reads 以后再说, which is the dialog
        // on top.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof AlertDialog && "以后再说".contentEquals(((AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE).getText())) later = (AlertDialog) d;
        }
        later.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // on the offer shown last, the top one
        shadowOf(Looper.getMainLooper()).idle();
        // A single click on 以后再说 must finish both offer activities.
        assertTrue(offer.isFinishing() && offerOverLogin.isFinishing()); // one 以后再说 ends the offer
        text(login, "微信登录").performClick();
        // The name and the phone share one count; for example, runs 1 gives flowtester1 and
        // 13888010001.
        String name = "flowtester" + ++runs;
        String phone = String.format("1388801%04d", runs);

        // WeChat's successful answer comes in through the entry activity with code wx-flowtester1,
        // and so on.
        Robolectric.buildActivity(WXEntryActivity.class, weixinAnswers("wx-" + name)).setup();

        Intent bind = nextOf(BindPhoneActivity.class);
        // The token the login stored is read back from KV; the default is an empty string.
        String token = (String) KVUtils.get("key_auth_token", "");
        // The test expects the backend's unionid to be the code without its wx- prefix.
        assertEquals(name, backend.state().userForAuthToken(token).wxUnionid);
        assertTrue(SettingUtils.getLoginState());

        Activity bindPhone = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        // The first EditText in tree order is the phone field.
        edits(bindPhone).get(0).setText(phone);
        text(bindPhone, "获取验证码").performClick();
        Activity input = Robolectric.buildActivity(InputMsgCodeActivity.class, nextOf(InputMsgCodeActivity.class)).setup().get();
        ((EditText) input.findViewById(R.id.msg_code)).setText(backend.state().lastSmsCode(phone));
        TestHost.waitFor(() -> phone.equals(backend.state().userForAuthToken(token).telphone));
        TestHost.waitFor(SettingUtils::getBindPhoneState);
    }

    @Test
    public void weixinLoginOfAnActiveUserOpensMain() throws Exception {
        Robolectric.buildActivity(LoginWithWeiXinActivity.class).setup();
        // The WeChat result goes straight to the provider with code 0, bypassing the entry
        // activity. The seed code must log in user 2, who has an active course.
        WXAuthSucceedProviderImp.postResult(0, "seed-wx-code");
        nextOf(MainActivity.class);
        assertEquals(2, backend.state().userForAuthToken((String) KVUtils.get("key_auth_token", "")).id);
        assertTrue((Boolean) KVUtils.get("key_user_is_active_course", false));
    }

    @Test
    public void weixinLoginNeedsTheAgreement() throws Exception {
        Activity login = Robolectric.buildActivity(LoginWithWeiXinActivity.class).setup().get();
        // A single click must leave the agreement unchecked, so the box starts checked.
        checkBox(login).performClick();
        text(login, "微信登录").performClick();
        assertEquals("未同意协议", toast());
    }

    @Test
    public void aFailedWeixinAnswerClearsTheLoading() throws Exception {
        Activity login = Robolectric.buildActivity(LoginWithWeiXinActivity.class).setup().get();
        text(login, "微信登录").performClick();
        // The loading dialog's view is captured before the reply, so its detaching can be watched.
        View loading = TestHost.dialogWith("登录中");
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        // The state string is the same one weixinAnswers uses; only the error code differs.
        resp.state = "taltaro_auth";

        Robolectric.buildActivity(WXEntryActivity.class, TestHost.fromWeixin(WXEntryActivity.class, resp)).setup();

        TestHost.waitFor(() -> !loading.isAttachedToWindow());
    }

    // ---- the phone-login screen, SMS login with the resend countdown and a wrong code

    @Test
    public void smsLoginRegistersANewPhoneAfterAWrongCode() throws Exception {
        Activity weixin = Robolectric.buildActivity(LoginWithWeiXinActivity.class).setup().get();
        text(weixin, "手机号登录").performClick();
        Activity phone = Robolectric.buildActivity(LoginWithPhoneActivity.class, nextOf(LoginWithPhoneActivity.class)).setup().get();
        edits(phone).get(0).setText("13922223333");
        text(phone, "获取验证码").performClick();
        Activity input = Robolectric.buildActivity(InputMsgCodeActivity.class, nextOf(InputMsgCodeActivity.class)).setup().get();
        // The resend button shows its countdown as 重新发送(…, which proves a code was requested.
        TestHost.waitFor(() -> ((TextView) input.findViewById(R.id.btn_resend)).getText().toString().startsWith("重新发送("));

        EditText code = input.findViewById(R.id.msg_code);
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        code.setText("000000".equals(backend.state().lastSmsCode("13922223333")) ? "111111" : "000000");
        TestHost.waitFor(() -> "验证码不正确".equals(toast()));

        code.setText(backend.state().lastSmsCode("13922223333"));
        // After the correct code, the new phone user continues to the WeChat binding screen.
        nextOf(BindWeixinActivity.class);
        assertEquals("13922223333", backend.state().userForAuthToken((String) KVUtils.get("key_auth_token", "")).telphone);
    }

    @Test
    public void aShortPhoneNumberGetsNoCode() throws Exception {
        Activity phone = Robolectric.buildActivity(LoginWithPhoneActivity.class).setup().get();
        // The number has only seven digits, so the screen must refuse it before any request, and
        // the backend records no SMS for it.
        edits(phone).get(0).setText("1392222");
        text(phone, "获取验证码").performClick();
        assertEquals("请输入正确的手机号码", toast());
        assertNull(backend.state().lastSmsCode("1392222"));
    }

    // ---- password login with show/hide, then binding WeChat

    @Test
    public void passwordLoginThenBindWeixin() throws Exception {
        // The controller is kept so the screen can be paused and stopped later.
        org.robolectric.android.controller.ActivityController<LoginWithPasswordActivity> screen =
                Robolectric.buildActivity(LoginWithPasswordActivity.class).setup();
        Activity login = screen.get();
        List<EditText> fields = edits(login);
        // The 1388800 prefix differs from the 1388801 prefix used in the WeChat flow, so the two
        // series never share a number; for example, runs 2 gives 13888000002.
        State.User user = backend.state().addPhoneUser(String.format("1388800%04d", ++runs), "123456", "密码学员");
        fields.get(0).setText(user.telphone);
        fields.get(1).setText("123456");
        // The password field starts masked, and the eye toggle must remove the
        // PasswordTransformationMethod.
        assertTrue(fields.get(1).getTransformationMethod() instanceof PasswordTransformationMethod);
        login.findViewById(R.id.iv_show_password_again).performClick();
        assertFalse(fields.get(1).getTransformationMethod() instanceof PasswordTransformationMethod);
        text(login, "登录").performClick();

        Intent next = nextOf(BindWeixinActivity.class);
        screen.pause().stop(); // covered by the next screen, as on a device
        Activity bindWeixin = Robolectric.buildActivity(BindWeixinActivity.class, next).setup().get();
        assertEquals(user.id, backend.state().userForAuthToken((String) KVUtils.get("key_auth_token", "")).id);
        text(bindWeixin, "微信授权绑定").performClick();
        WXAuthSucceedProviderImp.postResult(0, "wx-pwduser" + runs);
        // The User object returned by addPhoneUser is checked directly, and the test expects the
        // backend to update that same instance.
        TestHost.waitFor(() -> ("pwduser" + runs).equals(user.wxUnionid));
        TestHost.waitFor(SettingUtils::getBindWeixinState);
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() throws Exception {
        Activity login = Robolectric.buildActivity(LoginWithPasswordActivity.class).setup().get();
        List<EditText> fields = edits(login);
        // A seeded number is paired with a wrong password, and the backend's message must come up
        // as the toast.
        fields.get(0).setText("13800000001");
        fields.get(1).setText("wrong-password");
        text(login, "登录").performClick();

        TestHost.waitFor(() -> "账号或密码错误".equals(toast()));
    }

    // ---- "forgot password": reset the password by SMS and end logged in

    @Test
    public void forgotPasswordSetsANewOneAndLogsIn() throws Exception {
        Activity login = Robolectric.buildActivity(LoginWithPasswordActivity.class).setup().get();
        text(login, "忘记密码？").performClick();
        Activity reset = Robolectric.buildActivity(SettingPasswordActivity.class, nextOf(SettingPasswordActivity.class)).setup().get();
        // The reset fields in tree order are the phone, the SMS code, the new password and its
        // confirmation.
        List<EditText> fields = edits(reset);
        fields.get(0).setText("13800000002");
        text(reset, "获取验证码").performClick();
        TestHost.waitFor(() -> backend.state().lastSmsCode("13800000002") != null);
        fields.get(1).setText(backend.state().lastSmsCode("13800000002"));
        fields.get(2).setText("abc12345");
        fields.get(3).setText("abc12345");
        text(reset, "确定").performClick();
        // The test expects number 13800000002 to belong to user 2.
        TestHost.waitFor(() -> "abc12345".equals(backend.state().user(2).password));
        TestHost.waitFor(SettingUtils::getLoginState);
    }

    // ---- customer service from the reset-password screen

    @Test
    public void resetPasswordScreenOpensCustomerService() throws Exception {
        Activity login = Robolectric.buildActivity(LoginWithPasswordActivity.class).setup().get();
        text(login, "忘记密码？").performClick();
        Activity reset = Robolectric.buildActivity(SettingPasswordActivity.class, nextOf(SettingPasswordActivity.class)).setup().get();
        reset.findViewById(R.id.ll_service).performClick();
        Activity kefu = Robolectric.buildActivity(KefuActivity.class, nextOf(KefuActivity.class)).setup().get();
        // The customer-service screen must show its QQ layout.
        assertEquals(View.VISIBLE, kefu.findViewById(com.taltaro.module_course.R.id.layout_qq).getVisibility()); // the bundled QQ code
        assertNotNull(text(kefu, "联系客服"));
    }

    // ---- one-tap carrier login, and the explanation when the permissions are refused

    @Test
    public void oneTapLoginWithTheSimNumber() throws Exception {
        // The one-tap number goes in through a system property, which is cleared in finally so
        // later tests never see it.
        System.setProperty("shenji.onetap.phone", "13933334444");
        // Both permissions are granted up front, so no permission request interrupts the flow.
        shadowOf(App.getApp()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            Activity phone = Robolectric.buildActivity(LoginWithPhoneActivity.class).setup().get();
            text(phone, "本机号码一键登录").performClick();
            nextOf(BindWeixinActivity.class);
            assertEquals("13933334444", backend.state().userForAuthToken((String) KVUtils.get("key_auth_token", "")).telphone);
        } finally {
            System.clearProperty("shenji.onetap.phone");
        }
    }

    @Test
    public void oneTapWithoutPermissionExplainsWhy() throws Exception {
        Activity phone = Robolectric.buildActivity(LoginWithPhoneActivity.class).setup().get();
        text(phone, "本机号码一键登录").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The last permission request is answered with -1 for both permissions, which is
        // PackageManager.PERMISSION_DENIED. After that, the explanation dialog with 去设置 must
        // appear.
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(phone).getLastRequestedPermission();
        phone.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1, -1});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogTexts().contains("去设置"));
    }

    // ---- one-tap: bind the SIM's number after login

    @Test
    public void bindPhoneByOneTap() throws Exception {
        System.setProperty("shenji.onetap.phone", "13955556666");
        shadowOf(App.getApp()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            // Logs in the WeChat seed user directly on the backend and stores the token. Its phone
            // is then cleared so the bind screen has something to bind.
            State.Login login = backend.state().login(backend.state().wxUser("seed-wx-user").id, "d");
            KVUtils.put("key_auth_token", login.authToken);
            backend.state().user(login.user.id).telphone = null;
            Activity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
            text(bind, "本机号码一键绑定").performClick();
            TestHost.waitFor(() -> "13955556666".equals(backend.state().user(login.user.id).telphone));
            TestHost.waitFor(SettingUtils::getBindPhoneState);
        } finally {
            System.clearProperty("shenji.onetap.phone");
        }
    }

    // ---- a new user picks a profession and takes the gift course

    @Test
    public void newUserPicksAProfessionAndTakesTheGiftCourse() throws Exception {
        State.Login login = backend.state().login(1, "d");
        KVUtils.put("key_auth_token", login.authToken);
        Activity select = Robolectric.buildActivity(SelectProfessionalSubjectActviity.class).setup().get();
        // The loop keeps the last RecyclerView in tree order.
        RecyclerView list = null;
        for (View v : all(select.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof RecyclerView) list = (RecyclerView) v;
        }
        RecyclerView rows = list;
        TestHost.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // Measuring and laying out at an exact 1080 by 1920 gives the list its child rows and
        // their positions, which the touch events need.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        View row = rows.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A down and an up event, 50 ms apart and 10 px inside the first row's corner, make a tap
        // on that row.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 10, row.getTop() + 10, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getLeft() + 10, row.getTop() + 10, 0));

        Activity gift = Robolectric.buildActivity(GiftCourseActivity.class, nextOf(GiftCourseActivity.class)).setup().get();
        text(gift, "立即领取").performClick();
        // The gift is taken once the backend lists an activated course for user 1.
        TestHost.waitFor(() -> !backend.state().activatedCourses(1).isEmpty());
        nextOf(MainActivity.class);
    }

    @Test
    public void aGiftCodeTheBackendRefusesReportsTheFailureAndOpensMain() throws Exception {
        KVUtils.put("key_auth_token", backend.state().login(1, "d").authToken);
        ArrayList<GiftCourseResponseEntity> gifts = new ArrayList<>();
        // The test expects the backend to refuse this code.
        gifts.add(new Gson().fromJson("{\"id\":1,\"profession_id\":11,\"code\":\"GIFT-CJ-0000\",\"body\":\"新人专享\"}", GiftCourseResponseEntity.class));
        Intent open = new Intent(App.getApp(), GiftCourseActivity.class).putParcelableArrayListExtra("giftCourse", gifts).putExtra("tabPosition", 1);
        Activity gift = Robolectric.buildActivity(GiftCourseActivity.class, open).setup().get();

        text(gift, "立即领取").performClick();

        TestHost.waitFor(() -> "领取失败".equals(toast()));
        // The intent carries tabPosition 1, yet the main screen must open with bottomTabPosition
        // 0.
        assertEquals(0, nextOf(MainActivity.class).getIntExtra("bottomTabPosition", -1));
        assertTrue(gift.isFinishing());
    }

    // ---- the privacy-consent dialog and the agreement links

    @Test
    public void privacyDialogAndAgreementLinks() throws Exception {
        KVUtils.put("key_show_private_policy", true);
        Activity login = Robolectric.buildActivity(LoginWithWeiXinActivity.class).setup().get();
        // The consent dialog's text must include the app name.
        assertTrue(dialogTexts().contains(login.getString(com.taltaro.shenji.R.string.app_name)));
        text(ShadowDialog.getLatestDialog(), "同意").performClick();
        // Tapping 同意 must store false.
        assertEquals(false, KVUtils.get("key_show_private_policy", true));

        text(login, "《隐私政策》").performClick();
        Intent page = nextOf(WebViewActivityNoLogin.class);
        // The agreement link must open the no-login web page with the PRIVATE_POLICY url.
        assertEquals(CommonConstant.PRIVATE_POLICY, page.getStringExtra("url"));
    }

    // ---- helpers: WeChat's answer, finding views, toasts and started screens

    private static Intent weixinAnswers(String code) {
        // Builds a successful authorization answer: error code 0, the given code and the
        // taltaro_auth state.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        resp.state = "taltaro_auth";
        return TestHost.fromWeixin(WXEntryActivity.class, resp);
    }

    /**
     * Adds views depth-first with each parent before its children, appending into out and
     * returning it, so every helper below sees the views in layout order.
     */
    static List<View> all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Returns the first match in tree order. contentEquals compares the characters of the
     * CharSequence, so styled text still matches. A missing text throws AssertionError and fails
     * the test.
     */
    static TextView text(View root, String s) {
        for (View v : all(root, new ArrayList<>())) {
            if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) {
                return (TextView) v;
            }
        }
        throw new AssertionError("no view with text " + s);
    }

    static TextView text(Activity a, String s) {
        return text(a.getWindow().getDecorView(), s);
    }

    static TextView text(Dialog d, String s) {
        return text(d.getWindow().getDecorView(), s);
    }

    /**
     * Returns the first CheckBox in the window; the login screen's agreement box is the one the
     * tests expect.
     */
    private static CheckBox checkBox(Activity a) {
        for (View v : all(a.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof CheckBox) return (CheckBox) v;
        }
        throw new AssertionError("no check box");
    }

    /**
     * Collects the EditTexts in tree order, which the tests index as 0, 1, 2 and so on.
     */
    static List<EditText> edits(Activity a) {
        List<EditText> out = new ArrayList<>();
        for (View v : all(a.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof EditText) out.add((EditText) v);
        }
        return out;
    }

    /**
     * Joins the text of every TextView in the latest dialog, each followed by |, so one contains()
     * call can check for any string; an empty dialog gives an empty string.
     */
    static String dialogTexts() {
        StringBuilder out = new StringBuilder();
        for (View v : all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        }
        return out.toString();
    }

}
