/*
 * Shows one month's exam record as profession header rows and subject rows built from an
 * ExamMonthRep and drawn by ExamMonthMainAdapter. The starting month comes from the "rep" extra.
 * The action bar menu opens the history date picker with false as its flag, and a RESULT_OK result
 * replaces monthRep and rebuilds the rows. handleData uses the adapter field created in
 * handleView, so handleView must have run first. The timing status is computed once per month and
 * handed to every row model.
 */
package com.taltaro.module_question.ui.exam_month;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.selnotro.yifei.route.ActivityCallback;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.entity.ExamMonthRep;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ActivityExamMonthHistoryBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SensorsDataIgnoreTrackAppViewScreen
public class ExamMonthHistoryActivity extends BaseVMActivity<ActivityExamMonthHistoryBinding, BaseViewModel<ExamMonthHistoryActivity>> {
    /**
     * Shared by reference with the adapter; handleData clears and refills it.
     */
    private List<ExamMonthMainModel> modelList = new ArrayList<>();
    private ExamMonthMainAdapter adapter;
    ExamMonthRep monthRep;
    /**
     * The month in "yyyy年MM月" display form, used in the title.
     */
    String month;

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        monthRep = (ExamMonthRep) intent.getSerializableExtra("rep");
    }

    @Override
    public int layoutId(Bundle saveInstanceState) {
        return R.layout.activity_exam_month_history;
    }

    @Override
    public void handleView() {
        // With no month passed, nothing is wired up: not the back button, the menu or the list.
        if (monthRep == null) {
            return;
        }
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.actionBar.textMenu.setText("历史记录");
        binding.actionBar.textMenu.setOnClickListener(v-> {
            Routerfit.register(RouterApi.class).launchExamMonthHistoryDateActivity(false, new ActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, Object data) {
                    // The picker's result data is cast to ExamMonthRep and becomes the month shown
                    // here.
                    if (resultCode == RESULT_OK) {
                        monthRep = (ExamMonthRep) data;
                        handleData();
                    }
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter = new ExamMonthMainAdapter(modelList, this, monthRep.getMonth()));
    }

    @Override
    public void viewCreated() {
        super.viewCreated();
        handleData();
    }

    final void handleData() {
        // One status per month, derived by ExamMonthMainActivity from monthRep and passed into
        // every model built below.
        int status = ExamMonthMainActivity.getTimeStatus(monthRep);

        // Parses the "yyyy-MM" month string to a timestamp and formats it back as "yyyy年MM月" for
        // display.
        month = TimeUtil.getTimeStr("yyyy年MM月",
                TimeUtil.getTimestamp("yyyy-MM", monthRep.getMonth()));

        binding.actionBar.title.setText(String.format("%s月考记录", month));
        // Keeps the adapter's month in step when the picker replaces monthRep.
        adapter.setMonth(monthRep.getMonth());
        // Cleared so that a rebuild after picking a month replaces the rows instead of appending
        // to them.
        modelList.clear();
        for (ExamMonthRep.ProfessionBean rep : monthRep.getProfessionInfo()) {
            if (rep.getSubjects() == null) {
                continue;
            }
            for (ExamMonthRep.SubjectBean bean : rep.getSubjects()) {
                // One header per profession id, created when that profession's first subject is
                // reached.
                int index = ListUtil.findFirstIndex(modelList,
                        model -> model.type == 1 && model.id == rep.getProfessionId());
                if (index == -1) {
                    ExamMonthMainModel model = new ExamMonthMainModel(1, status);
                    model.id = rep.getProfessionId();
                    model.name = rep.getProfessionName();
                    modelList.add(model);
                }

                ExamMonthMainModel model = new ExamMonthMainModel(2, status);
                // Attaches the user's own exam entry for this subject when one matches by subject
                // id. Otherwise myExam stays unset.
                ListUtil.find(monthRep.getMyExamInfo(),
                        myExam -> myExam.getSubjectId() == bean.getSubjectId(),
                        myExam -> {
                            model.myExam = myExam;
                        });
                model.subject = bean;
                model.id = rep.getProfessionId();
                model.name = rep.getProfessionName();
                // The month's end time is parsed from "yyyy-MM-dd HH:mm:ss" and copied onto every
                // subject row.
                model.endTime = TimeUtil.getTimestamp("yyyy-MM-dd HH:mm:ss", monthRep.getEndTime());
                modelList.add(model);
            }
        }
        Objects.requireNonNull(binding.recyclerView.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public BaseViewModel<ExamMonthHistoryActivity> bindViewModel(ActivityExamMonthHistoryBinding binding) {
        return null;
    }

    @Override
    public String getScreenUrl() {
        return "/question/exam/month/history/activity";
    }
}
