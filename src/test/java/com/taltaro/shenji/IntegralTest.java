/*
 * Runs the mine tab's points screens from app start: the task list, the balance detail, the shop
 * and the invite-share page. Each test opens screens through GeneralizeTest's static helpers and
 * waits on what they show. Results are checked against the backend's state objects. One backend is
 * set up for the class and shared with GeneralizeTest, and every test ends by closing the screens
 * it opened.
 */
package com.taltaro.shenji;

import static com.taltaro.shenji.GeneralizeTest.nextOf;
import static com.taltaro.shenji.GeneralizeTest.open;
import static com.taltaro.shenji.GeneralizeTest.openMineTab;
import static com.taltaro.shenji.GeneralizeTest.shows;
import static com.taltaro.shenji.GeneralizeTest.tap;
import static com.taltaro.shenji.GeneralizeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_course.ui.course.detail.MainDetailActivity;
import com.taltaro.module_mine.databinding.UserFragmentMainBinding;
import com.taltaro.module_mine.ui.integral.IntegralMyTaskActivity;
import com.taltaro.module_mine.ui.integral.IntegralOverDetailActivity;
import com.taltaro.module_mine.ui.integral.IntegralShareActivity;
import com.taltaro.module_mine.ui.integral.IntegralShopActivity;
import com.taltaro.module_regist_login.ui.bind_weixin.BindWeixinActivity;
import com.taltaro.server.Backend;
import com.taltaro.server.State;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The mine tab's points screens (tasks, balance detail, shop, invite-share) from the program's
 * start, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class IntegralTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        // Stores the same instance in GeneralizeTest.backend as well, so both classes refer to one
        // backend.
        backend = GeneralizeTest.backend = TestHost.backend();
    }

    @After
    public void closeScreens() {
        // GeneralizeTest's closeScreens is an instance method, so a throwaway instance is made for
        // each call.
        new GeneralizeTest().closeScreens();
    }

    @Test
    public void newbieTaskIsDrawnOnceAndCreditsTheBalance() throws Exception {
        // A fresh user keeps the task states from earlier runs out of the way. The counter is
        // pre-incremented and then reused in the name; for example, counter 7 gives phone
        // 13966660007 and name 积分学员7.
        State.User u = backend.state().addPhoneUser("1396666" + String.format("%04d", ++GeneralizeTest.newUser), "123456", "积分学员" + GeneralizeTest.newUser);
        UserFragmentMainBinding b = openMineTab(u.id);
        Activity tasks = GeneralizeTest.openFromMenu(b, "我的任务", IntegralMyTaskActivity.class).get();
        // The daily share task starts at （0/3） for the new user.
        TestHost.waitFor(() -> shows(tasks, "每日分享") && shows(tasks, "（0/3）"));
        text(tasks, "做任务").performClick(); // the daily share
        nextOf(IntegralShareActivity.class);

        // Switches to the other task tab by its id, since there is no text to find it by.
        tasks.findViewById(com.taltaro.module_mine.R.id.text_tab_new_un_select).performClick();
        TestHost.waitFor(() -> shows(tasks, "领取")); // the phone is bound
        text(tasks, "领取").performClick();
        TestHost.waitFor(() -> shows(tasks, "+20"));
        assertEquals(20, u.integralBalance);
        // A second draw of task 1 through the raw API must answer with code 1002 and leave the
        // balance at 20.
        assertEquals(1002, GeneralizeTest.post("/app/integral/draw_integral?task_id=1", null)); // once only
        assertEquals(20, u.integralBalance);

        View weixin = text(tasks, "绑定微信");
        // text() searches only within the row's parent, so it finds that row's own 做任务 button
        // rather than the first one on the screen.
        text((View) weixin.getParent(), "做任务").performClick(); // not done yet: bind it
        nextOf(BindWeixinActivity.class);
    }

    @Test
    public void bankHomeInvitesFriendsOnTheShareScreen() throws Exception {
        GeneralizeTest.loginAs(1);
        // A profession and subject are stored before launch, so the splash start finds a choice
        // already made.
        KVUtils.put("key_user_select_profession_id", 11);
        KVUtils.put("key_user_select_subject_id", 111);
        View bank = GeneralizeTest.startFromSplash().getSupportFragmentManager().findFragmentByTag("question").getView();
        // The scroll happens inside the condition, so each evaluation moves every list that has
        // items to its last position before checking whether the share button exists yet.
        TestHost.waitFor(() -> { // the integral row lies below the lists: scroll them down
            for (View v : GeneralizeTest.all(bank, new ArrayList<>())) {
                if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter().getItemCount() > 0) {
                    ((RecyclerView) v).scrollToPosition(((RecyclerView) v).getAdapter().getItemCount() - 1);
                }
            }
            return bank.findViewById(com.taltaro.module_question.R.id.text_btn_share) != null;
        });
        bank.findViewById(com.taltaro.module_question.R.id.text_btn_share).performClick();
        Activity share = open(IntegralShareActivity.class).get();
        ImageView poster = share.findViewById(com.taltaro.module_mine.R.id.img_share);
        // The poster arrives after the screen opens, so the test waits until the ImageView holds a
        // drawable.
        TestHost.waitFor(() -> poster.getDrawable() != null);
    }

    @Test
    public void balanceDetailSumsTheLedger() throws Exception {
        UserFragmentMainBinding b = openMineTab(1);
        b.layoutScore.performClick();
        Activity detail = open(IntegralOverDetailActivity.class).get();
        // The totals 150 and 30 come from user 1's ledger in the backend.
        TestHost.waitFor(() -> shows(detail, "总获取：150") && shows(detail, "总消耗：30"));
        // The expected balance is read live from the backend rather than fixed.
        assertTrue(shows(detail, "积分余额：" + backend.state().user(1).integralBalance));
        assertTrue(shows(detail, "积分兑换") && shows(detail, "-30"));
    }

    @Test
    public void shopShowsTheGoodsPointsBuy() throws Exception {
        openMineTab(1).layoutShop.performClick();
        Activity shop = open(IntegralShopActivity.class).get();
        TestHost.waitFor(() -> shows(shop, "审计理论与实务冲刺班") && shows(shop, "100积分"));
        assertTrue(shows(shop, "我的积分：" + backend.state().user(1).integralBalance));
        ((View) text(shop, "审计理论与实务冲刺班").getParent()).performClick();
        // Tapping the goods row must open the course detail with id 1003 in its intent.
        assertEquals(1003, nextOf(MainDetailActivity.class).getIntExtra("id", 0));
        // The shop screen must be excluded from the analytics SDK's automatic screen-view
        // tracking.
        assertTrue(SensorsDataAPI.sharedInstance().isActivityAutoTrackAppViewScreenIgnored(IntegralShopActivity.class));
    }
}
