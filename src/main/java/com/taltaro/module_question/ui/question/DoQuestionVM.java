/*
 * A view model that loads the questions for one answering screen, turns them into pager models in
 * bindView.modelList, and keeps answer progress, comments, collects and wrong-question marks in
 * step with the server and local storage. initQuery picks a loader from bindView.from, and most
 * loaders share one order. First a handleExamRep variant, getExamInfoFromDB or toExamQuestion
 * fills exam, examPartList and examQuestionMap. Then resolveToItemData or
 * resolveToItemDataByExamQuestion rebuilds modelList, and resolveRecordToUIData lays
 * examRecordRep's answers onto it and returns the page to offer a jump to. Progress travels as a
 * JSON list of maps with "id", a type letter under "t", and the answer stored under that letter.
 */
package com.taltaro.module_question.ui.question;

import android.util.Base64;
import android.util.SparseArray;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.QuestionEntity;
import com.taltaro.lib_common.function.Consumer;
import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.GsonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.CacheDiskUtils;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_dao.room.entity.Exam;
import com.taltaro.module_dao.room.entity.ExamPart;
import com.taltaro.module_dao.room.entity.ExamQuestion;
import com.taltaro.module_dao.room.entity.ExamQuestionStar;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.entity.ExamMonthProgressRep;
import com.taltaro.module_question.entity.ExamMonthQuestionReq;
import com.taltaro.module_question.entity.ExamRecordRep;
import com.taltaro.module_question.entity.ExamRep;
import com.taltaro.module_question.entity.IntelligentExamProgressReq;
import com.taltaro.module_question.entity.IntelligentWeeklyExamSubmitReq;
import com.taltaro.module_question.entity.QuestionAddWrongReq;
import com.taltaro.module_question.entity.QuestionCommentReq;
import com.taltaro.module_question.entity.QuestionCommentSubmitReq;
import com.taltaro.module_question.entity.QuestionIdMsgReq;
import com.taltaro.module_question.entity.QuestionIdsReq;
import com.taltaro.module_question.entity.QuestionProgressReq;
import com.taltaro.module_question.entity.ReportErrorReq;
import com.taltaro.module_question.ui.question.adapter.DoQuestionDataHandler;
import com.taltaro.module_question.ui.question.adapter.DoQuestionModel;
import com.taltaro.module_question.ui.question.adapter.DoQuestionViewPagerModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.json.JSONObject;

import timber.log.Timber;

public class DoQuestionVM extends BaseViewModel<DoQuestionActivity> {
    /**
     * Filled by getExamInfoFromDB, handleExamRep or handleExamRepForIntelligent and returned by
     * getExam; it stays null until one of those runs.
     */
    private Exam exam;//试卷信息
    private List<ExamPart> examPartList;//试卷部分信息
    /**
     * Keyed by partId, holding the questions of that part. resolveToItemData walks examPartList in
     * order and looks up each part here, so both structures must be filled together before it
     * runs.
     */
    private SparseArray<List<ExamQuestion>> examQuestionMap;//试题信息
    /**
     * 智能题库周考的id
     */
    public String examIntelligentWeeklyId;
    /**
     * 用户的答题记录
     */
    private ExamRecordRep examRecordRep;

    /**
     * 初始化 查询相关数据
     */
    public void initQuery() {
        // Both FROM_DEFAULT and FROM_NOTIFICATION load the exam together with the server record. A
        // from value that matches no branch starts no query at all.
        if (bindView.from == DoQuestionActivity.FROM_DEFAULT) {//记录
            queryRecord();
        } else if (bindView.from == DoQuestionActivity.FROM_WRONG || bindView.from == DoQuestionActivity.FROM_STAR) {//错题和收藏
            // Wrong-question and collected-question views share one loader; it checks
            // bindView.from again later to decide which flag to set on the models.
            queryForQuestionIds();
        } else if (bindView.from == DoQuestionActivity.FROM_INTELLIGENT) {//智能考试
            queryForIntelligent();
        } else if (bindView.from == DoQuestionActivity.FROM_INTELLIGENT_WEEKLY) {//智能考试 周考
            queryForIntelligentWeekly();
        } else if (bindView.from == DoQuestionActivity.FROM_INTELLIGENT_WEEKLY_RECORD) {//智能考试 周考记录
            queryFroIntelligentWeeklyRecord();
        } else if (bindView.from == DoQuestionActivity.FROM_DAY) {//每日一练
            queryFroDay();
        } else if (bindView.from == DoQuestionActivity.FROM_MONTH) {//每月一练
            queryForMonth(true);
        } else if (bindView.from == DoQuestionActivity.FROM_MONTH_RECORD) {//每月一练
            // With a forced refresh, the month progress is first pulled from the server into the
            // disk cache. queryForMonth then restores from that same cache key, so the two calls
            // must run in this order.
            if (bindView.isForceRefresh) {
                showLoading();
                // queryForMonth(false) builds the pages and restores the answers but does not
                // offer the jump dialog; handleIntent is true only on the FROM_MONTH path.
                queryForMonthProgress(success -> {
                    if (success) {
                        queryForMonth(false);
                    } else {
                        dismissLoading();
                        T.show("获取做题进度失败");
                    }
                });
            } else {
                queryForMonth(false);
            }
        } else if (bindView.from == DoQuestionActivity.FROM_MESSAGE) {//消息
            queryForMessage();
        } else if (bindView.from == DoQuestionActivity.FROM_NOTIFICATION) {
            queryRecord();
        }
    }

