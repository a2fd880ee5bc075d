/*
 * Shows the subjects of one monthly exam grouped under profession headings, lets the user tick
 * which to sign up for, and posts the ticked subjects to the sign-up endpoint. initParam reads the
 * ExamMonthRep passed under "rep". handleView attaches ExamMonthAddAdapter to modelList and then
 * calls handleData, which flattens professions into header rows (type 1), each followed by its
 * subject rows (type 2). The adapter flips isChoose on these same model objects, so the apply
 * button reads the user's picks straight from modelList. Subjects already in the user's exam info
 * start ticked and locked.
 */
package com.taltaro.module_question.ui.exam_month;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.entity.ExamMonthRep;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.databinding.ActivityExamMonthAddBinding;
import com.taltaro.module_question.entity.ExamMonthSignUpReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SensorsDataIgnoreTrackAppViewScreen
public class ExamMonthAddActivity extends BaseVMActivity<ActivityExamMonthAddBinding, BaseViewModel<ExamMonthAddActivity>> {
    /**
     * Flat list of header and subject rows. The adapter holds this same instance, so it sees
     * handleData's refill once notified, and its checkbox clicks change the objects read by the
     * apply handler.
     */
    private List<ExamMonthAddModel> modelList = new ArrayList<>();
    ExamMonthRep monthRep;

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        // Must be set before handleView runs, because handleData reads
        // monthRep.getProfessionInfo() with no null check.
        monthRep = (ExamMonthRep) intent.getSerializableExtra("rep");
    }


    @Override
    public int layoutId(Bundle saveInstanceState) {
        return R.layout.activity_exam_month_add;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("考试报名");
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new ExamMonthAddAdapter(modelList, this));

        handleData();
        // handleData filled the list after the adapter was attached, so the adapter must be told
        // to redraw.
        Objects.requireNonNull(binding.recyclerView.getAdapter()).notifyDataSetChanged();

        binding.textApply.setOnClickListener(v -> {
            ExamMonthSignUpReq req = new ExamMonthSignUpReq();
            req.type = "add";
            // Only subject rows count; header rows are skipped even when ticked, because ticking a
            // header already copies its state onto its subjects. Subjects already signed up start
            // with isChoose true, so they are sent as well.
            ListUtil.find(modelList,
                    model -> model.type == 2 && model.isChoose,
                    model -> {
                        req.subjects.add(String.valueOf(model.subject.getSubjectId()));
                    });
            // The loading indicator is cleared in either onComplete or onError.
            showLoading();
            App.getRetrofit(QuestionApi.class).examMonthSignUp(req)
                    .compose(RxUtils.httpResponseTransformer())
                    .as(RxUtils.autoDisposeConverter(this))
                    .subscribe(new CommonObserver<Object>() {
                        @Override
                        public void onNext(Object data) {
                            showToast("报名成功");
                            // On success this screen closes and the waiting month main screen reloads.
                            Routerfit.setResult(RESULT_OK, null);
                            finish();
                        }

                        @Override
                        public void onComplete() {
                            stopLoading();
                            super.onComplete();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            stopLoading();
                        }
                    });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Builds the row list. For each subject, the profession's header row is found or created, then
     * one subject row is appended. A new header starts ticked and stays ticked only while every
     * subject seen so far is already signed up. Example: subject A signed up leaves the header
     * isChoose true and canChoose false. Unsigned B then sets isChoose false and canChoose true. A
     * later signed-up C changes nothing, because the guard at 117 is now false.
     */
    private void handleData() {
        modelList.clear();
        for (ExamMonthRep.ProfessionBean rep : monthRep.getProfessionInfo()) {
            // The header is created inside the subject loop, so a profession with null or empty
            // subjects gets no header row at all.
            if (rep.getSubjects() == null) {
                continue;
            }
            for (ExamMonthRep.SubjectBean bean : rep.getSubjects()) {
                // The lookup scans the whole list, matching type 1 and the same profession id. If
                // a profession id appears twice in professionInfo, the first header is reused and
                // the later subjects are appended at the end of the list.
                int titleIndex = ListUtil.findFirstIndex(modelList, model -> model.type == 1 && model.id == rep.getProfessionId());
                ExamMonthAddModel titleModel;
                if (titleIndex == -1) {
                    titleModel = new ExamMonthAddModel(1);
                    titleModel.id = rep.getProfessionId();
                    titleModel.name = rep.getProfessionName();
                    titleModel.isChoose = true;
                    modelList.add(titleModel);
                } else {
                    titleModel = modelList.get(titleIndex);
                }

                boolean isChoose = isChoose(bean);

                if (titleModel.isChoose) {
                    titleModel.isChoose = isChoose;
                    titleModel.canChoose = !titleModel.isChoose;
                }

                ExamMonthAddModel model = new ExamMonthAddModel(2);
                model.subject = bean;
                model.id = rep.getProfessionId();
                model.name = rep.getProfessionName();
                model.isChoose = isChoose;
                model.canChoose = !model.isChoose;
                modelList.add(model);
            }
        }
    }

    /**
     * True when the subject's id appears in the user's myExamInfo. A null list means nothing is
     * signed up yet.
     */
    private boolean isChoose(ExamMonthRep.SubjectBean subject) {
        ArrayList<ExamMonthRep.MyExamInfoBean> list = monthRep.getMyExamInfo();
        if (list == null) {
            return false;
        }
        int index = ListUtil.findFirstIndex(list, bean -> bean.getSubjectId() == subject.getSubjectId());
        return index != -1;
    }

    @Override
    public BaseViewModel<ExamMonthAddActivity> bindViewModel(ActivityExamMonthAddBinding binding) {
        return null;
    }

    @Override
    public String getScreenUrl() {
        return "/question/exam/month/add/activity";
    }
}
