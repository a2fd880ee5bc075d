/*
 * Drives the question bank end to end under Robolectric at a tall phone size. Each test signs in a
 * fresh user on the shared backend, starts the program from the splash, and opens screens through
 * the Screens helpers (open, screen, tap, find, texts, toast). It then polls either the view tree
 * or the backend's recorded state through QuestionApi and TestHostAccess.waitFor. bankHome seeds a
 * chosen subject before the splash runs, and openPaper builds on it to walk from that home through
 * the catalog into a paper. Comments are stored per question rather than per user, so the comment
 * tests count relative to what earlier tests left behind.
 */
package com.taltaro.module_question;

import static com.taltaro.module_question.Screens.find;
import static com.taltaro.module_question.Screens.idle;
import static com.taltaro.module_question.Screens.nextStarted;
import static com.taltaro.module_question.Screens.open;
import static com.taltaro.module_question.Screens.screen;
import static com.taltaro.module_question.Screens.tap;
import static com.taltaro.module_question.Screens.texts;
import static com.taltaro.module_question.Screens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_question.entity.QuestionAddWrongReq;
import com.taltaro.module_question.ui.main.SubjectChooseActivity;
import com.taltaro.module_question.ui.question.DoQuestionActivity;
import com.taltaro.module_question.ui.question.DoQuestionCatalogActivity;
import com.taltaro.module_question.ui.question.DoQuestionNotesActivity;
import com.taltaro.module_question.ui.question.StarQuestionActivity;
import com.taltaro.server.Backend;
import com.taltaro.server.QuestionApi;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The question bank from the program's start: the bank home (main screen tab 0), the subject
 * chooser, the catalog, doing a paper, notes, and the wrong book, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class QuestionTest {

    /**
     * Held for the whole class and fetched once; tests read its state, and one test stops and
     * restarts it on the same port, so they never replace it.
     */
    private static Backend backend;
    /**
     * Id of the user created for the current test; the polling lambdas read it after loggedIn has
     * set it, so each assertion on wrongs, stars, progress or notes sees only this test's rows.
     */
    private static int userId;
    /**
     * Counts users made so far in this class; it is static and pre-incremented, so phone numbers
     * keep rising from one test to the next.
     */
    private static int users;

    @BeforeClass
    public static void startBackend() {
        // Runs once before any test, so every test talks to the same backend and the same stored
        // comments.
        backend = TestHostAccess.backend();
    }

    @Before
    public void loggedIn() throws InterruptedException {
        TestHostAccess.afterEarlierRequests();
        // A user of its own per test: what one test stores does not reach another.
        State.User u = backend.state().addPhoneUser(String.format("1390000%04d", ++users), "123456", "做题学员");
        userId = u.id;
        // The backend logs the new user in on a fixed device id, and the login goes to
        // TestHostAccess.signIn. This happens before any activity is built, because every test
        // reaches startFromSplash only through its own body.
        State.Login login = backend.state().login(u.id, "device-1");
        TestHostAccess.signIn(login);
    }

    /**
     * Builds and fully sets up the splash, then advances the main looper by one second so its
     * delayed start of the main screen fires. MainActivity is then built from the intent the
     * splash started; without the idle, no such intent would be pending.
     */
    private MainActivity startFromSplash() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
    }

    /** The bank home of a returning user who chose 初级会计实务 before. */
    private View bankHome() throws Exception {
        // Both keys are written before the splash runs, so the main screen starts on this
        // profession (11) and subject (111) instead of opening the subject chooser.
        KVUtils.put("key_user_select_profession_id", 11);
        KVUtils.put("key_user_select_subject_id", 111);
        MainActivity main = startFromSplash();
        // The bank lives in the fragment tagged "question"; it must not be hidden, which checks
        // that it is the tab shown at start.
        Fragment question = main.getSupportFragmentManager().findFragmentByTag("question");
        assertFalse(question.isHidden());
        View root = question.getView();
        // Waits for a row label rather than for the view alone, so callers get a home whose
        // subject data has already loaded.
        waitShown(root, "章节练习");
        return root;
    }

    /**
     * Polls until some text under root equals text. On timeout it rethrows with every text on
     * screen and the backend's request log, so a failure shows whether the request was made at
     * all.
     */
    private static void waitShown(View root, String text) throws InterruptedException {
        try {
            TestHostAccess.waitFor(() -> texts(root).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root) + " requests " + backend.state().requests());
        }
    }

    @Test
    public void bankHomeIsTheFirstTabWithTheProfessionsSubjects() throws Exception {
        View root = bankHome();
        assertTrue(texts(root).contains("初级会计职称"));
        assertTrue(texts(root).contains("经济法基础"));

        // The pager holds one page per subject of the profession; moving to page 1 selects the
        // second subject, and KVUtils then holds 112 instead of 111.
        ViewPager pager = root.findViewById(R.id.vp_container);
        pager.setCurrentItem(1);
        idle();
        assertEquals(112, (int) KVUtils.get("key_user_select_subject_id", 0));
    }

    @Test
    public void firstStartAsksForTheSubjectAndTheHomeFollowsTheChoice() throws Exception {
        MainActivity main = startFromSplash(); // no subject chosen yet: the chooser opens
        // The main screen has already started the chooser; open builds that started activity so
        // the test can drive it.
        ActivityController<SubjectChooseActivity> chooser = open(SubjectChooseActivity.class);
        View screen = screen(chooser.get());
        waitShown(screen, "中级会计职称");
        assertTrue(texts(screen).contains("会计类"));

        tap(screen, "中级财务管理");
        // The tap makes the chooser finish itself. Robolectric does not run the rest of the
        // lifecycle on finish, so the controller pauses, stops and destroys it explicitly.
        TestHostAccess.waitFor(() -> chooser.get().isFinishing());
        chooser.pause().stop().destroy();
        // Picking 中级财务管理 stores subject 122 and its profession 12, and the home then switches to
        // that profession's subjects.
        assertEquals(122, (int) KVUtils.get("key_user_select_subject_id", 0));
        assertEquals(12, (int) KVUtils.get("key_user_select_profession_id", 0));

        View home = main.getSupportFragmentManager().findFragmentByTag("question").getView();
        waitShown(home, "中级会计职称");
        assertTrue(texts(home).contains("中级经济法"));
    }

    @Test
    public void catalogShowsProgressAndRefusesAPaperNotBought() throws Exception {
        View home = bankHome();
        tap(home, "章节练习");
        ActivityController<DoQuestionCatalogActivity> catalog = open(DoQuestionCatalogActivity.class);
        View screen = screen(catalog.get());
        // The first tap expands chapter two; its section needs a purchase, so the second tap only
        // shows a toast, which toast() reports in list form.
        tap(screen, "第二章 资产");
        tap(screen, "第一节 货币资金");
        assertEquals("[请激活对应题库或课程]", toast());
        // Drains every intent started so far and checks that none targets DoQuestionActivity,
        // which proves the refused paper did not open.
        for (Intent i = shadowOf(App.getApp()).getNextStartedActivity(); i != null; i = shadowOf(App.getApp()).getNextStartedActivity()) {
            assertFalse(DoQuestionActivity.class.getName().equals(i.getComponent().getClassName()));
        }

        Thread.sleep(com.taltaro.lib_common.utils.ViewOnClickListener.MIN_CLICK_DELAY_TIME); // a quick second tap is dropped
        tap(screen, "第一章 总论"); // one group open at a time
        // Opening chapter one collapses chapter two, so its section row is gone from the view
        // tree.
        assertNull(find(screen, "第一节 货币资金"));
        // Progress reads 0/3: none of the section's three questions has been answered yet by this
        // new user.
        waitShown(screen, "0/3道");
        tap(screen, "第一节 会计概念与目标");
        assertNotNull(nextStarted(DoQuestionActivity.class));
    }

    /**
     * Walks the same path a user takes, from the home through the catalog to the paper. It returns
     * only once the first question's option is on screen, so callers can tap answers at once.
     */
    private ActivityController<DoQuestionActivity> openPaper(String chapter, String paper) throws Exception {
        View home = bankHome();
        tap(home, "章节练习");
        View catalog = screen(open(DoQuestionCatalogActivity.class).get());
        tap(catalog, chapter);
        tap(catalog, paper);
        ActivityController<DoQuestionActivity> doing = open(DoQuestionActivity.class);
        waitShown(screen(doing.get()), "核算与监督");
        return doing;
    }

    @Test
    public void practiceShowsTheAnswerRecordsMistakesStarsAndProgress() throws Exception {
        ActivityController<DoQuestionActivity> doing = openPaper("第一章 总论", "第一节 会计概念与目标");
        View screen = screen(doing.get());

        // Answering question 1 correctly in practice mode shows its analysis at once.
        tap(screen, "核算与监督"); // the right answer of question 1
        waitShown(screen, "会计的基本职能是核算与监督。");

        tap(screen, "下一题");
        TestHostAccess.waitFor(() -> find(screen, "历史成本") != null);
        tap(screen, "历史成本"); // wrong: the answer is 持续经营
        // QuestionApi reads the backend's stored rows directly; the first wrong row for this user
        // must be question 90002, the one just answered wrongly.
        QuestionApi api = QuestionApi.of(backend);
        TestHostAccess.waitFor(() -> !api.wrongs(userId).isEmpty());
        assertEquals(90002, api.wrongs(userId).get(0).questionId);
        // The wrong answer must also reach the local Room table for subject 111, not only the
        // server.
        TestHostAccess.waitFor(() -> AppDao.roomDB.examQuestionStarDao().queryWrongAll(111).size() == 1); // the local wrong book too

        tap(screen, "收藏");
        TestHostAccess.waitFor(() -> !api.stars(userId).isEmpty());
        assertEquals(90002, api.stars(userId).get(0).questionId);

        // Pausing the paper uploads its progress for subject 111 and exam 5001. The stored string
        // then holds an "r" entry of A for the right answer and a "w" entry of A for the wrong
        // one, the same form the restore test uploads.
        doing.pause();
        TestHostAccess.waitFor(() -> api.progress(userId, 111, 5001) != null);
        String progress = api.progress(userId, 111, 5001).progress;
        assertTrue(progress, progress.contains("\"r\":\"A\"") && progress.contains("\"w\":\"A\""));
    }

    @Test
    public void notesAreSavedAndAnEmptyNoteIsRefused() throws Exception {
        ActivityController<DoQuestionActivity> doing = openPaper("第一章 总论", "第一节 会计概念与目标");
        // The notes icon on the paper opens the notes screen for the current question.
        doing.get().findViewById(R.id.image_notes).performClick();
        idle();
        ActivityController<DoQuestionNotesActivity> notes = open(DoQuestionNotesActivity.class);
        View screen = screen(notes.get());
        // text_menu comes from the common library's title bar and acts as the save button.
        EditText edit = notes.get().findViewById(R.id.edit);
        View save = notes.get().findViewById(com.taltaro.lib_common.R.id.text_menu);

        // Saving with an empty field is refused with a toast, and nothing is sent.
        save.performClick();
        idle();
        assertEquals("[没有内容哦]", toast());

        edit.setText("核算与监督是基本职能");
        save.performClick();
        QuestionApi api = QuestionApi.of(backend);
        // The note is looked up by user, subject 111, exam 5001, 1 and question 90001, the paper's
        // first question, which was on screen when notes opened.
        TestHostAccess.waitFor(() -> api.note(userId, 111, 5001, 1, 90001) != null);
        assertTrue(api.note(userId, 111, 5001, 1, 90001).contains("核算与监督是基本职能"));
        assertNotNull(screen);
    }

    @Test
    public void wrongBookListsTheServersWrongQuestionsAndPracticesThem() throws Exception {
        // Seeds a wrong record through the program's own Retrofit API before any screen opens, so
        // the wrong book must load it from the server rather than from a local answer.
        QuestionAddWrongReq req = new QuestionAddWrongReq();
        req.setFrom("app");
        QuestionAddWrongReq.QuestionsBean bean = new QuestionAddWrongReq.QuestionsBean();
        bean.setSubjectId(111);
        bean.setExamId(5001);
        bean.setExamType("1");
        bean.setQuestionId("90002");
        // Milliseconds divided by 1000 give the epoch seconds that the int field holds.
        bean.setCreateTime((int) (System.currentTimeMillis() / 1000));
        req.setQuestions(new ArrayList<>(List.of(bean)));
        assertTrue(App.getRetrofit(com.taltaro.module_question.api.QuestionApi.class).addWrongRecord(req).blockingFirst().isSuccess());

        View home = bankHome();
        tap(home, "错题本");
        ActivityController<StarQuestionActivity> book = open(StarQuestionActivity.class);
        View screen = screen(book.get());
        // The book shows a count of 1 once the server's single row has loaded.
        TestHostAccess.waitFor(() -> find(screen, "1") != null);
        // The row fetched from the server is stored locally as well, so Room holds exactly one
        // wrong question for subject 111.
        assertEquals(1, AppDao.roomDB.examQuestionStarDao().queryWrongAll(111).size()); // the server's rows are kept

        tap(screen, "模拟试卷");
        // Mock papers have no wrong questions here, so that entry refuses with a toast.
        assertEquals("[亲，暂时没有错题哟]", toast());

        tap(screen, "章节练习");
        View catalog = screen(open(DoQuestionCatalogActivity.class).get());
        tap(catalog, "第一章 总论");
        tap(catalog, "第一节 会计概念与目标");
        ActivityController<DoQuestionActivity> doing = open(DoQuestionActivity.class);
        TestHostAccess.waitFor(() -> find(screen(doing.get()), "持续经营") != null);
        // A paper practiced from the wrong book offers the remove-from-wrong-book button, which
        // ordinary practice does not show.
        assertNotNull(find(screen(doing.get()), "移出错题"));

        // removed elsewhere: the book's refresh finds none and keeps none to show again
        assertTrue(App.getRetrofit(com.taltaro.module_question.api.QuestionApi.class).removeQuestionWrong(req).blockingFirst().isSuccess());
        // After the server row is deleted directly, refresh must query again and replace the local
        // rows, leaving Room empty rather than keeping the stale row.
        book.get().refresh(null);
        TestHostAccess.waitFor(() -> AppDao.roomDB.examQuestionStarDao().queryWrongAll(111).isEmpty());
    }

    @Test
    public void commentsArePostedLikedAndRepliedToPerPage() throws Exception {
        ActivityController<DoQuestionActivity> doing = openPaper("第一章 总论", "第一节 会计概念与目标");
        View screen = screen(doing.get());
        QuestionApi api = QuestionApi.of(backend);
        int before = api.comments("90001_0").size(); // other tests may have talked about it
        tap(screen, "核算与监督");
        // The discussion header shows the comment count in brackets; answering reveals it, and it
        // must equal the server's count before posting.
        waitShown(screen, "最新讨论（" + before + "）");

        EditText edit = doing.get().findViewById(R.id.edit_comment);
        edit.setText("核算与监督，记住了");
        // The send action on the keyboard posts the comment, just as the keyboard's send key
        // would.
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        TestHostAccess.waitFor(() -> api.comments("90001_0").size() == before + 1);
        waitShown(screen, "最新讨论（" + (before + 1) + "）");
        // The question fills the page; the user swipes up to the discussion.
        View v = find(screen, "最新讨论（" + (before + 1) + "）");
        // Climbs from the header text to the first RecyclerView above it, the list that holds both
        // the question and its discussion.
        while (!(v instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
        // Scrolling to the last item makes the list bind the newest comment's row so its text can
        // be found.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        waitShown(screen, "核算与监督，记住了");

        // Three parents up from the comment text is that comment's row, which holds the like and
        // reply buttons; this depends on the row layout's nesting.
        View comment = (View) find(screen, "核算与监督，记住了").getParent().getParent().getParent();
        comment.findViewById(R.id.image_good).performClick();
        TestHostAccess.waitFor(() -> api.comments("90001_0").get(0).likedBy.contains(userId));

        // Forces a relayout so the list rebinds its rows after the like; the row found before may
        // be stale, so it is looked up again.
        list.requestLayout();
        idle();
        comment = (View) find(screen, "核算与监督，记住了").getParent().getParent().getParent(); // rebound after the like
        comment.findViewById(R.id.image_comment).performClick(); // reply to it
        idle();
        edit.setText("同意");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        TestHostAccess.waitFor(() -> api.comments("90001_0").get(0).replys.size() == 1);
        assertEquals("同意", api.comments("90001_0").get(0).replys.get(0).comment);
    }

    @Test
    public void answerSheetJumpsToTheTappedQuestion() throws Exception {
        ActivityController<DoQuestionActivity> doing = openPaper("第一章 总论", "第一节 会计概念与目标");
        // The answer-sheet button is labelled with position over total, 1/3 on the first of three
        // questions.
        tap(screen(doing.get()), "1/3"); // the sheet button shows where the user is
        ActivityController<com.taltaro.module_question.ui.question.DoQuestionAnswerActivity> sheet =
                open(com.taltaro.module_question.ui.question.DoQuestionAnswerActivity.class);
        View cells = screen(sheet.get());
        assertTrue(texts(cells).containsAll(List.of("单项选择题", "多项选择题", "1", "2", "3")));

        // Tapping a cell finishes the sheet at once; the pager index is zero-based, so question 3
        // is item 2.
        tap(cells, "3");
        assertTrue(sheet.get().isFinishing());
        sheet.pause().stop().destroy();
        idle();
        ViewPager pager = doing.get().findViewById(R.id.view_pager);
        TestHostAccess.waitFor(() -> pager.getCurrentItem() == 2);
    }

    @Test
    public void singleSubjectPageOpensFromOtherModules() throws Exception {
        bankHome();
        // Opens the single-subject page through the router, the same path other modules use, here
        // for subject 112.
        com.selnotro.yifei.route.Routerfit.register(com.taltaro.lib_common.api.RouterApi.class).skipSingleQuestionSubActivity(112);
        ActivityController<com.taltaro.module_question.ui.single_sub.SingleQuestionSubActivity> page =
                open(com.taltaro.module_question.ui.single_sub.SingleQuestionSubActivity.class);
        View screen = screen(page.get());
        waitShown(screen, "章节练习");
        tap(screen, "章节练习");
        waitShown(screen(open(DoQuestionCatalogActivity.class).get()), "第一章 总论");
    }

    @Test
    public void subjectPageOpenedWithoutAConnectionStillShowsItsRows() throws Exception {
        bankHome();
        // The port is kept so the backend can restart on the same address the program already
        // points at.
        int port = backend.port();
        // Clearing OkGo's cache makes sure no cached response can stand in for the failed
        // requests.
        com.lzy.okgo.db.CacheManager.getInstance().clear(); // the subject page was never opened
        backend.stop();
        try {
            com.selnotro.yifei.route.Routerfit.register(com.taltaro.lib_common.api.RouterApi.class).skipSingleQuestionSubActivity(121);
            View screen = screen(open(com.taltaro.module_question.ui.single_sub.SingleQuestionSubActivity.class).get());
            waitShown(screen, "积分商城"); // both requests failed: the page still ends its load
        } finally {
            // Restarting in finally keeps the backend up for the later tests even when the wait
            // above fails.
            backend.start(port);
        }
    }

    @Test
    public void vipPapersAndTheIntelligentBankAskAUserWhoHasNotBoughtThem() throws Exception {
        View home = bankHome();
        tap(home, "VIP押题");
        // getLatestDialog returns the most recently shown dialog, here the purchase prompt opened
        // by the tap.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("还未激活VIP押题，请激活后使用"));
        dialog.dismiss();

        // The intelligent bank is refused with its own prompt text, naming the courses that
        // include it.
        tap(home, "智能题库");
        dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("此题库为高效取证班、小白上岗班专用，请激活后使用"));
    }

    @Test
    public void subjectPageShowsLivesIntegralCoursesAndRecommendations() throws Exception {
        View home = bankHome();
        waitShown(home, "初级会计实务考点串讲"); // the subject's live, from the server clock
        waitShown(home, "会计基础电子讲义");
        waitShown(home, "初级会计实务精讲班");
        assertTrue(texts(home).containsAll(List.of("错题本", "收藏", "答疑", "智能题库")));
    }

    @Test
    public void reopeningAPaperOffersTheLastPlaceAndRestoresTheAnswers() throws Exception {
        // Uploads progress before opening the paper: question 1 answered right with A and question
        // 2 wrong with A. On reopening, question 1 shows its analysis, and a dialog offers to jump
        // to question 2; confirming moves the pager to index 1.
        com.taltaro.module_question.entity.QuestionProgressReq req = new com.taltaro.module_question.entity.QuestionProgressReq();
        req.setSubjectId(111);
        req.setExamId(5001);
        req.setProgress("[{\"id\":\"90001_0\",\"t\":\"r\",\"r\":\"A\"},{\"id\":\"90002_0\",\"t\":\"w\",\"w\":\"A\"}]");
        assertTrue(App.getRetrofit(com.taltaro.module_question.api.QuestionApi.class).uploadExamRecord(req).blockingFirst().isSuccess());

        ActivityController<DoQuestionActivity> doing = openPaper("第一章 总论", "第一节 会计概念与目标");
        View screen = screen(doing.get());
        waitShown(screen, "会计的基本职能是核算与监督。"); // question 1 answered before
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("跳转到上次的做题记录，第2题？"));
        tap(dialog.getWindow().getDecorView(), "确定");
        ViewPager pager = doing.get().findViewById(R.id.view_pager);
        TestHostAccess.waitFor(() -> pager.getCurrentItem() == 1);
    }

    @Test
    public void anErrorReportNeedsATypeAndReachesTheServer() throws Exception {
        ActivityController<DoQuestionActivity> doing = openPaper("第一章 总论", "第一节 会计概念与目标");
        View screen = screen(doing.get());
        tap(screen, "核算与监督");
        waitShown(screen, "纠错");
        tap(screen, "纠错");
        // The report form is a dialog; submitting without a type is refused with a toast, then a
        // type and text are filled in.
        View popup = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(popup, "提交");
        assertEquals("[请选择纠错类型]", toast());

        tap(popup, "解析错误");
        ((EditText) popup.findViewById(R.id.edit)).setText("解析少了一句");
        tap(popup, "提交");
        QuestionApi api = QuestionApi.of(backend);
        // Error reports are matched by their text form, since only the typed words are known to
        // the test.
        TestHostAccess.waitFor(() -> api.errorReports().stream().anyMatch(r -> r.toString().contains("解析少了一句")));
    }

    @Test
    public void anExamPaperRunsItsClockAndSubmitsToTheReport() throws Exception {
        View home = bankHome();
        // Opens a mock paper rather than a chapter section, which puts the paper in exam mode with
        // a visible timer.
        tap(home, "模拟试卷");
        View catalog = screen(open(DoQuestionCatalogActivity.class).get());
        tap(catalog, "初级会计实务模拟试卷（一）");
        ActivityController<DoQuestionActivity> doing = open(DoQuestionActivity.class);
        View screen = screen(doing.get());
        waitShown(screen, "核算与监督");
        TextView timer = doing.get().findViewById(R.id.text_timer);
        assertEquals(View.VISIBLE, doing.get().findViewById(R.id.layout_timer).getVisibility());
        assertNull(find(screen, "会计的基本职能是核算与监督。")); // no analysis during an exam

        tap(screen, "核算与监督");
        tap(screen, "交卷");
        View confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // One of four questions is answered, so the confirm dialog counts three left.
        assertTrue(texts(confirm).contains("当前还有3道题未做，确认交卷？"));
        tap(confirm, "立即交卷");
        ActivityController<com.taltaro.module_question.ui.question.DoQuestionAnswerActivity> report =
                open(com.taltaro.module_question.ui.question.DoQuestionAnswerActivity.class);
        View cells = screen(report.get());
        waitShown(cells, "  答对（1）");
        // With one of four right the rate is 25%. The elapsed time can vary, so a line that merely
        // starts with the score and rate is also accepted.
        assertTrue(texts(cells).toString(), texts(cells).contains("满分：9  |  正确率：25%  |  用时：00:00:00")
                || texts(cells).stream().anyMatch(t -> t.startsWith("满分：9  |  正确率：25%")));
        // The timer view is only checked to hold text; its value depends on how long the paper
        // ran.
        assertNotNull(timer.getText());
    }

    @Test
    public void aWrongQuestionPracticedFromTheBookCanBeRemovedFromIt() throws Exception {
        // Seeds question 90001, the paper's first question, as wrong, so the button to remove it
        // shows as soon as the paper opens.
        QuestionAddWrongReq req = new QuestionAddWrongReq();
        req.setFrom("app");
        QuestionAddWrongReq.QuestionsBean bean = new QuestionAddWrongReq.QuestionsBean();
        bean.setSubjectId(111);
        bean.setExamId(5001);
        bean.setExamType("1");
        bean.setQuestionId("90001");
        bean.setCreateTime((int) (System.currentTimeMillis() / 1000));
        req.setQuestions(new ArrayList<>(List.of(bean)));
        assertTrue(App.getRetrofit(com.taltaro.module_question.api.QuestionApi.class).addWrongRecord(req).blockingFirst().isSuccess());

        View home = bankHome();
        tap(home, "错题本");
        View book = screen(open(StarQuestionActivity.class).get());
        TestHostAccess.waitFor(() -> find(book, "1") != null);
        tap(book, "章节练习");
        View catalog = screen(open(DoQuestionCatalogActivity.class).get());
        tap(catalog, "第一章 总论");
        tap(catalog, "第一节 会计概念与目标");
        ActivityController<DoQuestionActivity> doing = open(DoQuestionActivity.class);
        View screen = screen(doing.get());
        waitShown(screen, "核算与监督");
        tap(screen, "移出错题");
        QuestionApi api = QuestionApi.of(backend);
        // Removing it must clear both the server's row and the local Room row for subject 111.
        TestHostAccess.waitFor(() -> api.wrongs(userId).isEmpty());
        TestHostAccess.waitFor(() -> AppDao.roomDB.examQuestionStarDao().queryWrongAll(111).isEmpty());
    }

    /**
     * Posts a comment straight through Retrofit for exam 5001 of subject 111. The tests use type 2
     * with no objectId for a comment on a question, and type 3 with the comment's id for a reply.
     * It returns object_id from the response map, or "null" if it is absent.
     */
    private static String post(int type, String ukey, String objectId, String text) {
        com.taltaro.module_question.entity.QuestionCommentSubmitReq req = new com.taltaro.module_question.entity.QuestionCommentSubmitReq();
        req.commentType = type;
        req.ukey = ukey;
        req.objectId = objectId;
        req.comment = text;
        req.examId = 5001;
        req.subjectId = 111;
        req.examType = 1;
        Object data = App.getRetrofit(com.taltaro.module_question.api.QuestionApi.class).questionComment(req).blockingFirst().getData();
        return String.valueOf(((java.util.Map<?, ?>) data).get("object_id"));
    }

    @Test
    public void repliesPageLoadsMoreTakesARepliesAndHandsBackTheLatestLike() throws Exception {
        // Seeds one comment on question 90001 with three replies, so the reply page has more than
        // its first load shows.
        String id = post(2, "90001_0", null, "这题考职能");
        for (int i = 1; i <= 3; i++) {
            post(3, "90001_0", id, "回复" + i);
        }
        ActivityController<DoQuestionActivity> doing = openPaper("第一章 总论", "第一节 会计概念与目标");
        View screen = screen(doing.get());
        tap(screen, "核算与监督");
        String header = "最新讨论（" + QuestionApi.of(backend).comments("90001_0").size() + "）";
        waitShown(screen, header);
        View v = find(screen, header);
        while (!(v instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        ((androidx.recyclerview.widget.RecyclerView) v).scrollToPosition(2); // the newest comment
        idle();
        // The comment row offers to show all three replies, which opens the reply page.
        waitShown(screen, "查看全部3条回复");
        tap(screen, "查看全部3条回复");

        ActivityController<com.taltaro.module_question.ui.question.DoQuestionCommentReplyActivity> replies =
                open(com.taltaro.module_question.ui.question.DoQuestionCommentReplyActivity.class);
        View page = screen(replies.get());
        waitShown(page, "3条回复");
        // The first load shows the comment and two replies; 回复3 appears only after
        // triggerLoadMore.
        assertTrue(texts(page).containsAll(List.of("这题考职能", "回复1", "回复2")));
        ((com.taltaro.lib_common.view.LoadMoreRecyclerView) replies.get().findViewById(R.id.recyclerView)).triggerLoadMore();
        waitShown(page, "回复3");

        // Like and unlike are separated by the minimum click delay so the second click is not
        // dropped; afterwards the backend's like set for the comment is empty.
        View good = replies.get().findViewById(R.id.image_good);
        good.performClick(); // like
        idle();
        Thread.sleep(com.taltaro.lib_common.utils.ViewOnClickListener.MIN_CLICK_DELAY_TIME);
        good.performClick(); // and unlike
        QuestionApi api = QuestionApi.of(backend);
        TestHostAccess.waitFor(() -> api.comments("90001_0").get(0).likedBy.isEmpty());

        EditText edit = replies.get().findViewById(R.id.edit_comment);
        // showCommentEdit aims the input at the comment by id and user name, so sending adds a
        // fourth reply and the header reads 4.
        replies.get().showCommentEdit(id, null, "做题学员");
        edit.setText("同问");
        edit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        TestHostAccess.waitFor(() -> api.comments("90001_0").get(0).replys.size() == 4);
        waitShown(page, "4条回复");

        replies.get().finish(); // hands back the comment's final like state (unliked)
        replies.pause().stop().destroy();
        idle();
        // After the page closes, the question screen's like count for the comment is empty,
        // matching the unliked state handed back.
        TextView thumbs = ((View) find(screen, "这题考职能").getParent().getParent().getParent()).findViewById(R.id.text_good_num);
        assertEquals("", thumbs.getText().toString());
    }

    @Test
    public void aMessageOpensItsQuestionInBrowseModeWithItsThread() throws Exception {
        String id = post(2, "90002_0", null, "为什么不是历史成本");
        bankHome();
        // Routes straight to the paper with only question 90002 and the id of the comment just
        // posted, as a message would. The callback is left empty.
        com.selnotro.yifei.route.Routerfit.register(com.taltaro.lib_common.api.RouterApi.class)
                .launchDoQuestionActivity(111, 0, 1, false, new ArrayList<>(List.of(90002)), 10, id, (code, data) -> { });
        ActivityController<DoQuestionActivity> doing = open(DoQuestionActivity.class);
        View screen = screen(doing.get());
        waitShown(screen, "会计基本假设包括会计主体、持续经营、会计分期和货币计量。"); // browse mode shows the analysis
        waitShown(screen, "最新讨论（" + QuestionApi.of(backend).comments("90002_0").size() + "）"); // and the message's discussion
        // The notes icon is hidden when the question is opened this way.
        assertEquals(View.GONE, doing.get().findViewById(R.id.image_notes).getVisibility());
    }

    @Test
    public void practiceTurnsToBrowseModeAndOpensTheCalculator() throws Exception {
        ActivityController<DoQuestionActivity> doing = openPaper("第一章 总论", "第一节 会计概念与目标");
        View screen = screen(doing.get());
        assertNull(find(screen, "会计的基本职能是核算与监督。"));
        // Browse mode shows the analysis without any answer being given.
        tap(screen, "背题模式");
        waitShown(screen, "会计的基本职能是核算与监督。");

        doing.get().findViewById(R.id.image_calculator).performClick();
        idle();
        // The calculator popup is a private field of DoQuestionActivity, so it is read by
        // reflection to reach its keys.
        java.lang.reflect.Field f = DoQuestionActivity.class.getDeclaredField("popupCalculator");
        f.setAccessible(true);
        android.widget.PopupWindow popup = (android.widget.PopupWindow) f.get(doing.get());
        assertTrue(popup.isShowing());
        View keys = popup.getContentView();
        // Pressing × evaluates 12 + 3 to 15 first, and = then gives 15 × 2 = 30.
        for (String key : new String[]{"1", "2", "+", "3", "×", "2", "="}) {
            tap(keys, key);
        }
        assertTrue(texts(keys).contains("30")); // (12 + 3) × 2, key by key
    }

    @Test
    public void aLonePointOnTheCalculatorCountsAsZero() throws Exception {
        ActivityController<DoQuestionActivity> doing = openPaper("第一章 总论", "第一节 会计概念与目标");
        doing.get().findViewById(R.id.image_calculator).performClick();
        idle();
        java.lang.reflect.Field f = DoQuestionActivity.class.getDeclaredField("popupCalculator");
        f.setAccessible(true);
        View keys = ((android.widget.PopupWindow) f.get(doing.get())).getContentView();
        // A lone point followed by + is read as 0; ± of 0 and then = keep the display at 0. The
        // display is the first text in the popup.
        tap(keys, ".");
        tap(keys, "+");
        assertEquals("0", texts(keys).get(0)); // the display
        tap(keys, "±");
        tap(keys, "=");
        assertEquals("0", texts(keys).get(0));
    }

    @Test
    public void clearingTheRecordOnTheSheetResetsThePaperAndTheServersProgress() throws Exception {
        ActivityController<DoQuestionActivity> doing = openPaper("第一章 总论", "第一节 会计概念与目标");
        View screen = screen(doing.get());
        tap(screen, "核算与监督");
        waitShown(screen, "会计的基本职能是核算与监督。");
        // Opens the answer sheet from the paper to reach the clear-record action.
        tap(screen, "1/3");
        ActivityController<com.taltaro.module_question.ui.question.DoQuestionAnswerActivity> sheet =
                open(com.taltaro.module_question.ui.question.DoQuestionAnswerActivity.class);
        tap(screen(sheet.get()), "清除记录");
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即清除");
        // The sheet is finished and driven through its lifecycle by hand, so the paper resumes and
        // reacts to the cleared record.
        sheet.get().finish();
        sheet.pause().stop().destroy();
        idle();

        QuestionApi api = QuestionApi.of(backend);
        // Clearing uploads progress again: the backend's ref becomes 1, the progress string is
        // empty, and question 1's analysis leaves the screen.
        TestHostAccess.waitFor(() -> api.progress(userId, 111, 5001) != null && api.progress(userId, 111, 5001).ref == 1);
        assertEquals("", api.progress(userId, 111, 5001).progress);
        TestHostAccess.waitFor(() -> find(screen, "会计的基本职能是核算与监督。") == null);
    }
}

