package com.taltaro.shenji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_course.ui.course.detail.KefuActivity;
import com.taltaro.module_mine.databinding.UserFragmentMainBinding;
import com.taltaro.module_mine.ui.answer_question.SolutionActivity;
import com.taltaro.module_mine.ui.answer_question.SolutionFragment;
import com.taltaro.module_mine.ui.answer_question.UnSolutionFragment;
import com.taltaro.module_question.ui.main.SubjectChooseActivity;
import com.taltaro.server.Backend;
import com.taltaro.server.MineSolutionApi;
import com.taltaro.server.State;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * My Q&A (the mine tab's "我的答疑" and the links of the question bank and the course detail page),
 * from the program's start, against the stand-in backend; the tests answer as the teacher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class SolutionTest {

    private static Backend backend;
    private static int users;
    private State.User user;

    @BeforeClass
    public static void startBackend() {
        backend = TestHost.backend();
    }

    /** A fresh user per test, who has chosen 初级会计实务 (Q&A without limit). */
    @Before
    public void freshUser() {
        user = backend.state().addPhoneUser(String.format("1375555%04d", ++users), "123456", "答疑学员" + users);
        State.Login login = backend.state().login(user.id, "device-1");
        KVUtils.put("key_auth_token", login.authToken);
        KVUtils.put("key_refresh_token", login.refreshToken);
        SettingUtils.setLoginState(true);
        KVUtils.put("key_first_launch", false);
        KVUtils.put("key_user_select_profession_id", 11);
        KVUtils.put("key_user_select_subject_id", 111);
    }

    @Test
    public void answeredAndUnansweredTabsPreviewPicturesAndLoadMore() throws Exception {
        for (int i = 1; i <= 11; i++) {
            answered(ask(111, "第" + i + "个问题", i == 11 ? "/static/avatar.png" : ""));
        }
        ask(111, "还没回答的问题", "");
        SolutionActivity solution = openMyQuestions();
        RecyclerView answered = list(solution, 0);
        TestHost.waitFor(() -> answered.getAdapter().getItemCount() == 30); // ten questions: question, reply, menu
        assertTrue(shows(solution, "第11个问题"));
        assertFalse(shows(solution, "第1个问题"));

        ViewGroup pictures = (ViewGroup) ((View) text(solution, "第11个问题").getParent()).findViewById(com.taltaro.module_mine.R.id.image);
        pictures.getChildAt(0).performClick();
        idle();
        solution.onBackPressed(); // closes the preview, not the screen
        assertFalse(solution.isFinishing());

        ((SmartRefreshLayout) answered.getParent()).autoLoadMore();
        TestHost.waitFor(() -> answered.getAdapter().getItemCount() == 33);
        answered.scrollToPosition(32);
        TestHost.waitFor(() -> shows(solution, "第1个问题"));

        text(solution, "未答").performClick();
        TestHost.waitFor(() -> shows(solution, "还没回答的问题"));
        assertEquals(1, list(solution, 1).getAdapter().getItemCount());
    }

    @Test
    public void withNoSubjectTheChooserComesFirstThenTheCheckLeadsToCustomerService() throws Exception {
        KVUtils.put("key_user_select_subject_id", 0);
        UserFragmentMainBinding mine = openMineTab();
        mine.layoutMyQuestions.performClick();
        idle();
        assertEquals("请选择科目后重试", toast());
        ActivityController<SubjectChooseActivity> chooser = Robolectric.buildActivity(SubjectChooseActivity.class,
                nextOf(SubjectChooseActivity.class)).setup().windowFocusChanged(true);
        TestHost.waitFor(() -> shows(chooser.get(), "中级会计实务"));
        tapText(chooser.get().getWindow().getDecorView(), "中级会计实务"); // a subject without Q&A
        TestHost.waitFor(() -> chooser.get().isFinishing());
        chooser.pause().stop().destroy();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        dialogButton("去联系").performClick();
        assertEquals(121, nextOf(KefuActivity.class).getIntExtra("subjectId", 0));
    }

    // ---- helpers

    /** Asks a question as the user; answers its id. */
    private String ask(int subjectId, String text, String images) throws Exception {
        post("/wxpub/solution/question", "{\"subject_id\":" + subjectId + ",\"from\":\"other\",\"question\":\""
                + text + "\",\"imgs_url\":\"" + images + "\"}");
        List<State.Question> mine = backend.state().questions(user.id);
        return mine.get(mine.size() - 1).solutionId;
    }

    private static String answered(String solutionId) {
        MineSolutionApi.of(backend).reply(solutionId, "老师的回答" + solutionId);
        return solutionId;
    }

    private static void post(String path, String json) throws Exception {
        try (okhttp3.Response r = App.getOkHttpClient().newCall(new okhttp3.Request.Builder().url(backend.baseUrl() + path)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)).build()).execute()) {
            assertTrue(r.body().string().contains("\"errcode\":0"));
        }
    }

    private MainActivity startFromSplash() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Robolectric.buildActivity(MainActivity.class, nextOf(MainActivity.class)).setup().get();
    }

    private UserFragmentMainBinding openMineTab() throws Exception {
        MainActivity main = startFromSplash();
        main.findViewById(R.id.layout_mine).performClick();
        idle();
        UserFragmentMainBinding b = androidx.databinding.DataBindingUtil.getBinding(
                main.getSupportFragmentManager().findFragmentByTag("user").getView());
        TestHost.waitFor(() -> user.nickname.contentEquals(b.textName.getText()));
        return b;
    }

    /** 我的答疑 on the mine tab: the Q&A screen, once the subject's allowance is checked. */
    private SolutionActivity openMyQuestions() throws Exception {
        openMineTab().layoutMyQuestions.performClick();
        return Robolectric.buildActivity(SolutionActivity.class, nextOf(SolutionActivity.class)).setup().get();
    }

    /** The list of the Q&A screen's tab (0 answered, 1 unanswered). */
    private static RecyclerView list(SolutionActivity a, int tab) {
        Class<?> type = tab == 0 ? SolutionFragment.class : UnSolutionFragment.class;
        View page = a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
        return (RecyclerView) find(page, v -> v instanceof RecyclerView);
    }

    private static View find(View v, java.util.function.Predicate<View> p) {
        for (View x : all(v, new ArrayList<>())) {
            if (p.test(x)) return x;
        }
        return null;
    }

    private static File picture(Activity a) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2E7BF6);
        File file = new File(a.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks the picture in the gallery the screen opened. */
    private static void pickPicture(Activity screen) throws Exception {
        View popup = shadowOf(App.getApp()).getLatestPopupWindow().getContentView();
        text(popup, "从相册选择").performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(screen))));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shows(Activity a, String s) {
        return find(a.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown() && s.contentEquals(((TextView) v).getText())) != null;
    }

    private static List<View> all(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    private static TextView text(View root, String s) {
        View found = find(root, v -> v instanceof TextView && v.isShown() && s.contentEquals(((TextView) v).getText()));
        assertNotNull("no view with text " + s, found);
        return (TextView) found;
    }

    private static TextView text(Activity a, String s) {
        return text(a.getWindow().getDecorView(), s);
    }

    /** Taps the text as a user would: the nearest view that listens to clicks gets it. */
    private static void tapText(View root, String s) {
        View v = text(root, s);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    private static TextView dialogButton(String s) {
        Dialog d = ShadowDialog.getLatestDialog();
        return text(d.getWindow().getDecorView(), s);
    }

    private static String toast() {
        idle();
        Toast toast = ShadowToast.getLatestToast();
        return toast == null || toast.getView() == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    private static Intent nextOf(Class<?> type) throws Exception {
        Intent[] found = new Intent[1];
        TestHost.waitFor(() -> {
            Intent next = shadowOf(App.getApp()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }
}
