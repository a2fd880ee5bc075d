/*
 * Hosts a single QuestionSubFragment for the subject id passed in the launching intent, inside an
 * outer layout with refresh and load-more turned off, a back button and the subject's name as the
 * title. The subject and its profession are both looked up from the subject id. A failed lookup
 * gives an empty title and profession id 0.
 */
package com.taltaro.module_question.ui.single_sub;

import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.entity.cache_entity.IdNameEntity;
import com.taltaro.lib_common.utils.ProfessionUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ActivitySingleQuestionSubBinding;
import com.taltaro.module_question.ui.main.QuestionSubFragment;

/**
 * 单个科目的题库页：the question bank page of one subject (the bank home's subject page on its own),
 * opened from courses, orders and web pages with the subject id.
 */
public class SingleQuestionSubActivity extends BaseVMActivity<ActivitySingleQuestionSubBinding, SingleQuestionSubVM> {

    private int subjectId;

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_single_question_sub;
    }

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        // A missing extra yields 0, which is passed unchanged to the lookups and to the fragment.
        subjectId = intent.getIntExtra("subject_id", 0);
    }

    @Override
    public SingleQuestionSubVM bindViewModel(ActivitySingleQuestionSubBinding binding) {
        SingleQuestionSubVM vm = new SingleQuestionSubVM();
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            // Reports the click to the Sensors Data auto-tracking helper after finishing.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The subject page refreshes itself; the outer refresh layout only holds it.
        binding.srl.setEnableRefresh(false);
        binding.srl.setEnableLoadMore(false);
        // Either lookup may return null; both cases are handled just below.
        IdNameEntity subject = ProfessionUtils.getSubjectById(subjectId);
        IdNameEntity profession = ProfessionUtils.getProfessionIdBySubjectId(subjectId);
        String subjectName = subject == null ? "" : subject.getName();
        binding.actionBar.title.setText(subjectName);
        // On recreation the fragment manager restores the earlier fragment into the container, so
        // adding only when the container is empty avoids stacking a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_contaniner) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_contaniner, QuestionSubFragment.instance(subjectId, profession == null ? 0 : profession.getId(), subjectName))
                    .commit();
        }
    }

    @Override
    public String getScreenUrl() {
        // Fixed screen path this page reports to the base class.
        return "0123/question/single/question/sub/activity";
    }
}
