/*
 * Checks how the app answers another app's sign-in deep link. Each test starts with a logged-in
 * user and a stored open id. One test authorizes the link and expects the caller to be opened with
 * that open id. One test sends an expired link and expects a refusal. One test is logged out and
 * expects the login screen instead. Every outcome is read from the activity the sign screen starts
 * next.
 */
package com.taltaro.shenji;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.TextView;

import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_app_sign.AppSignActivity;
import com.taltaro.module_app_sign.R;
import com.taltaro.module_regist_login.ui.login_weixin.LoginWithWeiXinActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppSignTest {

    @Before
    public void loggedIn() throws InterruptedException {
        TestHost.afterEarlierRequests();
        TestHost.backend();
        // The sign screen hands back this stored open id, so the expected reply below is built
        // from the same value.
        SettingUtils.setLoginState(true);
        KVUtils.put("key_login_user_open_id", "o_wx_sign");
    }

    /** Starts the screen from the calling app's deep link, as the system resolves it. */
    private static AppSignActivity open(long timestamp) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "zlketangapp://com.taltaro?invoke_type=auth&url_scheme=com.taltaro.admin&timestamp=" + timestamp));
        // Resolving the link through the package manager ties the test to the manifest's intent
        // filter, so a changed scheme or host fails here.
        assertEquals(AppSignActivity.class.getName(), App.getApp().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        return Robolectric.buildActivity(AppSignActivity.class, link).setup().get();
    }

    @Test
    public void authorizeHandsTheOpenIdToTheCaller() {
        // The link's timestamp is in seconds, not milliseconds.
        AppSignActivity sign = open(System.currentTimeMillis() / 1000);
        sign.findViewById(R.id.tv_sign).performClick();

        // Base64.DEFAULT ends the encoding with a newline, which the reply carries JSON-escaped as
        // backslash-n; the same replace rebuilds that form.
        String openid = Base64.encodeToString("o_wx_sign".getBytes(), Base64.DEFAULT).replace("\n", "\\n");
        assertEquals("zlketangadmin://{\"openid\":\"" + openid + "\",\"package_name\":\"com.taltaro.cm\"}",
                shadowOf(sign).getNextStartedActivity().getDataString());
    }

    @Test
    public void expiredRequestIsRefused() {
        // A request ten minutes old must be refused on arrival.
        AppSignActivity sign = open(System.currentTimeMillis() / 1000 - 600);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("授权超时", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // Even a refusal sends the caller its bare scheme with no payload.
        assertEquals("zlketangadmin://", shadowOf(sign).getNextStartedActivity().getDataString());
        // Tapping sign after the refusal gives the same empty reply, never the open id.
        sign.findViewById(R.id.tv_sign).performClick();
        assertEquals("zlketangadmin://", shadowOf(sign).getNextStartedActivity().getDataString());
    }

    @Test
    public void loggedOutUserIsSentToLogin() {
        SettingUtils.setLoginState(false);
        AppSignActivity sign = open(System.currentTimeMillis() / 1000);

        assertEquals(LoginWithWeiXinActivity.class.getName(), shadowOf(sign).getNextStartedActivity().getComponent().getClassName());
    }
}
