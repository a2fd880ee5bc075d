/*
 * Full-screen page showing the exam test-center HTML received in the "text" intent extra, below an
 * action bar with a back button and a fixed title. It has no view model; the HTML view is filled
 * only when the extra is non-empty.
 */
package com.taltaro.module_question.ui.exam_month;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ActivityExamMonthTestCenterBinding;

@SensorsDataIgnoreTrackAppViewScreen
public class ExamMonthTestCenterActivity extends BaseVMActivity<ActivityExamMonthTestCenterBinding, BaseViewModel<ExamMonthTestCenterActivity>> {
    @Override
    public void initParam(Intent intent, @Nullable Bundle savedInstanceState) {
        this.text = intent.getStringExtra("text");
    }

    /**
     * Defaults to an empty string, so the page shows no content unless the extra supplies text.
     */
    String text = "";
    @Override
    public int layoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_exam_month_test_center;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.actionBar.title.setText("试卷考点");

        if (CommonUtil.isNotEmptyStr(text)) {
            // Forces rendering through a WebView before the HTML is set.
            binding.html.setForceUseWebView(true);
            binding.html.setHtml(text);
        }
    }

    @Override
    public BaseViewModel<ExamMonthTestCenterActivity> bindViewModel(ActivityExamMonthTestCenterBinding binding) {
        // No view model is created; the page only displays the passed HTML.
        return null;
    }

    @Override
    public String getScreenUrl() {
        return "/question/exam/month/test/center/activity";
    }
}
