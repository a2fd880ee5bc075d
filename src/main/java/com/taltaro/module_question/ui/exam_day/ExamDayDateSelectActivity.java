/*
 * Lets the user pick a past day with practice for one subject and hands that day back to the
 * caller. The month on screen follows selectTime, a timestamp in seconds that refreshMonth writes
 * into the menu label and scrolls the calendar to. The menu opens a year-month picker that changes
 * selectTime. Each month shown leads to queryDate, which fetches the practice days for subjectId
 * and marks them on the calendar. Tapping a day that has a scheme, in the shown month, returns
 * "seconds;scheme;" through Routerfit and closes the screen.
 */
package com.taltaro.module_question.ui.exam_day;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.haibin.calendarview.CalendarView;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.databinding.ActivityExamDayDateSelectBinding;
import com.taltaro.module_question.entity.ExamDayDateRep;

import java.util.Calendar;

import timber.log.Timber;

@SensorsDataIgnoreTrackAppViewScreen
public class ExamDayDateSelectActivity extends BaseVMActivity<ActivityExamDayDateSelectBinding, BaseViewModel<ExamDayDateSelectActivity>> {

    /**
     * Read from the launch intent, -1 when absent, and sent unchanged with every query.
     */
    int subjectId;
    /**
     * Unix seconds that decide which month is shown; falls back to the current time when the
     * caller passes none.
     */
    int selectTime;

    TimePickerView pickerView;

    @Override
    public void initParam(Intent getIntent, Bundle savedBundle) {
        subjectId = getIntent.getIntExtra("subjectId", -1);
        selectTime = getIntent.getIntExtra("selectTime", TimeUtil.getTimestamp());
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_exam_day_date_select;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("日期选择");
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
        });

        // Shows and loads the starting month before any listener is attached.
        refreshMonth();
        queryDate(String.format("%s-%s", TimeUtil.year(selectTime), TimeUtil.month(selectTime)));

        binding.actionBar.textMenu.setOnClickListener(v -> {
            // pickerView is built further down; the lambda reads the field only at click time, so
            // it is set by then.
            pickerView.show();
        });

        // Lower bound for the picker: year 2015, month January, with the day and time of day kept
        // from now.
        Calendar if_2015_1 = Calendar.getInstance();
        if_2015_1.set(Calendar.YEAR, 2015);
        if_2015_1.set(Calendar.MONTH, 0);
        Calendar today = Calendar.getInstance();
        // Only the year and month columns are shown, starting at today and limited to the range
        // if_2015_1 to today. The callback turns milliseconds into seconds and refreshes the view.
        // It does not call queryDate itself, so marks for a new month depend on the month-change
        // listener below.
        pickerView = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            selectTime = (int) (date.getTime() / 1000);
            refreshMonth();
        })
                .setType(new boolean[]{true, true, false, false, false, false})
                .setDate(today)
                .setRangDate(if_2015_1, today)
                .build();


        binding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // Ignores taps on days from the neighbouring months shown in the grid, and ignores
                // selections that were not clicks.
                if (isClick && calendar.isCurrentMonth()) {
                    if (CommonUtil.isEmpty(calendar.getScheme())) {
                        T.show("当前日期没有练习哦");
                        return;
                    }

                    Timber.d("选择了日期 %s", calendar);
                    Timber.d("是否有练习 %s", calendar.getScheme());
                    // 返回格式: 秒级时间戳;scheme;
                    Routerfit.setResult(Activity.RESULT_OK, (int) (calendar.getTimeInMillis() / 1000) + ";" + calendar.getScheme() + ";");
                    finish();
                }
            }
        });

        binding.calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                String date = String.format("%s-%s", year, month);
                queryDate(date);
                // selectTime is parsed from a year-month string that has no day field, then
                // refreshMonth realigns the label and the calendar to it.
                selectTime = TimeUtil.getTimestamp("yyyy-MM", date);
                refreshMonth();
            }
        });
    }

    private void refreshMonth() {
        binding.actionBar.textMenu.setText(TimeUtil.getTimeStr("yyyy年MM月", selectTime));
        binding.calendarView.scrollToCalendar(TimeUtil.year(selectTime), TimeUtil.month(selectTime), TimeUtil.day(selectTime));
    }

    /**
     * Loads the practice days of one month, given as "year-month", for subjectId. It marks each
     * past day on the calendar and redraws once after the loop. Marks from earlier months are not
     * removed here.
     */
    public void queryDate(String dateStr) {
        App.getRetrofit(QuestionApi.class).getExamDayDateInfo(subjectId, dateStr)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<ExamDayDateRep>() {
                    @Override
                    public void onNext(ExamDayDateRep dateRep) {
                        if (dateRep.getDays() != null) {
                            for (ExamDayDateRep.DaysBean bean : dateRep.getDays()) {
                                com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
                                // Each day string is parsed as yyyy-MM-dd into seconds and then
                                // split back into year, month and day for the calendar entry.
                                int timeStampDay = TimeUtil.getTimestamp("yyyy-MM-dd", bean.getDay());
                                calendar.setYear(TimeUtil.year(timeStampDay));
                                calendar.setMonth(TimeUtil.month(timeStampDay));
                                calendar.setDay(TimeUtil.day(timeStampDay));

                                // Days after now are skipped. Later entries are still marked, and
                                // the invalidate below still runs.
                                if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                                    continue;
                                }

                                // Each past day gets one scheme tagged "have" before it is added
                                // to the view.
                                com.haibin.calendarview.Calendar.Scheme scheme = new com.haibin.calendarview.Calendar.Scheme();
                                scheme.setScheme("have");
                                calendar.addScheme(scheme);
                                binding.calendarView.addSchemeDate(calendar);

                            }
                            binding.calendarView.invalidate();
                        }
                    }
                });
    }

    @Override
    public BaseViewModel<ExamDayDateSelectActivity> bindViewModel(ActivityExamDayDateSelectBinding binding) {
        // There is no view model; the screen calls the API directly.
        return null;
    }

    @Override
    public String getScreenUrl() {
        return "/question/exam/day/date/select/activity";
    }
}
