/*
 * Drives the monthly exam home screen. query fetches the exam detail for the "yyyy-MM" month held
 * in date and stores it in monthRep. showReadyView or showApplyView then picks a panel by
 * comparing the current timestamp with the signup, begin and end times: a signup countdown before
 * signup, otherwise the main panel with registered subjects and bottom cards. A month picked in
 * the history screen replaces monthRep and redraws only the subject list and bottom cards. An OK
 * result from the add-exam screen, or a completed delExam, queries the current month again.
 */
package com.taltaro.module_question.ui.exam_month;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.ActivityCallback;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.entity.ExamMonthRep;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.databinding.ActivityExamMonthMainBinding;
import com.taltaro.module_question.entity.ExamMonthSignUpReq;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamMonthMainActivity extends BaseVMActivity<ActivityExamMonthMainBinding, BaseViewModel<ExamMonthMainActivity>> {

    /**
     * Captured once when the activity is constructed. Every re-query uses this month, and picking
     * a history month does not change it.
     */
    Date date = Calendar.getInstance().getTime();
    /**
     * Passed to the recycler adapter in handleView. showMyExam edits it in place and then notifies
     * that adapter.
     */
    private List<ExamMonthMainModel> modelList = new ArrayList<>();
    ExamMonthRep monthRep;
    /**
     * Makes the add-exam screen open automatically at most once for this activity instance (see
     * showBottom).
     */
    private boolean isLaunch = false;

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_exam_month_main;
    }

    @Override
    public void viewCreated() {
        super.viewCreated();
        query(TimeUtil.getTimeStr("yyyy-MM", date));
    }

    @Override
    public void handleView() {
        binding.scrollView.setNestedScrollingEnabled(true);
        binding.actionBar.title.setText("每月一考");
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.actionBar.textMenu.setText("历史记录");
        binding.actionBar.textMenu.setOnClickListener(v -> {   //历史记录
            // A chosen month changes monthRep, so a later tap on textStart, which reads the field,
            // also uses the chosen month.
            Routerfit.register(RouterApi.class).launchExamMonthHistoryDateActivity(true, new ActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Object data) {
                    if (resultCode == RESULT_OK && data instanceof ExamMonthRep) {
                        monthRep = (ExamMonthRep) data;
                        showMyExam(monthRep);
                        showBottom(monthRep);
                        // Scrolls back to the top so the refreshed subject list is in view.
                        binding.scrollView.fullScroll(View.FOCUS_UP);
                    }
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new ExamMonthMainAdapter(modelList, this, TimeUtil.getTimeStr("yyyy-MM", getDate())));
    }

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("月考首页");
    }

    public void query(String dateStr) {
        showLoading();

        App.getRetrofit(QuestionApi.class)
                .getExamMonthDetail(dateStr)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<ExamMonthRep>() {
                    @Override
                    public void onNext(ExamMonthRep monthRep) {
                        dismissLoading();
                        // The field is qualified because the parameter has the same name.
                        ExamMonthMainActivity.this.monthRep = monthRep;
                        // The two views use complementary tests: now before signup versus now at
                        // or after signup. So exactly one of layoutReady and layoutMain ends up
                        // visible.
                        showReadyView(monthRep);
                        showApplyView(monthRep);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        dismissLoading();
                        // Error code 1110 shows a toast and does not use the observer's default
                        // error handling. Loading is dismissed on both paths.
                        if (e.code == 1110) {  //该月份找不到月考
                            T.show("暂无万人模考，请稍后重试");
                        } else {
                            super.onError(e);
                        }
                    }
                });
    }

    //考试准备界面
    public void showReadyView(ExamMonthRep monthRep) {
        String signupTimeStr = monthRep.getSignupTime();
        int signupTime = TimeUtil.getTimestamp("yyyy-MM-dd HH:mm:ss", signupTimeStr);
        // Timestamps are in seconds, as the 24*60*60 divisor below shows.
        boolean isShow = TimeUtil.getTimestamp() < signupTime;
        binding.layoutReady.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (!isShow) {
            return;
        }
        binding.scrollView.setBackgroundColor(loadColor(R.color.labelBlue));

        // Integer division truncates, so any part of a day counts as a whole day. For example,
        // 90000 seconds left gives 90000/86400 = 1, plus 1 = 2 days, and 1 second left gives 0 + 1
        // = 1 day.
        String numberDay = String.valueOf(((signupTime - TimeUtil.getTimestamp()) / (24 * 60 * 60)) + 1);
        binding.textReadyReduce.setText(CommonUtil.getSpannableForBigText(String.format("距离考试报名还有 %s 天", numberDay), numberDay, 1.0f, loadColor(R.color.labelOrange), true));

        binding.textReadyDateApply.setText(String.format("考试报名日期：%s", TimeUtil.getTimeStr("yyyy-MM-dd", signupTime)));

        String beginTime = TimeUtil.getTimeStr("yyyy-MM-dd", TimeUtil.getTimestamp("yyyy-MM-dd HH:mm:ss", monthRep.getBeginTime()));
        String endTime = TimeUtil.getTimeStr("yyyy-MM-dd", TimeUtil.getTimestamp("yyyy-MM-dd HH:mm:ss", monthRep.getEndTime()));
        binding.textReadyDate.setText(String.format("考试日期：%s 至 %s", beginTime, endTime));

        binding.htmlReady.setForceUseWebView(true);
        // Expects confData and its sign entry to be present. Two inline CSS declarations are
        // removed from the HTML before it is rendered.
        String html = monthRep.getConfData().getSign().getContent()
                .replace("margin: 10px auto;", "")
                .replace("padding: 25px 5vw 30px 5vw;", "");

        binding.htmlReady.setHtml(html);
    }

    //考试主界面
    public void showApplyView(ExamMonthRep monthRep) {
        int signUpTimeStamp = TimeUtil.getTimestamp("yyyy-MM-dd HH:mm:ss", monthRep.getSignupTime());
        int beginTimeStamp = TimeUtil.getTimestamp("yyyy-MM-dd HH:mm:ss", monthRep.getBeginTime());
        boolean isShow = TimeUtil.getTimestamp() >= signUpTimeStamp;
        binding.layoutMain.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (!isShow) {
            return;
        }

        // Same day count as the signup countdown, measured to the exam start. After the start the
        // difference is negative and truncates toward zero: -3600/86400 = 0, plus 1 = 1.
        // showMyExam then overwrites this text for the running and ended states.
        String numberDay = String.valueOf(((beginTimeStamp - TimeUtil.getTimestamp()) / (24 * 60 * 60)) + 1);
        binding.textBgMain.setText(CommonUtil.getSpannableForBigText(String.format("距离开考还剩 %s 天", numberDay), numberDay, 1.0f, loadColor(R.color.labelOrange), true));

        String beginTime = TimeUtil.getTimeStr("yyyy-MM-dd", TimeUtil.getTimestamp("yyyy-MM-dd HH:mm:ss", monthRep.getBeginTime()));
        String endTime = TimeUtil.getTimeStr("yyyy-MM-dd", TimeUtil.getTimestamp("yyyy-MM-dd HH:mm:ss", monthRep.getEndTime()));
        binding.textBgTip.setText(String.format("考试日期：%s 至 %s", beginTime, endTime));

        binding.textStart.setOnClickListener(view -> {
            // Reads the field this.monthRep, not the parameter, so a month chosen later in history
            // is what gets passed on.
            Routerfit.register(RouterApi.class).launchExamMonthAddActivity(this.monthRep, new ActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, @Nullable Object data) {
                    if (resultCode == RESULT_OK) {
                        query(TimeUtil.getTimeStr("yyyy-MM", date));
                    }
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.textSummary.setOnClickListener(v -> {
            Routerfit.register(RouterApi.class).launchExamMonthIntroduceActivity();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Called after textBgMain is set, so showMyExam's status text replaces the countdown.
        showMyExam(monthRep);
        showBottom(monthRep);
    }

    //我的考试数据
    public void showMyExam(ExamMonthRep monthRep) {
        int timeStatus = getTimeStatus(monthRep);
        List<ExamMonthRep.MyExamInfoBean> myExamInfo = monthRep.getMyExamInfo();
        // The list is shown only when the user has registered exam info and profession data
        // exists.
        boolean isShow = myExamInfo != null && !myExamInfo.isEmpty() && monthRep.getProfessionInfo() != null;

        binding.recyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // The hint appears only when nothing is listed and the exam has not yet begun.
        binding.textStartTip.setVisibility(!isShow && timeStatus == 1 ? View.VISIBLE : View.GONE);

        if (timeStatus == 2) {
            binding.textBgMain.setText("请在考试日期内参加考试");
            // INVISIBLE hides the button but keeps its layout space.
            binding.textStart.setVisibility(View.INVISIBLE);
        } else if (timeStatus == 3) {
            binding.textBgMain.setText(String.format("%s考试结束", TimeUtil.getTimeStr("MM月", TimeUtil.getTimestamp("yyyy-MM", monthRep.getMonth()))));
            binding.textStart.setVisibility(View.INVISIBLE);
        }

        if (!isShow) {
            return;
        }

        // Rebuilds the rows as a type-1 header for each profession, each followed by that
        // profession's type-2 subject rows.
        modelList.clear();
        for (ExamMonthRep.ProfessionBean professionBean : monthRep.getProfessionInfo()) {
            if (professionBean.getSubjects() != null) {
                for (ExamMonthRep.SubjectBean subjectBean : professionBean.getSubjects()) {
                    ExamMonthRep.MyExamInfoBean filter = null;
                    for (ExamMonthRep.MyExamInfoBean bean : myExamInfo) {
                        if (bean.getSubjectId() == subjectBean.getSubjectId()) {
                            filter = bean;
                            break;
                        }
                    }

                    // Looks up this profession's header so it is added only once. After a header
                    // is removed below, the next subject of that profession adds it again.
                    int index = ListUtil.findFirstIndex(modelList, (model) -> model.type == 1 && model.id == professionBean.getProfessionId());
                    if (index == -1) {  //不存在则新增
                        ExamMonthMainModel proModel = new ExamMonthMainModel(1, timeStatus);
                        proModel.id = professionBean.getProfessionId();
                        proModel.name = professionBean.getProfessionName();
                        modelList.add(proModel);
                    }

                    ExamMonthMainModel model = new ExamMonthMainModel(2, timeStatus);
                    model.myExam = filter;
                    model.subject = subjectBean;
                    model.id = professionBean.getProfessionId();
                    model.name = professionBean.getProfessionName();
                    model.endTime = TimeUtil.getTimestamp("yyyy-MM-dd HH:mm:ss", monthRep.getEndTime());
                    // An unregistered subject is skipped before the exam ends. If the last row is
                    // a header, it is removed as well. Example: profession P has A (registered)
                    // and B (unregistered), giving [P, A]. Profession Q has only C (unregistered),
                    // so Q is added and then removed. As a result, professions with no shown
                    // subjects get no header.
                    if (filter == null && timeStatus != 3) {  //没选该科目，且不属于考试结束阶段
                        if (modelList.size() >= 1 && modelList.get(modelList.size() - 1).type == 1) {
                            modelList.remove(modelList.size() - 1);
                        }
                    } else {
                        modelList.add(model);
                    }
                }
            }
        }

        // Throws if no adapter is set, so this must run after handleView has installed it.
        Objects.requireNonNull(binding.recyclerView.getAdapter()).notifyDataSetChanged();
    }

    //考试时间状态：1 未开考，2 考试中，3 考试已结束
    public static int getTimeStatus(ExamMonthRep monthRep) {
        String signupTimeStr = monthRep.getSignupTime();
        String beginTimeStr = monthRep.getBeginTime();
        String endTimeStr = monthRep.getEndTime();

        int signupTime = TimeUtil.getTimestamp("yyyy-MM-dd HH:mm:ss", signupTimeStr);
        int beginTime = TimeUtil.getTimestamp("yyyy-MM-dd HH:mm:ss", beginTimeStr);
        int endTime = TimeUtil.getTimestamp("yyyy-MM-dd HH:mm:ss", endTimeStr);
        // The result is 1 before beginTime, 2 from beginTime to endTime inclusive, and 3 after
        // endTime.
        return TimeUtil.getTimestamp() < beginTime ? 1 : (TimeUtil.getTimestamp() <= endTime ? 2 : 3);
    }

    //底部显示
    private void showBottom(ExamMonthRep monthRep) {
        // Both views are hidden first so that only the cards chosen below become visible.
        // loadBottom makes them visible again.
        binding.htmlBottom.setVisibility(View.GONE);
        binding.textBottom.setVisibility(View.GONE);

        int timeStatus = getTimeStatus(monthRep);
        if (monthRep.getConfData() == null) {
            return;
        }
        if (timeStatus == 1) {    //考试准备阶段
            loadBottom(monthRep.getConfData().getBefore());
            // Before the exam starts, if no subject is registered, the add-exam screen opens once.
            // An OK result from it re-queries the month.
            if ((monthRep.getMyExamInfo() == null || monthRep.getMyExamInfo().isEmpty()) && !isLaunch) { //未选择考试科目
                isLaunch = true;
                Routerfit.register(RouterApi.class).launchExamMonthAddActivity(this.monthRep, new ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Object data) {
                        if (resultCode == RESULT_OK) {
                            query(TimeUtil.getTimeStr("yyyy-MM", date));
                        }
                    }
                });
            }
        } else if (timeStatus == 2) {  //考试进行中
            loadBottom(monthRep.getConfData().getBefore());

        } else if (timeStatus == 3) {  //考试已结束。显示底部结束的卡片及考试进度卡片
            // Both cards write to the same two views. If both are of type "html", the end card
            // replaces the exam card's HTML. If one is "html" and one is "url", both are shown.
            loadBottom(monthRep.getConfData().getExam());
            loadBottom(monthRep.getConfData().getEnd());
        }
    }


    /**
     * The "html" type renders the content inline. The "url" type shows a button labelled with the
     * card's name that opens the content in a web view. Null cards and other types are ignored.
     */
    private void loadBottom(ExamMonthRep.HtmlBean htmlBean) {
        if (htmlBean == null) {
            return;
        }
        if ("html".equals(htmlBean.getType())) {  //html
            binding.htmlBottom.setVisibility(View.VISIBLE);
            binding.htmlBottom.setForceUseWebView(true);
            binding.htmlBottom.setHtml(htmlBean.getContent());
        } else if ("url".equals(htmlBean.getType())) { //按钮
            binding.textBottom.setVisibility(View.VISIBLE);
            binding.textBottom.setText(htmlBean.getName());
            binding.textBottom.setOnClickListener(v -> {
                Routerfit.register(RouterApi.class).launchWebView(htmlBean.getContent());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }


    //删除考试科目
    public void delExam(List<String> subjects) {
        // Sends a "delete" sign-up request for the given subjects. Only a completed request
        // dismisses loading and re-queries the month. On error, loading is dismissed and the
        // screen is not refreshed.
        ExamMonthSignUpReq req = new ExamMonthSignUpReq();
        req.type = "delete";
        req.subjects = subjects;
        showLoading();
        App.getRetrofit(QuestionApi.class)
                .examMonthSignUp(req)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {   //删除成功
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissLoading();
                        query(TimeUtil.getTimeStr("yyyy-MM", date));
                    }
                });
    }

    /**
     * Supplies the month string given to the subject list adapter.
     */
    public Date getDate() {
        return date;
    }

    @Override
    public BaseViewModel<ExamMonthMainActivity> bindViewModel(ActivityExamMonthMainBinding binding) {
        // No view model is created; this activity makes its requests directly.
        return null;
    }

    @Override
    public String getScreenUrl() {
        // Path reported as this screen's URL for analytics.
        return "0109/question/exam/month/activity";
    }

}
