/*
 * Runs the question-answering screen. It reads the entry point (`from`), exam ids and type from
 * the intent, picks a starting mode (practice, browse or exam), and lets the view model load the
 * questions into `modelList`, which backs a ViewPager. All pages share one bottom bar, one comment
 * box and one video overlay. These act on the page at `currentIndex`, which the page-change
 * listener keeps in step with the pager. In exam mode a one-second timer counts `useTime` toward
 * the exam duration and ends in `submitExam`. Progress and elapsed time are written to cache in
 * onPause and read back in onResume. The photo library's lifecycle and permission hooks are also
 * forwarded here, and analytics events are sent at start, end and exam submission.
 */
package com.taltaro.module_question.ui.question;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Stream;
import com.gyf.immersionbar.ImmersionBar;
import com.player.view.AliyunVideoSource;
import com.player.view.ViewStateCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.AddSolutionResultEntity;
import com.taltaro.lib_common.entity.DoQuestionCallback;
import com.taltaro.lib_common.entity.QuestionAnswerResult;
import com.taltaro.lib_common.entity.QuestionEntity;
import com.taltaro.lib_common.entity.QuestionReqEntity;
import com.taltaro.lib_common.function.Consumer;
import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.service.ISolutionServiceProvider;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.MapBuilder;
import com.taltaro.lib_common.utils.ProfessionUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_common.view.AddQuestionPopupWindow;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_common.view.SharePopupWindow;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.CacheDiskUtils;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ActivityDoQuestionBinding;
import com.taltaro.module_question.entity.QuestionAddWrongReq;
import com.taltaro.module_question.entity.QuestionCommentSubmitReq;
import com.taltaro.module_question.ui.question.adapter.DoQuestionAnswerModel;
import com.taltaro.module_question.ui.question.adapter.DoQuestionDataHandler;
import com.taltaro.module_question.ui.question.adapter.DoQuestionModel;
import com.taltaro.module_question.ui.question.adapter.DoQuestionViewPagerAdapter;
import com.taltaro.module_question.ui.question.adapter.DoQuestionViewPagerModel;
import com.taltaro.module_question.view.PopupCalculator;
import com.taltaro.module_question.view.PopupExamError;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * The photo library calls back into this activity: it reports picked or captured images through
 * takeSuccess and asks invoke for a permission check before each pick.
 */
