/*
 * Lists past live sessions for one subject, month by month. Separate year and month pickers change
 * selectYear and selectMonth and call refresh only when the value really changes. refresh requests
 * that month's history and refills the list that the activity and its adapter share. Replies for a
 * period that is no longer selected are ignored, so a slow answer cannot overwrite a newer month.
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
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.databinding.ActivityIntellLiveHistoryBinding;
import com.taltaro.module_question.entity.IntelligentLiveDataRep;
import com.taltaro.module_question.entity.IntelligentLiveRep;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class IntelligentLiveHistoryActivity extends BaseVMActivity<ActivityIntellLiveHistoryBinding, BaseViewModel<IntelligentLiveHistoryActivity>> {

    /**
     * Read from the "subjectId" extra, -1 when the extra is absent, and sent unchanged with every
     * history request.
     */
    int subjectId;
    /**
     * Handed to the adapter by reference; refresh clears and refills this same instance, so
     * assigning a new list here would leave the adapter showing stale rows.
     */
    List<IntelligentLiveRep> list = new ArrayList<>();
    /**
     * The period being queried, starting at the current year and month; selectMonth is treated as
     * 1-based, since the year picker subtracts one before passing it to Calendar.MONTH.
     */
    int selectYear, selectMonth;

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        subjectId = intent.getIntExtra("subjectId", -1);
        selectYear = TimeUtil.year();
        selectMonth = TimeUtil.month();
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_intell_live_history;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("历史直播");
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.textYear.setText(String.format("%s  ", selectYear));
        binding.textMonth.setText(String.format("%s  ", selectMonth));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new IntelligentLiveHistoryAdapter(list, this));

        // Both pickers share one range: January 2019 through December of the current year, because
        // calendarEnd keeps today's year and only its month is moved.
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.set(Calendar.YEAR, 2019);
        calendarStart.set(Calendar.MONTH, Calendar.JANUARY);
        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.set(Calendar.MONTH, Calendar.DECEMBER);

        // Month-only picker; the chosen date goes to TimeUtil in seconds. The label is rewritten
        // on every confirm, but a new query runs only when the month differs from selectMonth.
        pickerMonth = new TimePickerBuilder(this, (date, v) -> {
            int month = TimeUtil.month((int) (date.getTime() / 1000));
            binding.textMonth.setText(String.format("%s  ", month));
            if (month != selectMonth) {
                selectMonth = month;
                refresh();
            }
        }).setType(new boolean[]{false, true, false, false, false, false})
                .setRangDate(calendarStart, calendarEnd)
                .setDate(Calendar.getInstance()).build();

        pickerYear = new TimePickerBuilder(this, (date, v) -> {
            int year = TimeUtil.year((int) (date.getTime() / 1000));
            binding.textYear.setText(String.format("%s  ", year));
            if (year != selectYear) {
                selectYear = year;
                // Moves the month picker to the same month in the newly picked year. The day is
                // set to 1 first so that changing year and month cannot roll over into the next
                // month, then restored and clamped: on the 31st with February selected in a
                // non-leap year, the day becomes 28 instead of spilling into March.
                Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.YEAR, selectYear);
                calendar.set(Calendar.MONTH, selectMonth - 1);
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                pickerMonth.setDate(calendar);
                refresh();
            }
        }).setType(new boolean[]{true, false, false, false, false, false})
                .setRangDate(calendarStart, calendarEnd)
                .setDate(Calendar.getInstance()).build();
        // Tapping a label opens its picker; pickerMonth must already be built because the year
        // callback writes to it.
        binding.layoutYear.setOnClickListener(v -> {
            pickerYear.show();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.layoutMonth.setOnClickListener(v -> {
            pickerMonth.show();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    TimePickerView pickerMonth, pickerYear;

    @Override
    public void viewCreated() {
        super.viewCreated();
        // Initial load for the starting year and month; it needs the adapter set in handleView,
        // because onNext dereferences it through requireNonNull.
        refresh();
    }

    /**
     * Shows the loading state and requests subjectId's history for the year and month joined by a
     * dash without zero padding, so month 3 gives a "-3" suffix rather than "-03".
     */
    public void refresh() {
        showLoading();
        String period = String.format("%s-%s", selectYear, selectMonth);
        App.getRetrofit(QuestionApi.class).getIntelligentLiveHistory(subjectId, period)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<IntelligentLiveDataRep>() {

                    @Override
                    public void onNext(IntelligentLiveDataRep data) {
                        // A reply for a month picked before the shown one is dropped.
                        if (!period.equals(String.format("%s-%s", selectYear, selectMonth))) return;
                        list.clear();
                        // Sorts the received lives in place by ascending playStatus before copying
                        // them, so the single adapter row lists them in that order.
                        Collections.sort(data.getLives(), (o1, o2) -> o1.getPlayStatus() - o2.getPlayStatus());
                        list.addAll(data.getLives());
                        Objects.requireNonNull(binding.recyclerView.getAdapter()).notifyDataSetChanged();
                        // An empty month still clears the list above, so the previous month's
                        // entries are gone before the notice is shown.
                        if (data.getLives().isEmpty())
                            T.show("当前月无历史直播课程");
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Loading is dismissed here as well as in onComplete, so a failed request
                        // does not leave it on screen.
                        super.onError(e);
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
    public BaseViewModel<IntelligentLiveHistoryActivity> bindViewModel(ActivityIntellLiveHistoryBinding binding) {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("历史直播记录");
    }

    @Override
    public String getScreenUrl() {
        return "0105/question/intelligent/live/history/activity";
    }
}
