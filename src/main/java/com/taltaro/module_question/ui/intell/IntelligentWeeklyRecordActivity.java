/*
 * Shows a subject's weekly-test records for one chosen year and month. Two month-and-year pickers
 * change selectYear and selectMonth, and each change calls refresh(). refresh() requests that
 * period from QuestionApi and copies the reply into the list the adapter displays. The first load
 * runs from viewCreated(), and a reply that no longer matches the current selection is dropped.
 */
package com.taltaro.module_question.ui.intell;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.databinding.ActivityIntellWeeklyRecordBinding;
import com.taltaro.module_question.entity.IntelligentWeeklyRecordRep;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class IntelligentWeeklyRecordActivity extends BaseVMActivity<ActivityIntellWeeklyRecordBinding, BaseViewModel<IntelligentWeeklyRecordActivity>> {
    int subjectId;
    TimePickerView pickerYear;
    TimePickerView pickerMonth;
    /**
     * selectYear and selectMonth hold the shown period, with the month counted from 1, as the
     * minus one before Calendar.MONTH shows. refresh builds its query from these two fields.
     */
    int selectYear;
    int selectMonth;
    /**
     * Shared by reference with the adapter, so refresh must change this list in place rather than
     * replace it.
     */
    List<IntelligentWeeklyRecordRep> list = new ArrayList<>();

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        // Defaults to -1 when the extra is missing.
        subjectId = intent.getIntExtra("subjectId", -1);
        selectYear = TimeUtil.year();
        selectMonth = TimeUtil.month();
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_intell_weekly_record;
    }

    @Override
    public BaseViewModel<IntelligentWeeklyRecordActivity> bindViewModel(ActivityIntellWeeklyRecordBinding binding) {
        // No view model is used; the data is fetched directly in refresh.
        return null;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("周测记录");
        binding.actionBar.back.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.textYear.setText(String.format("%s  ", selectYear));
        binding.textMonth.setText(String.format("%s  ", selectMonth));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new IntelligentWeeklyRecordAdapter(list, this));
        // Selectable range: August 2019 to December of the current year
        Calendar startDate = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so 7 is August and 11 is December. The day and time keep
        // today's values.
        startDate.set(Calendar.YEAR, 2019);
        startDate.set(Calendar.MONTH, 7);
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.MONTH, 11);
        pickerMonth = new TimePickerBuilder(this, (date, view1) -> {
            // Divides milliseconds by 1000 because TimeUtil takes seconds as an int.
            int month = TimeUtil.month((int) (date.getTime() / 1000));
            binding.textMonth.setText(String.format("%s  ", month));
            // The label is always rewritten, but a reload happens only when the month differs.
            if (month != selectMonth) {
                selectMonth = month;
                refresh();
            }
        }).setType(new boolean[]{false, true, false, false, false, false})
                .setRangDate(startDate, endDate)
                .setDate(Calendar.getInstance())
                .build();
        pickerYear = new TimePickerBuilder(this, (date, view1) -> {
            int year = TimeUtil.year((int) (date.getTime() / 1000));
            binding.textYear.setText(String.format("%s  ", year));
            if (year != selectYear) {
                selectYear = year;
                // A year change moves any month before August up to 8. The month picker is then
                // pointed at day 1 of that month in the new year. Day 1 is set first so that a day
                // such as 31 cannot roll a short month over into the next one.
                if (selectMonth < 8) {
                    selectMonth = 8;
                    binding.textMonth.setText(String.format("%s  ", selectMonth));
                }
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, selectYear);
                calendar.set(Calendar.MONTH, selectMonth - 1);
                pickerMonth.setDate(calendar);
                refresh();
            }
        }).setType(new boolean[]{true, false, false, false, false, false})
                .setRangDate(startDate, endDate)
                .setDate(Calendar.getInstance())
                .build();
        binding.layoutYear.setOnClickListener(view -> {
            pickerYear.show();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.layoutMonth.setOnClickListener(view -> {
            pickerMonth.show();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public void viewCreated() {
        super.viewCreated();
        refresh();
    }

    public void refresh() {
        showLoading();
        // The period is year-month without padding, for example 2020-8. It is captured so the
        // reply can be checked against the selection at the time it arrives.
        String period = String.format("%s-%s", selectYear, selectMonth);
        App.getRetrofit(QuestionApi.class).getIntelligentWeeklyRecord(subjectId, period)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<List<IntelligentWeeklyRecordRep>>() {
                    @Override
                    public void onNext(List<IntelligentWeeklyRecordRep> wList) {
                        // A reply for a month picked before the shown one is dropped.
                        if (!period.equals(String.format("%s-%s", selectYear, selectMonth))) return;
                        // Replaces the contents in place and then notifies the adapter.
                        // requireNonNull throws if no adapter is set.
                        list.clear();
                        list.addAll(wList);
                        Objects.requireNonNull(binding.recyclerView.getAdapter()).notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // The loading indicator is dismissed on either error or completion,
                        // whichever ends the stream.
                        dismissLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissLoading();
                    }
        });
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("周测记录");
    }

    @Override
    public String getScreenUrl() {
        return "0116/question/intelligent/weekly/record/activity";
    }
}
