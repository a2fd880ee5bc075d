/*
 * Shows a fixed introduction screen for the monthly exam. It needs no intent parameters and no
 * view model. Its only behaviour is a title and a back button that finishes the activity and
 * reports the click to Sensors analytics, which does not track this screen's views automatically.
 */
package com.taltaro.module_question.ui.exam_month;

import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ActivityExamMonthIntroduceBinding;

/**
 * 描述：月考简介
 */
@SensorsDataIgnoreTrackAppViewScreen
public class ExamMonthIntroduceActivity extends BaseVMActivity<ActivityExamMonthIntroduceBinding, BaseViewModel<ExamMonthIntroduceActivity>> {
    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_exam_month_introduce;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.actionBar.title.setText("月考简介");
    }

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    public BaseViewModel<ExamMonthIntroduceActivity> bindViewModel(ActivityExamMonthIntroduceBinding binding) {
        // No view model is created for this screen, because nothing here needs one.
        return null;
    }

    @Override
    public String getScreenUrl() {
        // Path reported as this screen's URL for analytics.
        return "/question/exam/month/introduce/activity";
    }
}
