/*
 * Tests the referral centre on a fixed 411 × 891 dp screen. Each test logs a seeded user in,
 * starts the app from the splash screen, opens the mine tab and its "推广有赏" menu item, then follows
 * the centre's buttons to the withdrawal, record and share screens. It checks both the text shown
 * and what the backend recorded. Screens built by open and openFromMenu are added to the front of
 * opened and destroyed after the test unless they already are. The view helpers only look at
 * visible views and match a TextView's whole text.
 */
package com.taltaro.shenji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.cm.wxapi.WXEntryActivity;
import com.taltaro.module_course.ui.course.detail.MainDetailActivity;
import com.taltaro.module_mine.databinding.UserFragmentMainBinding;
import com.taltaro.module_mine.ui.generalize.GeneralizeActivity;
import com.taltaro.module_mine.ui.generalize.GeneralizeCashActivity;
import com.taltaro.module_mine.ui.generalize.GeneralizeCashRecordActivity;
import com.taltaro.module_mine.ui.generalize.GeneralizeCashRecordFragment;
import com.taltaro.module_mine.ui.generalize.GeneralizeRecordActivity;
import com.taltaro.module_mine.ui.generalize.GeneralizeShareActivity;
import com.taltaro.server.Backend;
import com.taltaro.server.State;
import com.taltaro.shenji.ui.MainActivity;
import com.taltaro.shenji.ui.SplashActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The mine tab's referral centre ("推广有赏") and the screens it opens, from the program's start,
 * against the stand-in backend. User 1 has seeded invites and rewards (read only here); user 2,
 * with WeChat and phone bound, withdraws.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class GeneralizeTest {

    /**
     * Set once for the class; also read by the static helpers that other tests call.
     */
    static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestHost.backend();
    }

    @Test
    public void centreShowsTheAccountAndTheCarousel() throws Exception {
        GeneralizeActivity centre = openCentre(1);
        TestHost.waitFor(() -> shows(centre, "50.00元")); // frozen + withdrawable
        assertTrue(shows(centre, "30.00") && shows(centre, "0.00元"));
        assertTrue(shows(centre, "初级会计实务精讲班") && shows(centre, "推广可得学费30元"));
        TextView carousel = centre.findViewById(com.taltaro.module_mine.R.id.text_carousel);
        // Each poll advances the main looper by 300 ms, so the carousel moves on until it shows
        // the expected line.
        TestHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return carousel.getText().toString().startsWith("恭喜测试学员  邀请 3位好友购课，赚得学费  80元");
        });
    }

    @Test
    public void withdrawalEmptiesTheWithdrawableRewardsOnce() throws Exception {
        GeneralizeActivity centre = openCentre(2);
        // User 2 has a withdrawable amount, so the centre shows "50.00" once its account has
        // loaded.
        TestHost.waitFor(() -> shows(centre, "50.00"));
        text(centre, "立即提现").performClick();
        ActivityController<GeneralizeCashActivity> cash = open(GeneralizeCashActivity.class);
        // A balance of 0.00 after withdrawal means the whole withdrawable amount is offered.
        assertTrue(shows(cash.get(), "提现后账户余额：0.00元"));
        text(cash.get(), "提现记录").performClick(); // the withdrawals tab
        // The tab extra 1 opens the withdrawals tab of the record screen.
        assertEquals(1, nextOf(GeneralizeCashRecordActivity.class).getIntExtra("tab", -1));
        text(cash.get(), "立即提现").performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && shows(dialog(), "提现成功！"));
        // The backend's request log must show that the app really called the withdrawal endpoint.
        assertTrue(backend.state().requests().contains("POST /wxpub/generalize/withdrawal_cash"));
        assertEquals(1202, post("/wxpub/generalize/withdrawal_cash", "{\"tx_cash\":100}")); // nothing left

        // Closing the success dialog opens the records screen and finishes the withdrawal screen.
        text(dialog(), "知道了").performClick();
        nextOf(GeneralizeCashRecordActivity.class);
        assertTrue(cash.get().isFinishing());
        cash.pause().stop().destroy(); // hands the result to the centre, which asks again
        TestHost.waitFor(() -> shows(centre, "0.00") && shows(centre, "50.00元"));

        Thread.sleep(1100); // the button takes one tap a second
        text(centre, "立即提现").performClick();
        Activity again = open(GeneralizeCashActivity.class).get();
        text(again, "立即提现").performClick();
        // The withdrawable amount is now 0, so a second withdrawal is refused before any request
        // is made.
        assertEquals("暂无可提现金额", toast());
    }

    @Test
    public void rewardRecordsFollowTheTimeAndStatusPickers() throws Exception {
        GeneralizeActivity centre = openCentre(1);
        TestHost.waitFor(() -> shows(centre, "50.00元")); // the buttons are set up with the account
        text(centre, "奖金详情").performClick();
        Activity records = open(GeneralizeCashRecordActivity.class).get();
        TestHost.waitFor(() -> shows(records, "小王  初级会计实务精讲班") && shows(records, "小钱  初级会计实务精讲班"));
        TestHost.waitFor(() -> shows(records, "暂无提现记录")); // the second tab's first page, loaded too

        // Takes the first GeneralizeCashRecordFragment; its view holds the time and status pickers
        // used below.
        View rewards = ((FragmentActivity) records).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GeneralizeCashRecordFragment).findFirst().get().getView();
        // Index 1 of the time picker; the older record from "小钱" must drop out while "小李" stays.
        pick(rewards.findViewById(com.taltaro.module_mine.R.id.text_time_select), 1); // 近一月
        TestHost.waitFor(() -> !shows(records, "小钱  初级会计实务精讲班"));
        assertTrue(shows(records, "小李  审计理论与实务冲刺班"));
        // Index 3 of the status picker keeps only the frozen records, so "小王" drops out.
        pick(rewards.findViewById(com.taltaro.module_mine.R.id.text_type_select), 3); // 冻结中
        TestHost.waitFor(() -> !shows(records, "小王  初级会计实务精讲班"));
        assertTrue(shows(records, "小李  审计理论与实务冲刺班"));
    }

    @Test
    public void referralRecordsFilterTheFriendsWhoBought() throws Exception {
        GeneralizeActivity centre = openCentre(1);
        TestHost.waitFor(() -> shows(centre, "50.00元"));
        text(centre, "推广记录").performClick();
        ActivityController<GeneralizeRecordActivity> screen = open(GeneralizeRecordActivity.class);
        FragmentActivity records = screen.get();
        TestHost.waitFor(() -> shows(records, "小赵") && shows(records, "小钱"));
        // Index 1 keeps only the friends who bought, which drops "小赵".
        pick(records.findViewById(com.taltaro.module_mine.R.id.text_type_select), 1); // 是: the friends who bought
        TestHost.waitFor(() -> !shows(records, "小赵"));
        assertTrue(shows(records, "小王") && shows(records, "+30.00"));

        // Two levels up from the name is the row that also holds its "详情" button.
        text(((View) text(records, "小王").getParent().getParent()), "详情").performClick();
        idle();
        assertTrue(shows(dialog(), "初级会计实务精讲班"));
        // recreate rebuilds the screen, and the restored dialog must show the same record again.
        screen.recreate(); // a rotation: the dialog is made again with its record
        idle();
        assertTrue(shows(dialog(), "初级会计实务精讲班"));
    }

    @Test
    public void withdrawalAsksForWeixinFirstAndTheAskOutlivesARotation() throws Exception {
        GeneralizeActivity centre = openCentre(1);
        TestHost.waitFor(() -> shows(centre, "50.00元"));
        text(centre, "立即提现").performClick();
        ActivityController<GeneralizeCashActivity> cash = open(GeneralizeCashActivity.class);
        // WeChat is unbound only after the withdrawal screen has opened, so the check runs on the
        // tap itself.
        SettingUtils.setBindWeixinState(false);
        text(cash.get(), "立即提现").performClick();
        idle();
        assertTrue(shows(dialog(), "您还未绑定微信\n绑定后才能提现"));
        cash.recreate();
        idle();
        assertTrue(shows(dialog(), "您还未绑定微信\n绑定后才能提现"));
    }

    @Test
    public void courseIsSharedForReferralFromTheCentreAndTheCourseDetail() throws Exception {
        GeneralizeActivity centre = openCentre(1);
        TestHost.waitFor(() -> shows(centre, "初级会计实务精讲班"));
        // Walks up from the title to the list row, which holds the share button layout_2.
        View row = (View) text(centre, "初级会计实务精讲班").getParent();
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.findViewById(com.taltaro.module_mine.R.id.layout_2).performClick();
        Activity share = open(GeneralizeShareActivity.class).get();
        TestHost.waitFor(() -> shows(share, "和我一起备考初级会计，名师精讲带你一次过"));
        android.widget.ImageView image = share.findViewById(com.taltaro.module_mine.R.id.img_share);
        TestHost.waitFor(() -> image.getDrawable() != null);
        share.findViewById(com.taltaro.module_mine.R.id.layout_share_wx).performClick(); // to WeChat, which is not here
        // Built with the share response WeChat would send back; the entry activity must finish at
        // once.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, weixinSharedIt()).setup().get().isFinishing());

        // newUser counts up across the run: the first new user gets "13977770001" (1 padded to
        // "0001").
        State.User u = backend.state().addPhoneUser("1397777" + String.format("%04d", ++newUser), "123456", "推广学员" + newUser);
        // The new user owns course 1003, so its detail page offers the referral button.
        u.activatedCourses.add(1003);
        loginAs(u.id);
        startFromSplash();
        Routerfit.register(RouterApi.class).launchShopDetailActivity(1003, 1, "我的课程", "0202");
        Activity detail = open(MainDetailActivity.class).get();
        TestHost.waitFor(() -> shows(detail, "推广赚学费"));
        text(detail, "推广赚学费").performClick();
        // The share screen must receive the course the detail page shows.
        assertEquals(1003, nextOf(GeneralizeShareActivity.class).getIntExtra("courseId", 0));
    }

    // ---- helpers (IntegralTest uses them too)

    static int newUser = 0;

    /**
     * The login is made in the backend for a fixed device id and then handed to the app by
     * TestHost.signIn.
     */
    static void loginAs(int userId) throws InterruptedException {
        TestHost.afterEarlierRequests();
        State.Login login = backend.state().login(userId, "device-1");
        TestHost.signIn(login);
    }

    /**
     * The splash runs for one second of looper time, then the main screen is built from the intent
     * it sent. Neither screen is added to opened.
     */
    static MainActivity startFromSplash() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Robolectric.buildActivity(MainActivity.class, nextOf(MainActivity.class)).setup().get();
    }

    /** The mine tab of the started app, once it shows the user. */
    static UserFragmentMainBinding openMineTab(int userId) throws Exception {
        // Logs in and starts the app, then opens the mine tab through its bottom-bar entry and
        // idles so the fragment tagged "user" is attached.
        loginAs(userId);
        MainActivity main = startFromSplash();
        main.findViewById(R.id.layout_mine).performClick();
        idle();
        UserFragmentMainBinding b = androidx.databinding.DataBindingUtil.getBinding(
                main.getSupportFragmentManager().findFragmentByTag("user").getView());
        String name = backend.state().user(userId).nickname;
        // The name comes from the backend, so seeing it in textName shows the tab has loaded this
        // user.
        TestHost.waitFor(() -> name.contentEquals(b.textName.getText()));
        return b;
    }

    /** The screen the app started last, of this type, set up and focused (BaseVMActivity loads then). */
    static <T extends Activity> ActivityController<T> open(Class<T> type) throws Exception {
        // Built from the last started intent of that type, and given focus because loading starts
        // then.
        ActivityController<T> screen = Robolectric.buildActivity(type, nextOf(type)).setup().windowFocusChanged(true);
        // Added at the front, so closeScreens destroys the newest screen first.
        opened.add(0, screen);
        return screen;
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /** Destroys the screens a test opened: their requests and timers end with them, not in the next test. */
    @After
    public void closeScreens() {
        // Screens a test has already destroyed itself are skipped, so none is destroyed twice.
        for (ActivityController<?> screen : opened) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    private static GeneralizeActivity openCentre(int userId) throws Exception {
        GeneralizeActivity centre = openFromMenu(openMineTab(userId), "推广有赏", GeneralizeActivity.class).get();
        idle();
        return centre;
    }

    /** Taps the mine tab's top menu item with that title and sets up the screen it starts. */
    static <T extends Activity> ActivityController<T> openFromMenu(UserFragmentMainBinding b, String title, Class<T> type) throws Exception {
        // Waits until the menu has its three items and is fully laid out, because a tap before
        // that can miss.
        TestHost.waitFor(() -> b.rvTop1.getChildCount() == 3 && !b.rvTop1.isLayoutRequested());
        Intent[] found = new Intent[1];
        TestHost.waitFor(() -> { // a tap while a late config answer redraws the menu is lost: tap again
            tap(text(b.getRoot(), title));
            // Each round drains every started intent and keeps one of the wanted type; intents of
            // other types are dropped.
            for (Intent next; (next = shadowOf(App.getApp()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        ActivityController<T> screen = Robolectric.buildActivity(type, found[0]).setup().windowFocusChanged(true);
        opened.add(0, screen);
        return screen;
    }

    /** Opens a picker by its label and confirms the index-th option. */
    private static void pick(TextView label, int index) {
        // The label opens an AlertDialog that holds a NumberPicker.
        label.performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) all(picker.getWindow().getDecorView(), new ArrayList<>()).stream()
                .filter(v -> v instanceof NumberPicker).findFirst().get()).setValue(index);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The errcode of a request of the logged-in user (a GET without json), as the app's client sends it. */
    static int post(String path, String json) throws Exception {
        // A GET when json is null, otherwise a POST with a JSON body.
        okhttp3.Request.Builder request = new okhttp3.Request.Builder().url(backend.baseUrl() + path);
        if (json != null) {
            request.post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json));
        }
        // The app's own OkHttp client is used, so the request goes out with whatever that client
        // adds for the logged-in user. The response is closed by try-with-resources.
        try (okhttp3.Response r = App.getOkHttpClient().newCall(request.build()).execute()) {
            // Returns only the errcode field of the JSON answer, for example 1202 for a withdrawal
            // when nothing is left.
            return com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject().get("errcode").getAsInt();
        }
    }

    /** What WeChat sends the app's entry activity after a share. */
    private static Intent weixinSharedIt() {
        return TestHost.fromWeixin(WXEntryActivity.class, new com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Resp());
    }

    static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger tap at the view's centre: in a list the touch goes to the list (its item touch listeners see it). */
    static void tap(View v) {
        // Walks up to the nearest RecyclerView; without one, an ordinary click is enough.
        View list = v;
        while (list != null && !(list instanceof RecyclerView)) {
            list = list.getParent() instanceof View ? (View) list.getParent() : null;
        }
        if (list == null) {
            v.performClick();
            idle();
            return;
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        v.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // The view's centre in list coordinates: a view at (20, 300) in a list at (0, 200), 100 ×
        // 40 in size, gives x = 70 and y = 120.
        float x = at[0] - origin[0] + v.getWidth() / 2f;
        float y = at[1] - origin[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, sent to the list so its item touch
        // listeners see them as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    static List<View> all(View v, List<View> out) {
        // A hidden view and its whole subtree are left out.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Collects views in pre-order into out, which is also returned.
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    static boolean shows(View root, String s) {
        // contentEquals compares the view's whole CharSequence, so styled text matches too.
        return all(root, new ArrayList<>()).stream().anyMatch(v -> v instanceof TextView && s.contentEquals(((TextView) v).getText()));
    }

    static boolean shows(Activity a, String s) {
        return shows(a.getWindow().getDecorView(), s);
    }

    static TextView text(View root, String s) {
        for (View v : all(root, new ArrayList<>())) {
            if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) {
                return (TextView) v;
            }
        }
        // Fails the test instead of returning null when no visible view has that text.
        throw new AssertionError("no view with text " + s);
    }

    static TextView text(Activity a, String s) {
        return text(a.getWindow().getDecorView(), s);
    }

    static String toast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast exists or it has no view, and expects the view to be a
        // TextView.
        return toast == null || toast.getView() == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    static Intent nextOf(Class<?> type) throws Exception {
        return TestHost.nextStarted(type);
    }
}
