package com.taltaro.module_question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_question.ui.exam_day.ExamDayDateSelectActivity;
import com.taltaro.module_question.ui.exam_day.ExamDayMainActivity;
import com.taltaro.module_question.ui.question.DoQuestionActivity;
import com.taltaro.server.Backend;
import com.taltaro.server.State;
import com.taltaro.shenji.TestHostAccess;
import com.taltaro.shenji.ui.MainActivity;
import com.taltaro.shenji.ui.SplashActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

/**
 * Daily practice and the monthly exam from the program's start (the bank home's menu), against the
 * stand-in backend (QuestionExamApi).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ExamTest {

    private static Backend backend;
    private static int userId;
    private static int users;

    @BeforeClass
    public static void startBackend() {
        backend = TestHostAccess.backend();
    }

    @Before
    public void loggedIn() {
        State.User u = backend.state().addPhoneUser(String.format("1390001%04d", ++users), "123456", "考试学员");
        userId = u.id;
        State.Login login = backend.state().login(u.id, "device-1");
        KVUtils.put("key_auth_token", login.authToken);
        KVUtils.put("key_refresh_token", login.refreshToken);
        SettingUtils.setLoginState(true);
        KVUtils.put("key_first_launch", false);
        KVUtils.put("key_user_select_profession_id", 11);
        KVUtils.put("key_user_select_subject_id", 111);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted(Class<?> target) throws InterruptedException {
        Intent[] found = new Intent[1];
        TestHostAccess.waitFor(() -> {
            Intent next = shadowOf(App.getApp()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type) throws InterruptedException {
        return Robolectric.buildActivity(type, nextStarted(type)).setup().windowFocusChanged(true);
    }

    private static View screen(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The bank home (main screen tab 0) of 初级会计实务, then a tap on one of its menus. */
    private static void bankMenu(String menu) throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
        View home = main.getSupportFragmentManager().findFragmentByTag("question").getView();
        waitShown(home, menu);
        tap(home, menu);
    }

    /** The shown view with that text. */
    private static TextView find(View v, String text) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())
                && v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("no \"" + text + "\" in " + QuestionTest.texts(root), v);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    private static void waitShown(View root, String text) throws InterruptedException {
        try {
            TestHostAccess.waitFor(() -> find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + QuestionTest.texts(root) + " requests " + backend.state().requests());
        }
    }

    private static String toast() {
        idle();
        android.widget.Toast t = ShadowToast.getLatestToast();
        return t == null ? null : QuestionTest.texts(t.getView()).toString();
    }

    @Test
    public void dailyPracticeOpensTheDayPickedOnTheCalendar() throws Exception {
        bankMenu("每日一练");
        ActivityController<ExamDayMainActivity> day = open(ExamDayMainActivity.class);
        day.get().findViewById(R.id.text_date_bg).performClick();
        idle();
        ActivityController<ExamDayDateSelectActivity> picker = open(ExamDayDateSelectActivity.class);
        CalendarView calendar = picker.get().findViewById(R.id.calendarView);
        int today = LocalDate.now().getDayOfMonth();
        Calendar[] days = new Calendar[2];
        TestHostAccess.waitFor(() -> {
            for (Calendar c : calendar.getMonthDays()) {
                if (c.isCurrentMonth() && c.getDay() == today && c.getScheme() != null) {
                    days[0] = c; // the seed's practice of today
                } else if (c.isCurrentMonth() && c.getScheme() == null) {
                    days[1] = c;
                }
            }
            return days[0] != null;
        });

        calendar.selectDay(days[1]);
        assertEquals("[当前日期没有练习哦]", toast());
        assertFalse(picker.get().isFinishing());

        calendar.selectDay(days[0]);
        assertTrue(picker.get().isFinishing());
        picker.pause().stop().destroy();
        idle();
        TextView date = day.get().findViewById(R.id.text_date);
        assertEquals(LocalDate.now().toString().replace("-", "  "), date.getText().toString());

        day.get().findViewById(R.id.image_exam).performClick();
        ActivityController<DoQuestionActivity> doing = open(DoQuestionActivity.class);
        waitShown(screen(doing.get()), "核算与监督"); // today's first question
        assertNull(find(screen(doing.get()), "答题卡"));
    }

    @Test
    public void aSubjectWithoutPracticeTodayRefusesToStart() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        Routerfit.register(RouterApi.class).launchExamDayMainActivity(112);
        ActivityController<ExamDayMainActivity> day = open(ExamDayMainActivity.class);
        TestHostAccess.waitFor(() -> backend.state().requests().stream().anyMatch(r -> r.contains("month_exercise")));
        day.get().findViewById(R.id.image_exam).performClick();
        assertEquals("[今天没有练习哦]", toast());
    }
}
