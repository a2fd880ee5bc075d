/*
 * Builds the row list behind one subject's question RecyclerView from three sources: the subject's
 * main question data, its live and recommend data, and an integral banner list that every instance
 * shares through static fields. fetchDatas starts the two per-subject requests together, and their
 * answers come back through LiveData. Each answer sets a flag on the shared State, and the live,
 * integral and recommend rows are appended only once both flags are set, after which the view is
 * told the refresh is done. Top rows are rebuilt as soon as the question data arrives and are kept
 * at the front of dataList. The Timer made in onCreate is handed to the adapter and cancelled in
 * onDestroy.
 */
package com.taltaro.module_question.ui.main;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.entity.ExamQuestionEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.http.model.DataCallback;
import com.taltaro.lib_core.http.model.HttpResult;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.LaunchTimer;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.api.QuestionRepo;
import com.taltaro.module_question.entity.IntegralBannerRep;
import com.taltaro.module_question.entity.LiveAndrRecommendEntity;
import com.taltaro.module_question.entity.QuestionMainEntity;
import com.taltaro.module_question.entity.QuestionMenuItemEntity;
import com.taltaro.module_question.entity.QuestionTypeEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class QuestionSubVM extends BaseViewModel<QuestionSubFragment> {
    private QuestionSubAdapter subAdapter;
    /**
     * The list the adapter draws; it is handed to the adapter in onCreate and edited in place by
     * the parse methods, each of which ends with notifyDataSetChanged.
     */
    private ArrayList<QuestionTypeEntity> dataList = new ArrayList<>();
    private ArrayList<QuestionTypeEntity> dataLiveList = new ArrayList<>();// 直播、积分、推荐数据列表
    /**
     * Rows made by parseDatas2 from the question data, kept so the next parse can take exactly
     * these rows back out of dataList.
     */
    private ArrayList<QuestionTypeEntity> dataTopList = new ArrayList<>();

    /**
     * Stays true until the first question data arrives, so refreshPayPage signals before then
     * cannot start a second load.
     */
    private boolean isFirstData = true;

    private MutableLiveData<DataCallback<LiveAndrRecommendEntity>> liveData = new MutableLiveData<>();
    /**
     * Gson type tokens that keep the HttpResult generic argument; each is passed to the repo
     * together with the LiveData it should fill.
     */
    private Type liveType = new TypeToken<HttpResult<LiveAndrRecommendEntity>>() {
    }.getType();
    private MutableLiveData<DataCallback<QuestionMainEntity>> questionData = new MutableLiveData<>();
    private Type questionType = new TypeToken<HttpResult<QuestionMainEntity>>() {
    }.getType();
    /**
     * Receives the shared State after each answer; its observer acts only when both flags are set.
     */
    private MutableLiveData<State> dataCallbackResult = new MutableLiveData<>();
    /**
     * Replaced by fetchDatas at the start of every load, so flags left over from an earlier load
     * never count for the new one.
     */
    private State sta = new State();

    private boolean isShowDaily, isShowMonth;
    // 积分
    public Timer timer;
    /**
     * Static, so the integral list is fetched once for the process and reused by every instance
     * and every later load; once it is non-null, queryIntegralBanner returns without requesting.
     */
    private static List<IntegralBannerRep> integralList;
    /**
     * Static flag telling any instance that a banner request is in flight; it is cleared on
     * success, on error and on dispose.
     */
    public static boolean isQueryIntegralBanner = false;

    /**
     * Relies on subAdapter, which is set only in onCreate.
     */
    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(view -> {
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.setAdapter(subAdapter);
    });

    private int professionId;
    private final String subjectName;
    private int subjectId;
    private QuestionMainEntity questionEntity;

    public QuestionSubVM(int subId, int professionId, String subjectName) {
        this.subjectId = subId;
        this.professionId = professionId;
        this.subjectName = subjectName;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // 积分
        timer = new Timer();

        // The adapter gets the same Timer that onDestroy cancels.
        subAdapter = new QuestionSubAdapter(subjectId, professionId, timer, dataList, bindView);
        setPassiveRefreshListener();
        fetchDatas();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        super.onDestroy(owner);
        // 积分
        timer.cancel();
        timer = null;
    }

    public QuestionSubAdapter getSubAdapter() {
        return subAdapter;
    }

    class State {
        boolean isBtnDataFinished; // 按钮等数据加载完成
        boolean isLiveDataFinished; // 直播加载推荐完成
        LiveAndrRecommendEntity liveData;
    }

    private void setPassiveRefreshListener() {
        // A pay-page refresh signal reloads the subject, but only after the first question data
        // has arrived.
        GlobalInit.getAppVM().refreshPayPage.observe(activity, isRefresh -> {
            if (isRefresh && !isFirstData) {
                fetchDatas();
            }
        });

        questionData.observe(activity, result -> {
            LaunchTimer.startRecord();
            // A result carries either data or an error; a result with neither leaves the button
            // flag unset, so the combined step keeps waiting.
            if (result.data != null) {
                isFirstData = false;
                // The daily and monthly flags are stored before parseDatas2, which reads these
                // fields to decide on the 每日一练 and 万人模考 entries.
                isShowDaily = result.data.exam_daily;
                isShowMonth = result.data.exam_month;

                // Stored before parsing because parseDatas2 hands it to the 错题本 and 收藏 entries.
                questionEntity = result.data;

                // 按钮数据完成
                parseDatas2(result.data);

                sta.isBtnDataFinished = true;
                dataCallbackResult.postValue(sta);
            } else if (result.error != null) {
                Timber.e(result.error);
                sta.isBtnDataFinished = true;
                dataCallbackResult.postValue(sta);
            }

            LaunchTimer.endRecord("按钮耗时");
        });

        liveData.observe(activity, result -> {
            if (result.data != null) {
                sta.isLiveDataFinished = true;
                sta.liveData = result.data;
                dataCallbackResult.postValue(sta);
            } else if (result.error != null) {
                Timber.e(result.error);
                sta.isLiveDataFinished = true;
                sta.liveData = null;
                dataCallbackResult.postValue(sta);
            }
        });

        dataCallbackResult.observe(activity, res -> {
            // Example: if the live answer arrives first, only isLiveDataFinished is true and
            // nothing happens; the question answer then sets isBtnDataFinished and the tail rows
            // are built.
            if (res.isBtnDataFinished && res.isLiveDataFinished) {
                LaunchTimer.startRecord();

                State state = new State();
                state.isBtnDataFinished = false;
                state.isLiveDataFinished = false;
                state.liveData = null;
                // Replaces the held value with a State whose flags are false. LiveData re-delivers
                // its last value when an observer becomes active again, and this keeps a
                // re-delivered value from rebuilding the rows. The shared sta object is not reset
                // here; fetchDatas replaces it, so each load waits for both of its answers.
                dataCallbackResult.setValue(state);

                // 直播与 推荐数据
                parseLiveAndRecommendDatas2(res.liveData);

                // 改变刷新状态
                bindView.refreshDataFinish();

                LaunchTimer.endRecord("直播推荐耗时");
            }
        });
    }

    /**
     * Starts one load: a fresh State, both per-subject requests, then the integral query, which
     * returns at once if the list is already held.
     */
    void fetchDatas() {
        sta = new State();
        QuestionRepo.instance().fetchQuestionSub2(subjectId, questionData, questionType);
        QuestionRepo.instance().fetchQuestionLiveRecommend(subjectId, liveData, liveType);
        queryIntegralBanner();
    }

    /**
     * Handles three cases: the list is already held, another request is in flight, or a new
     * request has to start.
     */
    synchronized void queryIntegralBanner() {
        if (integralList != null) return; // 已有数据不用再请求了

        // Another request is in flight: after 500 ms, and every 500 ms after that, check the flag;
        // once it clears, copy whatever list is held into the type 43 row and redraw on the UI
        // thread.
        if (isQueryIntegralBanner) { // 已在请求中
            // A local Timer, separate from the field, which the task cancels itself once the flag
            // is false.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!isQueryIntegralBanner) {
                        timer.cancel();
                        // The activity may be gone by the time the flag clears.
                        if (activity != null) { // 非空防止异常退出
                            activity.runOnUiThread(() -> {
                                ListUtil.find(dataList, it -> it.getItemType() == 43, it -> it.integralList = integralList);
                                Timber.d("延迟刷新");
                                if (subAdapter != null) {
                                    subAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                }
            }, 500, 500);
            return;
        }

        // Set before subscribing so that a second call during this request takes the polling
        // branch.
        isQueryIntegralBanner = true;
        // doOnDispose clears the flag when autoDispose ends the subscription with the activity
        // before an answer, so a later call can request again.
        App.getRetrofit(QuestionApi.class).getIntegralBanner()
                .compose(RxUtils.httpResponseTransformer())
                .doOnDispose(() -> isQueryIntegralBanner = false)
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<List<IntegralBannerRep>>() {
                    @Override
                    public void onNext(List<IntegralBannerRep> integralBannerReps) {
                        if (integralBannerReps == null) return; // 不用刷新数据, 保持不显示

                        // Stored in the static field first so polling instances and later parses
                        // see it, then set on the type 43 row already in dataList.
                        integralList = integralBannerReps;
                        ListUtil.find(dataList, it -> it.getItemType() == 43, it -> it.integralList = integralList);
                        if (subAdapter != null) {
                            subAdapter.notifyDataSetChanged();
                        }
                        isQueryIntegralBanner = false;
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // On error the list stays null, so the next load requests again.
                        isQueryIntegralBanner = false;
                    }
                });
    }

    /**
     * Rebuilds the top rows in the order banner (type 45), practice menu (40) and personal menu
     * (41), leaves out the banner and practice rows when they have no content, and puts them at
     * the front of dataList.
     */
    private void parseDatas2(QuestionMainEntity result) {
        // Takes out the previous load's top rows before rebuilding, so repeated loads don't stack
        // them.
        dataList.removeAll(dataTopList);
        dataTopList.clear();

        // 1. banner
        QuestionTypeEntity top1 = new QuestionTypeEntity(45);
        top1.bannerBeanList = result.banner;
        if (top1.bannerBeanList != null && !top1.bannerBeanList.isEmpty()) {
            dataTopList.add(top1);
        }

        // 2. 题练
        QuestionTypeEntity top2 = new QuestionTypeEntity(40);
        // A practice entry is added for any non-null list, even an empty one.
        top2.setQuestionMenuItemEntityList(new ArrayList<>());
        List<ExamQuestionEntity> chapterExercise = result.chapterExercise;
        if (chapterExercise != null) {
            top2.getQuestionMenuItemEntityList().add(new QuestionMenuItemEntity(R.drawable.question_ic_practice, "章节练习", chapterExercise));
        }
        List<ExamQuestionEntity> simulatedTestPaper = result.simulatedTestPaper;
        if (simulatedTestPaper != null) {
            top2.getQuestionMenuItemEntityList().add(new QuestionMenuItemEntity(R.drawable.question_ic_simulation, "模拟试卷", simulatedTestPaper));
        }
        List<ExamQuestionEntity> overYearsQuestions = result.overYearsQuestions;
        if (overYearsQuestions != null) {
            top2.getQuestionMenuItemEntityList().add(new QuestionMenuItemEntity(R.drawable.question_ic_over_years, "历年真题", overYearsQuestions));
        }
        // The VIP entry appears when course_id is non-empty, and DataUtil.castInt turns course_id
        // into the entry's course id.
        if (!TextUtils.isEmpty(result.course_id)) {
            QuestionMenuItemEntity subjectMenuItem = new QuestionMenuItemEntity(R.drawable.question_ic_vip, "VIP押题", result.vipGuaranteedQuestion);
            subjectMenuItem.vipPay = result.vip_pay;
            subjectMenuItem.courseId = DataUtil.castInt(result.course_id);
            top2.getQuestionMenuItemEntityList().add(subjectMenuItem);
        }
        // Integer.parseInt throws NumberFormatException if subject_id or course_id is null or not
        // numeric.
        if (result.smart_open == 1) {
            QuestionMenuItemEntity subjectMenuItem = new QuestionMenuItemEntity(R.drawable.ic_integrall, "智能题库", null);
            subjectMenuItem.isPaySmart = result.smart_pay;
            subjectMenuItem.subjectId = Integer.parseInt(result.subject_id);
            subjectMenuItem.courseId = Integer.parseInt(result.course_id);
            subjectMenuItem.smartCourseId = DataUtil.castInt(result.smart_course_id);
            subjectMenuItem.subjectName = result.subject_name;
            top2.getQuestionMenuItemEntityList().add(subjectMenuItem);
        }
        if (isShowDaily) {
            top2.getQuestionMenuItemEntityList().add(new QuestionMenuItemEntity(R.drawable.question_ic_every_day, "每日一练", null));
        }
        if (isShowMonth) {
            QuestionMenuItemEntity subjectMenuItem = new QuestionMenuItemEntity(R.drawable.question_ic_every_month, "万人模考", null);
            subjectMenuItem.examActivityOpen = result.exam_activity_open;
            top2.getQuestionMenuItemEntityList().add(subjectMenuItem);
        }

        // When none of the conditions above holds, the practice row is left out.
        if (!top2.getQuestionMenuItemEntityList().isEmpty()) {
            dataTopList.add(top2);
        }

        // 3. 个人
        QuestionTypeEntity top3 = new QuestionTypeEntity(41);
        top3.setQuestionMenuItemEntityList(new ArrayList<>());
        QuestionMenuItemEntity itemErr = new QuestionMenuItemEntity(R.drawable.question_ic_wrong, "错题本", null);
        itemErr.questionEntity = questionEntity;
        top3.getQuestionMenuItemEntityList().add(itemErr); // 错题本

        QuestionMenuItemEntity itemStar = new QuestionMenuItemEntity(R.drawable.question_ic_star, "收藏", null);
        itemStar.questionEntity = questionEntity;
        top3.getQuestionMenuItemEntityList().add(itemStar); // 收藏

        boolean isSolution = false, isMaterial = false;
        if (result.solution_config == 1) {// 是否显示答疑
            isSolution = true;
            KVUtils.put("key_subject_solution_config", 1);
        } else {
            KVUtils.put("key_subject_solution_config", 0);
        }
        // Example: subjectId 12 and solution_config 1 give the key
        // "key_subject_solution_config_12" with value "1"; %S only upper-cases, which leaves
        // digits unchanged. The key above holds only the latest subject's value, as 1 or 0.
        KVUtils.put(String.format("%s_%S", "key_subject_solution_config", subjectId), String.valueOf(result.solution_config));
        if (result.material_config == 1) {// 是否显示讲义
            isMaterial = true;
        }
        if (isSolution) {
            top3.getQuestionMenuItemEntityList().add(new QuestionMenuItemEntity(R.drawable.ic_smart_answer, "答疑", null));
        }
        if (isMaterial) {
            top3.getQuestionMenuItemEntityList().add(new QuestionMenuItemEntity(R.drawable.ic_free_read, "讲义", null));
        }
        if (!top3.getQuestionMenuItemEntityList().isEmpty()) {
            dataTopList.add(top3);
        }

        // 头部数据插到最前
        dataList.addAll(0, dataTopList);
        subAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the tail rows: live (type 42) if there are any, the integral row (43) always, then
     * recommend (44) if there are any; a null result still yields the integral row.
     */
    private void parseLiveAndRecommendDatas2(LiveAndrRecommendEntity result) {
        dataList.removeAll(dataLiveList);
        dataLiveList.clear();

        if (result != null) {
            // 1. lives
            if (result.getLives() != null && !result.getLives().isEmpty()) {
                QuestionTypeEntity live = new QuestionTypeEntity(42);
                live.liveList = result.getLives();
                if (live.liveList != null && !live.liveList.isEmpty()) {
                    dataLiveList.add(live);
                }
            }
        }

        // 1.5 积分商城
        QuestionTypeEntity dataIntegral = new QuestionTypeEntity(43);
        // Null until the banner list arrives; queryIntegralBanner fills this row later and
        // redraws.
        dataIntegral.integralList = QuestionSubVM.integralList;
        dataLiveList.add(dataIntegral);

        // 2. recommends
        if (result != null) {
            if (result.getRecommend() != null && !result.getRecommend().isEmpty()) {
                QuestionTypeEntity recommend = new QuestionTypeEntity(44);
                recommend.recommendList = result.getRecommend();
                if (recommend.recommendList != null && !recommend.recommendList.isEmpty()) {
                    dataLiveList.add(recommend);
                }
            }
        }

        // Appended at the end, behind the top rows that parseDatas2 inserts at index 0.
        dataList.addAll(dataLiveList);
        subAdapter.notifyDataSetChanged();
    }
}
