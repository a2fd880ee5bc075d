/*
 * Drives the shop module end to end. Before each test user 1 is signed in and its cart emptied;
 * most tests then open the main screen's shop tab through the splash. Tests reach views by exact
 * text, by list row or by type, tap list rows with synthesized touches, and build each newly
 * started activity with next(), waiting on TestHost.waitFor while the main looper is idled. The
 * backend's shop and user state is both seeded and asserted. Tests that stop the backend restart
 * it on the same port in a finally block. Some helpers post JSON to the backend with the current
 * auth token to create orders and addresses directly.
 */
package com.taltaro.shenji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.youth.banner.Banner;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.entity.ShopInfo;
import com.taltaro.lib_common.webview.WebViewActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltaro.cm.wxapi.WXPayEntryActivity;
import com.taltaro.lib_common.function.WXPayCallback;
import com.taltaro.module_mine.ui.address.AddressManagerActivity;
import com.taltaro.module_course.ui.course.detail.KefuActivity;
import com.taltaro.module_course.ui.course.detail.MainDetailActivity;
import com.taltaro.module_shop.ui.MyOrderActivity;
import com.taltaro.module_shop.ui.OrderDetailActivity;
import com.taltaro.module_shop.ui.ShopOrderConfirmActivity;
import com.taltaro.module_shop.ui.ShoppingCartActivity;
import com.taltaro.server.ShopApi;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.server.Backend;
import com.taltaro.server.State;
import com.taltaro.shenji.ui.MainActivity;
import com.taltaro.shenji.ui.SplashActivity;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The shop module's jobs from the main screen's shop tab, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Tests change the shop and user state held here, and later tests see what is left; that is
     * why loggedIn clears user 1's cart each time.
     */
    private static Backend backend;
    /**
     * The session cookie that post() sends. loggedIn sets it to user 1's token; tests that sign in
     * another user overwrite it so that their posts act as that user.
     */
    private static String authToken;
    /**
     * Counts runs of the exchange test within one JVM, so that each run registers a phone number
     * not used before.
     */
    private static int exchangers;

    @BeforeClass
    public static void startBackend() {
        backend = TestHost.backend();
    }

    @Before
    public void loggedIn() throws InterruptedException {
        TestHost.afterEarlierRequests();
        State.Login login = backend.state().login(1, "device-1");
        authToken = login.authToken;
        TestHost.signIn(login);
        // Gives the cart tests a known starting point: user 1's cart holds only what each test
        // adds.
        backend.shop().cart().clear(1);
    }

    /**
     * The splash runs first and, after a second of looper time, has started MainActivity, which is
     * built from that recorded intent. The click on layout_shop then switches to the shop
     * fragment, and idle() lets it attach before tests look it up by the tag "shop".
     */
    private static MainActivity shopTab() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, TestHost.nextStarted(MainActivity.class)).setup().get();
        activity.findViewById(R.id.layout_shop).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SlidingTabLayout tabs(MainActivity main) {
        // Works only once the shop fragment has been added under the "shop" tag; before that shop
        // is null and getView throws.
        Fragment shop = main.getSupportFragmentManager().findFragmentByTag("shop");
        return shop.getView().findViewById(com.taltaro.module_shop.R.id.ctl_top);
    }

    @Test
    public void shopTabShowsAllAndTheColumns() throws Exception {
        MainActivity main = shopTab();
        SlidingTabLayout tabs = tabs(main);
        // A title view at index 3 means at least four tabs exist: the fixed first tab plus the
        // columns loaded from the backend.
        TestHost.waitFor(() -> tabs.getTitleView(3) != null);
        assertEquals("全部", tabs.getTitleView(0).getText().toString());
        assertEquals("初级会计", tabs.getTitleView(1).getText().toString());
        assertEquals("审计师", tabs.getTitleView(3).getText().toString());
        View page = main.getSupportFragmentManager().findFragmentByTag("shop").getView();
        TestHost.waitFor(() -> AppStartTest.texts(page).contains("初级会计实务精讲班"));
        assertTrue(AppStartTest.texts(page).contains("热门推荐"));
    }

    @Test
    public void shopOfflineShowsTheRetryViewAndRetryLoadsTheTabs() throws Exception {
        // The port is kept so that the backend can be restarted at the same address the app
        // already uses.
        int port = backend.port();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) App.getApp().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        MainActivity main;
        // With OkGo's cache empty, the shop has no saved response to fall back on, so the failed
        // load has to show the retry view.
        com.lzy.okgo.db.CacheManager.getInstance().clear(); // nothing cached: the shop was never opened
        backend.stop();
        try {
            // A null active network, together with the stopped backend, makes the shop's load
            // fail.
            shadowOf(cm).setActiveNetworkInfo(null);
            main = shopTab();
            View retry = main.getSupportFragmentManager().findFragmentByTag("shop").getView().findViewById(com.taltaro.lib_common.R.id.btn_retry);
            TestHost.waitFor(retry::isShown);
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
            backend.start(port);
        }
        View page = main.getSupportFragmentManager().findFragmentByTag("shop").getView();
        // Retry is pressed only after the backend is back, so this time the tabs and products load
        // into the same page.
        page.findViewById(com.taltaro.lib_common.R.id.btn_retry).performClick();
        SlidingTabLayout tabs = tabs(main);
        TestHost.waitFor(() -> tabs.getTitleView(3) != null);
        TestHost.waitFor(() -> AppStartTest.texts(page).contains("初级会计实务精讲班"));
    }

    @Test
    public void columnTabShowsBadgesAndPrices() throws Exception {
        MainActivity main = shopTab();
        SlidingTabLayout tabs = tabs(main);
        TestHost.waitFor(() -> tabs.getTitleView(3) != null);
        View page = main.getSupportFragmentManager().findFragmentByTag("shop").getView();

        // Tab 1's list is checked for a trial course and its badge text; tab 3's list for a points
        // price and the exchange label.
        tabs.getTitleView(1).performClick();
        TestHost.waitFor(() -> AppStartTest.texts(page).contains("初级会计职称新人体验课"));
        assertTrue(AppStartTest.texts(page).contains("免费领"));
        tabs.getTitleView(3).performClick();
        TestHost.waitFor(() -> AppStartTest.texts(page).contains("100积分"));
        assertTrue(AppStartTest.texts(page).contains("兑换"));
    }

    @Test
    public void refreshShowsNewProductsOnTheAllTab() throws Exception {
        MainActivity main = shopTab();
        View page = main.getSupportFragmentManager().findFragmentByTag("shop").getView();
        TestHost.waitFor(() -> AppStartTest.texts(page).contains("初级会计实务精讲班"));

        // The product is added to the backend's section after the first load, so it can only
        // appear if the refresh triggered below reloads the page.
        ShopApi.Product p = new ShopApi.Product();
        p.productId = "1102";
        p.courseId = 1102;
        p.name = "中级会计职称新人体验课";
        p.productType = 1;
        backend.shop().addToSection("热门推荐", p);
        // postValue hands true to the app view model's refreshHomePage on the main thread; the
        // shop page reloads in response, and waitFor polls until the new name shows.
        com.taltaro.lib_common.GlobalInit.getAppVM().refreshHomePage.postValue(true);
        TestHost.waitFor(() -> AppStartTest.texts(page).contains("中级会计职称新人体验课"));
    }

    @Test
    public void bannerWithoutACourseOpensItsWebPage() throws Exception {
        MainActivity main = shopTab();
        View page = main.getSupportFragmentManager().findFragmentByTag("shop").getView();
        // A one-element array lets the lambda keep the banner it finds for use after the wait.
        Banner[] banner = new Banner[1];
        // Waits both for the banner to exist and for it to hold exactly two children, so that
        // index 1 below is the second slide.
        TestHost.waitFor(() -> (banner[0] = findBanner(page)) != null && banner[0].getChildCount() == 2);
        banner[0].getChildAt(1).performClick(); // the second slide: a guide page, no course
        assertEquals(backend.baseUrl() + "/h5/help", next(WebViewActivity.class).getIntent().getStringExtra("url"));
    }

    /** The row of a list (a RecyclerView's child) that shows the text. */
    private static View listRow(View view, String text) {
        // For a RecyclerView the search stops at its direct children: the first child whose
        // subtree contains the text is the row. Any other ViewGroup is searched depth first, and
        // plain views end the search with null.
        if (view instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                if (byText(((RecyclerView) view).getChildAt(i), text) != null) {
                    return ((RecyclerView) view).getChildAt(i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = listRow(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search that returns the first Banner found, or null.
     */
    private static Banner findBanner(View view) {
        if (view instanceof Banner) {
            return (Banner) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Banner found = findBanner(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void professionPopupTurnsToTheChosenColumn() throws Exception {
        MainActivity main = shopTab();
        SlidingTabLayout tabs = tabs(main);
        TestHost.waitFor(() -> tabs.getTitleView(3) != null);
        View shop = main.getSupportFragmentManager().findFragmentByTag("shop").getView();
        // The "更多" control opens the pop-up with the column list.
        byText(shop, "更多").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        View row = listRow(main.getWindow().getDecorView(), "审计师"); // the pop-up's row, not the tab
        // The cast holds because listRow returns only direct children of a RecyclerView.
        RecyclerView rows = (RecyclerView) row.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        // The tap is sent through the list's own touch dispatch, as a down and then an up 50 ms
        // later, 10 px inside the row's top-left corner. getLeft and getTop are relative to the
        // parent, so the point lies in the list's coordinates.
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 10, row.getTop() + 10, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getLeft() + 10, row.getTop() + 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the 审计师 row in the pop-up must turn the pager to item 3, the index of the same
        // column's tab.
        assertEquals(3, ((ViewPager) shop.findViewById(com.taltaro.module_shop.R.id.vp_container)).getCurrentItem());
    }

    /** The detail page of the product row that shows the name, on the shop's tab of that index. */
    private static MainDetailActivity detailFromShop(int tab, String name) throws Exception {
        MainActivity main = shopTab();
        View page = main.getSupportFragmentManager().findFragmentByTag("shop").getView();
        // tabs(main) is looked up on each poll rather than once, since the fragment may not have
        // its view yet.
        TestHost.waitFor(() -> tabs(main).getTitleView(tab) != null);
        tabs(main).getTitleView(tab).performClick();
        // The row is waited for because the tab's product list loads after the tab switch.
        TestHost.waitFor(() -> listRow(page, name) != null);
        View row = listRow(page, name);
        RecyclerView rows = (RecyclerView) row.getParent();
        long t = android.os.SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 10, row.getTop() + 10, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getLeft() + 10, row.getTop() + 10, 0));
        // The row tap should have started the detail activity; it is built from that recorded
        // intent.
        return next(MainDetailActivity.class).get();
    }

    @Test
    public void aCourseInTheShopOpensItsDetailPage() throws Exception {
        MainDetailActivity detail = detailFromShop(0, "审计理论与实务冲刺班");
        TextView title = detail.findViewById(com.taltaro.module_course.R.id.text_title);
        // The title is filled in after the detail loads, so its text is read only once it is
        // non-empty.
        TestHost.waitFor(() -> title.getText().length() > 0);
        assertEquals("审计理论与实务冲刺班", title.getText().toString());
    }

    @Test
    public void customerServiceShowsTheGeneralWeChatCode() throws Exception {
        MainActivity main = shopTab();
        byText(main.getSupportFragmentManager().findFragmentByTag("shop").getView(), "客服").performClick();
        KefuActivity kefu = next(KefuActivity.class).get();
        View scroll = kefu.findViewById(com.taltaro.module_course.R.id.scroll_view);
        // button1 is pressed only after the scroll view turns visible, once the screen's content
        // is present.
        TestHost.waitFor(() -> scroll.getVisibility() == View.VISIBLE);
        kefu.findViewById(com.taltaro.module_course.R.id.button1).performClick();
        ClipboardManager clipboard = (ClipboardManager) kefu.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is read back from the system clipboard service that the activity wrote
        // to.
        assertEquals("kefu_all", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    // ---------------------------------------------------------------- cart and orders

    private static View byText(View view, String text) {
        // Matches the whole text exactly, including on TextView subclasses such as buttons and
        // edit fields. The search is depth first and the first hit wins, so an equal text earlier
        // in the tree hides later ones; null when nothing matches.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast (the app's toasts are text views shown from the main looper). */
    private static String toast() {
        // Idling first lets toasts posted to the main looper be shown. With no toast shown yet,
        // getLatestToast returns null and the next line throws, which is why the offline test
        // checks for a toast before calling this.
        shadowOf(Looper.getMainLooper()).idle();
        View view = ShadowToast.getLatestToast().getView();
        // A toast whose view is a TextView is read from that view; otherwise the text Robolectric
        // recorded for the latest toast is used.
        return view instanceof TextView ? ((TextView) view).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** Builds the next activity the app started, which must be of the given class. */
    @SuppressWarnings("unchecked")
    private static <A extends Activity> ActivityController<A> next(Class<A> type) throws Exception {
        // Robolectric records activity starts instead of running them; this builds and sets up the
        // recorded intent so the test can act on the new screen.
        return Robolectric.buildActivity(type, TestHost.nextStarted(type)).setup();
    }

    private static ShoppingCartActivity openCart() throws Exception {
        MainActivity main = shopTab();
        // The shop page's "购物车" control starts the cart screen.
        byText(main.getSupportFragmentManager().findFragmentByTag("shop").getView(), "购物车").performClick();
        return next(ShoppingCartActivity.class).get();
    }

    private static View cartRow(Activity cart, String name) throws Exception {
        RecyclerView list = cart.findViewById(com.taltaro.module_shop.R.id.recyclerView);
        View[] row = new View[1];
        // Polls until some child of the cart list contains the name. The loop does not break, so
        // when several rows match, the last one is kept.
        TestHost.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (byText(list.getChildAt(i), name) != null) {
                    row[0] = list.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    @Test
    public void cartChangesCountsSumsAndDeletes() throws Exception {
        // Two rows go into user 1's cart on the backend: the book with its specification, which
        // shows under its display name below, and the course.
        backend.shop().cart().add(1, "3001", "初级会计实务", 1, 2);
        backend.shop().cart().add(1, "1002", "", 1, 1);
        ShoppingCartActivity cart = openCart();
        View book = cartRow(cart, "初级会计教材（配套）");
        cartRow(cart, "中级会计实务精讲班");

        // With nothing selected, the operate button only warns and places no order.
        cart.findViewById(com.taltaro.module_shop.R.id.text_operate).performClick();
        assertEquals("请选择要购买的商品", toast());

        // One add raises the backend count to 2; a second add is then refused with the limit
        // toast.
        book.findViewById(com.taltaro.module_shop.R.id.text_add).performClick();
        TestHost.waitFor(() -> "已更新数量".equals(toast()));
        assertEquals(2, backend.shop().cart().row(1, "3001", "初级会计实务").count);
        book.findViewById(com.taltaro.module_shop.R.id.text_add).performClick();
        assertEquals("不能超过最大限购数量", toast());

        // Select-all makes the sum cover both rows: 2 books at 68 plus the course at 499 gives
        // 635.
        cart.findViewById(com.taltaro.module_shop.R.id.text_choose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("￥635", ((TextView) cart.findViewById(com.taltaro.module_shop.R.id.text_price_sum)).getText().toString());

        // The action bar's menu text switches the cart into the mode where the operate button
        // deletes the selection; select-all is pressed again after the switch, and deleting it
        // empties the cart.
        cart.getSupportActionBar().getCustomView().findViewById(com.taltaro.lib_common.R.id.text_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        cart.findViewById(com.taltaro.module_shop.R.id.text_choose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        cart.findViewById(com.taltaro.module_shop.R.id.text_operate).performClick();
        // Deletion is checked on the backend first, then the empty-cart text on screen.
        TestHost.waitFor(() -> backend.shop().cart().rows(1).isEmpty());
        TestHost.waitFor(() -> byText(cart.getWindow().getDecorView(), "你的购物车空空如也") != null);
    }

    private static TextView priceApply(Activity confirm) throws Exception {
        TextView price = confirm.findViewById(com.taltaro.module_shop.R.id.text_price_apply);
        // The price is filled in after the confirm screen's request returns; callers read it only
        // after this wait.
        TestHost.waitFor(() -> price.getText().length() > 0);
        return price;
    }

    @Test
    public void orderConfirmPicksTheBestCouponAndCreatesTheOrder() throws Exception {
        backend.shop().cart().add(1, "1002", "", 1, 1);
        ShoppingCartActivity cart = openCart();
        // Clicking the row's main layout selects it, so the operate button below buys just this
        // row.
        cartRow(cart, "中级会计实务精讲班").findViewById(com.taltaro.module_shop.R.id.layout_main).performClick();
        cart.findViewById(com.taltaro.module_shop.R.id.text_operate).performClick();
        ShopOrderConfirmActivity confirm = next(ShopOrderConfirmActivity.class).get();

        assertEquals("￥449", priceApply(confirm).getText().toString()); // 499 less the 50 coupon
        confirm.findViewById(com.taltaro.module_shop.R.id.layout_coupon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The coupon list is shown in a PopupWindow; its content view holds the rows and the
        // submit button.
        View coupons = shadowOf(App.getApp()).getLatestPopupWindow().getContentView();
        listRow(coupons, "新人立减券").performClick();
        coupons.findViewById(com.taltaro.module_shop.R.id.btn_submit).performClick();
        assertEquals("￥479", priceApply(confirm).getText().toString()); // the 20 coupon chosen instead
        confirm.findViewById(com.taltaro.module_shop.R.id.text_submit).performClick();
        Intent page = next(WebViewActivity.class).getIntent();
        assertTrue(page.getStringExtra("url").contains("/h5/wxpay"));

        List<ShopApi.Order> orders = backend.shop().orders(1);
        ShopApi.Order order = orders.get(orders.size() - 1);
        // 47900 is 479 yuan in fen, that is 499 less the 20 coupon. Coupon 501 is the one picked,
        // and status 0 is unpaid, the same value the money payment test expects after leaving the
        // pay page.
        assertEquals(47900, order.totalFee);
        assertEquals(501, order.coupon.id);
        assertEquals(0, order.status);
        // The bought row is gone from the cart once the order exists.
        assertTrue(backend.shop().cart().rows(1).isEmpty());
    }

    /**
     * Builds the one-item list that launchShopOrderConfirm takes, always with a count of 1. Only
     * type 3 gets a specification; every other type gets an empty one. Prices are in fen, so 6800
     * shows as 68 yuan.
     */
    private static ArrayList<ShopInfo> products(String id, String name, int type, int price, int integral) {
        ShopInfo info = new ShopInfo();
        info.setProductId(id);
        info.setName(name);
        info.setProductType(type);
        info.setProductNum(1);
        info.setPrice(price);
        info.setIntegral(integral);
        info.setSpecification(type == 3 ? "初级会计实务" : "");
        ArrayList<ShopInfo> list = new ArrayList<>();
        list.add(info);
        return list;
    }

    @Test
    public void mailedGoodsNeedARemarkAndAnAddress() throws Exception {
        shopTab();
        // The route opens the confirm screen directly, without going through a product page.
        Routerfit.register(RouterApi.class).launchShopOrderConfirm(products("3001", "初级会计教材（配套）", 3, 6800, 0), false);
        ShopOrderConfirmActivity confirm = next(ShopOrderConfirmActivity.class).get();
        assertEquals("￥78", priceApply(confirm).getText().toString()); // with 10 yuan freight
        // The order count is taken before submitting, so the last check proves that neither
        // refused submit created an order.
        int before = backend.shop().orders(1).size();

        confirm.findViewById(com.taltaro.module_shop.R.id.text_submit).performClick();
        assertEquals("请填写备注信息", toast());
        ((EditText) confirm.findViewById(com.taltaro.module_shop.R.id.editText_remark)).setText("初级会计实务");
        confirm.findViewById(com.taltaro.module_shop.R.id.text_submit).performClick();
        assertEquals("请选择地址信息", toast());
        assertEquals(before, backend.shop().orders(1).size());
    }

    private static int mailers; // a user of its own each run, so that a rerun starts afresh

    @Test
    public void mailedOrderOffersTheDefaultAddressAndTakesTheOnePicked() throws Exception {
        // The counter is zero-padded to four digits, so the first run registers 13955500001.
        State.User u = backend.state().addPhoneUser(String.format("1395550%04d", ++mailers), "123456", "寄书学员");
        State.Login login = backend.state().login(u.id, "device-1");
        authToken = login.authToken;
        KVUtils.put("key_auth_token", login.authToken);
        KVUtils.put("key_refresh_token", login.refreshToken);
        // The first address posted is the one the confirm screen shows as the default below; the
        // second is the one picked from the list.
        post("/wxpub/api/user_address", "{\"name\":\"张三\",\"tel\":\"13800001234\",\"area\":\"北京市 北京市 东城区\",\"address\":\"长安街1号\",\"type\":0}");
        post("/wxpub/api/user_address", "{\"name\":\"李四\",\"tel\":\"13800005678\",\"area\":\"上海市 上海市 徐汇区\",\"address\":\"漕溪路2号\",\"type\":1}");
        shopTab();
        Routerfit.register(RouterApi.class).launchShopOrderConfirm(products("3001", "初级会计教材（配套）", 3, 6800, 0), false);
        ShopOrderConfirmActivity confirm = next(ShopOrderConfirmActivity.class).get();
        View address = confirm.findViewById(com.taltaro.module_shop.R.id.view_address);
        TestHost.waitFor(() -> byText(address, "张三  13800001234") != null); // the default, from the mine backend

        address.performClick();
        // Clicking the address block started the address manager, which is built from that intent.
        ActivityController<AddressManagerActivity> manager = next(AddressManagerActivity.class);
        View[] row = new View[1];
        TestHost.waitFor(() -> {
            // Idling on each poll lets the manager's list bind once its addresses arrive.
            shadowOf(Looper.getMainLooper()).idle();
            return (row[0] = listRow(manager.get().getWindow().getDecorView(), "上海市 上海市 徐汇区 漕溪路2号")) != null;
        });
        RecyclerView rows = (RecyclerView) row[0].getParent();
        long t = android.os.SystemClock.uptimeMillis();
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row[0].getLeft() + 10, row[0].getTop() + 10, 0));
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row[0].getLeft() + 10, row[0].getTop() + 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping a row finishes the manager; the confirm screen gets the pick only once the
        // manager goes through its teardown below.
        assertTrue(manager.get().isFinishing());
        manager.pause().stop().destroy(); // hands the picked address back to the confirm screen
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(byText(address, "李四  13800005678"));

        ((EditText) confirm.findViewById(com.taltaro.module_shop.R.id.editText_remark)).setText("初级会计实务");
        confirm.findViewById(com.taltaro.module_shop.R.id.text_submit).performClick();
        // The user is new on each run, so exactly one order means the submit created it.
        TestHost.waitFor(() -> backend.shop().orders(u.id).size() == 1);
        // The stored address on the order is the one picked in the manager, not the default.
        assertEquals("李四", backend.shop().orders(u.id).get(0).addrInfo.get("name").getAsString());
        TestHost.nextStarted(WebViewActivity.class); // the pay page opens here, not in the next test
    }

    /**
     * Waits, letting the main looper's delayed tasks come due, for a showing dialog with this message
     * (another screen's dialog may have come after it).
     */
    private static Dialog dialogSaying(String message) throws Exception {
        // On each poll the looper advances 100 ms so that delayed dialogs come up. Every shown
        // dialog is scanned, and the last one still showing whose window has the message wins.
        Dialog[] found = new Dialog[1];
        TestHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && byText(d.getWindow().getDecorView(), message) != null) found[0] = d;
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void pointsExchangeIsPaidFromTheBalance() throws Exception {
        // The first run's number is 13955510001.
        State.User user = backend.state().addPhoneUser("1395551" + String.format("%04d", ++exchangers), "123456", "兑换学员");
        // 120 points pay for the 100-point exchange once and leave 20, too few for the second
        // attempt at the end.
        user.integralBalance = 120;
        State.Login login = backend.state().login(user.id, "device-1");
        authToken = login.authToken;
        TestHost.signIn(login);
        MainDetailActivity detail = detailFromShop(3, "审计理论与实务冲刺班"); // the seeded exchange, from the shop's 审计师 tab
        TestHost.waitFor(() -> byText(detail.getWindow().getDecorView(), "兑换") != null);
        byText(detail.getWindow().getDecorView(), "兑换").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the points popup among the detail screen's fragments; get() throws if the exchange
        // click did not add it.
        androidx.fragment.app.DialogFragment popup = (androidx.fragment.app.DialogFragment) detail.getSupportFragmentManager().getFragments()
                .stream().filter(f -> f instanceof com.taltaro.module_course.widget.IntegralBuyPopup).findFirst().get();
        popup.getDialog().findViewById(com.taltaro.module_course.R.id.text_btn).performClick();
        ShopOrderConfirmActivity confirm = next(ShopOrderConfirmActivity.class).get();
        assertEquals("100积分", priceApply(confirm).getText().toString());
        // An order paid only in points shows no payment choices.
        assertEquals(View.GONE, confirm.findViewById(com.taltaro.module_shop.R.id.layout_pay).getVisibility());

        confirm.findViewById(com.taltaro.module_shop.R.id.text_submit).performClick();
        byText(dialogSaying("兑换成功").getWindow().getDecorView(), "确定").performClick();
        // The success dialog's button opens the order list on fragment 2; the unpaid flows below
        // open it on 1.
        assertEquals(2, next(MyOrderActivity.class).getIntent().getIntExtra("fragment", -1));
        // 120 less the 100 points spent leaves 20.
        assertEquals(20, user.integralBalance);
        assertEquals(1, backend.shop().orders(user.id).get(0).status);
        assertTrue(user.activatedCourses.contains(1003)); // the exchanged course is the user's

        // A second exchange of the same course for 100 points, with a balance of 20, must be
        // refused with a toast and take nothing.
        Routerfit.register(RouterApi.class).launchShopOrderConfirm(products("1003", "审计理论与实务冲刺班", 1, 0, 100), "31");
        ShopOrderConfirmActivity again = next(ShopOrderConfirmActivity.class).get();
        priceApply(again);
        again.findViewById(com.taltaro.module_shop.R.id.text_submit).performClick();
        TestHost.waitFor(() -> "积分不足".equals(toast()));
        assertEquals(20, user.integralBalance);
    }

    @Test
    public void moneyPaymentStaysUnpaidAndTheUserIsAsked() throws Exception {
        shopTab();
        Routerfit.register(RouterApi.class).launchShopOrderConfirm(products("1001", "初级会计实务精讲班", 1, 19900, 0), false);
        ShopOrderConfirmActivity confirm = next(ShopOrderConfirmActivity.class).get();
        priceApply(confirm);
        confirm.findViewById(com.taltaro.module_shop.R.id.text_submit).performClick();
        ActivityController<WebViewActivity> page = next(WebViewActivity.class);
        // Finishing the pay page and taking it through teardown is what makes the confirm screen
        // ask whether payment was completed.
        page.get().finish();
        page.pause().stop().destroy(); // the user leaves the pay page

        Dialog asked = dialogSaying("确定已完成支付？");
        List<ShopApi.Order> orders = backend.shop().orders(1);
        // Leaving the pay page marks nothing paid: the newest order for user 1 is still status 0.
        assertEquals(0, orders.get(orders.size() - 1).status);
        byText(asked.getWindow().getDecorView(), "取消").performClick();
        assertEquals(1, next(MyOrderActivity.class).getIntent().getIntExtra("fragment", -1));
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderStaysUnpaid() throws Exception {
        shopTab();
        Routerfit.register(RouterApi.class).launchShopOrderConfirm(products("2001", "初级会计实务题库", 2, 9900, 0), false);
        ShopOrderConfirmActivity confirm = next(ShopOrderConfirmActivity.class).get();
        priceApply(confirm);
        // Picks Alipay as the payment method before submitting; the flow then ends in the
        // cancelled-payment dialog.
        confirm.findViewById(com.taltaro.module_shop.R.id.layout_alipay).performClick();
        confirm.findViewById(com.taltaro.module_shop.R.id.text_submit).performClick();

        byText(dialogSaying("支付取消").getWindow().getDecorView(), "确定").performClick();
        assertEquals(1, next(MyOrderActivity.class).getIntent().getIntExtra("fragment", -1));
        List<ShopApi.Order> orders = backend.shop().orders(1);
        assertEquals(0, orders.get(orders.size() - 1).status);
    }

    @Test
    public void weixinPayAnswerReachesTheWaitingScreen() {
        // Starts at 1 so that a value of -2 can only come from the callback.
        int[] answered = {1};
        WXPayCallback.callbackList.add((code, msg) -> answered[0] = code);
        PayResp resp = new PayResp();
        resp.errCode = -2;
        resp.prepayId = "prepay-1";
        // TestHost wraps the response in an intent of the kind the pay entry activity receives.
        Intent answer = TestHost.fromWeixin(WXPayEntryActivity.class, resp);

        Activity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        assertEquals(-2, answered[0]);
        // Once the answer is delivered the callback list is empty, so the registered callback is
        // not left behind for a later answer.
        assertTrue(WXPayCallback.callbackList.isEmpty());
        assertTrue(entry.isFinishing());
    }

    /** Posts JSON to the backend as the logged-in user (what another screen of the app would send); returns data. */
    private static JsonObject post(String path, String json) throws Exception {
        // A plain HttpURLConnection that sends only the session cookie for authentication.
        // getInputStream throws on an error status, so a failing post fails the test. Returns the
        // body's "data" object, or null when the body has none.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Cookie", Backend.SESSION_COOKIE + "=" + authToken);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }

    private static String order(String productId) throws Exception {
        // Creates an unpaid order for one item with an empty specification and returns its trade
        // number.
        return post("/wxpub/shop/create_order", "{\"product_id\":\"" + productId + "\",\"product_num\":1,\"specification\":\"\"}")
                .get("trade_pno").getAsString();
    }

    private static String bookExchange() throws Exception {
        // Adds 100 points to user 1 first, so the integral order for product 3002 below is
        // covered.
        backend.state().user(1).integralBalance += 100;
        return post("/wxpub/shop/create_order", "{\"product_id\":\"3002\",\"product_num\":1,\"specification\":\"经济法基础\","
                + "\"pay_type\":\"integral\",\"exchange_confid\":71,\"remark\":\"经济法\","
                + "\"addr_info\":{\"id\":1,\"name\":\"张三\",\"tel\":\"13800000001\",\"area\":\"北京市\",\"address\":\"某路1号\"}}")
                .get("trade_pno").getAsString();
    }

    private static MyOrderActivity myOrders(int tab) throws Exception {
        shopTab();
        // The tab index picks the order list's starting tab: the tests use 1 for unpaid and 2 for
        // exchanged orders.
        Routerfit.register(RouterApi.class).launchMyOrder(tab);
        return next(MyOrderActivity.class).get();
    }

    /** The order's card in the tab's list. */
    private static View orderCard(MyOrderActivity orders, String tradePno) throws Exception {
        View[] card = new View[1];
        // Starts from the order number's text and climbs its parents until one sits directly in a
        // RecyclerView; that view is the card. The card is reset on each poll and must be shown,
        // so a card on a pager page out of view is not returned.
        TestHost.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            card[0] = null;
            View pager = orders.findViewById(com.taltaro.module_shop.R.id.viewPager);
            View text = byText(pager, "订单编号：" + tradePno);
            while (text != null && card[0] == null) {
                if (text.getParent() instanceof RecyclerView) {
                    card[0] = text;
                }
                text = text.getParent() instanceof View ? (View) text.getParent() : null;
            }
            return card[0] != null && card[0].isShown();
        });
        return card[0];
    }

    @Test
    public void myOrdersSplitUnpaidAndActivated() throws Exception {
        String unpaid = order("1002");
        String exchanged = bookExchange();
        MyOrderActivity orders = myOrders(1);
        View unpaidCard = orderCard(orders, unpaid);
        assertNotNull(byText(unpaidCard, "未支付"));
        assertNotNull(byText(unpaidCard, "去支付"));
        // The tab is switched on tabLayout directly, and orderCard then waits for the card on the
        // new page.
        orders.tabLayout.setCurrentTab(2);
        View card = orderCard(orders, exchanged);
        assertNotNull(byText(card, "兑换成功"));
        assertNotNull(byText(card, "100积分"));
    }

    @Test
    public void myOrdersStopRefreshingWhenTheOrdersCannotBeLoaded() throws Exception {
        View shop = shopTab().getSupportFragmentManager().findFragmentByTag("shop").getView();
        // The shop's content is waited for so that its own requests have finished before the
        // backend goes down.
        TestHost.waitFor(() -> AppStartTest.texts(shop).contains("初级会计实务精讲班"));
        TestHost.afterEarlierRequests(); // the shop has loaded: no request of its own fails below
        int port = backend.port();
        backend.stop();
        try {
            Routerfit.register(RouterApi.class).launchMyOrder(0);
            SmartRefreshLayout refresh = next(MyOrderActivity.class).get().refreshLayout;
            TestHost.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The null check comes first, since toast() throws when no toast has been shown.
                return ShadowToast.getLatestToast() != null && "网络连接失败，请检查网络".equals(toast()); // the orders could not be loaded
            });
            TestHost.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // RefreshState.None means the refresh layout has stopped after the failed load.
                return refresh.getState() == RefreshState.None;
            });
        } finally {
            // The backend is restarted on the same port even if a wait above times out.
            backend.start(port);
        }
    }

    @Test
    public void unpaidOrderRowsPayOrRefuseAfterADayAndDelete() throws Exception {
        ShopApi.Product p = new ShopApi.Product(); // exchanged for 40 points and 5 yuan
        p.productId = "1201";
        p.courseId = 1201;
        p.name = "中级会计考前密训";
        p.productType = 1;
        p.integralExchange = new ShopApi.Exchange();
        p.integralExchange.configId = 91;
        p.integralExchange.integral = 40;
        // The 5 yuan is given in fen.
        p.integralExchange.money = 500;
        backend.shop().addToSection("中级会计", p);
        State.User user = backend.state().user(1);
        user.integralBalance += 40;
        // The balance is recorded after adding the 40 points; the order takes them, and deleting
        // it must bring the balance back to this value.
        int balance = user.integralBalance;
        // Moving the clock back two days makes the order look two days old once the clock is moved
        // forward again, older than the one day after which payment is refused.
        backend.state().advanceClock(Duration.ofDays(-2));
        String old = post("/wxpub/shop/create_order", "{\"product_id\":\"1201\",\"product_num\":1,\"pay_type\":\"integral\",\"exchange_confid\":91}")
                .get("trade_pno").getAsString();
        backend.state().advanceClock(Duration.ofDays(2));
        post("/wxpub/shopCoupons/update_order", "{\"trade_pno\":\"" + old + "\",\"remark\":\"稍后支付\"}"); // listed first again
        String fresh = order("1002");
        MyOrderActivity orders = myOrders(1);

        byText(orderCard(orders, old), "去支付").performClick();
        // The old order is refused payment with a toast, and no confirm screen opens.
        assertEquals("亲，订单已超期，请重新下单购买", toast());

        byText(orderCard(orders, old), "删除订单").performClick();
        byText(dialogSaying("确认删除？").getWindow().getDecorView(), "删除").performClick();
        TestHost.waitFor(() -> backend.shop().order(old) == null);
        assertEquals(balance, user.integralBalance); // never paid: the points taken are back

        byText(orderCard(orders, fresh), "去支付").performClick();
        ShopOrderConfirmActivity confirm = next(ShopOrderConfirmActivity.class).get();
        // The fresh order for 1002 goes through the confirm screen at 499, and the pay page's URL
        // carries its trade number.
        assertEquals("￥499", priceApply(confirm).getText().toString());
        confirm.findViewById(com.taltaro.module_shop.R.id.text_submit).performClick();
        assertTrue(next(WebViewActivity.class).getIntent().getStringExtra("url").contains("trade_pno=" + fresh));
    }

    @Test
    public void orderDetailShowsWhatWasPaidAndTheShipments() throws Exception {
        String exchanged = bookExchange();
        // Ships the exchanged order with a carrier code, a tracking number and a label for the
        // package.
        backend.shop().ship(exchanged, "shunfeng", "SF1234567890", "第一包");
        MyOrderActivity orders = myOrders(2);
        byText(orderCard(orders, exchanged), "查看物流").performClick();
        OrderDetailActivity detail = next(OrderDetailActivity.class).get();

        View screen = detail.getWindow().getDecorView();
        TestHost.waitFor(() -> byText(screen, "SF1234567890") != null);
        // The carrier code is shown on the detail screen under the carrier's display name.
        assertNotNull(byText(screen, "顺丰速运"));
        assertNotNull(byText(screen, exchanged));
        byText(screen, "查看物流").performClick();
        // The tracking page address is built from the shipment's carrier code and tracking number.
        assertEquals("https://m.kuaidi100.com/app/query?com=shunfeng&no=SF1234567890",
                next(WebViewActivity.class).getIntent().getStringExtra("url"));
    }
}
