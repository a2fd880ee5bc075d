/*
 * Drives the app's course screens end to end under Robolectric. Before each test a new phone user
 * is created and signed in on the backend from TestHost. The test then starts the app from the
 * splash screen and follows taps through the course tab, the detail page and the screens it opens,
 * checking both the shown text and what the backend stored. Every screen built through start, next
 * or startMain is recorded in started and torn down in reverse order after the test. The static
 * helpers find views by their exact text, rebuild a screen as after a rotation, and pick the
 * restored dialog fragment.
 */
package com.taltaro.shenji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.server.Backend;
import com.taltaro.server.Cart;
import com.taltaro.server.CourseApi;
import com.taltaro.server.State;
import com.taltaro.module_course.ui.course.CourseCommentActivity;
import com.taltaro.module_course.ui.course.detail.KefuActivity;
import com.taltaro.module_course.ui.course.detail.MainDetailActivity;
import com.taltaro.module_shop.ui.ShopOrderConfirmActivity;
import com.taltaro.module_shop.ui.ShoppingCartActivity;
import com.taltaro.module_update.UpdateDialogActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The course module from the program's start: the course tab (main screen tab 1), the detail page
 * and the screens it opens, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {

    /**
     * Set once for the class in startBackend; the tests read and change its state directly, for
     * example user courses, carts, comments and ratings.
     */
    private static Backend backend;
    /**
     * Gives each test its own phone number: the first user gets "13900010000" ("139000" + "100" +
     * "00"), the next "13900010100". It is static, so the count carries across the tests of the
     * class.
     */
    private static int phoneSuffix = 100;
    /**
     * A new backend user for each test. Adding a course id to activatedCourses before startMain
     * makes that course bought when the app loads.
     */
    private State.User user;

    @BeforeClass
    public static void startBackend() {
        // The returned backend is kept so that tests and helpers can read its course, shop and
        // state parts.
        backend = TestHost.backend();
    }

    /** A fresh phone user with WeChat and phone bound, logged in on this device. */
    @Before
    public void loggedInUser() throws InterruptedException {
        TestHost.afterEarlierRequests();
        State state = backend.state();
        // The suffix is read and then increased, so no two tests in one run sign up the same
        // number.
        user = state.addPhoneUser("139000" + (phoneSuffix++) + "00", "123456", "课程学员");
        // The login is made in the backend state first, then handed to TestHost.signIn, so the app
        // starts already logged in.
        State.Login login = state.login(user.id, "device-course");
        TestHost.signIn(login);
        // Both bindings are marked done, so no bind prompt appears on the screens under test;
        // professionTabListsItsCoursesAndOffersWeChatBinding turns the WeChat flag off again to
        // get its banner.
        SettingUtils.setBindWeixinState(true);
        SettingUtils.setBindPhoneState(true);
    }

    /** Every activity a test built, destroyed after it so that none stays the app's current screen. */
    private static final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Builds the activity from intent and runs it through setup, which covers create, start and
     * resume. It then gives the window focus and records the controller so destroyActivities can
     * end it.
     */
    static <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        // Window focus is given as well as setup, because some screens only start loading once
        // they are focused.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
        started.add(controller);
        return controller.get();
    }

    @After
    public void destroyActivities() {
        // Runs newest first, so a screen opened over another is torn down before the screen
        // beneath it, as the back stack would end them.
        for (int i = started.size() - 1; i >= 0; i--) {
            started.get(i).pause().stop().destroy();
        }
        // The list is static; without clearing it, controllers from this test would be destroyed
        // again after the next one.
        started.clear();
    }

    /** The screen as Android makes it again after a rotation, with its dialogs restored. */
    @SuppressWarnings("unchecked")
    static <T extends android.app.Activity> T recreated(T activity) {
        // Finds the controller that built this very instance. get() throws if the activity was not
        // made through start, next or startMain.
        ActivityController<T> controller = (ActivityController<T>) started.stream().filter(c -> c.get() == activity).findFirst().get();
        // recreate saves state, destroys the activity and builds a new instance, so callers must
        // use the returned activity from here on, not the old one.
        controller.recreate();
        // Idling lets restored fragments, such as a dialog fragment, attach before the caller
        // looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The dialog of that type the screen shows. */
    static androidx.fragment.app.DialogFragment dialogOf(androidx.fragment.app.FragmentActivity screen, Class<?> type) {
        // Takes the first fragment of that class. It throws if there is none, and type must be a
        // DialogFragment subclass or the cast fails.
        return (androidx.fragment.app.DialogFragment) screen.getSupportFragmentManager().getFragments()
                .stream().filter(type::isInstance).findFirst().get();
    }

    static MainActivity startMain() throws Exception {
        // The splash screen is recorded too, so it is destroyed with the rest after the test.
        started.add(Robolectric.buildActivity(SplashActivity.class).setup());
        // Runs whatever the splash has posted for up to one second of main-looper time, so it goes
        // on to start the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A one-slot array, because the lambda below cannot assign a local variable.
        Intent[] main = new Intent[1];
        // Each poll drains the app's queue of started intents; intents for other screens are taken
        // and dropped, and the first one for MainActivity is kept.
        TestHost.waitFor(() -> {
            Intent next = shadowOf(App.getApp()).getNextStartedActivity();
            if (next != null && MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                main[0] = next;
            }
            return main[0] != null;
        });
        // The main screen is built from the very intent the splash sent, so any extras it carried
        // reach it.
        MainActivity activity = start(MainActivity.class, main[0]);
        // The seeded newer version is offered over the main screen: put it off, as a user would.
        Intent offer = shadowOf(activity).getNextStartedActivity();
        // Only an update offer is handled here; any other intent taken from the queue is dropped.
        if (offer != null && UpdateDialogActivity.class.getName().equals(offer.getComponent().getClassName())) {
            start(UpdateDialogActivity.class, offer);
            // The negative button puts the update off, so the dialog does not cover the screens
            // the test uses next.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        return activity;
    }

    /** The first visible TextView under root whose text is text, or null. */
    static TextView findText(View root, String text) {
        // Hidden subtrees, whether GONE or INVISIBLE, are skipped, so text that is present but not
        // shown never counts.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches the whole text exactly; a view whose text only contains the target does not
        // match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // Depth first in child order, so the first match in layout order wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Searches again after the wait, because waitFor reports only whether a view appeared, not
     * which one.
     */
    static TextView waitForText(View root, String text) throws InterruptedException {
        TestHost.waitFor(() -> findText(root, text) != null);
        return findText(root, text);
    }

    /**
     * Taps the course entry of the main screen's bottom bar and idles so the fragment transaction
     * commits. The tab is then looked up by its fragment tag "course".
     */
    private View courseTab(MainActivity main) throws Exception {
        main.findViewById(R.id.layout_course).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("course").getView();
    }

    @Test
    public void courseTabListsBoughtCoursesAndATabPerProfession() throws Exception {
        // Marks course 1001 as bought before the app starts, so the tab lists it under its group.
        user.activatedCourses.add(1001); // bought
        MainActivity main = startMain();
        View tab = courseTab(main);

        assertEquals("我的课程", ((TextView) tab.findViewById(com.taltaro.lib_common.R.id.title)).getText().toString());
        ViewPager pager = tab.findViewById(com.taltaro.module_course.R.id.vp_container);
        // The pager is filled from a request, so its page count is polled rather than read once.
        TestHost.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4); // 全部 + 3 professions
        waitForText(tab, "初级会计职称"); // the group of the bought course
        waitForText(tab, "初级会计实务精讲班");
        assertNotNull(findText(tab, "为你推荐"));
    }

    @Test
    public void loggedOutCourseTabAsksToLogIn() throws Exception {
        // Logged out after loggedInUser signed in, so the app starts without a session and the tab
        // shows its login prompt.
        SettingUtils.setLoginState(false);
        MainActivity main = startMain();
        View tab = courseTab(main);

        waitForText(tab, "去登录").performClick();
        // The class name is matched by its end, as the login screen's class is not imported here.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName().endsWith("LoginWithWeiXinActivity"));
    }

    /** Taps the list row that holds view (the row is the child of the RecyclerView). */
    static void clickRow(View view) {
        // view must sit inside a RecyclerView; otherwise the walk runs past the root and the cast
        // to View fails.
        View row = view;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    /** Starts the activity the app started last, which must be of type type. */
    static <T extends android.app.Activity> T next(Class<T> type) {
        // Reads the application's queue, so it catches a start from any activity. The type is
        // asserted before the screen is built, and start records it for teardown.
        Intent intent = shadowOf(App.getApp()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /**
     * Course 1001 is made bought, the tab is opened, and its row is tapped. The detail page counts
     * as loaded once the text "评价" shows.
     */
    private MainDetailActivity openBoughtCourse() throws Exception {
        user.activatedCourses.add(1001); // bought
        MainActivity main = startMain();
        clickRow(waitForText(courseTab(main), "初级会计实务精讲班"));
        MainDetailActivity detail = next(MainDetailActivity.class);
        waitForText(detail.getWindow().getDecorView(), "评价");
        return detail;
    }

    @Test
    public void detailPageShowsTheCourseFromTheCourseTab() throws Exception {
        MainDetailActivity detail = openBoughtCourse();
        View page = detail.getWindow().getDecorView();

        // These values are what the backend holds for course 1001.
        assertEquals("初级会计实务精讲班", ((TextView) detail.findViewById(com.taltaro.module_course.R.id.text_title)).getText().toString());
        assertEquals("￥199", ((TextView) detail.findViewById(com.taltaro.module_course.R.id.text_price)).getText().toString());
        assertEquals("￥299", ((TextView) detail.findViewById(com.taltaro.module_course.R.id.text_price_previous)).getText().toString());
        assertEquals("1280人学过", ((TextView) detail.findViewById(com.taltaro.module_course.R.id.text_people)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(com.taltaro.module_course.R.id.layout_catalog).getVisibility());
        // The expected count comes from the backend, so the check holds however many comments are
        // seeded.
        waitForText(page, "评论(" + backend.course().comments(1001).size() + ")");
    }

    @Test
    public void offlineCourseClosesTheDetailPage() throws Exception {
        // The main screen is not used, but it has to be running before the router can open the
        // detail page.
        MainActivity main = startMain();
        com.selnotro.yifei.route.Routerfit.register(com.taltaro.lib_common.api.RouterApi.class)
                .launchShopDetailActivity(1009, 2, "课程", "0000");
        MainDetailActivity detail = next(MainDetailActivity.class);
        View[] dialog = new View[1];
        // Every poll scans every shown dialog; the one wanted has a text_content view that
        // contains the offline message.
        TestHost.waitFor(() -> { // the message dialog, not the loading one
            for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
                TextView content = d.getWindow().getDecorView().findViewById(com.taltaro.lib_common.R.id.text_content);
                if (d.isShowing() && content != null && content.getText().toString().contains("该课程已经下线")) dialog[0] = d.getWindow().getDecorView();
            }
            return dialog[0] != null;
        });
        // Confirming the message is what closes the detail page.
        findText(dialog[0], "确定").performClick();
        assertTrue(detail.isFinishing());
    }

    /**
     * Idles first so a toast posted to the main looper is shown. Returns null when no toast exists
     * or it has no view, and expects the view to be a TextView. The latest toast stays latest
     * until another one is shown, so checks compare against the exact message.
     */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    @Test
    public void recommendedCourseGoesIntoTheCart() throws Exception {
        startMain();
        // The shop's product list opens the detail page this way (from 2: the cart is offered).
        com.selnotro.yifei.route.Routerfit.register(com.taltaro.lib_common.api.RouterApi.class)
                .launchShopDetailActivity(1002, 2, "商城", "0301");
        MainDetailActivity detail = next(MainDetailActivity.class);
        View page = detail.getWindow().getDecorView();

        waitForText(page, "加入购物车").performClick();
        // The add goes through a request, so the success toast is polled for.
        TestHost.waitFor(() -> "加入购物车成功".equals(toast()));
        // view_shopping becomes visible once the cart has a line.
        assertEquals(View.VISIBLE, detail.findViewById(com.taltaro.module_course.R.id.view_shopping).getVisibility());
        // The backend holds exactly one line for this user: product id "1002" (kept as a string),
        // count 1.
        List<Cart.Row> cart = backend.shop().cart().rows(user.id);
        assertEquals(1, cart.size());
        assertEquals("1002", cart.get(0).productId);
        assertEquals(1, cart.get(0).count);

        detail.findViewById(com.taltaro.module_course.R.id.layout_shopping).performClick(); // the cart icon
        ShoppingCartActivity shown = next(ShoppingCartActivity.class);
        waitForText(shown.findViewById(com.taltaro.module_shop.R.id.recyclerView), "中级会计实务精讲班");
    }

    @Test
    public void buyNowOpensTheShopsOrderConfirmWithTheCourse() throws Exception {
        // The "加入购物车" text shows only once the detail page has loaded.
        MainDetailActivity detail = openFromShop(1002, "加入购物车");
        findText(detail.getWindow().getDecorView(), "立即购买").performClick();
        ShopOrderConfirmActivity confirm = next(ShopOrderConfirmActivity.class);
        waitForText(confirm.getWindow().getDecorView(), "中级会计实务精讲班");
        TextView price = confirm.findViewById(com.taltaro.module_shop.R.id.text_price_apply);
        // The price is filled from a request, so the check waits until the text is set.
        TestHost.waitFor(() -> price.getText().length() > 0);
        assertEquals("￥499", price.getText().toString()); // the detail's price (no coupon here)
        confirm.findViewById(com.taltaro.module_shop.R.id.text_submit).performClick();
        // Submitting the order has to start the web view that opens the pay page.
        TestHost.nextStarted(com.taltaro.lib_common.webview.WebViewActivity.class); // the pay page
        // The order is kept in the smallest currency unit: ￥499 × 100 = 49900.
        assertEquals(49900, backend.shop().orders(user.id).get(0).totalFee); // the price shown is the price charged
    }

    @Test
    public void reviewIsCheckedStoredAndTheDetailPageReloadsItsComments() throws Exception {
        MainDetailActivity detail = openBoughtCourse();
        findText(detail.getWindow().getDecorView(), "评价").performClick();
        CourseCommentActivity review = next(CourseCommentActivity.class);
        View submit = review.findViewById(com.taltaro.module_course.R.id.text_submit);
        EditText text = review.findViewById(com.taltaro.module_course.R.id.editText);

        // The checks run in order, and each message shows only after the earlier rule passes:
        // empty text, then fewer than 5 characters ("很好" has 2), then no score ("讲得清楚，习题也多" has
        // 9).
        submit.performClick();
        assertEquals("请填写评价", toast());
        text.setText("很好");
        submit.performClick();
        assertEquals("输入内容不能少于5个字", toast());
        text.setText("讲得清楚，习题也多");
        submit.performClick();
        assertEquals("请评分", toast());

        ViewGroup stars = review.findViewById(com.taltaro.module_course.R.id.commentStar);
        // findImages lists images in layout order, so index 3 is the fourth star. This relies on
        // the stars being the only images under commentStar.
        findImages(stars).get(3).performClick(); // four stars
        review.findViewById(com.taltaro.module_course.R.id.layout_radio).performClick(); // anonymous
        submit.performClick();
        TestHost.waitFor(review::isFinishing);
        // The review screen was the last one added to started. It is destroyed now and dropped
        // from the list, so the teardown does not destroy it twice.
        started.remove(started.size() - 1).pause().stop().destroy(); // the review screen closes

        // The test's comment is expected first in the backend's list for course 1001.
        com.google.gson.JsonObject stored = backend.course().comments(1001).get(0);
        assertEquals("讲得清楚，习题也多", stored.get("comment").getAsString());
        assertEquals(4, stored.get("score").getAsInt());
        // The anonymous choice is stored as the number 1.
        assertEquals(1, stored.get("anonymous").getAsInt());
        View page = detail.getWindow().getDecorView();
        // The detail page must reload its comments by itself; the count it shows is compared with
        // the backend's.
        waitForText(page, "评论(" + backend.course().comments(1001).size() + ")");
    }

    /**
     * Lists ImageViews in pre-order. Unlike findText, it also includes hidden views.
     */
    static List<android.widget.ImageView> findImages(View root) {
        List<android.widget.ImageView> out = new ArrayList<>();
        if (root instanceof android.widget.ImageView) {
            out.add((android.widget.ImageView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(findImages(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    @Test
    public void customerServiceShowsTheSubjectsWeChatCode() throws Exception {
        MainDetailActivity detail = openBoughtCourse();
        detail.findViewById(com.taltaro.module_course.R.id.layout_kefu).performClick();
        KefuActivity kefu = next(KefuActivity.class);

        View scroll = kefu.findViewById(com.taltaro.module_course.R.id.scroll_view);
        // The scroll view becomes visible once the customer-service data has loaded.
        TestHost.waitFor(() -> scroll.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, kefu.findViewById(com.taltaro.module_course.R.id.layout_qq).getVisibility());
        View qr = kefu.findViewById(com.taltaro.module_course.R.id.qrcode1);
        // A height of zero means layout has not happened yet, and the position check below would
        // pass for the wrong reason.
        TestHost.waitFor(() -> qr.getHeight() > 0);
        int[] at = new int[2];
        qr.getLocationInWindow(at);
        // at[1] is the code's top edge in the window; top plus height must not pass the window's
        // bottom, so the whole code is on screen.
        assertTrue(at[1] + qr.getHeight() <= kefu.getWindow().getDecorView().getHeight()); // under the bar, within the window
        // button1 copies the customer-service id to the clipboard, and the check reads it back
        // from the primary clip.
        kefu.findViewById(com.taltaro.module_course.R.id.button1).performClick();
        ClipboardManager clipboard = (ClipboardManager) kefu.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("kefu_cj01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The detail page as the shop's product list opens it (from 2). */
    private MainDetailActivity openFromShop(int productId, String shown) throws Exception {
        startMain();
        // Opens the detail page as the shop list does, with 2 as the second argument; the shown
        // text tells the caller when the page has loaded.
        com.selnotro.yifei.route.Routerfit.register(com.taltaro.lib_common.api.RouterApi.class)
                .launchShopDetailActivity(productId, 2, "商城", "0301");
        MainDetailActivity detail = next(MainDetailActivity.class);
        waitForText(detail.getWindow().getDecorView(), shown);
        return detail;
    }

    @Test
    public void bookSpecificationIsPickedWithinItsLimitAndAddedToTheCart() throws Exception {
        // Product 3001 is a book with specifications, so the page shows a fare and a spec picker.
        MainDetailActivity detail = openFromShop(3001, "初级会计教材（配套）");
        assertEquals("￥68", ((TextView) detail.findViewById(com.taltaro.module_course.R.id.text_price)).getText().toString()); // lowest spec
        assertEquals("运费  快递运费：￥10", ((TextView) detail.findViewById(com.taltaro.module_course.R.id.text_fare)).getText().toString());

        findText(detail.getWindow().getDecorView(), "加入购物车").performClick();
        // Tapping add opens the spec picker as the latest popup window.
        View popup = shadowOf(App.getApp()).getLatestPopupWindow().getContentView();
        // Confirming before a subject is chosen is refused with a toast.
        findText(popup, "确定").performClick();
        assertEquals("请选择科目类型", toast());
        findText(popup, "初级会计实务").performClick();
        View add = popup.findViewById(com.taltaro.module_course.R.id.text_add);
        add.performClick();
        // The count stops at the limit of 2, and the refused tap shows the limit message.
        add.performClick(); // the limit is 2
        assertEquals("不能超过最大限购数量", toast());
        assertEquals("2", ((TextView) popup.findViewById(com.taltaro.module_course.R.id.text_number)).getText().toString());
        findText(popup, "确定").performClick();

        TestHost.waitFor(() -> "加入购物车成功".equals(toast()));
        // After the add, the page shows the chosen specification.
        assertEquals("已选择  初级会计实务", ((TextView) detail.findViewById(com.taltaro.module_course.R.id.text_choose)).getText().toString());
        Cart.Row line = backend.shop().cart().rows(user.id).get(0);
        assertEquals("初级会计实务", line.specification);
        assertEquals(2, line.count);
    }

    @Test
    public void pointsExchangeNeedsEnoughPoints() throws Exception {
        // Product 3002 is priced in points, so the price reads as a points amount.
        MainDetailActivity detail = openFromShop(3002, "经济法基础习题册");
        assertEquals("100积分", ((TextView) detail.findViewById(com.taltaro.module_course.R.id.text_price)).getText().toString());

        // The exchange button shows IntegralBuyPopup as a dialog fragment.
        findText(detail.getWindow().getDecorView(), "兑换").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // From here on only rotated is valid; the dialog is looked up on the new instance.
        MainDetailActivity rotated = recreated(detail); // the dialog is made again with its course
        View view = dialogOf(rotated, com.taltaro.module_course.widget.IntegralBuyPopup.class).getDialog().getWindow().getDecorView();
        // A new user has a balance of 0 points, so the exchange below must be refused.
        assertNotNull(findText(view, "当前积分余额：0"));
        assertNotNull(findText(view, "30元")); // the cash option
        view.findViewById(com.taltaro.module_course.R.id.text_btn).performClick();
        assertEquals("您的积分余额不足", toast());
    }

    /** What WeChat's share answers lead to: the app stamps each share the user made. */
    private void shareStamped(int courseId, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("shenji.host")
                    + "/app/operation/stamp_share?course_id=" + courseId).openConnection();
            c.setRequestProperty("Cookie", "SWOOLESESSSIONNAME=" + KVUtils.get("key_auth_token", ""));
            assertEquals(200, c.getResponseCode());
            // The body is closed so the connection is released before the next request.
            c.getInputStream().close();
        }
    }

    @Test
    public void enoughSharesUnlockTheGiftCourse() throws Exception {
        MainActivity main = startMain();
        com.selnotro.yifei.route.Routerfit.register(com.taltaro.lib_common.api.RouterApi.class)
                .launchShopDetailActivity(1001, 1, "我的课程", "0202");
        MainDetailActivity detail = next(MainDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        // With no shares yet, tapping the gift button opens the share popup instead of claiming.
        waitForText(page, "分享3人免费开通").performClick(); // below the target: the share pop-up
        TestHost.waitFor(() -> shadowOf(App.getApp()).getLatestPopupWindow() != null
                && findText(shadowOf(App.getApp()).getLatestPopupWindow().getContentView(), "免费领取初级会计体验课") != null);

        // Three shares meet the target of 3.
        shareStamped(1001, 3);
        // The page does not reload on its own, so the detail is asked for again to show the new
        // share count.
        detail.requestDetail();
        waitForText(page, "分享3人免费开通\n(已有3人领取)").performClick(); // target reached: claim
        // Claiming adds the gift course 1101 to the backend user's courses.
        TestHost.waitFor(() -> user.activatedCourses.contains(1101)); // the gift course is the user's
    }

    @Test
    public void influenceRankingRanksTheUsersShares() throws Exception {
        startMain();
        // The shares are stamped before the ranking opens, so its first load already includes
        // them.
        shareStamped(1001, 6);
        com.selnotro.yifei.route.Routerfit.register(com.taltaro.lib_common.api.RouterApi.class).launchCrashRankActivity(1001);
        com.taltaro.module_course.ui.crack.CrackRankActivity rank = next(com.taltaro.module_course.ui.crack.CrackRankActivity.class);
        View page = rank.getWindow().getDecorView();

        androidx.recyclerview.widget.RecyclerView list = rank.findViewById(com.taltaro.module_course.R.id.recyclerView);
        // banner, countdown, own place, 4 ranked users (the user among them), history header, one
        // round with its one user, bottom space
        TestHost.waitFor(() -> list.getAdapter().getItemCount() == 11);
        TestHost.waitFor(() -> list.getHeight() > 0 && list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0); // rows shown under the bar
        assertEquals("我的影响力", ((TextView) page.findViewById(com.taltaro.lib_common.R.id.title)).getText().toString());

        // The first row is the banner, and its text_rule opens CrackRulePopup.
        list.getChildAt(0).findViewById(com.taltaro.module_course.R.id.text_rule).performClick(); // the banner's rules
        shadowOf(Looper.getMainLooper()).idle();
        // The old rank instance is not used after this line.
        com.taltaro.module_course.ui.crack.CrackRankActivity rotated = recreated(rank); // made again with their text
        View rules = dialogOf(rotated, com.taltaro.module_course.ui.crack.CrackRulePopup.class).getDialog().getWindow().getDecorView();
        assertTrue(AppStartTest.texts(rules).contains("分享给3位好友即可免费领取体验课。"));
    }

    @Test
    public void influenceRankingSharesToFriendsThroughItsPopup() throws Exception {
        startMain();
        com.selnotro.yifei.route.Routerfit.register(com.taltaro.lib_common.api.RouterApi.class).launchCrashRankActivity(1001);
        com.taltaro.module_course.ui.crack.CrackRankActivity rank = next(com.taltaro.module_course.ui.crack.CrackRankActivity.class);
        androidx.recyclerview.widget.RecyclerView list = rank.findViewById(com.taltaro.module_course.R.id.recyclerView);
        TestHost.waitFor(() -> list.getAdapter().getItemCount() > 0); // the ranking has loaded

        // findText returns null if the button is not shown yet, which is why the list is waited
        // for first.
        findText(rank.getWindow().getDecorView(), "分享给好友").performClick();
        TestHost.waitFor(() -> shadowOf(App.getApp()).getLatestPopupWindow() != null
                && findText(shadowOf(App.getApp()).getLatestPopupWindow().getContentView(), "朋友圈") != null);
    }

    @Test
    public void activatedCourseJoinsTheShownAllCoursesList() throws Exception {
        // An unused code has usedBy null. Its course id must be below 1100, which leaves out the
        // gift course 1101.
        State.ActivationCode code = backend.state().activationCodes().values().stream() // a lecture course's unused code
                .filter(c -> c.courseId < 1100 && c.usedBy == null).findFirst().get();
        MainActivity main = startMain();
        ViewPager pager = courseTab(main).findViewById(com.taltaro.module_course.R.id.vp_container);
        TestHost.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // instantiateItem hands back the fragment the adapter made for page 0, the whole-list
        // page.
        View all = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 0)).getView();
        // The user has bought nothing yet, so the list shows its empty text.
        waitForText(all, "还没有购买课程");

        com.selnotro.yifei.route.Routerfit.register(com.taltaro.lib_common.api.RouterApi.class).skipActiveCourseActivity();
        com.taltaro.module_mine.ui.active_course.ActiveCourseActivity active = next(com.taltaro.module_mine.ui.active_course.ActiveCourseActivity.class);
        // The code goes into the first edit field of the activation screen.
        LoginTest.edits(active).get(0).setText(code.code);
        findText(active.getWindow().getDecorView(), "立即激活").performClick();
        findText(TestHost.dialogWith("激活成功！"), "确定").performClick();

        TextView[] bought = new TextView[1]; // a bought row (a recommendation has no tv_title)
        // tv_title appears only in a bought row. Once it is non-null, the list has refreshed by
        // itself after the activation.
        TestHost.waitFor(() -> (bought[0] = all.findViewById(com.taltaro.module_course.R.id.tv_title)) != null);
        // The row's title must equal the backend's name for the activated course.
        assertEquals(backend.state().courses().get(code.courseId).name, bought[0].getText().toString());
    }

    @Test
    public void professionTabListsItsCoursesAndOffersWeChatBinding() throws Exception {
        // Course 1002 is bought, and WeChat is left unbound so the bind banner shows.
        user.activatedCourses.add(1002); // a 中级会计职称 course
        SettingUtils.setBindWeixinState(false);
        MainActivity main = startMain();
        View tab = courseTab(main);
        ViewPager pager = tab.findViewById(com.taltaro.module_course.R.id.vp_container);
        TestHost.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4);
        // Page 2 of the 4 pages (the whole list first, then the three professions).
        pager.setCurrentItem(2); // 中级会计职称
        shadowOf(Looper.getMainLooper()).idle();
        View page = ((androidx.fragment.app.Fragment) pager.getAdapter().instantiateItem(pager, 2)).getView();

        waitForText(page, "中级会计实务精讲班");
        // The course bought in another profession must not appear, which shows the page filters by
        // profession.
        assertNull(findText(page, "初级会计实务精讲班")); // another profession's course
        waitForText(page, "绑定微信，及时获取课程通知");
        findText(page, "去绑定").performClick();
        // The bind screen lives in another module, so its class is matched by name ending.
        assertTrue(shadowOf(App.getApp()).getNextStartedActivity().getComponent().getClassName().endsWith("BindWeixinActivity"));
    }

    @Test
    public void videoIsRatedOnceAVideoIsChosen() throws Exception {
        MainDetailActivity detail = openBoughtCourse();
        View page = detail.getWindow().getDecorView();

        // The label's parent is the tappable rating entry.
        View rate = (View) findText(page, "本节课程评分").getParent(); // the rating entry of the bar
        TestHost.waitFor(() -> { // it answers once the watch progress has loaded
            rate.performClick();
            return "请选择对应视频后评分".equals(toast());
        });
        // The chapter, then the section, then the video row are tapped in turn, since each level
        // opens the next.
        clickRow(waitForText(page, "第一章 会计概述"));
        clickRow(waitForText(page, "第一节 会计基础"));
        clickRow(waitForText(page, "2024  会计概述")); // the year of its upgrade, then its name
        ((View) findText(page, "本节课程评分").getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The old detail instance is not used after this line.
        MainDetailActivity rotated = recreated(detail); // the dialog is made again with its video
        View view = dialogOf(rotated, com.taltaro.module_course.ui.course.detail.PopupComment.class).getDialog().getWindow().getDecorView();
        // "8" is the score option tapped; the backend must store star 8.
        findText(view, "8").performClick();
        ((EditText) view.findViewById(com.taltaro.module_course.R.id.editText)).setText("讲得细");
        view.findViewById(com.taltaro.module_course.R.id.text_submit).performClick();

        TestHost.waitFor(() -> "评价成功".equals(toast()));
        // Takes the rating this user made; get() fails if no rating was stored.
        CourseApi.VideoRating rating = backend.course().ratings().stream().filter(r -> r.userId == user.id).findFirst().get();
        // 101 is the id of the video chosen above.
        assertEquals(101, rating.videoId);
        assertEquals(8, rating.star);
    }

    @Test
    public void lectureNotesOfferTheConsultantsWeChatOnce() throws Exception {
        MainDetailActivity detail = openBoughtCourse();
        // The notes dialog appears by itself once the detail page has loaded.
        TestHost.waitFor(() -> detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.taltaro.module_course.widget.JiangyiPopup));
        MainDetailActivity rotated = recreated(detail); // the dialog is made again with its consultant
        // text_copy puts the consultant's id on the clipboard.
        dialogOf(rotated, com.taltaro.module_course.widget.JiangyiPopup.class).getDialog().findViewById(com.taltaro.module_course.R.id.text_copy).performClick();

        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied id is the same one the customer-service screen shows.
        assertEquals("kefu_cj01", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The flag is saved once the offer has been used, so the dialog is not shown again.
        assertEquals(true, KVUtils.get("KEY_COURSE_VIDEO_JIANGYI", false)); // not offered again
    }
}
