/*
 * Drives the app's web page screen under Robolectric against the backend that TestHost provides,
 * with a fresh logged-in session set up before each test. Helpers open the screen through the
 * router, replay the engine's start, finish and title callbacks, and invoke the page's bridge
 * methods by reflection, then read the script the app evaluates in reply. The tests check the
 * cookies, user agent and title on a backend page, the bridge's launches of other modules'
 * screens, a foreign page that gets no bridge, and deep links that pass through the splash and
 * main screens to the web screen.
 */
package com.taltaro.shenji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_common.webview.WebViewActivity;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.CacheDiskUtils;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_course.ui.course.detail.KefuActivity;
import com.taltaro.module_course.ui.course.detail.MainDetailActivity;
import com.taltaro.module_mine.ui.address.AddressManagerActivity;
import com.taltaro.module_mine.ui.coupon.CouponManagerActivity;
import com.taltaro.module_question.ui.single_sub.SingleQuestionSubActivity;
import com.taltaro.module_shop.ui.MyOrderActivity;
import com.taltaro.module_shop.ui.ShoppingCartActivity;
import com.taltaro.server.Backend;
import com.taltaro.server.State;
import com.taltaro.shenji.ui.MainActivity;
import com.taltaro.shenji.ui.SplashOutActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The web page container over the stand-in backend. Robolectric has no browser engine: the test
 * plays its part (fetches the page for its title, runs the page's bridge calls on the "zlapp"
 * object) and reads what the app hands to the page's script.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    /**
     * Created once in startBackend and shared by every test for its base URL and login state.
     */
    private static Backend backend;
    /**
     * Replaced before each test; its auth token is what the session cookie must carry.
     */
    private State.Login login;

    @BeforeClass
    public static void startBackend() {
        backend = TestHost.backend();
    }

    @Before
    public void loggedIn() throws InterruptedException {
        TestHost.afterEarlierRequests();
        login = backend.state().login(1, "device-1");
        // The app reads its tokens and page recorder from these keys;
        // pageLoadsWithSessionTitleAndBridge later expects the auth token and "pr-1" in the page's
        // cookies.
        KVUtils.put("key_auth_token", login.authToken);
        KVUtils.put("key_refresh_token", login.refreshToken);
        KVUtils.put("key_pagerecorder", "pr-1");
        SettingUtils.setLoginState(true);
    }

    /**
     * Launches the screen through the router API, as app code would, and builds the activity from
     * the intent that call started. The result array has one slot so the lambda can record the
     * result code the screen returns.
     */
    private static ActivityController<WebViewActivity> open(String url, int[] result) {
        Routerfit.register(RouterApi.class).launchWebView(url, false, (code, data) -> result[0] = code);
        Intent intent = shadowOf(App.getApp()).getNextStartedActivity();
        // Fails at this point if the router started some other screen.
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    /** Loads the page as the browser engine would: the client's start and finish callbacks. */
    private static ShadowWebView load(WebViewActivity page, String url) {
        // Start is sent before finish, as in a real load; the tests read the evaluated script only
        // after both callbacks have run.
        WebView web = findWebView(page.getWindow().getDecorView());
        ShadowWebView shadow = shadowOf(web);
        shadow.getWebViewClient().onPageStarted(web, url, null);
        shadow.getWebViewClient().onPageFinished(web, url);
        return shadow;
    }

    /** The page's title as the engine reads it from the page the backend serves. */
    private static void receiveTitle(ShadowWebView web, String url) throws Exception {
        // Fetches the page over HTTP so the title comes from what the backend serves; the greedy
        // group takes everything between the first <title> and the last </title> on that line.
        try (InputStream in = new URL(url).openStream()) {
            Matcher title = Pattern.compile("<title>(.*)</title>").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(title.find());
            // Passes null for the view; only the title text is delivered.
            web.getWebChromeClient().onReceivedTitle(null, title.group(1));
        }
    }

    /**
     * Depth-first search in child order; gives the first WebView found, or null when the tree has
     * none.
     */
    private static WebView findWebView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /** Calls a bridge method as the page's zlapi does, and returns what the app answered to zlapi.callback. */
    private static String bridge(ShadowWebView web, String method, String key) throws Exception {
        // Empty fields give JSON such as {"callbackKey":"k1"}.
        return bridge(web, method, key, "");
    }

    /** The same call with more fields of the call's JSON (e.g. {@code ,"subjectId":"121"}). */
    private static String bridge(ShadowWebView web, String method, String key, String fields) throws Exception {
        Object zlapp = web.getJavascriptInterface("zlapp");
        // With the kefu row this sends {"callbackKey":"k-kefu","subjectId":"121"}, so fields must
        // begin with a comma; a method name the bridge lacks throws NoSuchMethodException.
        zlapp.getClass().getMethod(method, String.class).invoke(zlapp, "{\"callbackKey\":\"" + key + "\"" + fields + "}");
        // Runs whatever the call posted to the main thread before the last evaluated script is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        String js = web.getLastEvaluatedJavascript();
        // Null when the last script is not a callback for this key, so a reply left by an earlier
        // call, or no reply at all, is not taken for this call's answer.
        return js != null && js.startsWith("zlapi.callback('" + key + "',") ? js : null;
    }

    @Test
    public void pageLoadsWithSessionTitleAndBridge() throws Exception {
        String url = backend.baseUrl() + "/h5/bridge";
        // Starts as canceled so the final assertion proves the screen's callback reported
        // RESULT_OK.
        int[] result = {Activity.RESULT_CANCELED};
        ActivityController<WebViewActivity> screen = open(url, result);
        WebViewActivity page = screen.get();
        ShadowWebView web = load(page, url);
        receiveTitle(web, url);

        assertEquals(url, web.getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(url);
        // The whole cookie string is the failure message, so a failure shows every cookie that was
        // set.
        assertTrue(cookies, cookies.contains("SWOOLESESSSIONNAME=" + login.authToken));
        assertTrue(cookies.contains("PAGERECORDER=pr-1"));
        // Reads the settings of the live WebView, since the shadow does not carry the user agent.
        assertTrue(findWebView(page.getWindow().getDecorView()).getSettings().getUserAgentString().contains(" ZlAppV2/"));
        assertEquals("学员中心", page.getTitle().toString());
        assertTrue(web.getLastEvaluatedJavascript().contains("zlapi.init()")); // after api.js

        String profile = bridge(web, "profile", "k1");
        assertTrue(profile, profile.contains("\"ret\":0") && profile.contains("\"devtype\":\"android\""));
        String methods = bridge(web, "getMethods", "k2");
        assertTrue(methods, methods.contains("\"getMethods\"") && methods.contains("\"address\""));

        // Setting the app-wide login state to true must make the page reload exactly once.
        GlobalInit.getAppVM().loginState.setValue(true);
        assertEquals(1, web.getReloadInvocations());

        page.finish();
        screen.pause().stop().destroy();
        assertEquals(Activity.RESULT_OK, result[0]);
    }

    @Test
    public void bridgeOpensTheScreensOfTheOtherModules() throws Exception {
        String url = backend.baseUrl() + "/h5/bridge";
        // The result slot is not checked here.
        ShadowWebView web = load(open(url, new int[1]).get(), url);
        // Each row gives the bridge method, the extra JSON fields and the screen class that call
        // must start.
        String[][] calls = {
                {"shopCart", "", ShoppingCartActivity.class.getName()},
                {"order", ",\"type\":\"1\"", MyOrderActivity.class.getName()},
                {"address", "", AddressManagerActivity.class.getName()},
                {"coupon", "", CouponManagerActivity.class.getName()},
                {"kefu", ",\"subjectId\":\"121\"", KefuActivity.class.getName()},
                {"exam", ",\"subjectId\":\"121\"", SingleQuestionSubActivity.class.getName()},
                {"page", ",\"pageName\":\"product\",\"pageParams\":{\"courseId\":\"1001\"}", MainDetailActivity.class.getName()},
        };
        for (String[] call : calls) {
            String answer = bridge(web, call[0], "k-" + call[0], call[1]);
            assertTrue(call[0] + ": " + answer, answer.contains("\"ret\":0"));
            // getNextStartedActivity consumes the intent, so each row sees only the screen its own
            // call started.
            assertEquals(call[0], call[2], shadowOf(App.getApp()).getNextStartedActivity().getComponent().getClassName());
        }

        // An unknown pageName must answer ret 1 and start no screen.
        String unknown = bridge(web, "page", "k-unknown", ",\"pageName\":\"nowhere\"");
        assertTrue(unknown, unknown != null && unknown.contains("\"ret\":1"));
        assertNull(shadowOf(App.getApp()).getNextStartedActivity());
    }

    @Test
    public void pageOffTheAllowListGetsNoBridge() throws Exception {
        // A host other than the backend's.
        String url = "https://elsewhere.example/page";
        WebViewActivity page = open(url, new int[1]).get();
        ShadowWebView web = load(page, url);

        // The app clears the page's zlapp object rather than leaving a bridge on it.
        assertEquals("zlapp = undefined;", web.getLastEvaluatedJavascript());
        assertNull(bridge(web, "profile", "k3"));
        // String.valueOf turns a missing cookie string into "null", so a page with no cookies also
        // passes.
        assertFalse(String.valueOf(CookieManager.getInstance().getCookie(url)).contains("SWOOLESESSSIONNAME"));
    }

    @Test
    public void deepLinkOpensItsPageFromTheMainScreen() throws Exception {
        KVUtils.put("key_first_launch", false);
        String page = backend.baseUrl() + "/h5/help?from=link";
        // The page URL is URL-encoded, then Base64-encoded without line breaks, and then
        // URL-encoded again for the query; the app has to undo all three to recover it.
        String param = Base64.encodeToString(URLEncoder.encode(page, "UTF-8").getBytes(), Base64.NO_WRAP);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zlketangapp://open?url=" + URLEncoder.encode(param, "UTF-8")));
        // Confirms the manifest routes this link to SplashOutActivity before the test builds that
        // activity directly.
        assertEquals(SplashOutActivity.class.getName(),
                App.getApp().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Robolectric.buildActivity(SplashOutActivity.class, link).setup();
        // Advances the main looper by one second so the splash's delayed work runs and starts the
        // main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent main = next(MainActivity.class);
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // 600 ms gives the main screen time to start the web screen with the linked URL.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The query string must come through intact as well.
        assertEquals(page, next(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void deepLinkWhoseParameterHasAPlusOpensItsExactPage() throws Exception {
        KVUtils.put("key_first_launch", false);
        // '~' stays as it is in a web page's encodeURIComponent; three in a row give Base64 a '+' whatever the port's length
        String page = backend.baseUrl() + "/h5/help?from=~~~";
        String param = Base64.encodeToString(URLEncoder.encode(page, "UTF-8").replace("%7E", "~").getBytes(), Base64.NO_WRAP);
        // Guards the premise: without a '+' this test would cover nothing more than the previous
        // one.
        assertTrue(param, param.contains("+"));
        // Unlike the previous test, the parameter is not URL-encoded again, so the '+' arrives
        // raw; a form-style decoding such as Uri.getQueryParameter turns it into a space, and the
        // decoded URL must still match.
        Robolectric.buildActivity(SplashOutActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zlketangapp://open?url=" + param))).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(page, next(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void deepLinkWithoutUrlJustStartsTheApp() {
        Robolectric.buildActivity(SplashOutActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("zlketangapp://open"))).setup();
        // A link with no url parameter must leave nothing cached under skipUrl.
        assertNull(CacheDiskUtils.getInstance().getString("skipUrl"));
    }

    private static Intent next(Class<?> type) throws Exception {
        return TestHost.nextStarted(type);
    }
}