public class DoQuestionActivity extends BaseVMActivity<ActivityDoQuestionBinding, DoQuestionVM> implements TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Entry-point codes read from the "from" extra. They decide the starting mode, the title,
     * which buttons are visible, what onPause saves and what finish returns.
     */
    public static final int FROM_DEFAULT = 1;
    public static final int FROM_STAR = 2;
    public static final int FROM_WRONG = 3;
    public static final int FROM_INTELLIGENT = 4;
    public static final int FROM_INTELLIGENT_WEEKLY = 5;
    public static final int FROM_INTELLIGENT_WEEKLY_RECORD = 6;
    public static final int FROM_DAY = 7;
    public static final int FROM_MONTH = 8;
    public static final int FROM_MONTH_RECORD = 9;
    public static final int FROM_MESSAGE = 10;
    public static final int FROM_NOTIFICATION = 11;

    /**
     * Each of these ints is -1 when the intent lacks the matching extra.
     */
    public int subjectId;
    public int examId;
    public int examType;
    public int from;
    /**
     * Its meaning depends on `from`. For FROM_DEFAULT it is the catalog name sent to tracking. For
     * FROM_DAY it is appended to the tracked page name. For FROM_MONTH it is part of the cache
     * keys. For FROM_NOTIFICATION it is parsed as a question position. For FROM_INTELLIGENT_WEEKLY
     * it is compared with "continue".
     */
    public String extra;
    /**
     * Read from the "isRefresh" extra; it defaults to false.
     */
    public boolean isForceRefresh;

    /**
     * Mode codes handed to every page fragment through setData. MODE_EXAM brings the timer and the
     * submit button; submitExamForDefault switches the screen to MODE_BROWSE.
     */
    public static final int MODE_PRACTICE = 1;
    public static final int MODE_BROWSE = 2;
    public static final int MODE_EXAM = 3;

    /**
     * One model per pager page. The adapter is built on this same list instance, so changes to it
     * show up after notifyDataSetChanged. Most methods index it with `currentIndex`, so they need
     * a non-empty list.
     */
    List<DoQuestionViewPagerModel> modelList = new ArrayList<>();

    /**
     * Kept after the first videoPlay so that videoClose can detach the container from layoutMain
     * and a later videoPlay can attach it again.
     */
    private RelativeLayout layoutVideo;

    /**
     * Measured in viewCreated from the action bar and the bottom bar. They are public so pages can
     * read them.
     */
    public int heightActionBar;
    public int heightBottom;

    private DoQuestionViewPagerAdapter viewPagerAdapter;

    /**
     * Created and registered with the app id in initParam; shareWX uses it to send share requests.
     */
    private IWXAPI api;

    /**
     * When true, onPause skips saving month-exam progress and time.
     */
    public boolean isClearMonthProgress = false;
    /**
     * Handed back to the caller in finish, but only for FROM_MONTH.
     */
    public boolean isMonthSubmit = false;
    /**
     * Joins subject, exam and type with underscores. For subjectId 12, examId 34 and examType 1 it
     * is "12_34_1".
     */
    String cacheKey;

    /**
     * initParam replaces this with the intent's list. In the favorites and wrong-answer books, ids
     * are removed as questions are unstarred or taken out, and finish returns the trimmed list.
     */
    ArrayList<Integer> questionIds = new ArrayList<>();

    /**
     * Zero-based index of the selected page, updated in onPageSelected and read by every
     * bottom-bar action.
     */
    public int currentIndex = 0;

    /**
     * `initMode` is fixed by initParam and decides what the title toggle offers. `currentMode`
     * changes through refreshWhenModeChange, on a toggle, on submission or on restart.
     */
    private int initMode = MODE_PRACTICE;
    private int currentMode = MODE_PRACTICE;

    /**
     * TimerTask runs on a background thread, so each tick changes the UI through `handler`, which
     * is created on the main thread. `useTime` counts seconds of exam time.
     */
    private Timer timer;
    private Handler handler = new Handler();
    private int useTime = 0;

    /**
     * `isSubmitExam` is set by the default submission so the answer sheet opens in its report
     * state (2); reStartExam clears it. `isHaveData` turns true once refreshViewData has run.
     * onPause saves progress only after that, and onStart uses it to tell the first start from
     * later ones.
     */
    private boolean isSubmitExam = false;
    private boolean isHaveData = false;

    /**
     * Wall-clock milliseconds taken in onStart; onStop reports the seconds since then.
     */
    public long collectTime = 0;

    private PopupCalculator popupCalculator;

    /**
     * Keys derived from the same ids as cacheKey. For ids 12, 34 and 1 the progress key is
     * "12_34_1_progress". The note key is removed from disk cache in onDestroy. The weekly time
     * key holds elapsed seconds per subject only.
     */
    private String noteCacheKey = "";
    private String intellTimeCacheKey = "";
    public String progressCacheKey = "";
    public String progressIntellCacheKey = "";
    public String progressRefCacheKey = "";
    public String progressIntellRefCacheKey = "";
    /**
     * Taken when the activity object is built. trackStudy turns the difference from it into
     * rounded-up minutes.
     */
    private int enterTime = TimeUtil.getTimestamp();
    /**
     * 拍照
     */
    private TakePhoto takePhoto;
    /**
     * Saved only when a permission check returns WAIT, so that onRequestPermissionsResult can
     * resume the pending pick with it.
     */
    private InvokeParam invokeParam;

    /**
     * Runs before any view work. It reads the extras, builds every cache key and chooses the mode.
     * The mode is first set from examType and then overwritten by the `from` checks, so `from`
     * wins. For example, examType 2 with FROM_WRONG sets exam mode and then ends in practice mode.
     */
    @Override
    public void initParam(Intent params, Bundle bundle) {
        setStatusBarColor(R.color.actionBarBlueColor);
        subjectId = params.getIntExtra("subjectId", -1);
        examId = params.getIntExtra("examId", -1);
        examType = params.getIntExtra("examType", -1);
        from = params.getIntExtra("from", FROM_DEFAULT);
        // For example, subjectId 12, examId 34 and examType 1 give "12_34_1".
        cacheKey = String.format("%s_%s_%s", subjectId, examId, examType);
        questionIds = (ArrayList<Integer>) params.getSerializableExtra("questionIds");
        extra = params.getStringExtra("extra");
        isForceRefresh = params.getBooleanExtra("isRefresh", false);

        noteCacheKey = String.format("%s_%s_%s_note", subjectId, examId, examType);
        intellTimeCacheKey = String.format("%s_intell_time", subjectId);
        progressCacheKey = String.format("%s_%s_%s_progress", subjectId, examId, examType);
        progressIntellCacheKey = String.format("%s_%s_%s_progress_intell", subjectId, examId, examType);
        progressRefCacheKey = String.format("%s_%s_%s_progress_ref", subjectId, examId, examType);
        progressIntellRefCacheKey = String.format("%s_%s_%s_progress_ref_intell", subjectId, examId, examType);

        api = WXAPIFactory.createWXAPI(this, CommonConstant.WEIXIN_APP_ID, true);
        api.registerApp(CommonConstant.WEIXIN_APP_ID);
        // Types 1 and 5 practise, and types 2 and 3 start in exam mode. Any other type keeps the
        // field defaults (practice).
        switch (examType) {
            case 1:
            case 5:
                currentMode = MODE_PRACTICE;
                initMode = MODE_PRACTICE;
                break;

            case 3:
            case 2:
                currentMode = MODE_EXAM;
                initMode = MODE_EXAM;
                break;
        }
        // These checks are independent ifs, but each `from` value matches at most one of them, so
        // only one override applies.
        if (from == FROM_STAR || from == FROM_WRONG) {
            currentMode = MODE_PRACTICE;
            initMode = MODE_PRACTICE;
            Timber.d("收藏或错题本 >>>>>  %s", questionIds);
        }

        if (from == FROM_INTELLIGENT) {
            currentMode = MODE_PRACTICE;
            initMode = MODE_PRACTICE;
            Timber.d("考点练习 >>>>>  %s", examId);
        }

        if (from == FROM_INTELLIGENT_WEEKLY) {
            currentMode = MODE_EXAM;
            initMode = MODE_EXAM;
            Timber.d("智能周测 >>>>>  %s", examId);
        }

        if (from == FROM_INTELLIGENT_WEEKLY_RECORD) {
            currentMode = MODE_BROWSE;
            initMode = MODE_BROWSE;
            Timber.d("智能周测 答题记录查看 >>>>>  %s", examId);
        }

        if (from == FROM_DAY) {
            currentMode = MODE_PRACTICE;
            initMode = MODE_PRACTICE;
            Timber.d("每日一练 >>>>>  %s", extra);
        }

        if (from == FROM_MONTH) {
            currentMode = MODE_EXAM;
            initMode = MODE_EXAM;
            Timber.d("每月一考 >>>>>  %s", extra);
        }
        if (from == FROM_MONTH_RECORD) {
            currentMode = MODE_BROWSE;
            initMode = MODE_BROWSE;
            Timber.d("每月一考 答题记录查看 >>>>>  %s", examId);
        }

        if (from == FROM_MESSAGE) {
            currentMode = MODE_BROWSE;
            initMode = MODE_BROWSE;
            Timber.d("消息进入");
        }

        if (from == FROM_NOTIFICATION) {
            currentMode = MODE_BROWSE;
            initMode = MODE_BROWSE;
            Timber.d("通知进入");
        }
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_do_question;
    }

    @Override
    public DoQuestionVM bindViewModel(ActivityDoQuestionBinding dataBinding) {
        return new DoQuestionVM();
    }

    /**
     * Wires the listeners that don't depend on loaded data. All of them look up the current page
     * through `currentIndex` when they fire.
     */
    @Override
    public void handleView() {
        binding.back.setOnClickListener((v) -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.viewVideo.init(this, 6000, binding.layoutVideo);
        // Full-screen video needs a transparent status bar; leaving full screen restores the blue
        // bar set in initParam.
        binding.viewVideo.setStateCallback(new ViewStateCallback() {
            @Override
            public void fullScreen() {
                ImmersionBar.with(DoQuestionActivity.this).reset().transparentStatusBar().init();
            }

            @Override
            public void exitFullScreen() {
                setStatusBarColor(R.color.actionBarBlueColor);
            }
        });

        binding.imageClose.setOnClickListener((v) -> {
            videoClose();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Notes stay visible only for FROM_DEFAULT, FROM_STAR, FROM_WRONG and FROM_NOTIFICATION.
        if (from == FROM_INTELLIGENT
                || from == FROM_INTELLIGENT_WEEKLY
                || from == FROM_INTELLIGENT_WEEKLY_RECORD
                || from == FROM_DAY
                || from == FROM_MONTH
                || from == FROM_MONTH_RECORD
                || from == FROM_MESSAGE
        ) {
            binding.imageNotes.setVisibility(View.GONE);
        }
        if(from == FROM_MESSAGE){
            binding.imageCalculator.setVisibility(View.GONE);
        }

        // Changing pages stops any video, redraws the counter and buttons for the new page, lets
        // that page react through its own callback, and collapses the comment box.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
                videoClose();
                refreshBottomView();
                // pagerChangeCallback is optional per page; a page that doesn't set it gets no
                // notification.
                if (modelList.get(position).pagerChangeCallback != null) {
                    modelList.get(position).pagerChangeCallback.done();
                }

                showCommentView(false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Previous and next are clamped to 0..size-1, so pressing them at either end does nothing.
        binding.layoutQuestionLast.setOnClickListener((v) -> {
            if (currentIndex > 0) {
                viewPagerSetCurrentItem(binding.viewPager, currentIndex - 1);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.layoutQuestionNext.setOnClickListener((v) -> {
            if (currentIndex < modelList.size() - 1) {
                viewPagerSetCurrentItem(binding.viewPager, currentIndex + 1);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // On the keyboard's send action, the text goes to the current page's commentSubmit
        // consumer, then the box and keyboard are cleared. Send is consumed even if the page has
        // no consumer; in that case the text stays in the box.
        binding.editComment.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                Consumer<String> consumer = modelList.get(currentIndex).commentSubmit;
                if (consumer != null) {
                    consumer.accept(binding.editComment.getText().toString());
                    closeKeyboard(binding.editComment);
                    binding.editComment.setText("");

                    // Lets the page undo its reply-target state, the same way the cancel button
                    // does.
                    VoidCallback voidCallback = modelList.get(currentIndex).editCancelBtnCallback;
                    if (voidCallback != null) {
                        voidCallback.done();
                    }
                }
                return true;
            }
            return false;
        });
        // Focusing the comment box stops and hides any playing video.
        binding.editComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    videoClose();
                }
            }
        });
        // Cancel restores the default hint and hides itself; showEditCancelBtn shows it again.
        binding.textEditCancel.setOnClickListener((v) -> {
            binding.textEditCancel.setVisibility(View.GONE);
            binding.editComment.setText("");
            binding.editComment.setHint("我的看法是..");
            closeKeyboard(binding.editComment);

            VoidCallback voidCallback = modelList.get(currentIndex).editCancelBtnCallback;
            if (voidCallback != null) {
                voidCallback.done();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Outside the wrong-answer book this toggles the favorite flag. `correctIndex` records the
        // page the tap was made on, so the async callback updates the label only if the user is
        // still on that page.
        binding.layoutQuestionStar.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                int correctIndex = currentIndex;
                DoQuestionViewPagerModel model = modelList.get(correctIndex);
                // In the wrong-answer book the button only removes. After a successful removal the
                // model is flagged, its id is dropped from questionIds, and later taps just show
                // the removed toast.
                if (from == FROM_WRONG) {
                    if (!model.isWrong) {
                        T.show("已移出");
                    } else {
                        viewModel.removeWrongRecord(model.questionId, () -> {
                            model.isWrong = false;
                            T.show("移出错题成功");
                            ListUtil.remove(questionIds, value -> value == model.questionId);
                            binding.textQuestionStar.setText("已移出");
                        });
                    }
                    return;
                }

                boolean	isNewCollectStatus = !model.isStar;
                SensorsUtils.trackKeyClick(getDefaultKeyClick(isNewCollectStatus ? "收藏" : "取消收藏").get());
                viewModel.operateCollect(isNewCollectStatus, model.questionId, () -> {
                    // Every page model with the same questionId gets the new flag, not only the
                    // tapped page.
                    ListUtil.forEach(modelList, value -> value.questionId == model.questionId, value -> value.isStar = isNewCollectStatus);
                    if (correctIndex == currentIndex) {
                        binding.textQuestionStar.setText(isNewCollectStatus ? "取消收藏" : "收藏");
                    }
                    // Unstarring inside the favorites list drops the id from the list finish
                    // returns to the caller.
                    if (!isNewCollectStatus && from == FROM_STAR) {
                        //从收藏中取消
                        ListUtil.remove(questionIds, value -> value == model.questionId);
                    }
                });
            }
        });
        // The calculator popup is created once and reused on later taps.
        binding.imageCalculator.setOnClickListener((v) -> {
            if (popupCalculator == null) {
                popupCalculator = new PopupCalculator(this);
            }
            popupCalculator.show();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Notes open with noteCacheKey; onDestroy deletes that key from disk cache.
        binding.imageNotes.setOnClickListener(v -> {
            Routerfit.register(RouterApi.class).launchDoQuestionNotesActivity(subjectId, examId, examType, modelList.get(currentIndex).questionId, noteCacheKey);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void showEditCancelBtn() {
        binding.textEditCancel.setVisibility(View.VISIBLE);
    }

    /**
     * Reads the bar heights, starts the data query and wires the toggle, answer-sheet and submit
     * buttons.
     */
    @Override
    public void viewCreated() {
        heightActionBar = binding.layoutActionBar.getHeight();
        heightBottom = binding.layoutBottom.getHeight();

        viewModel.initQuery();
        binding.titleModel.setOnClickListener(v -> {
            // A screen opened in practice mode toggles freely between practice and browse. A
            // screen opened in exam mode can only switch to practice, after a confirmation dialog,
            // because leaving ends the current exam.
            if (initMode == MODE_PRACTICE) {
                SensorsUtils.trackKeyClick(getDefaultKeyClick(binding.titleModel.getText().toString()).get());
                refreshWhenModeChange(currentMode == MODE_PRACTICE ? MODE_BROWSE : MODE_PRACTICE);
                refreshViewPager();
            } else if (initMode == MODE_EXAM) {
                SensorsUtils.trackKeyClick(getDefaultKeyClick(binding.titleModel.getText().toString()).get());
                new MyAlertDialog(this).setMessage("切换模式后将不能继续当前考试，确定切换？").setPositiveButton("切换", (dialog, which) -> {
                    refreshWhenModeChange(MODE_PRACTICE);
                    refreshViewPager();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }).setCancelButton().show();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The second argument is 2 after a default submission, 1 while an exam is running and 0
        // otherwise. The title reads "答题记录" for the two record entries. The flag is true only in
        // practice mode outside those record entries.
        binding.layoutQuestionSheet.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                Routerfit.register(RouterApi.class).launchDoQuestionAnswerActivity(getQuestionEntityList(),
                        isSubmitExam ? 2 : (currentMode == MODE_EXAM ? 1 : 0),
                        useTime,
                        from != FROM_INTELLIGENT_WEEKLY_RECORD && from != FROM_MONTH_RECORD ? "答题卡" : "答题记录",
                        from != FROM_MONTH_RECORD && from != FROM_INTELLIGENT_WEEKLY_RECORD && currentMode == MODE_PRACTICE, (code, result) -> {
                            // Only a result code of -1 carries a QuestionAnswerResult to act on.
                            if (code == -1) {
                                QuestionAnswerResult resp = (QuestionAnswerResult) result;
                                handleAnswerResult(resp);
                            }
                        });
            }
        });

        // The confirmation names the number of unanswered questions when there are any, for
        // example "当前还有3道题未做，确认交卷？".
        binding.layoutQuestionSubmit.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View view) {
                int unDoNum = viewModel.getUnDoQuestionNum();
                String message = unDoNum > 0 ? String.format("当前还有%s道题未做，确认交卷？", unDoNum) : "确认交卷？";
                new MyAlertDialog(DoQuestionActivity.this)
                        .setTitle("提示")
                        .setMessage(message)
                        .setPositiveButton("立即交卷", (dialog, which) -> {
                            submitExam();
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        })
                        .setCancelButton()
                        .show();
                SensorsUtils.trackKeyClick(getDefaultKeyClick("交卷").get());
            }
        });
    }

    /**
     * An empty list only shows a toast and binds nothing. The two record entries first open the
     * answer sheet with no transition, then bind their pages after a 1000 ms delay. Every other
     * entry binds at once.
     */
    void refreshView() {
        if (modelList.isEmpty()) {
            T.show("没有数据");
            return;
        }
        if (from == FROM_INTELLIGENT_WEEKLY_RECORD || from == FROM_MONTH_RECORD) {
            binding.layoutQuestionSheet.callOnClick();
            overridePendingTransition(0, 0);
            new Handler().postDelayed(() -> {
                refreshViewData();
            }, 1000);
        } else {
            refreshViewData();
        }
        // For a notification, `extra` holds the question position. The page is chosen by matching
        // both the first id in questionIds and that position; if nothing matches, the pager stays
        // on its first page.
        if (from == FROM_NOTIFICATION && !questionIds.isEmpty()) {
            int position = DataUtil.castInt(extra);
            int questionId = questionIds.get(0);
            int index = ListUtil.findFirstIndex(modelList, value -> value.questionId == questionId && value.questionIndex == position);
            if (index != -1) {
                viewPagerSetCurrentItem(binding.viewPager, index);
            }
        }
    }

    /**
     * Binds loaded data. The title starts as the exam name and is then replaced per entry;
     * FROM_DEFAULT, FROM_MONTH and FROM_MONTH_RECORD keep the exam name. The adapter is created
     * only on the first call; later calls just notify it.
     */
    private void refreshViewData() {
        isHaveData = true;
        if (viewModel.getExam() != null) {
            binding.title.setText(viewModel.getExam().examName);
        }
        if (from == FROM_STAR) {
            binding.title.setText("收藏");
        } else if (from == FROM_WRONG) {
            binding.title.setText("错题本");
        } else if (from == FROM_INTELLIGENT) {
            binding.title.setText("考点练习");
        } else if (from == FROM_INTELLIGENT_WEEKLY) {
            binding.title.setText("智能测评");
        } else if (from == FROM_INTELLIGENT_WEEKLY_RECORD) {
            binding.title.setText("周测答题记录");
        } else if (from == FROM_DAY) {
            binding.title.setText("每日一练");
        } else if (from == FROM_MESSAGE) {
            binding.title.setText("讨论试题");
        }
        binding.layoutLeft.setVisibility(View.VISIBLE);
        refreshBottomView();
        if (binding.viewPager.getAdapter() == null) {
            viewPagerAdapter = new DoQuestionViewPagerAdapter(getSupportFragmentManager(), modelList, this);
            binding.viewPager.setAdapter(viewPagerAdapter);
        } else {
            binding.viewPager.getAdapter().notifyDataSetChanged();
        }
        // Exam mode starts the countdown here, once the data is on screen.
        if (currentMode == MODE_EXAM) {
            startExamTimer();
        }
        if (from == FROM_MESSAGE) {
            showCommentView(true);
        }
        // Reapplies the current mode so the title toggle, timer, submit and help buttons match it.
        refreshWhenModeChange(currentMode);
        trackStart();
    }

    /**
     * Opens the ask-a-question popup for the current page's question. On success it shows how many
     * hours a reply will take, using the duration the server returns. The popup's camera and
     * gallery buttons route to this activity's photo helpers.
     */
    final void goSolution() {
        QuestionReqEntity entity = new QuestionReqEntity(examId, modelList.get(currentIndex).questionId, subjectId, "question");
        AddQuestionPopupWindow popupWindow = new AddQuestionPopupWindow(4, this, entity);
        popupWindow.setPostQuestionCallBack(new AddQuestionPopupWindow.PostQuestionCallBack() {
            @Override
            public void success(AddSolutionResultEntity entity, String questionContent, String tel) {
                new MyAlertDialog(DoQuestionActivity.this)
                        .setTitle("问题提交成功")
                        .setMessage(String.format("该问题将在%s小时内回复，请在“个人中心”-“我的答疑”里查看。", entity.getDuration()))
                        .setCancelable(false)
                        .setPositiveButton("确定", null)
                        .show();
            }

            @Override
            public void failed() {
                popupWindow.dismiss();
            }
        });
        popupWindow.setTakePhotoCallBack(new AddQuestionPopupWindow.TakePhotoCallBack() {
            @Override
            public void fromCamera() {
                takePhotoFromCamera();
            }

            @Override
            public void fromCapture() {
                takePhotoFromGallery();
            }
        });
        popupWindow.show();
    }

    /**
     * Draws the counter as a 1-based "current/total", for example "3/10" on the third of ten
     * pages. It greys out previous on the first page and next on the last. The star label comes
     * from the current model, so the list must not be empty.
     */
    private void refreshBottomView() {
        binding.textSheet.setText(String.format("%s/%s", currentIndex + 1, modelList.size()));
        binding.imageQuestionLast.setImageResource(currentIndex == 0 ? R.mipmap.question_last_un : R.mipmap.question_last);
        binding.textQuestionLast.setTextColor(loadColor(currentIndex == 0 ? R.color.textHint : R.color.textTitle));
        binding.imageQuestionNext.setImageResource(currentIndex >= modelList.size() - 1 ? R.mipmap.question_next_un : R.mipmap.question_next);
        binding.textQuestionNext.setTextColor(loadColor(currentIndex >= modelList.size() - 1 ? R.color.textHint : R.color.textTitle));
        // Favorites only apply to the plain, favorites and wrong-answer entries; the answer sheet
        // is hidden only for the daily practice.
        boolean isCollect = from == FROM_DEFAULT || from == FROM_STAR || from == FROM_WRONG;
        binding.layoutQuestionStar.setVisibility(isCollect ? View.VISIBLE : View.GONE);
        binding.layoutQuestionSheet.setVisibility(from == FROM_DAY ? View.GONE : View.VISIBLE);
        if (from == FROM_WRONG) {
            binding.textQuestionStar.setText(modelList.get(currentIndex).isWrong ? "移出错题" : "已移出");
        } else {
            binding.textQuestionStar.setText(modelList.get(currentIndex).isStar ? "取消收藏" : "收藏");
        }
        binding.layoutBottom.setVisibility(View.VISIBLE);
        binding.layoutQuestionSubmit.setVisibility(currentMode == MODE_EXAM ? View.VISIBLE : View.GONE);
    }

    /**
     * Stores the mode and sets the title toggle, timer and submit visibility for it. Entries in
     * the `isAuto` set never show the toggle. The help button appears only when this subject's
     * config value is 1, the entry is plain, favorites or wrong answers, and no exam is running.
     */
    private void refreshWhenModeChange(int mode) {
        currentMode = mode;
        binding.titleModel.setText(currentMode == MODE_EXAM ? "练习模式" : "背题模式");

        boolean isAuto = from == FROM_INTELLIGENT_WEEKLY ||
                from == FROM_INTELLIGENT_WEEKLY_RECORD ||
                from == FROM_DAY ||
                from == FROM_MONTH ||
                from == FROM_MONTH_RECORD ||
                from == FROM_MESSAGE;
        if (!isAuto) {
            binding.titleModel.setVisibility(View.VISIBLE);
        }
        // In a practice-entered screen the toggle always reads "背题模式". It uses the filled style
        // while practising and the white style while browsing, so the style shows the state.
        if (initMode == MODE_PRACTICE) {
            binding.titleModel.setText("背题模式");
            binding.titleModel.setTextColor(currentMode == MODE_PRACTICE ? loadColor(R.color.colorWhite) : loadColor(R.color.actionBarBlueColor));
            binding.titleModel.setBackgroundResource(currentMode == MODE_PRACTICE ? R.drawable.shape_question_btn_model : R.drawable.shape_question_btn_model_white);
        } else if (initMode == MODE_EXAM) {
            if (currentMode == MODE_PRACTICE) {
                binding.titleModel.setVisibility(View.GONE);
                binding.layoutTimer.setVisibility(View.GONE);
                binding.layoutQuestionSubmit.setVisibility(View.GONE);
            } else if (currentMode == MODE_EXAM) {
                binding.layoutQuestionSubmit.setVisibility(View.VISIBLE);
                binding.titleModel.setVisibility(View.VISIBLE);
                binding.layoutTimer.setVisibility(View.VISIBLE);
            } else if (currentMode == MODE_BROWSE) {
                binding.titleModel.setVisibility(View.GONE);
                binding.layoutTimer.setVisibility(View.GONE);
                binding.layoutQuestionSubmit.setVisibility(View.GONE);
            }
        }
        if (isAuto) {
            binding.titleModel.setVisibility(View.GONE);
        }
        // Builds a config key such as "key_subject_solution_config_12" for subject 12. A missing
        // value reads as "", which does not cast to 1, so the help button stays hidden.
        String configKey = String.format("%s_%S", "key_subject_solution_config", subjectId);
        String configValue = (String) KVUtils.get(configKey, "");
        boolean canAnswer = DataUtil.castInt(configValue) == 1;
        boolean isHistory = from == FROM_DEFAULT || from == FROM_STAR || from == FROM_WRONG;
        if (canAnswer && isHistory && currentMode != MODE_EXAM) {
            binding.textDayi.setVisibility(View.VISIBLE);
            binding.textDayi.setOnClickListener(v -> {
                // The service provider decides access. hasAccess opens the question popup, and
                // connectService opens customer service with the code it is given.
                Routerfit.register(ServiceApi.class).getSolutionServiceProvider().execute(DoQuestionActivity.this, new ISolutionServiceProvider.SolutionCallback() {
                    @Override
                    public void hasAccess() {
                        goSolution();
                        SensorsUtils.trackKeyClick(getDefaultKeyClick("答疑").get());
                    }

                    @Override
                    public void unSelectSubject() {

                    }

                    @Override
                    public void connectService(int code) {
                        Routerfit.register(RouterApi.class).launchKeFuActivity(code, 1);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            binding.textDayi.setVisibility(View.GONE);
        }
    }

    public int getCurrentMode() {
        return currentMode;
    }

    /**
     * Pushes the current mode into every fragment the adapter has created, finding each fragment's
     * model by its stored position. It needs the adapter that refreshViewData creates.
     */
    public void refreshViewPager() {
        for (DoQuestionViewPagerAdapter.FragmentState fragmentState : viewPagerAdapter.fragmentList) {
            DoQuestionViewPagerModel model = viewPagerAdapter.getModelList().get(fragmentState.position);
            fragmentState.fragment.setData(model, getCurrentMode(), from);
        }
    }

    /**
     * The comment bar and the default bar swap using INVISIBLE, not GONE, so each keeps its layout
     * space. Hiding the comment bar also closes the keyboard.
     */
    public void showCommentView(boolean isShow) {
        if (!isShow) {
            closeKeyboard(binding.editComment);
        }
        binding.layoutBottomComment.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        binding.layoutBottomDefault.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
    }

    public void showBottom(boolean isShow) {
        if (!isShow) {
            closeKeyboard(binding.editComment);
        }
        binding.layoutBottom.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Called by a page to open the comment box with a reply hint and raise the keyboard.
     */
    public void commentEdit(String hint) {
        showCommentView(true);
        binding.editComment.setHint(hint);
        showKeyboard(binding.editComment);
    }

    /**
     * The new comment is attached to the current page's commentList, so a page change before
     * submitting changes the target list.
     */
    public void commentSubmit(QuestionCommentSubmitReq req, List<DoQuestionModel> subjectList, VoidCallback callback) {
        viewModel.commentSubmit(req, modelList.get(currentIndex).commentList, subjectList, callback);
    }

    /**
     * Collects, in page order, the question held by each page's item of type 1. A page without
     * such an item adds nothing. The answer sheet, the report and trackExamination all read this
     * list.
     */
    public ArrayList<QuestionEntity> getQuestionEntityList() {
        ArrayList<QuestionEntity> list = new ArrayList<>();

        for (DoQuestionViewPagerModel model : modelList) {
            ListUtil.find(model.items, value -> value.type == 1, value -> {
                list.add(value.question);
            });
        }
        return list;
    }

    /**
     * Clears the shared photo result so a later screen does not receive this screen's photo.
     * Finish tracking runs here only when neither the starting nor the current mode is exam. Exam
     * sessions are tracked in submitExam instead.
     */
    @Override
    protected void onDestroy() {
        binding.viewVideo.onDestroy();
        CacheDiskUtils.getInstance().remove(noteCacheKey);
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        GlobalInit.getAppVM().takePhotoResult.setValue(null);
        if (initMode != MODE_EXAM && currentMode != MODE_EXAM) {
            trackEnd();
            trackStudy();
        }
    }

    /**
     * Without an exam there is no duration, so no timer starts. Each one-second tick raises
     * useTime; the remaining time is duration × 60 − useTime. With a 90-minute exam the counter
     * starts at 5400 seconds and reaches 0 after 5400 ticks.
     */
    private void startExamTimer() {
        if (viewModel.getExam() == null) {
            return;
        }
        binding.layoutTimer.setVisibility(View.VISIBLE);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // useTime is raised on the timer thread but read on the main thread by onPause,
                // the sheet and tracking.
                useTime++;
                int leftSecond = viewModel.getExam().duration * 60 - useTime;
                final String text = String.format("  %s", TimeUtil.formatSecondHaveHour(leftSecond));
                handler.post(() -> {
                    binding.textTimer.setText(text);
                    if (leftSecond <= 0) {
                        // The timer is cancelled before acting, so the time-up action fires once.
                        // The weekly test submits by force; other exams show a dialog that can
                        // only be answered by submitting.
                        timer.cancel();
                        if (from == FROM_INTELLIGENT_WEEKLY) {
                            //智能周测 时间强制交卷
                            submitExam();
                        } else {
                            new MyAlertDialog(DoQuestionActivity.this).setMessage("时间已到，请交卷!").setPositiveButton("立即交卷", (dialog, which) -> {
                                submitExam();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }).setCancelable(false).show();
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * The weekly and monthly exams are submitted through the view model. Every other exam shows
     * its report locally. All three paths then send the end, study and examination events.
     */
    private void submitExam() {
        if (from == FROM_INTELLIGENT_WEEKLY) {
            viewModel.submitIntelligentWeeklyExam();
        } else if (from == FROM_MONTH) {
            viewModel.submitMonthExam();
        } else {
            submitExamForDefault();
        }
        trackEnd();
        trackStudy();
        trackExamination();
    }

    /**
     * Opens the report in state 2 titled "测试报告". It marks the exam submitted, stops the timer and
     * moves every page to browse mode so answers show. It then uploads all wrong answers in one
     * request.
     */
    private void submitExamForDefault() {
        Routerfit.register(RouterApi.class).launchDoQuestionAnswerActivity(getQuestionEntityList(), 2, useTime, "测试报告", false, (code, result) -> {
            if (code == -1) {
                handleAnswerResult((QuestionAnswerResult) result);
            }
        });
        isSubmitExam = true;
        timer.cancel();
        refreshWhenModeChange(MODE_BROWSE);
        refreshViewPager();
        addAllWrongRecord();
    }

    /**
     * Clears every answer, resets the elapsed time to zero, returns to the first page and starts a
     * fresh timer in exam mode.
     */
    private void reStartExam() {
        DoQuestionDataHandler.clearAllRecord(modelList);

        isSubmitExam = false;
        useTime = 0;
        viewPagerSetCurrentItem(binding.viewPager, 0);
        refreshWhenModeChange(MODE_EXAM);
        refreshViewPager();
        startExamTimer();
        trackStart();
    }

    /**
     * Uses the first item of type 1 on each page and adds a record with the current timestamp
     * whenever isWrongAnswer returns a positive value. The request is sent even when the list is
     * empty.
     */
    public void addAllWrongRecord() {
        List<QuestionAddWrongReq.QuestionsBean> questionsBeans = new ArrayList<>();
        Stream.of(modelList).forEach(value -> {
            Stream.of(value.items).filter(obj -> obj.type == 1).findFirst().ifPresent(model -> {
                int wrongAnswer = DoQuestionDataHandler.isWrongAnswer(model.question);
                if (wrongAnswer > 0) {
                    QuestionAddWrongReq.QuestionsBean bean = new QuestionAddWrongReq.QuestionsBean();
                    bean.setCreateTime(TimeUtil.getTimestamp());
                    bean.setExamId(examId);
                    bean.setExamType(String.valueOf(examType));
                    bean.setQuestionId(String.valueOf(value.questionId));
                    bean.setSubjectId(subjectId);
                    questionsBeans.add(bean);
                }
            });
        });
        viewModel.addWrongRecord(questionsBeans);
    }

    public void addWrongRecord(QuestionAddWrongReq.QuestionsBean bean) {
        viewModel.addWrongRecord(Collections.singletonList(bean));
    }

    /**
     * Only the knowledge-point practice uploads its record after each answer; the other entries do
     * nothing here.
     */
    public void submitAnswer(int qId) {
        if (from == FROM_INTELLIGENT) {
            viewModel.uploadIntelligentRecord();
        }
    }

    public void redo() {
        if (from == FROM_INTELLIGENT) {
            viewModel.uploadIntelligentRecord();
        }
    }

    /**
     * One share sheet offers two targets: a chat session and the timeline. Each dismisses the
     * sheet after sending.
     */
    public void shareFriend() {
        SharePopupWindow sharePopupWindow = new SharePopupWindow(this);
        sharePopupWindow.show();
        sharePopupWindow.getWeixin().setOnClickListener(v -> {
            shareWX(SendMessageToWX.Req.WXSceneSession, sharePopupWindow);
            SensorsUtils.trackKeyClick(getDefaultKeyClick("分享微信（问朋友）", "微信").get());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        sharePopupWindow.getWeixinPyq().setOnClickListener(v -> {
            shareWX(SendMessageToWX.Req.WXSceneTimeline, sharePopupWindow);
            SensorsUtils.trackKeyClick(getDefaultKeyClick("分享朋友圈（问朋友）", "朋友圈").get());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Builds a web page link carrying the current question's ukey and the subject, exam and type
     * ids. It attaches a fixed title, description and icon thumbnail, then sends the request in
     * the chosen scene.
     */
    private void shareWX(int type, SharePopupWindow sharePopupWindow) {
        DoQuestionViewPagerModel model = modelList.get(currentIndex);

        WXWebpageObject webpage = new WXWebpageObject();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        webpage.webpageUrl = String.format("%s/public/wxpub/page/ask_friend.html?ukey=%s&subject_id=%s&exam_id=%s&exam_type=%s&record_type=0&object_id=zhiliaoketang&share_from=app&from=singlemessage&isappinstalled=0",
                CommonConstant.HOST_API, DoQuestionDataHandler.getUKey(model), subjectId, examId, examType);
        msg.title = "这道题你能帮帮我？";
        msg.description = "长按，发送给朋友，请教好友如何解题";
        msg.thumbData = CommonUtil.Bitmap2Bytes(CommonUtil.drawableToBitmap(getResources().getDrawable(R.mipmap.question_share_icon)), 30);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "course_wx";
        req.message = msg;
        req.scene = type;
        api.sendReq(req);
        sharePopupWindow.dismiss();
    }

    /**
     * 题目纠错
     */
    public void reportError() {


        // Type 0 means no error category was chosen. Both the category and non-empty content are
        // required before the popup closes and the report for the current page is sent.
        PopupExamError popupExamError = new PopupExamError();
        popupExamError.setOnSubmitClick(() -> {
            int type = popupExamError.getType();
            if (type == 0) {
                T.show("请选择纠错类型");
                return;
            }
            String content = popupExamError.getBinding().edit.getText().toString();
            if (CommonUtil.isEmptyStr(content)) {
                T.show("请输入纠错内容");
                return;
            }
            popupExamError.dismiss();
            viewModel.reportError(type, content, modelList.get(currentIndex));
        });
        popupExamError.show(getSupportFragmentManager(), "");

    }

    /**
     * Re-attaches the video container if videoClose detached it. It then plays the URL found for
     * the current page's question and position. A missing URL only shows a toast and leaves the
     * container hidden.
     */
    public void videoPlay() {
        if (layoutVideo == null) {
            layoutVideo = binding.layoutVideo;
        }
        if (binding.layoutMain.indexOfChild(layoutVideo) == -1) {
            binding.layoutMain.addView(layoutVideo);
        }

        DoQuestionViewPagerModel model = modelList.get(currentIndex);

        ListUtil.find(model.items, value -> 1 == value.type, value -> {
            String url = DoQuestionDataHandler.loadVideoUrl(value.question.videos, model.questionIndex);
            if (CommonUtil.isEmpty(url)) {
                T.show("视频播放地址不存在");
                return;
            }
            binding.layoutVideo.setVisibility(View.VISIBLE);
            AliyunVideoSource source = new AliyunVideoSource();
            source.url = url;
            source.title = "";
            Timber.d("视频播放地址 %s", source.url);
            binding.viewVideo.play(source);
        });
    }

    /**
     * Stops playback and detaches the container. This runs on page change, on comment focus, on
     * pause and on back.
     */
    public void videoClose() {
        binding.layoutVideo.setVisibility(View.INVISIBLE);
        binding.layoutVideo.setVisibility(View.GONE);
        binding.viewVideo.stop();
        binding.layoutMain.removeView(layoutVideo);
    }

    /**
     * Saves only after data has been shown. Plain chapter and VIP sets (types 1 and 5) upload
     * their record with the ref key. The weekly test saves progress under its weekly id and its
     * elapsed time. The monthly exam saves progress and time under keys built from subject, exam
     * and extra, unless isClearMonthProgress is set. The knowledge-point practice stores its
     * progress as JSON.
     */
    @Override
    protected void onPause() {
        super.onPause();
        videoClose();
        if (isHaveData) {
            if ((examType == 1 || examType == 5) && from == FROM_DEFAULT) {
                viewModel.uploadDoRecord(false, progressRefCacheKey);
            }
            if (from == FROM_INTELLIGENT_WEEKLY) {
                viewModel.saveDoRecordProgress(viewModel.examIntelligentWeeklyId);
            }
            if (from == FROM_MONTH && !isClearMonthProgress) {
                viewModel.saveDoRecordProgress(String.format("%s_%s_%s", subjectId, examId, extra));
                CacheDiskUtils.getInstance().put(String.format("%s_%s_%s_time", subjectId, examId, extra), String.valueOf(useTime));
            }
            if (from == FROM_INTELLIGENT_WEEKLY) {
                CacheDiskUtils.getInstance().put(intellTimeCacheKey, String.valueOf(getUseTime()));
            }
            if (from == FROM_INTELLIGENT) {
                String json = viewModel.getDoRecordProgressStr(false, false, true);
                KVUtils.put(progressIntellCacheKey, json);
            }
        }
    }

    /**
     * Restores elapsed time for the monthly and weekly exams from the keys onPause writes, so the
     * countdown resumes where it stopped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (from == FROM_MONTH) {
            useTime = DataUtil.castInt(CacheDiskUtils.getInstance().getString(String.format("%s_%s_%s_time", subjectId, examId, extra)));
        }
        if (from == FROM_INTELLIGENT_WEEKLY) {
            useTime = DataUtil.castInt(CacheDiskUtils.getInstance().getString(intellTimeCacheKey));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Starts the visible-time window that onStop reports.
        collectTime = System.currentTimeMillis();
        // onStart runs before onResume, so a weekly test opened without extra "continue" drops its
        // saved elapsed time here on its first start, before onResume reads that key back into useTime.
        if (from == FROM_INTELLIGENT_WEEKLY && !"continue".equals(extra) && !isHaveData) {
            CacheDiskUtils.getInstance().remove(intellTimeCacheKey);
        }
    }

    /**
     * Only the plain entry with a known exam type reports time. Milliseconds are cut down to whole
     * seconds, so 95,400 ms becomes 95.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (from == FROM_DEFAULT) {
            String pageName = getCollectTimePageName();
            if (CommonUtil.isNotEmptyStr(pageName)) {
                viewModel.collectDoQuestionTime((int) ((System.currentTimeMillis() - collectTime) / 1000), pageName);
            }
        }
    }

    /**
     * A null result does nothing. `index` is 1-based, so 3 selects page 2 and 0 means no jump. The
     * jump happens before any clear, restart or resolve handling, and "view resolve" finally goes
     * back to the first page.
     */
    private void handleAnswerResult(QuestionAnswerResult result) {
        Timber.d("answerResult  >>>%s", result);
        if (result == null) {
            return;
        }

        if (result.index > 0) {
            viewPagerSetCurrentItem(binding.viewPager, result.index - 1);
        }

        // Clearing answers also resets what the server holds. The knowledge-point practice
        // re-uploads its record, and plain type 1 and 5 sets upload with the clear flag true.
        if (result.isClearRecord) {
            DoQuestionDataHandler.clearAllRecord(modelList);
            refreshViewPager();
            if (from == FROM_INTELLIGENT) {
                viewModel.uploadIntelligentRecord();
            }
            if ((examType == 1 || examType == 5) && from == FROM_DEFAULT) {
                viewModel.uploadDoRecord(true, progressRefCacheKey);
            }
        }

        if (result.isRestartExam) {
            reStartExam();
        }

        if (result.isViewResolve) {
            viewPagerSetCurrentItem(binding.viewPager, 0);
        }
    }

    /**
     * Sets the result for the caller before closing. The plain entry returns doIndex, the
     * favorites and wrong-answer entries return the trimmed questionIds, and the monthly exam
     * returns isMonthSubmit.
     */
    @Override
    public void finish() {
        DoQuestionCallback result = new DoQuestionCallback();
        if (from == FROM_DEFAULT) {
            int position = 0;
            AtomicBoolean existAnswer = new AtomicBoolean(false);
            // Walks backward from the last page and stops after the last page that has an answer;
            // doIndex is that page's index + 1. With 5 pages answered at 0 and 2, position becomes
            // 3. With no answers, or an empty list, the loop reaches i = -1 and doIndex is 0.
            for (int i = modelList.size() - 1; i >= -1; i--) {
                if (existAnswer.get()) {
                    break;
                }
                position = i + 1;
                if (i < 0) {
                    break;
                }
                int finalI = i;
                DoQuestionViewPagerModel model = modelList.get(finalI);

                ListUtil.find(model.items, value -> value.type == 1, value -> {
                    if (CommonUtil.isNotEmptyStr(value.question.userAnswer)) {
                        existAnswer.set(true);
                    }
                });
            }
            result.doIndex = position;
        }

        if (from == FROM_STAR || from == FROM_WRONG) {
            result.questionIds = questionIds;
        }
        if (from == FROM_MONTH) {
            result.isMonthSubmit = isMonthSubmit;
        }
        // -1 is the Android RESULT_OK value. It must be set before super.finish closes the screen.
        Routerfit.setResult(-1, result);
        super.finish();
    }

    /**
     * Page jumps come from stored or external indexes, so a failing jump is logged and the pager
     * stays where it is.
     */
    private void viewPagerSetCurrentItem(ViewPager viewPager, int position) {
        try {
            viewPager.setCurrentItem(position, false);
        } catch (Exception e) {
            Timber.e(e, "viewPager 切换失败");
        }
    }

    @Override
    protected void setStatusBarColor() {
        ImmersionBar.with(this).statusBarColor(com.taltaro.lib_common.R.color.statusColor).statusBarDarkFont(true).supportActionBar(false).fitsSystemWindows(true).keyboardEnable(false).init();
    }

    @Override
    protected void setStatusBarColor(int colorRes) {
        ImmersionBar.with(this).statusBarColor(colorRes).statusBarDarkFont(true).supportActionBar(false).fitsSystemWindows(true).keyboardEnable(false).init();
    }

    /**
     * Back closes a visible video first; the next back leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (binding.layoutVideo.getVisibility() != View.GONE) {
            videoClose();
        } else {
            super.onBackPressed();
        }
    }

    public int getUseTime() {
        return useTime;
    }

    /**
     * Entries with no case here, such as message and notification, get the bare path.
     */
    @Override
    public String getScreenUrl() {
        switch (from) {
            case FROM_DEFAULT:
                return "0104/question/do/activity";
            case FROM_STAR:
            case FROM_WRONG:
                return "0108/question/do/activity";
            case FROM_INTELLIGENT:
            case FROM_INTELLIGENT_WEEKLY:
            case FROM_INTELLIGENT_WEEKLY_RECORD:
                return "0114/question/do/activity";
            case FROM_DAY:
                return "0122/question/do/activity";
            case FROM_MONTH:
                return "0110/question/do/activity";
            case FROM_MONTH_RECORD:
                return "0111/question/do/activity";
            default:
                return "/question/do/activity";
        }
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        switch (from) {
            case FROM_DEFAULT:
                return SensorsUtils.trackSubject("做题页面");
            case FROM_STAR:
            case FROM_WRONG:
                return SensorsUtils.trackSubject("错题/收藏做题");
            case FROM_INTELLIGENT:
            case FROM_INTELLIGENT_WEEKLY:
            case FROM_INTELLIGENT_WEEKLY_RECORD:
                return SensorsUtils.trackSubject("智能题库做题");
            case FROM_DAY:
                return SensorsUtils.trackSubject("每日一练做题页面");
            case FROM_MONTH:
                return SensorsUtils.trackSubject("月考考试页面");
            case FROM_MONTH_RECORD:
                return SensorsUtils.trackSubject("月考答案显示");
            default:
                return SensorsUtils.trackSubject("做题页面");
        }
    }

    /**
     * An empty name turns off every tracking method that calls this. That covers the monthly exam,
     * the record views, message and notification entries, and plain sets whose type is not 1, 2, 3
     * or 5.
     */
    private String getTrackQuestionName() {
        switch (from) {
            case DoQuestionActivity.FROM_DEFAULT:
                switch (examType) {
                    case 1:
                        return "章节练习";
                    case 2:
                        return "模拟试卷";
                    case 3:
                        return "历年真题";
                    case 5:
                        return "VIP押题";
                    default:
                        return "";
                }
            case DoQuestionActivity.FROM_STAR:
                return "收藏";
            case DoQuestionActivity.FROM_WRONG:
                return "错题本";
            case DoQuestionActivity.FROM_INTELLIGENT:
                return "考点练习";
            case DoQuestionActivity.FROM_INTELLIGENT_WEEKLY:
                return "智能题库";
            case DoQuestionActivity.FROM_DAY:
                return "每日一练";
            default:
                return "";
        }
    }

    /**
     * getTakePhoto creates the helper on its first call. The helper gets the saved state along
     * with the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * The helper is wrapped by the library's invocation handler, which asks invoke for permission
     * before a pick. The compression config is applied again on every call.
     */
    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        compressConfig(takePhoto);
        return takePhoto;
    }

    /**
     * Images are compressed to at most 300 KB, and the uncompressed original is not kept.
     */
    private void compressConfig(TakePhoto takePhoto) {
        //鲁班压缩，最大300KB
        LubanOptions options = new LubanOptions.Builder()
                .setMaxSize(300 * 1024)
                .create();

        CompressConfig config = CompressConfig.ofLuban(options).enableReserveRaw(false);
        takePhoto.onEnableCompress(config, false);
    }

    @Override
    public void takeSuccess(TResult result) {
        // postValue may be called from any thread. Other screens observe the app-wide result, and
        // onDestroy resets it to null.
        GlobalInit.getAppVM().takePhotoResult.postValue(result);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * When the library must wait for a runtime permission, the pending call is kept so
     * onRequestPermissionsResult can resume it.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * 从相机获取
     */
    public void takePhotoFromCamera() {
        // Each capture gets a new file, named by the current millisecond, under a temp folder in
        // external storage; the folder is created if needed. takePhoto must already exist, which
        // onCreate ensures.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.
                currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        takePhoto.onPickFromCapture(imageUri);
    }

    /**
     * 从相册选取
     */
    public void takePhotoFromGallery() {
        takePhoto.onPickFromGallery();
    }

    /**
     * The catalog value drops a "第…章 " chapter prefix, so "第三章 税法" becomes "税法".
     */
    private void trackStart() {
        String name = getTrackQuestionName();
        if (CommonUtil.isEmptyStr(name)) {
            return;
        }
        SensorsUtils.track("start_answer_question", new String[]{
                "product_major",
                "product_subject",
                "question_name",
                "question_id",
                "catalog_first_name",
                "testpaper_name"
        }, new Object[]{
                DataUtil.getStrValue(() -> ProfessionUtils.getProfessionIdBySubjectId(subjectId).getName()),
                DataUtil.getStrValue(() -> ProfessionUtils.getSubjectById(subjectId).getName()),
                DataUtil.getStrValue(() -> name),
                DataUtil.getStrValue(() -> String.valueOf(examId)),
                DataUtil.getStrValue(() -> from == FROM_DEFAULT ? extra.replaceAll("第.*?章 ", "") : ""),
                DataUtil.getStrValue(() -> getTrackPageName()),
        });
    }

    /**
     * Answered count is total minus unanswered. Accuracy and completion are fractions of the total
     * kept to 6 decimals: 7 right of 10 gives 0.7, and 8 answered of 10 gives 0.8. Here the
     * catalog name is sent without the prefix stripping used elsewhere.
     */
    private void trackEnd() {
        String name = getTrackQuestionName();
        if (CommonUtil.isEmptyStr(name)) {
            return;
        }
        SensorsUtils.track("finish_answer_question", new String[]{
                "product_major",
                "product_subject",
                "question_name",
                "question_id",
                "catalog_first_name",
                "testpaper_name",
                "question_answer_number",
                "question_total_number",
                "question_correct_number",
                "accuracy_rate_of_this_answer",
                "completion_rate"
        }, new Object[]{
                DataUtil.getStrValue(() -> ProfessionUtils.getProfessionIdBySubjectId(subjectId).getName()),
                DataUtil.getStrValue(() -> ProfessionUtils.getSubjectById(subjectId).getName()),
                DataUtil.getStrValue(() -> name),
                DataUtil.getStrValue(() -> String.valueOf(examId)),
                DataUtil.getStrValue(() -> from == FROM_DEFAULT ? extra : ""),
                DataUtil.getStrValue(() -> getTrackPageName()),
                DataUtil.getIntValue(() -> modelList.size() - viewModel.getUnDoQuestionNum()),
                DataUtil.getIntValue(() -> modelList.size()),
                DataUtil.getIntValue(() -> viewModel.getRightQuestionNun()),
                DataUtil.getValue(() -> CommonUtil.formatDouble(viewModel.getRightQuestionNun() / (float) modelList.size(), 6)),
                DataUtil.getValue(() -> CommonUtil.formatDouble((modelList.size() - viewModel.getUnDoQuestionNum()) / (float) modelList.size(), 6)),
        });
    }

    /**
     * Study time is in whole minutes, rounded up. A difference of 130 gives ceil(2.17) = 3. The
     * video-related fields are sent as null.
     */
    private void trackStudy() {
        String name = getTrackQuestionName();
        if (CommonUtil.isEmptyStr(name)) {
            return;
        }

        SensorsUtils.track("study", new String[]{
                "learning_action",
                "use_time",
                "product_major",
                "product_subject",
                "product_name",
                "is_first_watch",
                "class_name",
                "teacher_name",
                "catalog_first_name",
                "catalog_second_name",
                "video_name",
                "question_name",
                "catalog_first_name",
                "testpaper_name"
        }, new Object[]{
                "做题",
                DataUtil.getIntValue(() -> Double.valueOf(Math.ceil((TimeUtil.getTimestamp() - enterTime) / 60f)).intValue()),
                DataUtil.getStrValue(() -> ProfessionUtils.getProfessionIdBySubjectId(subjectId).getName()),
                DataUtil.getStrValue(() -> ProfessionUtils.getSubjectById(subjectId).getName()),
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                DataUtil.getStrValue(() -> name),
                DataUtil.getStrValue(() -> from == FROM_DEFAULT ? extra.replaceAll("第.*?章 ", "") : ""),
                DataUtil.getStrValue(() -> getTrackPageName()),
        });
    }

    /**
     * The verdict covers only question types 1 and 2 and looks only at a page's first item. A
     * right answer gives "答对". A wrong type 2 gives "答错". A wrong type 1 gives "少选" if partly
     * right, otherwise "答错". Any other type gives null.
     */
    @Deprecated
    public void trackAnswerQuestion(int position) {
        String name = getTrackQuestionName();
        if (CommonUtil.isEmptyStr(name)) {
            return;
        }

        SensorsUtils.track("answer_question", new String[]{
                "product_major",
                "product_subject",
                "question_name",
                "catalog_first_name",
                "testpaper_name",
                "question_type",
                "title_number",
                "submitted_answers",
                "judgement_result"
        }, new Object[]{
                DataUtil.getStrValue(() -> ProfessionUtils.getProfessionIdBySubjectId(subjectId).getName()),
                DataUtil.getStrValue(() -> ProfessionUtils.getSubjectById(subjectId).getName()),
                DataUtil.getStrValue(() -> name),
                DataUtil.getStrValue(() -> from == FROM_DEFAULT ? extra.replaceAll("第.*?章 ", "") : ""),
                DataUtil.getStrValue(() -> getTrackPageName()),
                DataUtil.getStrValue(() -> {
                    DoQuestionViewPagerModel model = modelList.get(position);
                    return getQuestionType(model.isComplex, model.items.get(0).question.questionType, model.items.get(0).question.title.contains("判断"));
                }),
                DataUtil.getStrValue(() -> String.valueOf(position + 1)),
                DataUtil.getStrValue(() -> DataUtil.removeEndSymbol(modelList.get(position).items.get(0).question.userAnswer, ",")),
                DataUtil.getStrValue(() -> {
                    QuestionEntity question = modelList.get(position).items.get(0).question;
                    if (question.questionType == 1 || question.questionType == 2) {
                        if (DoQuestionDataHandler.isRightAnswer(question) > 0) {
                            return "答对";
                        } else {
                            if (question.questionType == 2) {
                                return "答错";
                            } else {
                                if (DoQuestionDataHandler.isHalfRightAnswer(question) > 0) {
                                    return "少选";
                                } else {
                                    return "答错";
                                }
                            }
                        }
                    }
                    return null;
                })
        });
    }

    /**
     * Rebuilds the report rows that the answer sheet uses, in state 2 with the current elapsed
     * time. The row of type 4 holds the totals. Right and wrong counts are summed over the rows of
     * type 1.
     */
    public void trackExamination() {
        String name = getTrackQuestionName();
        if (CommonUtil.isEmptyStr(name)) {
            return;
        }
        List<DoQuestionAnswerModel> list = new ArrayList<>();
        DoQuestionDataHandler.handleAnswerData(getQuestionEntityList(), list, 2, useTime);

        int totalIndex = ListUtil.findFirstIndex(list, value -> {
            return value.type == 4;
        });
        SensorsUtils.track("examination", new String[]{
                "product_major",
                "product_subject",
                "question_name",
                "testpaper_name",
                "question_total_number",
                "use_time",
                "score",
                "overall_accuracy",
                "question_answer_number",
                "question_correct_number",
                "question_wrong_number"
        }, new Object[]{
                DataUtil.getStrValue(() -> ProfessionUtils.getProfessionIdBySubjectId(subjectId).getName()),
                DataUtil.getStrValue(() -> ProfessionUtils.getSubjectById(subjectId).getName()),
                DataUtil.getStrValue(() -> name),
                DataUtil.getStrValue(() -> getTrackPageName()),
                DataUtil.getIntValue(() -> modelList.size()),
                DataUtil.getIntValue(() -> Double.valueOf(Math.ceil(useTime / 60f)).intValue()),
                DataUtil.getIntValue(() -> Double.valueOf(list.get(totalIndex).scoreTotal).intValue()),
                DataUtil.getValue(() -> new BigDecimal(list.get(totalIndex).scorePercent / 100d).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue()),
                DataUtil.getIntValue(() -> modelList.size() - viewModel.getUnDoQuestionNum()),
                DataUtil.getIntValue(() -> {
                    AtomicInteger num = new AtomicInteger();
                    ListUtil.forEach(list, value -> value.type == 1, value -> {
                        num.addAndGet(value.rightNum);
                    });
                    return num.get();
                }),
                DataUtil.getIntValue(() -> {
                    AtomicInteger num = new AtomicInteger();
                    ListUtil.forEach(list, value -> value.type == 1, value -> {
                        num.addAndGet(value.wrongNum);
                    });
                    return num.get();
                })
        });
    }

    /**
     * get examName
     */
    private String getTrackPageName() {
        if (viewModel.getExam() == null) {
            return "";
        }
        String name = viewModel.getExam().examName;
        if (from == FROM_DAY) {
            name = "每日一练 " + extra;
        } else if (from == FROM_MONTH) {
            name = "每月一考 " + viewModel.getExam().examName;
        }
        return name.replaceAll("第.*?章 ", "");
    }

    /**
     * Short page codes per exam type. An empty code stops onStop from reporting time.
     */
    private String getCollectTimePageName() {
        switch (examType) {
            case 1:
                return "zjlx";
            case 2:
                return "mnsj";
            case 3:
                return "lnzt";
            case 5:
                return "vip";
            default:
                return "";
        }
    }

    /**
     * A title containing "判断" wins over the type code. A type described as "综合" adds nothing by
     * itself, and a complex question gets the "综合题-" prefix. For example, a complex true/false
     * question gives "综合题-判断".
     */
    private String getQuestionType(boolean isComplex, int type, boolean isJudge) {
        String name = "";
        if (isJudge) {
            name += "判断";
        } else {
            String s = QuestionEntity.getTypeDescribe(type);
            if (!"综合".equals(s)) {
                name += s;
            }
        }

        if (!isComplex) {
            return name;
        } else {
            return "综合题-" + name;
        }
    }

    /**
     * Common click properties for the current page. The question type and 1-based title number are
     * read at call time, so they describe the page shown when the click happens.
     */
    public MapBuilder<String, Object> getDefaultKeyClick(String keyName, String keyContent) {
        return new MapBuilder<String, Object>()
                .put("subject", "做题页面")
                .put("product_major", DataUtil.getStrValue(() -> ProfessionUtils.getProfessionIdBySubjectId(subjectId).getName()))
                .put("product_subject", DataUtil.getStrValue(() -> ProfessionUtils.getSubjectById(subjectId).getName()))
                .put("entry_name", DataUtil.getStrValue(() -> getTrackQuestionName()))
                .put("catalog_first_name", DataUtil.getStrValue(() -> from == FROM_DEFAULT ? extra.replaceAll("第.*?章 ", "") : ""))
                .put("testpaper_name", DataUtil.getStrValue(() -> getTrackPageName()))
                .put("question_type", DataUtil.getStrValue(() -> {
                    DoQuestionViewPagerModel model = modelList.get(currentIndex);
                    return getQuestionType(model.isComplex, model.items.get(0).question.questionType, model.items.get(0).question.title.contains("判断"));
                }))
                .put("title_number", DataUtil.getStrValue(() -> String.valueOf(currentIndex + 1)))
                .put("key_name", keyName)
                .put("key_content", keyContent);
    }

    public MapBuilder<String, Object> getDefaultKeyClick(String keyName) {
        return getDefaultKeyClick(keyName, keyName);
    }

    /**
     * 获取模式描述
     */
    public String getModeDescribe(int mode) {
        switch (mode) {
            case MODE_PRACTICE:
                return "练习模式";
            case MODE_BROWSE:
                return "背题模式";
            case MODE_EXAM:
                return "考试模式";
        }
        return "";
    }
}
