/*
 * Drives the app's My Q&A feature end to end under Robolectric, from the mine tab, the question
 * bank, the practice screen and the course video page, with the tests posting questions and
 * replying as the teacher through the backend. Each test builds a new signed-in user in freshUser,
 * seeds questions, replies, follow-ups and ratings straight on the backend, then opens screens by
 * building each activity from the intent the previous tap started (nextOf). Assertions read
 * visible text on screen, toasts, dialogs and the backend's stored state. The static helpers at
 * the bottom locate views by exact visible text and tap them.
 */
package com.taltaro.shenji;

import static com.taltaro.shenji.GeneralizeTest.idle;
import static com.taltaro.shenji.GeneralizeTest.nextOf;
import static com.taltaro.shenji.GeneralizeTest.startFromSplash;
import static com.taltaro.shenji.GeneralizeTest.toast;
import static com.taltaro.shenji.LoginTest.all;
import static com.taltaro.shenji.LoginTest.dialogTexts;
import static com.taltaro.shenji.MineTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_course.ui.course.detail.KefuActivity;
import com.taltaro.module_mine.databinding.UserFragmentMainBinding;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.module_course.ui.course.detail.MainDetailActivity;
import com.taltaro.module_mine.ui.answer_question.AddCommentActivity;
import com.taltaro.module_mine.ui.answer_question.MoreAddQuestionActivity;
import com.taltaro.module_mine.ui.answer_question.MySolutionCommentActivity;
import com.taltaro.module_mine.ui.answer_question.QuestionActivity;
import com.taltaro.module_mine.ui.answer_question.SolutionActivity;
import com.taltaro.module_mine.ui.answer_question.SolutionFragment;
import com.taltaro.module_mine.ui.answer_question.UnSolutionFragment;
import com.taltaro.module_question.ui.main.SubjectChooseActivity;
import com.taltaro.module_question.ui.question.DoQuestionActivity;
import com.taltaro.module_question.ui.question.DoQuestionCatalogActivity;
import com.taltaro.server.Backend;
import com.taltaro.server.MineSolutionApi;
import com.taltaro.server.State;
import com.taltaro.shenji.ui.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * My Q&A (the mine tab's "我的答疑" and the links of the question bank and the course detail page),
 * from the program's start, against the stand-in backend; the tests answer as the teacher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h2400dp")
public class SolutionTest {

    /**
     * Shared by every test in the class and started once in startBackend; tests read and write its
     * state directly.
     */
    private static Backend backend;
    /**
     * Counts users across the whole class, so each test's phone number and nickname differ: the
     * first test gets the suffix 0001, the twelfth 0012.
     */
    private static int users;
    private State.User user;

    /**
     * The Config qualifiers give a window 411dp wide and 2400dp tall, which decides how many
     * RecyclerView rows are laid out at once, and shows and text only see laid-out, shown views.
     */
    @BeforeClass
    public static void startBackend() {
        backend = TestHost.backend();
    }

    /** A fresh user per test, who has chosen 初级会计实务 (Q&A without limit). */
    @Before
    public void freshUser() throws InterruptedException {
        TestHost.afterEarlierRequests();
        // The counter is zero-padded to four digits, so the phone strings stay the same length and
        // sort in creation order.
        user = backend.state().addPhoneUser(String.format("1375555%04d", ++users), "123456", "答疑学员" + users);
        State.Login login = backend.state().login(user.id, "device-1");
        TestHost.signIn(login);
        // Stores the chosen profession 11 and subject 111; tests that need no subject set the
        // subject id back to 0 after this runs.
        KVUtils.put("key_user_select_profession_id", 11);
        KVUtils.put("key_user_select_subject_id", 111);
    }

    @Test
    public void answeredAndUnansweredTabsPreviewPicturesAndLoadMore() throws Exception {
        // Seeds eleven answered questions, one more than a page of ten; only the 11th carries a
        // picture path.
        for (int i = 1; i <= 11; i++) {
            answered(ask(111, "第" + i + "个问题", i == 11 ? "/static/avatar.png" : ""));
        }
        // Left without a reply, so it appears only on the unanswered tab.
        ask(111, "还没回答的问题", "");
        SolutionActivity solution = openMyQuestions();
        RecyclerView answered = list(solution, 0);
        TestHost.waitFor(() -> answered.getAdapter().getItemCount() == 30); // ten questions: question, reply, menu
        // Newest first: the 11th question is on the first page and the 1st is not.
        assertTrue(shows(solution, "第11个问题"));
        assertFalse(shows(solution, "第1个问题"));

        // The picture container is looked up in the same parent as the question's text, so it
        // belongs to the 11th question.
        ViewGroup pictures = (ViewGroup) ((View) text(solution, "第11个问题").getParent()).findViewById(com.taltaro.module_mine.R.id.image);
        // Tapping the first picture opens its preview.
        pictures.getChildAt(0).performClick();
        idle();
        solution.onBackPressed(); // closes the preview, not the screen
        assertFalse(solution.isFinishing());

        ((SmartRefreshLayout) answered.getParent()).autoLoadMore();
        // The second page holds only the 1st question, so 30 rows become 30 + 3 = 33.
        TestHost.waitFor(() -> answered.getAdapter().getItemCount() == 33);
        // Scrolls to the last row so the 1st question's row is laid out and shows can see it.
        answered.scrollToPosition(32);
        TestHost.waitFor(() -> shows(solution, "第1个问题"));

        // Switches to the unanswered tab, where that list has one row per question.
        text(solution, "未答").performClick();
        TestHost.waitFor(() -> shows(solution, "还没回答的问题"));
        // Only the one unanswered question is listed; answered questions stay on the other tab.
        assertEquals(1, list(solution, 1).getAdapter().getItemCount());
    }

    @Test
    public void unansweredTabRefreshedUnchangedStillLoadsItsNextPageBelowTheFirst() throws Exception {
        for (int i = 1; i <= 11; i++) {
            ask(111, "未答问题" + i, "");
        }
        SolutionActivity solution = openMyQuestions();
        text(solution, "未答").performClick();
        RecyclerView unanswered = list(solution, 1);
        // One row per question on this tab: ten of the eleven questions form the first page.
        TestHost.waitFor(() -> unanswered.getAdapter().getItemCount() == 10);
        SmartRefreshLayout refresh = (SmartRefreshLayout) unanswered.getParent();
        refresh.autoRefresh(); // the same first page again
        // Advances the main looper 100 ms on each check until the refresh layout is back at rest,
        // so the load-more below starts from a settled state.
        TestHost.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None;
        });
        TestHost.afterEarlierRequests();
        refresh.autoLoadMore();
        // Ten rows from the first page plus the 11th question from the second page gives 11.
        TestHost.waitFor(() -> unanswered.getAdapter().getItemCount() == 11);
        assertTrue(shows(solution, "未答问题11")); // the first page stays above the second

        text(solution, "已答").performClick();
        text(solution, "未答").performClick(); // shown again: the first page only, and its next one after it
        // After the tab is shown again, the list must be back at the first page's ten rows and at
        // rest before loading more.
        TestHost.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return unanswered.getAdapter().getItemCount() == 10 && refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None;
        });
        TestHost.afterEarlierRequests();
        refresh.autoLoadMore();
        TestHost.waitFor(() -> unanswered.getAdapter().getItemCount() == 11);
    }

    @Test
    public void aThreadWhoseRefreshFailsKeepsItsRows() throws Exception {
        String id = answered(ask(111, "无形资产怎么摊销", ""));
        Activity thread = threadWithAnsweredFollowUp(id);
        // The first RecyclerView in the thread screen holds its rows; the count before the failed
        // reload is the baseline.
        RecyclerView rows = (RecyclerView) find(thread.getWindow().getDecorView(), v -> v instanceof RecyclerView);
        int shown = rows.getAdapter().getItemCount();
        // ll_comment opens the rating screen for this thread.
        thread.findViewById(com.taltaro.module_mine.R.id.ll_comment).performClick();
        ActivityController<AddCommentActivity> screen = Robolectric.buildActivity(AddCommentActivity.class, nextOf(AddCommentActivity.class)).setup();
        rate(screen.get(), 5, "讲得明白", "回复及时");
        // false asks for the rating of the answer itself; the follow-up's rating is read with true
        // in commentDetailTakesTheFollowUpRatingOnceTheFollowUpIsAnswered.
        TestHost.waitFor(() -> MineSolutionApi.of(backend).rating(id, false) != null);
        TestHost.waitFor(screen.get()::isFinishing);
        TestHost.afterEarlierRequests();
        // The port is kept before stopping, so the finally block restarts the backend at the same
        // address for the tests that follow.
        int port = backend.port();
        backend.stop();
        try {
            screen.pause().stop().destroy(); // hands the rating back: the thread loads again, and fails
            TestHost.waitFor(() -> "网络连接失败，请检查网络".equals(toast()));
            // The failed reload leaves the rows that were already shown in place.
            assertEquals(shown, rows.getAdapter().getItemCount());
        } finally {
            backend.start(port);
        }
    }

    @Test
    public void withNoSubjectTheChooserComesFirstThenTheCheckLeadsToCustomerService() throws Exception {
        // Overrides the subject set in freshUser, so no subject is chosen.
        KVUtils.put("key_user_select_subject_id", 0);
        UserFragmentMainBinding mine = openMineTab();
        mine.layoutMyQuestions.performClick();
        idle();
        // With no subject, the tap only shows this toast and opens the subject chooser.
        assertEquals("请选择科目后重试", toast());
        ActivityController<SubjectChooseActivity> chooser = Robolectric.buildActivity(SubjectChooseActivity.class,
                nextOf(SubjectChooseActivity.class)).setup().windowFocusChanged(true);
        TestHost.waitFor(() -> shows(chooser.get(), "中级会计实务"));
        tapText(chooser.get().getWindow().getDecorView(), "中级会计实务"); // a subject without Q&A
        TestHost.waitFor(() -> chooser.get().isFinishing());
        chooser.pause().stop().destroy();
        // Waits past the one-second window in which a repeated tap is ignored.
        Thread.sleep(1100); // a second tap within a second is dropped
        mine.layoutMyQuestions.performClick(); // the pick is not checked by itself: the user tries again
        // The picked subject offers no Q&A, so the check shows a dialog whose 去联系 button leads to
        // customer service.
        dialogButton("去联系").performClick();
        // The subject id carried to KefuActivity is not the 111 set in freshUser, so the check
        // used the subject just picked.
        assertEquals(121, nextOf(KefuActivity.class).getIntExtra("subjectId", 0));
    }

    @Test
    public void courseVideoAskGoesThroughTheCheckAndSendsThePickedPicture() throws Exception {
        // Gives this user course 1001, so the course list shows the class opened below.
        user.activatedCourses.add(1001);
        SettingUtils.setBindWeixinState(true);
        SettingUtils.setBindPhoneState(true);
        MainActivity main = startFromSplash();
        main.findViewById(R.id.layout_course).performClick();
        idle();
        // Opens the course tab's class, which starts MainDetailActivity; its intent is taken with
        // nextOf.
        CourseTest.clickRow(CourseTest.waitForText(main.getSupportFragmentManager().findFragmentByTag("course").getView(), "初级会计实务精讲班"));
        MainDetailActivity detail = Robolectric.buildActivity(MainDetailActivity.class, nextOf(MainDetailActivity.class))
                .setup().windowFocusChanged(true).get();
        View page = detail.getWindow().getDecorView();
        // Expands the chapter and section, then opens the video inside them.
        CourseTest.clickRow(CourseTest.waitForText(page, "第一章 会计概述"));
        CourseTest.clickRow(CourseTest.waitForText(page, "第一节 会计基础"));
        CourseTest.clickRow(CourseTest.waitForText(page, "2024  会计概述"));
        // The ask button must be both present and shown; find runs again below because the result
        // inside the lambda is not kept.
        TestHost.waitFor(() -> find(page, v -> v.getId() == com.taltaro.module_course.R.id.image_dayi && v.isShown()) != null);
        find(page, v -> v.getId() == com.taltaro.module_course.R.id.image_dayi && v.isShown()).performClick();
        TestHost.waitFor(() -> shadowOf(App.getApp()).getLatestPopupWindow() != null);
        View popup = shadowOf(App.getApp()).getLatestPopupWindow().getContentView();
        // Submitting empty text shows a toast and does not send the question.
        popup.findViewById(com.taltaro.lib_common.R.id.text_submit).performClick();
        assertEquals("请输入您的问题", toast());

        // The add-image button opens the picture popup that pickPicture answers.
        popup.findViewById(com.taltaro.lib_common.R.id.iv_add_image).performClick();
        pickPicture(detail);
        TestHost.waitFor(() -> popup.findViewById(com.taltaro.lib_common.R.id.recyclerView).isShown()); // its thumbnail
        ((EditText) popup.findViewById(com.taltaro.lib_common.R.id.et_content)).setText("视频里的例题没听懂");
        popup.findViewById(com.taltaro.lib_common.R.id.text_submit).performClick();
        // The question reaches the backend only after the picture is uploaded and the text is
        // sent.
        TestHost.waitFor(() -> backend.state().questions(user.id).size() == 1);
        State.Question q = backend.state().questions(user.id).get(0);
        assertEquals("course", q.from);
        // The question records the video it was asked from.
        assertEquals(101, q.videoId);
        // The question's picture URL ends with the path of the image this user uploaded, so the
        // uploaded file was sent with the question.
        assertTrue(q.imgsUrl.endsWith(backend.state().images(user.id).get(0).path));
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("问题提交成功"));
        // The reply window in the dialog comes from the stored question's durationHours.
        assertTrue(dialogTexts(), dialogTexts().contains("该问题将在" + q.durationHours + "小时内回复"));
    }

    @Test
    public void questionBankAnswerEntryListsTheSubjectsQuestions() throws Exception {
        // One answered question in each of two subjects; only subject 111 is the chosen one.
        answered(ask(111, "实务的问题", ""));
        answered(ask(112, "经济法的问题", ""));
        MainActivity main = startFromSplash();
        View home = main.getSupportFragmentManager().findFragmentByTag("question").getView();
        TestHost.waitFor(() -> find(home, v -> v instanceof TextView && v.isShown() && "答疑".contentEquals(((TextView) v).getText())) != null);
        tapText(home, "答疑");
        SolutionActivity solution = Robolectric.buildActivity(SolutionActivity.class, nextOf(SolutionActivity.class)).setup().get();
        TestHost.waitFor(() -> shows(solution, "实务的问题"));
        // Questions from the other subject are filtered out of this list.
        assertFalse(shows(solution, "经济法的问题"));
    }

    @Test
    public void practiceQuestionAskGoesThroughTheCheckWithTheQuestion() throws Exception {
        MainActivity main = startFromSplash();
        View home = main.getSupportFragmentManager().findFragmentByTag("question").getView();
        // Waits until the question bank home has laid out its 章节练习 entry.
        TestHost.waitFor(() -> find(home, v -> v instanceof TextView && v.isShown() && "章节练习".contentEquals(((TextView) v).getText())) != null);
        tapText(home, "章节练习");
        ActivityController<DoQuestionCatalogActivity> catalog = Robolectric.buildActivity(DoQuestionCatalogActivity.class,
                nextOf(DoQuestionCatalogActivity.class)).setup().windowFocusChanged(true);
        // Opens the first chapter and its first section, which starts the practice screen.
        TestHost.waitFor(() -> shows(catalog.get(), "第一章 总论"));
        tapText(catalog.get().getWindow().getDecorView(), "第一章 总论");
        tapText(catalog.get().getWindow().getDecorView(), "第一节 会计概念与目标");
        DoQuestionActivity doing = Robolectric.buildActivity(DoQuestionActivity.class, nextOf(DoQuestionActivity.class))
                .setup().windowFocusChanged(true).get();
        View ask = doing.findViewById(com.taltaro.module_question.R.id.text_dayi);
        TestHost.waitFor(ask::hasOnClickListeners); // once the paper has loaded
        ask.performClick();
        TestHost.waitFor(() -> shadowOf(App.getApp()).getLatestPopupWindow() != null);
        View popup = shadowOf(App.getApp()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(com.taltaro.lib_common.R.id.et_content)).setText("这道题为什么选A");
        popup.findViewById(com.taltaro.lib_common.R.id.text_submit).performClick();
        TestHost.waitFor(() -> backend.state().questions(user.id).size() == 1);
        State.Question q = backend.state().questions(user.id).get(0);
        assertEquals("question", q.from);
        assertEquals(111, q.subjectId);
        // The question carries the id of the practice question it was asked from.
        assertTrue(q.questionId > 0);
    }

    @Test
    public void followUpsWhileTheCountLastsThenTheDialog() throws Exception {
        // This question's thread gets its first follow-up answered inside
        // threadWithAnsweredFollowUp.
        String id = answered(ask(111, "资产的定义是什么", ""));
        Activity thread = threadWithAnsweredFollowUp(id);
        assertTrue(shows(thread, "能举个例子吗"));
        tapText(thread.getWindow().getDecorView(), "追问");
        View popup = shadowOf(App.getApp()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(com.taltaro.lib_common.R.id.et_content)).setText("还有一个问题");
        popup.findViewById(com.taltaro.lib_common.R.id.text_submit).performClick();
        // Two follow-ups: the one added by the helper and the one just sent.
        TestHost.waitFor(() -> backend.state().question(id).followUps.size() == 2);
        // After this second follow-up, no follow-ups are left.
        assertEquals(0, backend.state().question(id).addCount);
        TestHost.waitFor(() -> shows(thread, "还有一个问题")); // the thread is loaded again

        // With the count at 0, 追问 opens the dialog instead of the popup.
        tapText(thread.getWindow().getDecorView(), "追问");
        assertTrue(dialogTexts().contains("您的追问次数已经用完，请联系客服"));
        dialogButton("去联系").performClick();
        // Customer service receives the question's subject, 111.
        assertEquals(111, nextOf(KefuActivity.class).getIntExtra("subjectId", 0));
    }

    @Test
    public void ratingNeedsStarsTextAndATypeThenIsStored() throws Exception {
        String id = answered(ask(111, "固定资产怎么折旧", ""));
        SolutionActivity solution = openMyQuestions();
        TestHost.waitFor(() -> shows(solution, "去评价"));
        // 去评价 appears for an answered question that has no rating yet.
        text(solution, "去评价").performClick();
        ActivityController<AddCommentActivity> screen = Robolectric.buildActivity(AddCommentActivity.class, nextOf(AddCommentActivity.class)).setup();
        AddCommentActivity rate = screen.get();
        assertTrue(shows(rate, "答疑评价"));
        // No star tapped: the stars check fails first, even with text filled in.
        rate(rate, 0, "讲得明白", null);
        assertEquals("请点亮评价的小星星", toast());
        // Four stars and text but no type: the type check fails next.
        rate(rate, 4, "讲得明白", null);
        assertEquals("请至少选择一项评价类型", toast());
        // Stars 0 and text null keep the four stars and text from the calls above, so only the
        // type is added and the stored score is 4.
        rate(rate, 0, null, "回复及时");
        TestHost.waitFor(() -> MineSolutionApi.of(backend).rating(id, false) != null);
        assertEquals(4, MineSolutionApi.of(backend).rating(id, false).get("comment_score").getAsInt());
        assertEquals("回复及时", MineSolutionApi.of(backend).rating(id, false).get("comment_types").getAsString());
        TestHost.waitFor(rate::isFinishing);
        screen.pause().stop().destroy(); // hands the rating back: the list loads again
        // Once rated, the row offers 追加评价 in place of 去评价.
        TestHost.waitFor(() -> shows(solution, "追加评价"));
    }

    @Test
    public void askingNeedsTenCharactersAndASubjectThenSendsThePicture() throws Exception {
        KVUtils.put("key_user_select_subject_id", 0);
        startFromSplash(); // the first start asks for the subject
        ActivityController<SubjectChooseActivity> chooser = Robolectric.buildActivity(SubjectChooseActivity.class,
                nextOf(SubjectChooseActivity.class)).setup().windowFocusChanged(true);
        TestHost.waitFor(() -> shows(chooser.get(), "经济法基础"));
        tapText(chooser.get().getWindow().getDecorView(), "经济法基础");
        TestHost.waitFor(() -> chooser.get().isFinishing());
        chooser.pause().stop().destroy();
        // Starts the ask screen through the router; its intent is read back with nextOf.
        Routerfit.register(RouterApi.class).skipQuestionActivity("UserMainVM");
        QuestionActivity ask = Robolectric.buildActivity(QuestionActivity.class, nextOf(QuestionActivity.class)).setup().get();
        idle();
        EditText content = (EditText) find(ask.getWindow().getDecorView(), v -> v instanceof EditText);
        // Two characters are under the ten the screen requires, so only the toast shows.
        content.setText("资产");
        text(ask, "提交").performClick();
        assertEquals("您输入的字数太少啦~", toast());
        // Twelve characters, which passes the length check.
        content.setText("资产和负债的区别是什么呢");
        Thread.sleep(1100); // the button takes one tap a second
        text(ask, "提交").performClick();
        // The subject picked at start does not count for this screen; a subject must be chosen
        // here.
        assertEquals("请选择问题科目", toast());

        GeneralizeTest.tap(text(ask, "经济法基础"));
        // iv_image opens the picture popup that pickPicture answers.
        GeneralizeTest.tap(find(ask.getWindow().getDecorView(), v -> v.getId() == com.taltaro.module_mine.R.id.iv_image));
        pickPicture(ask);
        // iv_close is shown once the picked picture is attached.
        TestHost.waitFor(() -> find(ask.getWindow().getDecorView(), v -> v.getId() == com.taltaro.module_mine.R.id.iv_close && v.isShown()) != null);
        Thread.sleep(1100);
        text(ask, "提交").performClick();
        TestHost.waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogTexts().contains("提交成功"));
        State.Question q = backend.state().questions(user.id).get(0);
        // 112 is the id stored for the subject tapped on this screen.
        assertEquals(112, q.subjectId);
        assertTrue(q.imgsUrl.endsWith(backend.state().images(user.id).get(0).path));
        dialogButton("确定").performClick();
        // Confirming the success dialog closes the ask screen.
        assertTrue(ask.isFinishing());
    }

    @Test
    public void commentDetailTakesTheFollowUpRatingOnceTheFollowUpIsAnswered() throws Exception {
        // 问题甲 is answered and rated, and its follow-up stays unanswered.
        String waiting = rated(answered(ask(111, "问题甲", "")));
        followUp(waiting, "追问甲");
        // 问题乙 goes through the same steps, and then its follow-up is answered as well.
        String done = rated(answered(ask(111, "问题乙", "")));
        followUp(done, "追问乙");
        answered(done);
        SolutionActivity solution = openMyQuestions();
        // Two answered questions at three rows each gives 6.
        TestHost.waitFor(() -> list(solution, 0).getAdapter().getItemCount() == 6);
        // reduce keeps the last 追加评价 found, which is the lower and older row.
        all(solution.getWindow().getDecorView(), new ArrayList<>()).stream() // 问题甲's, the older one
                .filter(v -> v instanceof TextView && "追加评价".contentEquals(((TextView) v).getText())).reduce((a, b) -> b).get().performClick();
        Activity first = Robolectric.buildActivity(MySolutionCommentActivity.class, nextOf(MySolutionCommentActivity.class)).setup().get();
        // The detail shows the rating posted by rated.
        assertTrue(shows(first, "评价：讲得清楚"));
        text(first, "追加评价").performClick();
        // The follow-up of 问题甲 has no reply yet, so a follow-up rating is refused.
        assertTrue(dialogTexts().contains("老师还没有回答您的追问，还无法追评"));
        dialogButton("确定").performClick();

        text(solution, "追加评价").performClick(); // 问题乙's
        Activity second = Robolectric.buildActivity(MySolutionCommentActivity.class, nextOf(MySolutionCommentActivity.class)).setup().get();
        text(second, "追加评价").performClick();
        ActivityController<AddCommentActivity> screen = Robolectric.buildActivity(AddCommentActivity.class, nextOf(AddCommentActivity.class)).setup();
        // This time the rating screen opens in follow-up mode, titled 追加评价.
        assertTrue(shows(screen.get(), "追加评价"));
        rate(screen.get(), 5, "追问也答得好", "解答清晰");
        // true reads the follow-up rating, apart from the first rating.
        TestHost.waitFor(() -> MineSolutionApi.of(backend).rating(done, true) != null);
        TestHost.waitFor(screen.get()::isFinishing);
        screen.pause().stop().destroy(); // hands the rating back: the detail loads again
        TestHost.waitFor(() -> shows(second, "评价：追问也答得好"));
    }

    // ---- helpers

    /** Rates on the rating screen: stars (0 leaves them), text and a type (null leaves them). */
    private static void rate(Activity screen, int stars, String text, String type) throws Exception {
        // stars runs from 0 to 5: 1 taps star and 5 taps star4, so 4 taps star3. A value above 5
        // indexes past the array.
        if (stars > 0) {
            screen.findViewById(new int[]{com.taltaro.lib_common.R.id.star, com.taltaro.lib_common.R.id.star1,
                    com.taltaro.lib_common.R.id.star2, com.taltaro.lib_common.R.id.star3, com.taltaro.lib_common.R.id.star4}[stars - 1])
                    .performClick();
        }
        if (text != null) {
            ((EditText) find(screen.getWindow().getDecorView(), v -> v instanceof EditText)).setText(text);
        }
        if (type != null) {
            // Waits until the type is laid out, since the types appear on screen only after the
            // screen loads them.
            TestHost.waitFor(() -> shows(screen, type));
            GeneralizeTest.tap(text(screen, type));
        }
        Thread.sleep(1100); // the button takes one tap a second
        text(screen, "提交").performClick();
    }

    private void followUp(String solutionId, String text) throws Exception {
        // The text goes into the JSON as it stands, so it must not contain quotes or backslashes;
        // add_questions and solution_id make it a follow-up to that thread.
        post("/wxpub/solution/question", "{\"solution_id\":\"" + solutionId + "\",\"subject_id\":111,\"from\":\"other\","
                + "\"add_questions\":{\"question\":\"" + text + "\",\"imgs_url\":\"\"}}");
    }

    /** Rates the answer as the user, with 讲得清楚. */
    private static String rated(String solutionId) throws Exception {
        // Sends the form through the app's own OkHttp client, so the request goes out as the
        // signed-in user.
        try (okhttp3.Response r = App.getOkHttpClient().newCall(new okhttp3.Request.Builder().url(backend.baseUrl() + "/wxpub/solution/comment")
                .post(new okhttp3.FormBody.Builder().add("comment_score", "5").add("comment_content", "讲得清楚")
                        .add("comment_types", "解答清晰").add("solution_id", solutionId).build()).build()).execute()) {
            // errcode 0 in the reply body means the backend accepted the rating.
            assertTrue(r.body().string().contains("\"errcode\":0"));
        }
        // Returns the id so calls can be chained, as in rated(answered(ask(...))).
        return solutionId;
    }

    /** Asks a question as the user; answers its id. */
    private String ask(int subjectId, String text, String images) throws Exception {
        // Posted as the user; images is either empty or a single path.
        post("/wxpub/solution/question", "{\"subject_id\":" + subjectId + ",\"from\":\"other\",\"question\":\""
                + text + "\",\"imgs_url\":\"" + images + "\"}");
        List<State.Question> mine = backend.state().questions(user.id);
        // The new question is taken to be the last one in the user's list.
        return mine.get(mine.size() - 1).solutionId;
    }

    /** The answered question gets the follow-up 能举个例子吗, answered too; its thread, opened from My Q&A's 查看更多. */
    private Activity threadWithAnsweredFollowUp(String solutionId) throws Exception {
        followUp(solutionId, "能举个例子吗");
        answered(solutionId);
        SolutionActivity solution = openMyQuestions();
        TestHost.waitFor(() -> shows(solution, "查看更多"));
        text(solution, "查看更多").performClick();
        return Robolectric.buildActivity(MoreAddQuestionActivity.class, nextOf(MoreAddQuestionActivity.class)).setup().get();
    }

    private static String answered(String solutionId) {
        // The reply text includes the id, so every answer differs.
        MineSolutionApi.of(backend).reply(solutionId, "老师的回答" + solutionId);
        return solutionId;
    }

    private UserFragmentMainBinding openMineTab() throws Exception {
        MainActivity main = startFromSplash();
        // Switches to the mine tab; the binding is read from the fragment tagged "user".
        main.findViewById(R.id.layout_mine).performClick();
        idle();
        UserFragmentMainBinding b = androidx.databinding.DataBindingUtil.getBinding(
                main.getSupportFragmentManager().findFragmentByTag("user").getView());
        // Waits until the profile has loaded the user's nickname, so the tab holds its data before
        // it is used.
        TestHost.waitFor(() -> user.nickname.contentEquals(b.textName.getText()));
        return b;
    }

    /** 我的答疑 on the mine tab: the Q&A screen, once the subject's allowance is checked. */
    private SolutionActivity openMyQuestions() throws Exception {
        // The tap runs the subject check and, when it passes, starts SolutionActivity, which is
        // then built from that intent.
        openMineTab().layoutMyQuestions.performClick();
        return Robolectric.buildActivity(SolutionActivity.class, nextOf(SolutionActivity.class)).setup().get();
    }

    /** The list of the Q&A screen's tab (0 answered, 1 unanswered). */
    private static RecyclerView list(SolutionActivity a, int tab) {
        Class<?> type = tab == 0 ? SolutionFragment.class : UnSolutionFragment.class;
        // Takes the first fragment of the tab's type and then the first RecyclerView in its view.
        View page = a.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
        return (RecyclerView) find(page, v -> v instanceof RecyclerView);
    }

    private static View find(View v, java.util.function.Predicate<View> p) {
        // Returns the first match in the order LoginTest.all lists the views, or null when none
        // matches.
        for (View x : all(v, new ArrayList<>())) {
            if (p.test(x)) return x;
        }
        return null;
    }

    /** Picks the picture in the gallery the screen opened. */
    private static void pickPicture(Activity screen) throws Exception {
        // Answers the picture popup that the earlier tap opened.
        View popup = shadowOf(App.getApp()).getLatestPopupWindow().getContentView();
        text(popup, "从相册选择").performClick();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Skips activities started for a result before the gallery pick, until it reaches the
        // GET_CONTENT intent.
        while (!Intent.ACTION_GET_CONTENT.equals(pick.getAction())) { // a screen started before
            pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        }
        // Delivers MineTest's picture file as the picked result, as the gallery would.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(MineTest.picture(screen))));
        idle();
    }

    private static boolean shows(Activity a, String s) {
        // Matches the whole text exactly, and only on shown views.
        return find(a.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown() && s.contentEquals(((TextView) v).getText())) != null;
    }

    private static TextView text(View root, String s) {
        View found = find(root, v -> v instanceof TextView && v.isShown() && s.contentEquals(((TextView) v).getText()));
        // Fails the test with the missing text rather than returning null.
        assertNotNull("no view with text " + s, found);
        return (TextView) found;
    }

    private static TextView text(Activity a, String s) {
        return text(a.getWindow().getDecorView(), s);
    }

    /** Taps the text as a user would: the nearest view that listens to clicks gets it. */
    private static void tapText(View root, String s) {
        View v = text(root, s);
        // Climbs from the text to the nearest ancestor with a click listener, so the text must sit
        // inside a clickable view.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        idle();
    }

    private static TextView dialogButton(String s) throws InterruptedException {
        // Finds the button by its text inside the dialog that contains that text.
        return text(TestHost.dialogWith(s), s);
    }

}
