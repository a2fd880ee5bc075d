/*
 * Checks how the app keeps its login session against the backend that TestHost provides once per
 * class. A token file left in the app's box directory is picked up at splash and turns into an
 * auth token for the seeded user. The start-up version check stores the page recorder and leads
 * through the update dialog to a downloaded APK. An expired auth token is renewed with the refresh
 * token in the middle of an API call. Each test reads its outcome from KVUtils keys and from the
 * backend's State, whose users and request log the assertions inspect.
 */
package com.taltaro.shenji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Base64;

import com.taltaro.lib_common.api.HttpCommonApi;
import com.taltaro.lib_common.entity.UserInfoEntity;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.model.HttpResult;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_update.UpdateDialogActivity;
import com.taltaro.server.Backend;
import com.taltaro.server.State;
import com.taltaro.shenji.ui.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Set once in startBackend and shared by all tests, so each test sees any users, tokens and
     * requests that earlier tests left in its state.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestHost.backend();
    }

    @Test
    public void oldInstallTokenFileLogsInAndSplashCallsCarryTheSession() throws Exception {
        // The box directory sits beside the cache directory, under the same parent.
        File box = new File(App.getApp().getCacheDir().getParent(), "box");
        box.mkdirs();
        String json = "{\"a\":\"seed-refresh-token\",\"b\":\"old-device\"}";
        try (FileWriter writer = new FileWriter(new File(box, "log.txt"))) {
            // Written as JSON, then URL-encoded as UTF-8, then Base64 with no line breaks, so
            // whatever reads the file at splash must undo these steps in reverse order.
            writer.write(Base64.encodeToString(URLEncoder.encode(json, "UTF-8").getBytes(), Base64.NO_WRAP));
        }

        Robolectric.buildActivity(SplashActivity.class).setup();

        // Polls until the bind-phone state turns true; only then are the stored token and the
        // request log read.
        TestHost.waitFor(SettingUtils::getBindPhoneState);
        String token = (String) KVUtils.get("key_auth_token", "");
        // The stored auth token must belong to the user with this phone, which shows that the
        // refresh token from the file was exchanged for a session.
        assertEquals("13800000001", backend.state().userForAuthToken(token).telphone);
        assertTrue(backend.state().requests().contains("GET /wxpub/api/user_info"));
        assertTrue(backend.state().requests().contains("GET /app/api/telphone_exist"));
    }

    @Test
    public void versionCheckOnStartStoresPageRecorderAndOffersTheNewVersion() throws Exception {
        // Marks the launch as not the first before splash starts, so splash takes the path on
        // which the version check asserted below runs.
        KVUtils.put("key_first_launch", false);
        Robolectric.buildActivity(SplashActivity.class).setup();

        TestHost.waitFor(() -> shadowOf(App.getApp()).peekNextStartedActivity() != null);
        assertEquals(backend.state().pageRecorder(), KVUtils.get("key_pagerecorder", ""));
        Intent offer = shadowOf(App.getApp()).getNextStartedActivity();
        assertEquals(UpdateDialogActivity.class.getName(), offer.getComponent().getClassName());
        // Robolectric only records the started intent; the offer screen is built from it by hand
        // so that its dialog can be shown and read.
        Robolectric.buildActivity(UpdateDialogActivity.class, offer).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 3.2.0", shadowOf(dialog).getTitle().toString());

        // The positive button starts the download; the next recorded start is the installer intent
        // checked below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.waitFor(() -> shadowOf(App.getApp()).peekNextStartedActivity() != null);
        Intent install = shadowOf(App.getApp()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is looked for under cache/update, using the last path segment of the install
        // intent's URI as its file name.
        File apk = new File(App.getApp().getCacheDir(), "update/" + install.getData().getLastPathSegment());
        assertEquals(backend.state().apkSize(), apk.length()); // downloaded and its MD5 matched
    }

    @Test
    public void expiredSessionIsRenewedWithTheRefreshToken() {
        // Creates a session for user 1 directly in the backend state, with no UI involved, and
        // stores both of its tokens where the app reads them.
        State.Login login = backend.state().login(1, "device-1");
        KVUtils.put("key_auth_token", login.authToken);
        KVUtils.put("key_refresh_token", login.refreshToken);
        // With the auth token expired, the first user_info request cannot succeed as it stands, so
        // a successful result proves the token was renewed and the call repeated.
        backend.state().expireAuthToken(login.authToken);

        // blockingFirst waits on the test thread for the first emitted result of the Retrofit
        // call.
        HttpResult<UserInfoEntity> result = App.getRetrofit(HttpCommonApi.class).getUserInfo().blockingFirst();

        assertTrue(result.isSuccess());
        assertEquals("13800000001", result.getData().getTelphone());
        String renewed = (String) KVUtils.get("key_auth_token", "");
        // The renewed token must differ from the expired one and still map to user 1.
        assertNotEquals(login.authToken, renewed);
        assertEquals(1, backend.state().userForAuthToken(renewed).id);
    }
}
