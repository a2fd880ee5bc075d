package com.taltaro.shenji;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.server.Backend;
import com.taltaro.server.State;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in backend once per test JVM on a free loopback port and points every host of
 * the app at it before the app starts (CommonConstant reads the setting once per JVM).
 */
final class TestHost {

    private static Backend backend;

    private TestHost() {
    }

    static synchronized Backend backend() {
        if (backend == null) {
            backend = new Backend(Path.of("stubs/server/data"));
            System.setProperty("shenji.host", "http://127.0.0.1:" + backend.start(0));
        }
        return backend;
    }

    /** What WeChat sends the app's entry activity with its answer (the command is the answer's type). */
    static android.content.Intent fromWeixin(Class<? extends android.app.Activity> entry, com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        android.os.Bundle extras = new android.os.Bundle();
        resp.toBundle(extras);
        int sdk = 0x27000D00;
        return new android.content.Intent(com.taltaro.lib_core.base.App.getApp(), entry).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", "")
                .putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_wxapi_command_type", resp.getType())
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a("", sdk, "com.tencent.mm"));
    }

    /** Keeps this session where the app reads it: its tokens, logged in, not the first launch. */
    static void signIn(State.Login login) {
        KVUtils.put("key_auth_token", login.authToken);
        KVUtils.put("key_refresh_token", login.refreshToken);
        SettingUtils.setLoginState(true);
        KVUtils.put("key_first_launch", false);
    }

    /**
     * Waits (at most 5 s) until the requests an earlier test left running have ended, so that what
     * they write (a renewed session among them) lands before the next test sets its own.
     */
    static void afterEarlierRequests() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (com.taltaro.lib_core.base.App.getOkHttpClient().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    /** Waits for the next started activity of this class (others started before it are passed over). */
    static android.content.Intent nextStarted(Class<?> target) throws InterruptedException {
        android.content.Intent[] found = new android.content.Intent[1];
        waitFor(() -> {
            android.content.Intent next = shadowOf(com.taltaro.lib_core.base.App.getApp()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The window of the shown dialog that holds this text, waited for (not the newest: a loading dialog may be). */
    static android.view.View dialogWith(String text) throws InterruptedException {
        android.view.View[] found = new android.view.View[1];
        waitFor(() -> {
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && AppStartTest.texts(d.getWindow().getDecorView()).contains(text)) {
                    found[0] = d.getWindow().getDecorView();
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Runs the main looper's due tasks until the condition holds (requests run on other threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