    /**
     * 查询做题记录
     */
    public void queryRecord() {
        // The "v2" record request runs first. mergeProgress rewrites the response in doOnNext, so
        // onNext already sees local and server progress combined.
        showLoading();
        App.getRetrofit(QuestionApi.class).getExamRecord(bindView.subjectId, bindView.examId, bindView.examType, "v2")
                .compose(RxUtils.httpResponseTransformer())
                .doOnNext(rep -> mergeProgress(rep, bindView.progressCacheKey, bindView.progressRefCacheKey))
                .as(RxUtils.autoDisposeConverter(bindView))
                .subscribe(new CommonObserver<ExamRecordRep>() {
                    @Override
                    public void onNext(ExamRecordRep examRecordRep) {
                        Timber.d("获取试卷进度成功");
                        // Stored before queryExam because queryExam ends in resolveRecordToUIData,
                        // which reads this field to fill in the user's answers.
                        DoQuestionVM.this.examRecordRep = examRecordRep;
                        // The exam is fetched from the network when the cacheKey marker is empty
                        // or a refresh is forced; otherwise the Room copy is tried first.
                        // queryExam writes that marker after each successful load, so a recent
                        // load skips the download.
                        queryExam(CommonUtil.isEmptyStr(CacheDiskUtils.getInstance().getString(bindView.cacheKey, "")) || bindView.isForceRefresh, integer -> {
                            bindView.refreshView();
                            queryComment();
                            showRecordDialog(integer);
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Loading has to be dismissed here because queryExam, which would
                        // otherwise dismiss it, never starts after a failed record request.
                        dismissLoading();
                    }
                });
    }

    /**
     * 查询错题、收藏
     */
    public void queryForQuestionIds() {
        showLoading();
        // Runs on a new thread: it reads the locally stored questions of examId, builds an id
        // request, downloads the details and converts them with part -1. It then rebuilds
        // modelList without part information and marks every page as collected or wrong.
        Observable.just("start")
                .subscribeOn(Schedulers.newThread())
                .map(start -> AppDao.roomDB.examQuestionDao().queryByExamId(bindView.examId))
                .map(originList -> {
                    QuestionIdsReq req = new QuestionIdsReq();
                    req.setQuestions(new ArrayList<>());
                    // One request entry is made per id in bindView.questionIds, in that order, so
                    // the pager order follows the incoming id list.
                    for (int questionId : bindView.questionIds) {
                        QuestionIdsReq.QuestionsBean item = new QuestionIdsReq.QuestionsBean();
                        item.setQuestionId(String.valueOf(questionId));
                        // When a local row has the same questionId, its updateTime is put on the
                        // request entry; an id with no local row is sent without an update time.
                        ListUtil.find(originList, exquestion -> (exquestion.questionId == questionId), exquestion -> item.setUpdateTime(exquestion.updateTime));
                        req.getQuestions().add(item);
                    }
                    return req;
                })
                .flatMap(req -> App.getRetrofit(QuestionApi.class).getExamQuestionDetailById(req)
                        .compose(RxUtils.httpResponseTransformer(false)))
                .map(rep -> toExamQuestion(rep, -1))
                .doOnNext(list -> resolveToItemDataByExamQuestion(list))
                .doOnNext(list -> {
                    // These lists hold only collected or only wrong questions, so every rebuilt
                    // page gets the matching flag without a per-question check.
                    if (bindView.from == DoQuestionActivity.FROM_STAR) {//收藏
                        AppDao.roomDB.examQuestionStarDao().queryStarAll(bindView.subjectId);
                        for (DoQuestionViewPagerModel model : bindView.modelList) {
                            model.isStar = true;
                        }
                    } else if (bindView.from == DoQuestionActivity.FROM_WRONG) {//错题
                        for (DoQuestionViewPagerModel model : bindView.modelList) {
                            model.isWrong = true;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<List<ExamQuestion>>() {
                    @Override
                    public void onNext(List<ExamQuestion> examQuestionEntities) {
                        Timber.d("获取试题内容成功");
                        bindView.refreshView();
                        queryComment();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        T.show(String.format("抱歉 %s", e.getMessage()));
                        Timber.e(e);
                        // Errors reuse onComplete so that loading is dismissed on both outcomes;
                        // onComplete here does not call super.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 获取智能题库试题
     */
    public void queryForIntelligent() {
        showLoading();
        // Two requests are chained: first the intelligent exam progress, kept in examRecordRep and
        // reported as a "DoQuestion_View" tracking event, then the paper detail, which builds the
        // pages. resolveRecordToUIData runs last because it needs both examRecordRep and the
        // freshly built modelList.
        Observable.just("start")
                .subscribeOn(Schedulers.newThread())
                .flatMap(start -> App.getRetrofit(QuestionApi.class).getIntelligentExamProgress(bindView.examId)
                        .compose(RxUtils.httpResponseTransformer(false))
                        .doOnNext(rep -> examRecordRep = rep)
                        .doOnNext(rep -> {
                            // The tracking payload carries subject_id, site_id and site_type,
                            // taken from subjectId, examId and examType, all turned into strings.
                            Map<String, String> data = new HashMap<>();
                            data.put("subject_id", String.valueOf(bindView.subjectId));
                            data.put("site_id", String.valueOf(bindView.examId));
                            data.put("site_type", String.valueOf(bindView.examType));
                            Timber.d("sensorData3  %s", data.toString());
                            SensorsDataAPI.sharedInstance().track("DoQuestion_View", new JSONObject(data));
                        }))
                .flatMap(rep -> App.getRetrofit(QuestionApi.class).getIntelligentExamDetail(bindView.examId, System.currentTimeMillis())
                        .compose(RxUtils.httpResponseTransformer(false))
                        .doOnNext(rep1 -> handleExamRepForIntelligent(rep1))
                        .doOnNext(rep1 -> resolveToItemData()))
                .map(rep -> resolveRecordToUIData())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        // The Integer is the furthest recorded page plus one from
                        // resolveRecordToUIData; showRecordDialog offers a jump only when it is
                        // above 1.
                        bindView.refreshView();
                        queryComment();
                        showRecordDialog(integer);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissLoading();
                    }
                });
    }

    /**
     * 获取本周智能考试 周考
     */
    public void queryForIntelligentWeekly() {
        showLoading();
        // The weekly paper is identified by subjectId only. handleExamRepForIntelligent sets
        // examIntelligentWeeklyId from the response, and the next step uses that id as the disk
        // key for restoring saved answers, so the steps cannot be reordered.
        Observable.just("start")
                .subscribeOn(Schedulers.newThread())
                .flatMap(start -> App.getRetrofit(QuestionApi.class).getIntelligentExamWeeklyDetail(bindView.subjectId, System.currentTimeMillis())
                        .compose(RxUtils.httpResponseTransformer(false))
                        .doOnNext(rep1 -> handleExamRepForIntelligent(rep1))
                        .doOnNext(rep1 -> resolveToItemData()))
                .doOnNext(rep -> restoreDoRecordProgress(examIntelligentWeeklyId))
                .doOnNext(rep -> {
                    // Copies siteId and part from each response question onto the question entity
                    // of the page with the same questionId. getDoRecordProgressStr needs these
                    // when withPart is true, as in submitIntelligentWeeklyExam.
                    if (rep.getParts() != null) {
                        for (ExamRep.Part part : rep.getParts()) {
                            for (ExamRep.Question question : part.getQuestions()) {
                                // Only items.get(0) is touched; addItemToViewPagerModelList always
                                // inserts the question item at position 0.
                                ListUtil.find(bindView.modelList, model -> model.questionId == question.getQuestionId(), model -> {
                                    model.items.get(0).question.siteId = question.getSiteId();
                                    model.items.get(0).question.part = question.getPart();
                                });
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ExamRep>() {
                    @Override
                    public void onNext(ExamRep rep) {
                        bindView.refreshView();
                        queryComment();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Only ApiException failures are overridden. Loading is dismissed first,
                        // and a server message is shown in a non-cancelable dialog whose button
                        // closes the screen, because the weekly exam cannot be taken without its
                        // paper.
                        onComplete();
                        if (CommonUtil.isNotEmptyStr(e.message)) {
                            new MyAlertDialog(bindView)
                                    .setMessage(e.message)
                                    .setCancelable(false)
                                    .setPositiveButton("确定", (dialog, which) -> {
                                        bindView.finish();
                                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    })
                                    .show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissLoading();
                    }
                });
    }

    /**
     * 获取本周智能考试 周考 答题记录
     */
    public void queryFroIntelligentWeeklyRecord() {
        showLoading();
        // Loads a past weekly submission, chosen by extra and examId. Its progress is wrapped in a
        // new ExamRecordRep so that resolveRecordToUIData can fill in the recorded answers.
        Observable.just("start")
                .subscribeOn(Schedulers.newThread())
                .flatMap(start -> App.getRetrofit(QuestionApi.class).getIntelligentWeeklyAnswerRecord(bindView.extra, bindView.examId)
                        .compose(RxUtils.httpResponseTransformer(false)))
                .doOnNext(rep -> handleExamRepForIntelligent(rep))
                .doOnNext(rep -> resolveToItemData())
                .doOnNext(rep -> {
                    examRecordRep = new ExamRecordRep();
                    examRecordRep.setProgress(rep.getProgress());
                    // The returned page number is discarded, so no jump dialog appears when a
                    // finished weekly exam is reviewed.
                    resolveRecordToUIData();//不需要跳转
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<ExamRep>() {
                    @Override
                    public void onNext(ExamRep rep) {
                        bindView.refreshView();
                        queryComment();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissLoading();
                    }
                });
    }

    /**
     * 获取每日一练
     */
    public void queryFroDay() {
        showLoading();
        // The daily practice is a flat question list converted with part -1. No comments and no
        // saved progress are loaded on this path.
        App.getRetrofit(QuestionApi.class).getExamDayDetail(bindView.subjectId, bindView.extra)
                .compose(RxUtils.httpResponseTransformer(false))
                .map(rep -> toExamQuestion(rep.getQuestions(), -1))
                .doOnNext(list -> resolveToItemDataByExamQuestion(list))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<List<ExamQuestion>>() {
                    @Override
                    public void onNext(List<ExamQuestion> examQuestionEntities) {
                        Timber.d("获取试题内容成功");
                        bindView.refreshView();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissLoading();
                    }
                });
    }

    /**
     * 获取每月一练
     */
    public void queryForMonth(boolean handleIntent) {
        showLoading();
        // The month paper is parsed with saveDB false, so it never replaces Room rows. Saved
        // answers come back from the disk key subjectId_examId_extra; for subject 14, exam "3" and
        // extra "m1" that key is "14_3_m1".
        App.getRetrofit(QuestionApi.class).getExamMonthQuestionDetail(bindView.subjectId, bindView.extra)
                .compose(RxUtils.httpResponseTransformer(false))
                .doOnNext(rep -> handleExamRep(rep, false))
                .doOnNext(rep -> resolveToItemData())
                .map(rep -> restoreDoRecordProgress(String.format("%s_%s_%s", bindView.subjectId, bindView.examId, bindView.extra)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        Timber.d("获取试卷内容成功");
                        bindView.refreshView();
                        // Only a fresh FROM_MONTH entry offers the jump to the last answered
                        // question; the record view passes false.
                        if (handleIntent) {
                            showRecordDialog(integer);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissLoading();
                    }
                });
    }

    /**
     * 获取月考的同步进度
     */
    public void queryForMonthProgress(Consumer<Boolean> success) {
        // Writes the first element's answers as JSON to the subjectId_examId_extra disk key, the
        // key queryForMonth restores from. This call is not tied to the view's lifecycle, and the
        // callback may be null.
        App.getRetrofit(QuestionApi.class).getExamMonthProgress(bindView.subjectId, bindView.extra)
                .compose(RxUtils.httpResponseTransformer())
                .subscribe(new CommonObserver<List<ExamMonthProgressRep>>() {
                    @Override
                    public void onNext(List<ExamMonthProgressRep> list) {
                        // A null list counts as failure. An empty list, or one whose first answers
                        // are null, still reports success but writes nothing, so any older cached
                        // answers stay in place.
                        if (list != null) {
                            if (!list.isEmpty() && list.get(0).getAnswers() != null) {
                                String cahceKey = String.format("%s_%s_%s", bindView.subjectId, bindView.examId, bindView.extra);
                                String answersStr = GsonUtil.get().toJson(list.get(0).getAnswers());

                                if (CommonUtil.isNotEmptyStr(answersStr)) {
                                    CacheDiskUtils.getInstance().put(cahceKey, answersStr);
                                }

                            }
                            // true is reported after the cache write, so a caller that goes on to
                            // queryForMonth reads the new answers.
                            if (success!=null)
                            success.accept(true);
                        } else {
                            if (success!=null)
                            success.accept(false);
                            Timber.e("接口数据返回出错 getExamMonthProgress");
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        if (success!=null)
                        success.accept(false);
                    }
                });
    }

    /**
     * 获取试卷内容
     *
     * @param forceRefresh
     * @param success
     */
    public void queryExam(boolean forceRefresh, Consumer<Integer> success) {
        // Runs on a new thread. getExamInfoFromDB tries the Room copy, the network is used only
        // when that fails or a refresh is forced, and then the pages are built and the record is
        // applied. success receives the page number that showRecordDialog takes.
        Observable.just(forceRefresh)
                .subscribeOn(Schedulers.newThread())
                .map(refresh -> getExamInfoFromDB(refresh))
                .flatMap(isFromDB -> {
                    // getExamInfoFromDB already returns false when forceRefresh is set. The extra
                    // check keeps a forced load on the network even if that changes.
                    if (isFromDB && !forceRefresh) {
                        return Observable.just("ok");
                    } else {
                        return App.getRetrofit(QuestionApi.class).getExamQuestionDetail(bindView.examId)
                                .compose(RxUtils.httpResponseTransformer(false))
                                .doOnNext(rep -> handleExamRep(rep))
                                .map(a -> "");
                    }
                })
                .doOnNext(a -> resolveToItemData())
                .map(a -> resolveRecordToUIData())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        Timber.d("获取试卷内容成功");
                        // success runs before the marker write; it is the queryRecord callback
                        // that refreshes the view and loads the comments.
                        if (success != null) success.accept(integer);

                        // Writes the "1" marker under cacheKey with an expiry of
                        // TimeUtil.getSecondOfHour(2). While the marker is present, queryRecord
                        // lets queryExam use the Room copy.
                        CacheDiskUtils.getInstance().put(bindView.cacheKey, "1", TimeUtil.getSecondOfHour(2));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        T.show(String.format("抱歉 %s", e.getMessage()));
                        Timber.e(e);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissLoading();
                    }
                });
    }

    /**
     * 获取消息内容
     */
    public void queryForMessage() {
        showLoading();
        // Builds a request from every id in questionIds and creates pages for all returned
        // questions. It then keeps only the page whose position is given by examId, renumbered to
        // index 0.
        Observable.just("start")
                .subscribeOn(Schedulers.newThread())
                .map(start -> {
                    QuestionIdMsgReq req = new QuestionIdMsgReq();
                    for (int questionId : bindView.questionIds) {
                        req.questionId.add(String.valueOf(questionId));
                    }
                    return req;
                })
                .flatMap(req -> App.getRetrofit(QuestionApi.class).getExamQuestionDetaildByIdForMsg(req)
                        .compose(RxUtils.httpResponseTransformer(false)))
                .map(rep -> toExamQuestion(rep, -1))
                .doOnNext(list -> resolveToItemDataByExamQuestion(list))
                .doOnNext(list -> {
                    // On this path examId holds a position in the converted list: examId "2" keeps
                    // the third page. handleCommentForMsg relies on the single page left at
                    // position 0.
                    int position = DataUtil.castInt(bindView.examId);
                    DoQuestionViewPagerModel previewModel = bindView.modelList.get(position);
                    previewModel.index = 0;
                    // previewModel is held in a local before clear, so the chosen page survives
                    // the reset of modelList.
                    bindView.modelList.clear();
                    bindView.modelList.add(previewModel);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<List<ExamQuestion>>() {
                    @Override
                    public void onNext(List<ExamQuestion> examQuestionEntities) {
                        Timber.d("获取试题内容成功");
                        bindView.refreshView();
                        queryCommentForMsg();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        T.show(String.format("抱歉 %s", e.getMessage()));
                        Timber.e(e);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        dismissLoading();
                    }
                });
    }

    /**
     * 查询题目评论
     */
    public void queryComment() {
        //从缓存中读取评论信息
        String commentCacheKey = String.format("comment_%s_%s_%s_%s", bindView.subjectId, bindView.examId, bindView.examType, bindView.from);
        // A forced refresh deletes the cached comments. No fingerprints are then sent, and the
        // server response is used whole as the merge base.
        if (bindView.isForceRefresh) {
            CacheDiskUtils.getInstance().remove(commentCacheKey);
        }
        // result stays null when nothing is cached, and in that case the network response becomes
        // the stored and displayed data.
        Object result = GsonUtil.get().fromJson(CacheDiskUtils.getInstance().getString(commentCacheKey), Object.class);
        Map<String, Object> comments = new HashMap<>();
        if (result != null) {
            comments = DataUtil.castMap(DataUtil.castMap(result).get("comments"));
        }
        //构造评论的请求
        QuestionCommentReq req = new QuestionCommentReq();
        req.examId = (bindView.examId);
        req.subjectId = (bindView.subjectId);
        req.examType = (bindView.examType);
        for (DoQuestionViewPagerModel model : bindView.modelList) {
            // Comments are keyed per page as questionId_questionIndex: the second sub-question of
            // question 501 is "501_1". The cached fingerprint for that key is sent, or an empty
            // string when none is cached.
            String QuestionIdAndIndex = String.format("%s_%s", model.questionId, model.questionIndex);
            //读取本地的指纹
            String fingerprint = DataUtil.castString(DataUtil.castMap(comments.get(QuestionIdAndIndex)).get("fingerprint"));
            req.ukeys.put(QuestionIdAndIndex, CommonUtil.isEmpty(fingerprint) ? "" : fingerprint);
        }

        //请求网络获取评论信息
        App.getRetrofit(QuestionApi.class).getExamComment(req)
                .compose(RxUtils.httpResponseTransformer(false))
                .map(new Function<Object, Object>() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        // With a cache, each network entry that has more than one field replaces
                        // the cached entry under the same key. An entry with at most one field
                        // leaves the cached comments for that page in place.
                        Object merged = result;
                        if (merged == null) {
                            merged = o;
                        } else {
                            //将网络中有内容的评论合并到缓存数据
                            Map<String, Object> cache = DataUtil.castMap(DataUtil.castMap(merged).get("comments"));
                            Map<String, Object> net = DataUtil.castMap(DataUtil.castMap(o).get("comments"));

                            for (String key : net.keySet()) {//遍历网络评论信息

                                Map<String, Object> temp = DataUtil.castMap(net.get(key));
                                if (temp.size() > 1) {//存在数据

                                    cache.put(key, temp);
                                }

                            }
                        }
                        // Likes are always taken from the network response, even when the comment
                        // bodies come from the cache.
                        DataUtil.castMap(merged).put("likes", DataUtil.castMap(o).get("likes"));//处理点赞字段信息
                        handleComment(DataUtil.castMap(merged));
                        return merged;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Object>() {//处理完成的数据

                    @Override
                    public void onNext(Object o) {

                        Timber.d("获取评论内容成功");

                        // The merged map, with the fresh likes, is written back under the same key
                        // with a two-hour expiry so that the next call can send its fingerprints.
                        CacheDiskUtils.getInstance().put(commentCacheKey, GsonUtil.get().toJson(o), TimeUtil.getSecondOfHour(2));
                    }
                });
    }

    /**
     * 查询消息的相关评论
     */
    public void queryCommentForMsg() {
        // ckey is the extra passed to the screen. ukey joins the first question id with examId:
        // 501 and "1" give "501_1".
        String ckey = bindView.extra;
        // The response is handed to handleCommentForMsg, which fills the one remaining page;
        // refreshViewPager then redraws it.
        String ukey = String.format("%s_%s", bindView.questionIds.get(0), bindView.examId);
        App.getRetrofit(QuestionApi.class).getExamCommentForMsg(ukey, ckey)
                .compose(RxUtils.httpResponseTransformer(false))
                .doOnNext(rep -> handleCommentForMsg(DataUtil.castMap(rep)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        Timber.d("获取评论内容成功");
                        bindView.refreshViewPager();
                    }
                });
    }

    /**
     * 发起评论或者回复
     */
    public void commentSubmit(QuestionCommentSubmitReq req, List<DoQuestionModel> initItem, List<DoQuestionModel> items, VoidCallback done) {
        // After a successful submit, the "latest" header count is raised in both lists. A new
        // top-level comment is inserted right after that header, while a reply is attached through
        // handleInsertCommentData.
        req.examId = bindView.examId;
        req.examType = bindView.examType;
        req.subjectId = bindView.subjectId;
        App.getRetrofit(QuestionApi.class).questionComment(req)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(bindView))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Each list must contain an item with isNewItemHeader. handleComment and
                        // handleCommentForMsg add one such header to every page they fill.
                        int typeNewCommentHeader = ListUtil.findFirstIndex(initItem, questionModel1 -> questionModel1.isNewItemHeader);
                        int typeNewCommentHeaderForItems = ListUtil.findFirstIndex(items, questionModel1 -> questionModel1.isNewItemHeader);
                        initItem.get(typeNewCommentHeader).commentTitleNum += 1;
                        // Both lists may hold the same header object. The identity check keeps the
                        // count from being raised twice; for example 7 becomes 8, not 9.
                        if (items.get(typeNewCommentHeaderForItems) != initItem.get(typeNewCommentHeader)) {
                            items.get(typeNewCommentHeaderForItems).commentTitleNum += 1;
                        }
                        // An empty objectId means a comment on the question itself; a set objectId
                        // names the comment or reply being answered.
                        if (CommonUtil.isEmpty(req.objectId)) {//评论
                            DoQuestionModel questionModel = DoQuestionDataHandler.convertCommentItemByMap(DataUtil.castMap(o), null);
                            initItem.add(typeNewCommentHeader + 1, questionModel);
                            items.add(typeNewCommentHeaderForItems + 1, questionModel);
                        } else {
                            handleInsertCommentData(req.objectId, items, o);
                        }
                        if (done != null) {
                            done.done();
                        }
                        T.show(String.format("%s成功", CommonUtil.isEmpty(req.objectId) ? "评论" : "回复"));
                    }

                });
    }

    /**
     * 错题记录
     */
    public void addWrongRecord(List<QuestionAddWrongReq.QuestionsBean> list) {
        // Nothing is sent for a null or empty list, and only the FROM_DEFAULT screen records wrong
        // answers.
        if (list == null || list.isEmpty())
            return;
        if (bindView.from != DoQuestionActivity.FROM_DEFAULT)
            return;
        QuestionAddWrongReq req = new QuestionAddWrongReq();
        req.setFrom("app");
        req.setQuestions(list);
        App.getRetrofit(QuestionApi.class).addWrongRecord(req)
                .compose(RxUtils.httpResponseTransformer())
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        Timber.d("上传错题记录成功");
                        // After the upload, a local wrong row is inserted only for questions that
                        // have no wrong row for this subject, exam and type yet, so a repeated
                        // upload adds no duplicates.
                        List<ExamQuestionStar> localWrongList = AppDao.roomDB.examQuestionStarDao().queryWrongByExamId(bindView.subjectId, bindView.examId, bindView.examType);
                        List<ExamQuestionStar> newWrongList = new ArrayList<>();
                        for (QuestionAddWrongReq.QuestionsBean bean : list) {
                            int index = ListUtil.findFirstIndex(localWrongList, star -> (star.questionId == DataUtil.castInt(bean.getQuestionId())));
                            // The new rows get wrong = 1 and the current timestamp; questions
                            // already recorded are skipped.
                            if (index == -1) {
                                ExamQuestionStar wrong = new ExamQuestionStar();
                                wrong.subjectId = bindView.subjectId;
                                wrong.examType = bindView.examType;
                                wrong.examId = bindView.examId;
                                wrong.time = (TimeUtil.getTimestamp());
                                wrong.questionId = DataUtil.castInt(bean.getQuestionId());
                                wrong.wrong = 1;
                                newWrongList.add(wrong);
                            } else {
                                continue;
                            }

                        }
                        AppDao.roomDB.examQuestionStarDao().insertAll(newWrongList.toArray(new ExamQuestionStar[0]));
                    }
                });
    }

    /**
     * 移除错题
     **/
    public void removeWrongRecord(int questionId, VoidCallback success) {
        // Sends a single-question request built from the current subject, exam and type. On
        // success the caller's callback runs, and then the local wrong row is deleted.
        QuestionAddWrongReq req = new QuestionAddWrongReq();
        req.setQuestions(new ArrayList<>());
        QuestionAddWrongReq.QuestionsBean bean = new QuestionAddWrongReq.QuestionsBean();
        bean.setSubjectId(bindView.subjectId);
        bean.setExamId(bindView.examId);
        bean.setQuestionId(String.valueOf(questionId));
        bean.setExamType(String.valueOf(bindView.examType));
        bean.setCreateTime(TimeUtil.getTimestamp());
        req.getQuestions().add(bean);
        App.getRetrofit(QuestionApi.class).removeQuestionWrong(req)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(bindView))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        T.show("移出错题成功");
                        if (success != null) {
                            success.done();
                        }
                        AppDao.roomDB.examQuestionStarDao().deleteWrong(bindView.subjectId, bindView.examId, bindView.examType, questionId);
                    }
                });
    }

    /**
     * 错题反馈
     */
    public void reportError(int type, String content, DoQuestionViewPagerModel model) {
        // Sends a report for one page, using its questionId and questionIndex as qindex; type goes
        // as a string.
        ReportErrorReq req = new ReportErrorReq();
        req.setExamId(bindView.examId);
        req.setQuestionId(String.valueOf(model.questionId));
        req.setContent(content);
        req.setQindex(model.questionIndex);
        req.setSubjectId(bindView.subjectId);
        req.setType(String.valueOf(type));
        App.getRetrofit(QuestionApi.class).examReportError(req)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(bindView))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        T.show("提交成功");
                    }

                    // The empty override means an API failure produces nothing from this method,
                    // and no failure toast is shown here.
                    @Override
                    protected void onError(ApiException e) {
                    }
                });
    }

    /**
     * 上传做题进度
     */
    public void uploadDoRecord(boolean allowEmpty, String cacheRefKey) {
        // Uses the tail-trimmed progress. "[]" means no page has an answer before the trailing
        // unanswered ones, which for the trimmed list means nothing is answered.
        String progressStr = getDoRecordProgressStr();//获取进度字符串

        // An empty progress is uploaded as "" only when allowEmpty asks for a reset; otherwise
        // nothing is sent, so an untouched paper never overwrites server progress.
        if ("[]".equals(progressStr)) {//答题数据为空
            if (allowEmpty) {//重置进度
                progressStr = "";
            } else {//忽略
                return;
            }
        }
        String finalP = progressStr;
        Observable.just("start")
                .subscribeOn(Schedulers.newThread())
                .map(start -> {//构造请求数据
                    QuestionProgressReq req = new QuestionProgressReq();
                    req.setExamId(bindView.examId);
                    req.setSubjectId(bindView.subjectId);
                    req.setProgress(finalP);
                    return req;
                })
                .doOnNext(new io.reactivex.functions.Consumer<QuestionProgressReq>() {//当前的progress字段存入了本地
                    @Override
                    public void accept(QuestionProgressReq questionProgressReq) throws Exception {
                        // The progress is saved to KV before the upload, so mergeProgress in
                        // queryRecord can still prefer these entries even if the upload fails.
                        KVUtils.put(bindView.progressCacheKey, questionProgressReq.getProgress());
                    }
                })
                .flatMap(req -> App.getRetrofit(QuestionApi.class).uploadExamRecord(req)
                        .compose(RxUtils.httpResponseTransformer()))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        Timber.i("上传做题进度成功");
                        // After a successful reset upload, the reset counter under cacheRefKey
                        // goes up by one, for example 2 to 3. mergeProgress compares this counter
                        // with the server's ref to decide whose progress wins.
                        if ("".equals(finalP)) {
                            int ref = (int) KVUtils.get(cacheRefKey, 0);
                            KVUtils.put(cacheRefKey, ref + 1);
                        }
                    }
                });
    }

    /**
     * 上传智能题库的记录
     */
    public void uploadIntelligentRecord() {
        // Built on a new thread from the progress with every unanswered entry removed. "[]" is
        // still uploaded when nothing is answered, because this method has no empty check.
        Observable.just("start")
                .subscribeOn(Schedulers.newThread())
                .map(start -> {
                    IntelligentExamProgressReq req = new IntelligentExamProgressReq();
                    req.setSiteId(bindView.examId);
                    // Flags are trimTail false, withPart false and removeEmpty true, so unanswered
                    // entries in the middle are dropped too, not only those at the end.
                    req.setProgress(getDoRecordProgressStr(false, false, true));
                    return req;
                })
                .flatMap(req -> App.getRetrofit(QuestionApi.class).uploadIntelligentExamProgress(req).compose(RxUtils.httpResponseTransformer()))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        Timber.i("上传智能题库做题进度成功");
                    }
                });
    }

    /**
     * 提交周考交卷
     */
    public void submitIntelligentWeeklyExam() {
        // The submission carries every page, unanswered ones included, because no trimming is
        // asked for. Each entry gets part and site_id for the server; the id is
        // examIntelligentWeeklyId, set when the weekly paper was loaded.
        IntelligentWeeklyExamSubmitReq req = new IntelligentWeeklyExamSubmitReq();
        req.setId(examIntelligentWeeklyId);
        // withPart needs siteId and part on each question entity, which queryForIntelligentWeekly
        // copies in after loading.
        req.setProgress(getDoRecordProgressStr(false, true, false));
        req.setSubjectId(bindView.subjectId);
        req.setDuration(TimeUtil.formatSecondHaveHour(bindView.getUseTime()));
        showLoading();
        App.getRetrofit(QuestionApi.class).submitIntelligentExamWeekly(req)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(bindView))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        new MyAlertDialog(bindView)
                                .setMessage("交卷成功")
                                .setPositiveButton((dialog, which) -> {
                                    bindView.finish();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                })
                                .setCancelable(false)
                                .show();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissLoading();
                    }
                });
    }

    /**
     * 提交每月一练
     */
    public void submitMonthExam() {
        // Submits the month practice with the tail-trimmed answers, the time used and a total
        // score rounded to two decimals. On confirm, the cached month progress is cleared before
        // the screen closes.
        ExamMonthQuestionReq req = new ExamMonthQuestionReq();
        req.subjectId = bindView.subjectId;
        // The progress JSON is parsed back into a list of maps so that answers goes out as a
        // structure, not as a string.
        req.answers = GsonUtil.toListMap(getDoRecordProgressStr());
        req.duration = (bindView.getUseTime());
        // The total from DoQuestionDataHandler is formatted to two decimals and parsed back, so
        // the score carries at most two decimals.
        req.score = Double.parseDouble(CommonUtil.formatDouble(DoQuestionDataHandler.getTotalScore(bindView.getQuestionEntityList()), 2));
        showLoading();
        App.getRetrofit(QuestionApi.class).submitExamMonthQuestion(req)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        new MyAlertDialog(bindView)
                                .setMessage("交卷成功")
                                .setPositiveButton("确定", (dialog, which) -> {
                                    // Removes both the answer cache that queryForMonth restores
                                    // from and its "_time" companion key. It also sets
                                    // isClearMonthProgress and isMonthSubmit, which the screen
                                    // reads as it finishes.
                                    String cahceKey = String.format("%s_%s_%s", bindView.subjectId, bindView.examId, bindView.extra);
                                    CacheDiskUtils.getInstance().remove(cahceKey);
                                    CacheDiskUtils.getInstance().remove(String.format("%s_%s_%s_time", bindView.subjectId, bindView.examId, bindView.extra));
                                    bindView.isClearMonthProgress = true;
                                    bindView.isMonthSubmit = true;
                                    bindView.finish();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                })
                                .setCancelable(false)
                                .show();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissLoading();
                    }
                });
    }

    /**
     * 保存用户的做题进度
     */
    public void saveDoRecordProgress(String key) {
        // An empty key saves nothing. The value is the same tail-trimmed progress that
        // uploadDoRecord sends.
        if (CommonUtil.isEmptyStr(key)) {
            return;
        }
        String valueStr = getDoRecordProgressStr();//存储的内容
        // Only an empty string is skipped. An all-unanswered paper is still written as "[]", which
        // restoreDoRecordProgress treats as an empty record.
        if (CommonUtil.isNotEmptyStr(valueStr)) {
            CacheDiskUtils.getInstance().put(key, valueStr);
            Timber.d("保存做题记录到本地 >>> %s", valueStr);
        }
    }

    /**
     * 从本地恢复用户的做题记录
     */
    public int restoreDoRecordProgress(String key) {
        // Returns 0 when the key or the cached value is empty. Otherwise it replaces examRecordRep
        // and applies it, so modelList must already be built from the paper.
        if (CommonUtil.isEmptyStr(key)) {
            return 0;
        }
        String valueStr = CacheDiskUtils.getInstance().getString(key);
        if (CommonUtil.isEmptyStr(valueStr)) {
            return 0;
        }
        // The new record carries only progress. Any collect data from an earlier server record is
        // dropped, and resolveRecordToUIData reads collect from this object.
        examRecordRep = new ExamRecordRep();
        examRecordRep.setProgress(valueStr);
        int num = resolveRecordToUIData();
        Timber.d("从本地恢复做题记录 >>> %s", valueStr);
        return num;
    }

    /**
     * 题目收藏 or 取消
     */
    public void operateCollect(boolean isAdd, int questionId, VoidCallback success) {
        // isAdd chooses between the add and remove endpoints; both take the same single-question
        // request.
        QuestionAddWrongReq req = new QuestionAddWrongReq();
        req.setQuestions(new ArrayList<>());
        QuestionAddWrongReq.QuestionsBean bean = new QuestionAddWrongReq.QuestionsBean();
        bean.setSubjectId(bindView.subjectId);
        bean.setExamId(bindView.examId);
        bean.setQuestionId(String.valueOf(questionId));
        bean.setExamType(String.valueOf(bindView.examType));
        bean.setCreateTime(TimeUtil.getTimestamp());
        req.getQuestions().add(bean);
        (isAdd ? App.getRetrofit(QuestionApi.class).addQuestionCollect(req) : App.getRetrofit(QuestionApi.class).removeQuestionCollect(req))
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(bindView))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        T.show(String.format("%s成功", isAdd ? "收藏" : "取消"));
                        if (success != null) {
                            success.done();
                        }
                        // The local star table follows the server result: a new star row on add, a
                        // deletion by subject, exam, type and question on remove.
                        if (isAdd) {
                            ExamQuestionStar star = new ExamQuestionStar();
                            star.subjectId = bindView.subjectId;
                            star.examId = bindView.examId;
                            star.examType = bindView.examType;
                            star.questionId = questionId;
                            star.time = TimeUtil.getTimestamp();
                            star.star = 1;
                            AppDao.roomDB.examQuestionStarDao().insertAll(star);
                        } else {
                            AppDao.roomDB.examQuestionStarDao().deleteStar(bindView.subjectId, bindView.examId, bindView.examType, questionId);
                        }
                    }
                });
    }


    /**
     * 时间数据收集
     */
    public void collectDoQuestionTime(int time, String page) {
        // Runs on the io scheduler. It reads the uid from a Base64-encoded JSON value stored in KV
        // and sends the time for one page under a key built from page, subject and exam type.
        Observable.just("start")
                .subscribeOn(Schedulers.io())
                .map(s -> {
                    String value = (String) KVUtils.get("key_pagerecorder", "");
                    // An empty KV value decodes to an empty string before parsing; what
                    // GsonUtil.toMap returns for that is left to GsonUtil.
                    String uid = DataUtil.castString(GsonUtil.toMap(new String(Base64.decode(value.getBytes(), Base64.DEFAULT))).get("uid"));
                    Map<String, Object> timeMap = new HashMap<>();
                    timeMap.put("timeIn", new ArrayList<>());
                    timeMap.put("time", time);
                    Map<String, Object> dataMap = new HashMap<>();
                    // e.g. page-v__subject_id-14--exam_type-1
                    String keyStr = String.format("page-%s__subject_id-%s--exam_type-%s", page, bindView.subjectId, bindView.examType);
                    dataMap.put(keyStr, timeMap);
                    // The pair goes on as an array: index 0 is the uid, index 1 is the JSON body,
                    // in the argument order userDataCollect expects.
                    return new String[]{uid, GsonUtil.get().toJson(dataMap)};
                }).flatMap(new Function<String[], ObservableSource<Object>>() {
            @Override
            public ObservableSource<Object> apply(String[] strings) throws Exception {
                // The "collect" domain is registered just before the request, so
                // RetrofitUrlManager can route the call to the data-collection host rather than
                // the default one.
                RetrofitUrlManager.getInstance().putDomain("collect", CommonConstant.HOST_USER_DATA_COLLECT);
                Timber.d("CommonConstant.HOST_USER_DATA_COLLECT  %s", CommonConstant.HOST_USER_DATA_COLLECT);
                return App.getRetrofit(QuestionApi.class).userDataCollect("app",
                        strings[0],
                        strings[1]);
            }
        }).subscribe(new CommonObserver<Object>() {
            @Override
            public void onNext(Object o) {
                Timber.d(o.toString());
            }
        });
    }

    /**
     * 处理评论内容
     */
    private void handleComment(Map<String, Object> result) {
        // Adds comment rows to each page's commentList. A "精彩讨论" header and its visible items come
        // first, when there are any; then a "最新讨论" header, marked isNewItemHeader, with the total
        // and its visible items. Rows are appended; the list is not cleared first.
        if (result == null) {
            return;
        }
        Map<String, Object> commentMap = DataUtil.castMap(result.get("comments"));
        Map<String, Object> likes = DataUtil.castMap(result.get("likes"));
        for (DoQuestionViewPagerModel model : bindView.modelList) {
            int validNum = 0;
            String key = String.format("%s_%s", model.questionId, model.questionIndex);
            // The key matches the one queryComment used to request the comments, so each
            // sub-question page gets its own thread.
            Map<String, Object> targetMap = DataUtil.castMap(commentMap.get(key));
            Timber.d("commentMap  %s", targetMap.toString());
            //精彩讨论
            List<Map<String, Object>> stickList = DataUtil.castList(targetMap.get("sticks"), Map.class);
            // The featured header is added before the filtering, then removed again if no item in
            // the group survives.
            if (!stickList.isEmpty()) {
                DoQuestionModel commentShow = new DoQuestionModel(2);
                commentShow.commentTitle = ("精彩讨论");
                model.commentList.add(commentShow);
                for (Map<String, Object> map : stickList) {

                    DoQuestionModel comment = DoQuestionDataHandler.convertCommentItemByMap(map, likes);
                    // Only items whose review value is not 2 are shown. In the featured group the
                    // others are just skipped.
                    boolean isOver = comment.comment.review != 2;

                    if (isOver) {
                        validNum++;
                        model.commentList.add(comment);
                    }
                }
                // With zero visible featured items, the header would stand alone, so it is taken
                // out.
                if (validNum == 0) {
                    model.commentList.remove(commentShow);
                }
            }
            // The latest header is always added, even with no comments, because commentSubmit
            // looks for it to insert new comments and to raise the count.
            List<Map<String, Object>> newCommentList = DataUtil.castList(targetMap.get("comments"), Map.class);
            DoQuestionModel commentNew = new DoQuestionModel(2);
            int total = 0;
            if (!newCommentList.isEmpty()) {
                // The server's total is used only when there is at least one comment; with an
                // empty list the header shows 0.
                total = DataUtil.castInt(targetMap.get("total"));
            }
            commentNew.commentTitleNum = total;
            commentNew.commentTitle = ("最新讨论");
            commentNew.isNewItemHeader = (true);
            model.commentList.add(commentNew);
            if (!newCommentList.isEmpty()) {
                for (Map<String, Object> map : newCommentList) {

                    DoQuestionModel comment = DoQuestionDataHandler.convertCommentItemByMap(map, likes);
                    boolean isOver = comment.comment.review != 2;

                    if (isOver) {
                        model.commentList.add(comment);
                    } else {
                        model.hiddenCommentCount++;
                    }
                }
            }
        }
    }

    /**
     * 消息评论
     */
    private void handleCommentForMsg(Map<String, Object> result) {
        // Same layout as handleComment, for the single page left by queryForMessage. It has no
        // per-question key, and the featured header reads "当前讨论".
        if (result == null) {
            return;
        }

        Map<String, Object> likes = DataUtil.castMap(result.get("likes"));
        // queryForMessage leaves exactly one page, so position 0 is the only target.
        DoQuestionViewPagerModel viewPagerModel = bindView.modelList.get(0);
        //当前讨论
        List<Map<String, Object>> stickList = DataUtil.castList(result.get("sticks"), Map.class);
        // Unlike handleComment, this header stays even when every featured item is filtered out.
        if (!stickList.isEmpty()) {
            DoQuestionModel commentShow = new DoQuestionModel(2);
            commentShow.commentTitle = ("当前讨论");
            viewPagerModel.commentList.add(commentShow);
            for (Map<String, Object> map : stickList) {
                DoQuestionModel comment = DoQuestionDataHandler.convertCommentItemByMap(map, likes);
                boolean isOver = comment.comment.review != 2;
                if (isOver) {
                    viewPagerModel.commentList.add(comment);
                }
            }
        }

        //最新讨论
        List<Map<String, Object>> newCommentList = DataUtil.castList(result.get("comments"), Map.class);
        // Latest comments that are filtered out are counted in hiddenCommentCount instead of being
        // dropped silently.
        DoQuestionModel commentNew = new DoQuestionModel(2);
        int total = 0;
        if (!newCommentList.isEmpty()) {
            total = DataUtil.castInt(result.get("total"));
        }
        commentNew.commentTitleNum = total;
        commentNew.commentTitle = ("最新讨论");
        commentNew.isNewItemHeader = (true);
        viewPagerModel.commentList.add(commentNew);
        if (!newCommentList.isEmpty()) {
            for (Map<String, Object> map : newCommentList) {
                DoQuestionModel comment = DoQuestionDataHandler.convertCommentItemByMap(map, likes);
                boolean isOver = comment.comment.review != 2;
                if (isOver) {
                    viewPagerModel.commentList.add(comment);
                } else {
                    viewPagerModel.hiddenCommentCount++;
                }
            }
        }
    }

    /**
     * 用于返回评论数据时，插入响应数据到集合中
     */
    private void handleInsertCommentData(String objectId, List<DoQuestionModel> items, Object res) {
        // Only type-3 items are scanned. When the target is the comment itself, its replyTotal is
        // raised and the reply appended, and the whole scan stops.
        for (DoQuestionModel item : items) {
            if (item.type != 3) {
                continue;
            }
            // objectId is the id of the comment being answered; an exact match ends the search at
            // once.
            if (objectId.equals(item.comment.objectId)) {
                item.comment.replyTotal += 1;
                item.comment.replys.add(DataUtil.castMap(res));
                break;
            }
            // When the target is one of this comment's replies, the new reply goes into the same
            // replys list and only the inner loop stops; replyTotal is not changed on this branch.
            List<Map<String, Object>> replys = item.comment.replys;
            for (int i = 0; i < replys.size(); i++) {
                if (objectId.equals(replys.get(i).get("object_id"))) {
                    replys.add(DataUtil.castMap(res));
                    break;
                }
            }
        }

    }

    /**
     * 读取数据库获取exam的通用信息
     *
     * @return 是否存在当前缓存
     */
    private boolean getExamInfoFromDB(boolean forceRefresh) {
        // Returns false when forced or when no exam row exists. Otherwise it loads the parts and,
        // per part, its questions into examQuestionMap and returns true.
        long s = System.currentTimeMillis();
        if (forceRefresh) {//强制更新
            return false;
        }
        // The lookup uses subjectId, examId and examType together, the same triple handleExamRep
        // deletes and inserts under.
        exam = AppDao.roomDB.examDao().query(bindView.subjectId, bindView.examId, bindView.examType);
        if (exam == null) {
            return false;
        }
        examPartList = AppDao.roomDB.examPartDao().queryByExamId(exam.examId);
        examQuestionMap = new SparseArray<>();
        // A new map is made on every load, so questions from an earlier load do not linger.
        for (ExamPart part : examPartList) {
            examQuestionMap.put(part.partId, AppDao.roomDB.examQuestionDao().queryByPartId(part.partId));
        }
        Timber.d("从数据库中获取数据成功 耗时%s", System.currentTimeMillis() - s);
        return true;
    }

    /**
     * 处理试卷内容
     */
    private void handleExamRep(ExamRep rep) {
        // Saving to Room is the default; only the month practice passes false.
        handleExamRep(rep, true);
    }

    /**
     * 处理试卷内容
     */
    private void handleExamRep(ExamRep rep, boolean saveDB) {
        // Builds exam from the response, adds a part row and a question list per part, and with
        // saveDB replaces the stored rows. For each part, old questions are deleted before the new
        // ones are inserted; then the part rows and the exam row are replaced.
        long s = System.currentTimeMillis();
        exam = new Exam();
        exam.subjectId = (rep.getSubjectId());
        // examId comes from the screen, not the response, so the stored rows match the id that
        // getExamInfoFromDB queries with.
        exam.examId = (bindView.examId);
        exam.examName = (rep.getExamName());
        exam.examCount = (rep.getExamCount());
        exam.examScore = (rep.getExamScore());
        exam.duration = (rep.getDuration());
        exam.examType = (rep.getExamType());
        if (rep.getParts() != null) {
            // The list is created only when null. Otherwise new parts are appended to what it
            // already holds, and resolveToItemData builds pages for all of them.
            if (examPartList == null) {
                examPartList = new ArrayList<>();
            }
            for (ExamRep.Part part : rep.getParts()) {
                ExamPart examPart = new ExamPart();
                examPart.examId = exam.examId;
                examPart.partId = part.getPartId();
                examPart.title = part.getTitle();
                examPart.count = part.getCount();
                examPart.score = part.getScore();
                examPart.description = part.getDescription();
                examPart.condition = DataUtil.toJsonString(part.getCondition());
                examPartList.add(examPart);
                if (part.getQuestions() != null) {
                    if (examQuestionMap == null) {
                        examQuestionMap = new SparseArray<>();
                    }
                    List<ExamQuestion> questionList = toExamQuestion(part.getQuestions(), part.getPartId());
                    examQuestionMap.put(examPart.partId, questionList);
                    // The database writes run on the calling thread, which is the new thread of
                    // queryExam.
                    if (saveDB) {
                        AppDao.roomDB.examQuestionDao().deleteByPartId(examPart.partId);
                        AppDao.roomDB.examQuestionDao().insertAll(questionList.toArray(new ExamQuestion[0]));
                    }
                }
            }
            // The part and exam rows are replaced only when the response has parts; a response
            // without parts leaves Room untouched.
            if (saveDB) {
                AppDao.roomDB.examPartDao().deleteByExamId(exam.examId);
                AppDao.roomDB.examPartDao().insertAll(examPartList.toArray(new ExamPart[0]));
                AppDao.roomDB.examDao().delete(exam.subjectId, exam.examId, exam.examType);
                AppDao.roomDB.examDao().insertAll(exam);
                Timber.d("解析数据并存入数据库成功 耗时%s", System.currentTimeMillis() - s);
            }
        }
    }

    /**
     * 处理智能题库的试卷内容
     */
    private void handleExamRepForIntelligent(ExamRep rep) {
        // Fills the same fields as handleExamRep from the intelligent response, but never writes
        // to Room. Score is -1 for the exam and for every part, and the description and condition
        // are empty.
        exam = new Exam();
        exam.subjectId = (bindView.subjectId);
        exam.examId = (bindView.examId);
        exam.examName = (rep.getSiteName());
        exam.examCount = (rep.getSiteCount());
        exam.examScore = (-1);
        exam.duration = (rep.getDuration());
        exam.examType = (bindView.examType);
        // Saved here so that the weekly loader can restore by it and submitIntelligentWeeklyExam
        // can send it.
        examIntelligentWeeklyId = rep.getId();
        if (rep.getParts() != null) {
            if (examPartList == null) {
                examPartList = new ArrayList<>();
            }
            // Parts are numbered 1, 2, 3 in response order, so the third part gets partId 3 in
            // examPartList and as its key in examQuestionMap.
            int partId = 1;
            for (ExamRep.Part part : rep.getParts()) {
                ExamPart examPart = new ExamPart();
                examPart.examId = exam.examId;
                examPart.partId = partId++;
                examPart.title = part.getTitle();
                examPart.count = part.getCount();
                examPart.score = (-1);
                examPart.description = "";
                examPart.condition = "";
                examPartList.add(examPart);
                if (part.getQuestions() != null) {
                    if (examQuestionMap == null) {
                        examQuestionMap = new SparseArray<>();
                    }
                    // The questions still carry the response's own part id, while the map key is
                    // the sequential number, so the two can differ.
                    List<ExamQuestion> questionList = toExamQuestion(part.getQuestions(), part.getPartId());
                    examQuestionMap.put(examPart.partId, questionList);
                }
            }
        }
    }

    /**
     * 解析试题内容
     */
    private void resolveToItemData() {
        // The page index runs on across parts: two parts of 3 and 2 single questions give indexes
        // 0 to 4.
        int index = 0;
        List<DoQuestionViewPagerModel> modelList = new ArrayList<>();
        for (ExamPart examPart : examPartList) {
            for (ExamQuestion question : examQuestionMap.get(examPart.partId)) {
                index = addItemToViewPagerModelList(modelList, question, examPart, index);
            }
        }
        // The new pages are built in a local list and swapped in at the end, so any earlier pages
        // and their answers are dropped.
        bindView.modelList.clear();
        bindView.modelList.addAll(modelList);
    }

    /**
     * Builds pages for a flat question list with no part, starting from index 0, and replaces
     * modelList the same way as resolveToItemData.
     */
    private void resolveToItemDataByExamQuestion(List<ExamQuestion> list) {
        int index = 0;
        List<DoQuestionViewPagerModel> modelList = new ArrayList<>();
        for (ExamQuestion question : list) {
            index = addItemToViewPagerModelList(modelList, question, null, index);
        }
        bindView.modelList.clear();
        bindView.modelList.addAll(modelList);
    }

    private int addItemToViewPagerModelList(List<DoQuestionViewPagerModel> list, ExamQuestion question, ExamPart examPart, int index) {
        // The value is used as the sub-question count: 0 means one page, any other count gives one
        // page per sub-question. Three sub-questions give three pages with questionIndex 0 to 2
        // and the same questionId.
        int originQuestionNum = GsonUtil.isJsonArray(question.options);
        question.count = (originQuestionNum == 0 ? 1 : originQuestionNum);
        // question.count is overwritten here, so the stored count becomes the number of pages this
        // question produces.
        for (int questionIndex = 0; questionIndex < question.count; questionIndex++) {
            DoQuestionViewPagerModel model = new DoQuestionViewPagerModel();
            list.add(model);
            DoQuestionModel item = new DoQuestionModel(1);
            model.items.add(0, item);
            model.questionId = (question.questionId);
            model.questionIndex = (questionIndex);
            model.index = (index++);
            model.type = (question.type);
            // isComplex is true only when options gave a sub-question count; loadAnswer and
            // loadQuestionType use it to pick per-sub-question values.
            model.isComplex = (originQuestionNum > 0);
            model.count = (question.count);
            item.question = new QuestionEntity();
            // With a part, the part's title, score, count, condition and description are copied
            // onto every page of the question.
            if (examPart != null) {
                item.question.partId = (examPart.partId);
                item.question.title = (examPart.title);
                item.question.partScore = (examPart.score);
                item.question.partCount = (examPart.count);
                item.question.condition = (GsonUtil.toMap(examPart.condition));
                item.question.partDescription = (examPart.description);
            } else {
                // Without a part, the question type is used as partId and the title is the type's
                // description.
                item.question.partId = (question.type);
                item.question.title = (QuestionEntity.getTypeDescribe(question.type));
            }
            item.question.description = (question.description);
            item.question.answer = (question.answer);
            item.question.videos = (question.videos);
            item.question.options = (question.options);
            item.question.solution = (question.solution);
            item.question.updateTime = (question.updateTime);
            item.question.type = (question.type);
            // Each sub-question page gets its own slice of the answer and its own type, taken at
            // questionIndex.
            item.question.questionAnswer = (loadAnswer(question.answer, questionIndex, model.isComplex));
            item.question.questionType = (loadQuestionType(question, questionIndex, model.isComplex));
        }
        return index;
    }

    /**
     * Copies the response fields into Room entities. Every question gets the partId passed in: -1
     * for flat lists, the response's part id for papers.
     */
    private List<ExamQuestion> toExamQuestion(List<ExamRep.Question> items, int part) {
        List<ExamQuestion> list = new ArrayList<>();
        for (ExamRep.Question item : items) {
            ExamQuestion question = new ExamQuestion();
            // count is copied from the response but is overwritten later by
            // addItemToViewPagerModelList.
            question.partId = (part);
            question.answer = (item.getAnswer());
            question.count = (item.getCount());
            question.description = (item.getDescription());
            question.options = (item.getOptions());
            question.questionId = (item.getQuestionId());
            question.solution = (item.getSolution());
            question.updateTime = (item.getUpdateTime());
            question.videos = (item.getVideos());
            question.type = (item.getType());
            list.add(question);
        }
        return list;

    }

    /**
     * 解析答题记录进度
     */
    private int resolveRecordToUIData() {
        // With no record it returns 0, so showRecordDialog offers no jump.
        if (examRecordRep == null) {
            return 0;
        }
        List<Map<String, Object>> recordList = GsonUtil.toListMap(examRecordRep.getProgress());
        // AtomicInteger lets the lambdas below update the running maximum, since Java lambdas
        // cannot reassign a local variable.
        AtomicInteger doneIndex = new AtomicInteger();
        for (Map<String, Object> record : recordList) {
            String recordType = DataUtil.castString(record.get("t"));
            String ukey = DataUtil.castString(record.get("id"));
            Object recordObjAnswer = record.get(recordType);
            String recordAnswer = "";
            try {
                // A list answer is joined with ListUtil.toString; anything else is cast to a
                // string. If the conversion fails, the answer stays "".
                recordAnswer = recordObjAnswer instanceof java.util.List ? ListUtil.toString((List) recordObjAnswer) : DataUtil.castString(record.get(recordType));
            } catch (Exception e) {
                Timber.e(e);
            }
            // A record without an id cannot be matched to a page and is skipped.
            if (CommonUtil.isEmpty(ukey)) {
                continue;
            }
            // The id is questionId_questionIndex: "501_1" targets question 501, sub-question page
            // 1.
            String[] keys = ukey.split("_");
            int questionId = DataUtil.castInt(keys[0]);
            int questionIndex = DataUtil.castInt(keys[1]);
            String finalRecordAnswer = recordAnswer;
            ListUtil.find(bindView.modelList,
                    model -> (model.questionId == questionId && questionIndex == model.questionIndex),
                    model -> ListUtil.find(model.items,
                            item -> item.type == 1,
                            item -> {
                                // Any matched record moves the maximum, even an unanswered "n"
                                // one. Matches at pages 0 and 4 give 5, which becomes the
                                // one-based number shown in the jump dialog.
                                if (model.index + 1 > doneIndex.get()) {//计算最新的答题的记录
                                    doneIndex.set(model.index + 1);
                                }
                                // The answer is written even when it is empty, but only a
                                // non-empty answer marks the question finished.
                                item.question.userAnswer = finalRecordAnswer;
                                if (CommonUtil.isNotEmptyStr(item.question.userAnswer)) {
                                    item.question.isUserAnswerFinished = true;
                                }
                            }
                    )
            );
        }


        // Every page whose questionId equals a key of the record's collect map is marked as
        // collected.
        Map starMap = DataUtil.castMap(examRecordRep.getCollect());
        AppDao.roomDB.examQuestionStarDao().queryStarAll(bindView.subjectId);
        for (DoQuestionViewPagerModel model : bindView.modelList) {
            for (Object key : starMap.keySet()) {
                int k = DataUtil.castInt(key);
                if (model.questionId == k) {
                    model.isStar = true;
                }
            }
        }
        return doneIndex.get();
    }

    /**
     * 显示做题情况
     */
    private void showRecordDialog(int doneIndex) {
        // A jump is offered only beyond the first question, since at 1 the pager already shows the
        // right page.
        if (doneIndex > 1) {
            new MyAlertDialog(bindView)
                    .setMessage(String.format("跳转到上次的做题记录，第%s题？", doneIndex))
                    .setPositiveButton("确定", (dialog, which) -> {
                        // doneIndex is one-based, so 5 moves the pager to position 4, the fifth
                        // page.
                        bindView.getBinding().viewPager.setCurrentItem(doneIndex - 1);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    })
                    .setCancelButton()
                    .show();
        }
    }

    /**
     * 读取题目答案
     */
    private String loadAnswer(String answer, int questionIndex, boolean isCompound) {
        // A simple question uses the whole answer string.
        if (!isCompound) {
            return answer;
        }

        // A compound answer is a JSON list with one entry per sub-question: ["A","BC"] at index 1
        // gives "BC", and an out-of-range index gives "".
        List<String> list = GsonUtil.toListString(answer);//转list
        if (ListUtil.isCheckOver(list, questionIndex)) {//越界
            return "";
        }
        return list.get(questionIndex);
    }

    /**
     * 题型解析
     */
    private int loadQuestionType(ExamQuestion question, int questionIndex, boolean isComplex) {
        // A simple question keeps its own type; a sub-question reads "type" from its entry in
        // options.
        if (!isComplex) {
            return question.type;
        }

        // When the index is outside the options list, the parent's type is used instead.
        List<Map<String, Object>> list = GsonUtil.toListMap(question.options);
        if (ListUtil.isCheckOver(list, questionIndex))
            return question.type;
        else
            return DataUtil.castInt(DataUtil.castMap(list.get(questionIndex)).get("type"));
    }

    /**
     * 组装做题记录 list<map> 的json
     *
     * @param trimTail    从末尾摘除未答的记录
     * @param withPart    附带 part 和 site_id
     * @param removeEmpty 摘除所有未答的记录
     */
    public String getDoRecordProgressStr(boolean trimTail, boolean withPart, boolean removeEmpty) {
        // Builds one map per page with its ukey from DoQuestionDataHandler.getUKey. The type
        // letter is n for unanswered, r right, w wrong, h half right and d for anything else, and
        // the answer is stored under that same letter, the shape that resolveRecordToUIData reads
        // back.
        IntelligentExamProgressReq req = new IntelligentExamProgressReq();
        req.setSiteId(bindView.examId);
        List<Map> recordList = new ArrayList<>();
        // A page with no type-1 item adds no entry.
        for (DoQuestionViewPagerModel model : bindView.modelList) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", DoQuestionDataHandler.getUKey(model));
            ListUtil.find(model.items, item -> item.type == 1, item -> {
                // The checks run in order: empty first, then right, wrong and half right. An
                // answer that passes none is kept unformatted under "d".
                if (CommonUtil.isEmpty(item.question.userAnswer)) {//未答
                    map.put("t", "n");
                    map.put("n", "");
                } else if (DoQuestionDataHandler.isRightAnswer(item.question) > 0) {
                    map.put("t", "r");
                    map.put("r", formatProgressAnswer(item.question.userAnswer));
                } else if (DoQuestionDataHandler.isWrongAnswer(item.question) > 0) {
                    map.put("t", "w");
                    map.put("w", formatProgressAnswer(item.question.userAnswer));
                } else if (DoQuestionDataHandler.isHalfRightAnswer(item.question) > 0) {
                    map.put("t", "h");
                    map.put("h", formatProgressAnswer(item.question.userAnswer));
                } else {
                    map.put("t", "d");
                    map.put("d", item.question.userAnswer);
                }
                // part and site_id are written as strings on every entry, answered or not.
                if (withPart) {
                    map.put("part", String.valueOf(item.question.part));
                    map.put("site_id", String.valueOf(item.question.siteId));
                }
                recordList.add(map);
            });
        }
        // The scan runs from the end. Take entries r, n, w, n, n: trimTail alone gives r, n, w,
        // while removeEmpty alone gives r, w.
        if (trimTail || removeEmpty) {//从最后开始摘除未答的记录
            for (int i = recordList.size() - 1; i >= 0; i--) {
                if ("n".equals(recordList.get(i).get("t"))) {//空
                    recordList.remove(i);
                } else {
                    // With trimTail, the first answered entry from the end stops the scan, so gaps
                    // in the middle survive.
                    if (trimTail) {
                        break;
                    }
                }
            }
        }
        return GsonUtil.get().toJson(recordList);
    }

    /**
     * @return 上传及保存进度用
     */
    private String getDoRecordProgressStr() {
        // Only trailing unanswered entries are removed. Upload, local save and the month
        // submission all use this form.
        return getDoRecordProgressStr(true, false, false);
    }

    /**
     * Empty input gives "". Otherwise at most one trailing comma is removed: "A,B," becomes "A,B"
     * and "A,," becomes "A,".
     */
    private String formatProgressAnswer(String answer) {
        if (CommonUtil.isEmptyStr(answer)) {
            return "";
        }
        try {
            // Only the last character is checked, so a comma inside the answer is kept.
            if (answer.endsWith(",")) {
                answer = answer.substring(0, answer.length() - 1);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return answer;
    }

    /**
     * 计算未答题数
     */
    public int getUnDoQuestionNum() {
        // Counts pages whose question item has an empty answer; a page with no type-1 item is not
        // counted.
        AtomicInteger undoQuestionNum = new AtomicInteger();
        for (DoQuestionViewPagerModel model : bindView.modelList) {
            ListUtil.find(model.items, item -> item.type == 1, item -> {
                if (CommonUtil.isEmpty(item.question.userAnswer)) {
                    undoQuestionNum.getAndIncrement();
                }
            });
        }
        return undoQuestionNum.get();
    }

    /**
     * 计算对题数
     */
    public int getRightQuestionNun() {
        // Adds up the values isRightAnswer returns for each entity of getQuestionEntityList.
        int rightQuestionNum = 0;
        for (QuestionEntity item : bindView.getQuestionEntityList()) {
            rightQuestionNum += DoQuestionDataHandler.isRightAnswer(item);
        }
        return rightQuestionNum;
    }

    /**
     * Null until getExamInfoFromDB finds a row or one of the handleExamRep methods runs.
     */
    public Exam getExam() {
        return exam;
    }

    /**
     * 合并本地与服务器的做题进度
     */
    final void mergeProgress(ExamRecordRep record, String progressCacheKey, String progressRefCacheKey) {
        // Two counters of progress resets decide whose progress is used, and then local and server
        // entries are merged. Any exception is logged, leaving the record in whatever state it had
        // reached.
        try {
            //本地记录的重置次数
            int ref = (int) KVUtils.get(progressRefCacheKey, 0);
            // A higher server count means the server reset after this device's data was saved. The
            // local counter adopts the server value, and the server progress is used unmerged:
            // local ref 1 against server ref 2 stores 2.
            if (record.getRef() > ref) {
                KVUtils.put(progressRefCacheKey, record.getRef());
                return;
            } else if (ref > record.getRef()) {
                // 本地重置次数比服务器多，丢弃服务器的记录
                record.setProgress("");
            }
            // progressCacheKey is the key that uploadDoRecord writes before each upload.
            String localProgressJson = (String) KVUtils.get(progressCacheKey, "");
            // With no local copy, the server progress, or "" if it was just discarded, is left as
            // it is.
            if (CommonUtil.isEmptyStr(localProgressJson)) {
                // 本地没有缓存，以服务器记录为准
                return;
            }
            // The local list is the base, so an entry present on both sides keeps its local
            // answer.
            List<Map<String, Object>> localProgress = GsonUtil.toListMap(localProgressJson);
            List<Map<String, Object>> merge = localProgress;
            List<Map<String, Object>> recordList = GsonUtil.toListMap(record.getProgress());
            // Server entries without an id are skipped, because they cannot be matched.
            for (Map<String, Object> item : recordList) {
                if (CommonUtil.isEmptyStr(DataUtil.castString(item.get("id")))) {
                    continue;
                }
                // The match compares the id strings: a server "502_0" absent from the local list
                // is appended, while a server "501_0" already in it is ignored.
                int index = ListUtil.findFirstIndex(merge, item1 -> DataUtil.castString(item.get("id")).equals(item1.get("id")));
                // 只合并本地不存在的记录
                if (index == -1) {
                    merge.add(item);
                }
            }
            // The merged list replaces the record's progress, and that record is what queryRecord
            // then stores and applies.
            record.setProgress(GsonUtil.get().toJson(merge));
        } catch (Exception e) {
            // A failure here only logs. The record keeps whatever progress it held when the
            // exception was thrown.
            Timber.e(e, "合并做题记录失败");
        }
    }
}
