/*
 * Lets the user pick a past exam month from two lists: years on the left, and on the right the
 * months of the selected year. The exam history is fetched once and kept in the static historyRep,
 * so later openings rebuild the lists without a request. handleData groups months by year, skips
 * the current and later months, and selects the last year group by default. The left adapter calls
 * updateRight to swap the right list when another year is tapped.
 */
package com.taltaro.module_question.ui.exam_month;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.entity.ExamMonthRep;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.databinding.ActivityExamMonthHistoryDateBinding;
import com.taltaro.module_question.entity.ExamMonthHistoryRep;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SensorsDataIgnoreTrackAppViewScreen
public class ExamMonthHistoryDateActivity extends BaseVMActivity<ActivityExamMonthHistoryDateBinding, BaseViewModel<ExamMonthHistoryDateActivity>> {
    /**
     * One group per year, in the order each year first appears in the history.
     */
    List<ExamMonthHistoryDateModel> modelList = new ArrayList<>();
    /**
     * The months of the selected year, shown by the right adapter; updateRight replaces its
     * contents.
     */
    List<ExamMonthRep> rightList = new ArrayList<>();
    /**
     * Static, so it outlives this activity instance; query skips the network call whenever it is
     * already set.
     */
    static ExamMonthHistoryRep historyRep;
    boolean isLaunch;

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        isLaunch = intent.getBooleanExtra("isLaunch", false);
    }

    @Override
    public int layoutId(Bundle saveInstanceState) {
        return R.layout.activity_exam_month_history_date;
    }

    @Override
    public void viewCreated() {
        super.viewCreated();
        // Runs after handleView, because both query branches notify the adapters created there.
        query();
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("选择查看时间");
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.recyclerViewLeft.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewLeft.setAdapter(new ExamMonthHistoryDateLeftAdapter(modelList, this));

        binding.recyclerViewRight.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerViewRight.setAdapter(new ExamMonthHistoryDateRightAdapter(rightList, this));
    }

    public void query() {
        if (historyRep == null) {
            App.getRetrofit(QuestionApi.class).getExamMonthQuestionHistory()
                    .compose(RxUtils.httpResponseTransformer())
                    .as(RxUtils.autoDisposeConverter(this))
                    .subscribe(new CommonObserver<ExamMonthHistoryRep>() {
                        @Override
                        public void onNext(ExamMonthHistoryRep rep) {
                            historyRep = rep;
                            handleData();
                            // handleData fills both lists, so both adapters are redrawn.
                            Objects.requireNonNull(binding.recyclerViewLeft.getAdapter()).notifyDataSetChanged();
                            Objects.requireNonNull(binding.recyclerViewRight.getAdapter()).notifyDataSetChanged();
                        }
                    });
        } else {
            handleData();
            Objects.requireNonNull(binding.recyclerViewLeft.getAdapter()).notifyDataSetChanged();
            Objects.requireNonNull(binding.recyclerViewRight.getAdapter()).notifyDataSetChanged();
        }
    }

    private void handleData() {
        // Appends to modelList and rightList without clearing them, so it relies on being called
        // once on fresh instance lists.
        for (ExamMonthRep month : historyRep.getExams()) {
            int time = TimeUtil.getTimestamp("yyyy-MM", month.getMonth());
            int year = TimeUtil.year(time);
            int month1 = TimeUtil.month(time);
            //跳过当前月及当前月以后的月考
            if (year > TimeUtil.year() || (year == TimeUtil.year() && month1 >= TimeUtil.month())) {
                continue;
            }
            ExamMonthHistoryDateModel model;
            // Finds the existing group for this year, or creates one.
            int index = ListUtil.findFirstIndex(modelList, m -> m.year == year);
            if (index == -1) {
                model = new ExamMonthHistoryDateModel();
                model.year = year;
                modelList.add(model);
            } else {
                model = modelList.get(index);
            }
            model.list.add(month);
        }

        // With no past months, both lists stay empty and nothing is selected.
        if (modelList.isEmpty()) {
            return;
        }

        // The last group gets the selection highlight, and its months fill the right list.
        modelList.get(modelList.size() - 1).isClick = true;
        rightList.addAll(modelList.get(modelList.size() - 1).list);
    }

    /**
     * Called by the left adapter with the tapped year's months; the right list is refilled in
     * place so its adapter keeps the same list instance.
     */
    public void updateRight(List<ExamMonthRep> list) {
        rightList.clear();
        rightList.addAll(list);
        Objects.requireNonNull(binding.recyclerViewRight.getAdapter()).notifyDataSetChanged();
    }

    @Override
    public BaseViewModel<ExamMonthHistoryDateActivity> bindViewModel(ActivityExamMonthHistoryDateBinding binding) {
        return null;
    }

    @Override
    public String getScreenUrl() {
        return "/question/exam/month/history/date/activity";
    }
}
