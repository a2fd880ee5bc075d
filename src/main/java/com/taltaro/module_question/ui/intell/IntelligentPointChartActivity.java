/*
 * Shows two monthly line charts for one subject, one queried with type 0 under the mastered-points
 * tip and one with type 1 under the important-points tip, each with its own year-and-month picker.
 * Both charts get the same fixed look from initChart. handleView wires the pickers, and
 * viewCreated runs the first query for each type with the current month. A picker choice stores
 * its date in datePoint or dateAnswer, updates the labels and calls query. Its response reaches
 * refreshChart only if that field still holds the same Date the request was made for. When the
 * shown month is the current one, today's label is marked and the chart scrolls toward it.
 */
package com.taltaro.module_question.ui.intell;

import android.content.Intent;
import android.graphics.DashPathEffect;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.databinding.ActivityIntellPointChartBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IntelligentPointChartActivity extends BaseVMActivity<ActivityIntellPointChartBinding, BaseViewModel<IntelligentPointChartActivity>> {
    /**
     * Read from the launching intent, -1 when the extra is absent, and sent unchanged with every
     * chart query.
     */
    int subjectId;
    /**
     * Selected month for the type 0 chart; onNext compares this reference with the Date a request
     * was made for, so it must be replaced with a new object, not changed in place.
     */
    Date datePoint;
    Date dateAnswer;
    TimePickerView pickerPoint;
    TimePickerView pickerAnswer;

    @Override
    public void initParam(Intent extras, Bundle savedState) {
        subjectId = extras.getIntExtra("subjectId", -1);
        // Both charts start on the current moment, and both fields share one Date until a picker
        // replaces one of them.
        datePoint = dateAnswer=Calendar.getInstance().getTime();
    }

    @Override
    public int layoutId(Bundle savedState) {
        return R.layout.activity_intell_point_chart;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("学习轨迹");
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // refreshDateView rewrites both tip texts from the two fields on every call, whichever
        // TextView is passed, so each of these calls refreshes both tips.
        refreshDateView(datePoint, binding.textTimeSelect);
        refreshDateView(dateAnswer, binding.textTimeSelect1);

        initChart(binding.chartTestCenter);
        initChart(binding.chartAnswer);

        // Earliest selectable month; Calendar months are zero-based, so 7 is the eighth month. The
        // end is now, so future months cannot be chosen, and both pickers open on the current
        // month.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, 2019);
        startDate.set(Calendar.MONTH, 7);
        Calendar endDate = Calendar.getInstance();

        // Runs when a month is confirmed: it stores the new Date, relabels, and requests the type
        // 0 data for that month.
        pickerPoint = new TimePickerBuilder(this, (date, v) -> {
            datePoint = date;
            refreshDateView(datePoint, binding.textTimeSelect);
            query(datePoint, 0);
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .build();

        // Same flow as the first picker, but for the type 1 chart and its own date field.
        pickerAnswer = new TimePickerBuilder(this, (date, v) -> {
            dateAnswer = date;
            refreshDateView(dateAnswer, binding.textTimeSelect1);
            query(dateAnswer, 1);
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(startDate, endDate)
                .setDate(endDate)
                .build();

        binding.textTimeSelect.setOnClickListener(v -> {
            pickerPoint.show();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.textTimeSelect1.setOnClickListener(v -> {
            pickerAnswer.show();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * The date is formatted from whole seconds since the epoch, cast to int. Each tip shows "本"
     * when its month and year match the current ones; otherwise it shows TimeUtil.month's value
     * for that date.
     */
    private void refreshDateView(Date date, TextView textView) {
        textView.setText(TimeUtil.getTimeStr("yyyy年MM月 ▾", (int) (date.getTime() / 1000)));
        int date1 = (int) (datePoint.getTime() / 1000);
        binding.textTip.setText(String.format("%s月掌握考点/单位：个", TimeUtil.month(date1) == TimeUtil.month() && TimeUtil.year(date1) == TimeUtil.year() ? "本" : TimeUtil.month(date1)));
        int date2 = (int) (dateAnswer.getTime() / 1000);
        binding.textTip1.setText(String.format("%s月掌握重要考点/单位：个", TimeUtil.month(date2) == TimeUtil.month() && TimeUtil.year(date2) == TimeUtil.year() ? "本" : TimeUtil.month(date2)));
    }

    @Override
    public void viewCreated() {
        super.viewCreated();
        // Initial load for both charts; later loads come only from the picker callbacks.
        query(datePoint, 0);
        query(dateAnswer, 1);
    }

    /**
     * Requests one chart's data for the whole calendar month holding selectDate, sending its first
     * and last day as yyyy-MM-dd strings.
     */
    public void query(Date selectDate, int type) {
        Calendar calendarBegin = Calendar.getInstance();
        calendarBegin.setTime(selectDate);
        calendarBegin.set(Calendar.DAY_OF_MONTH, 1);

        Calendar calendarEnd = Calendar.getInstance();
        calendarEnd.setTime(selectDate);
        calendarEnd.set(Calendar.DAY_OF_MONTH, 1);
        calendarEnd.add(Calendar.MONTH, 1);
        // Example: a selected day of 15 March becomes 1 March, then 1 April after adding a month,
        // then 31 March after going back one day, so months of any length end correctly.
        calendarEnd.add(Calendar.DATE, -1);

        String dateBegin = TimeUtil.getTimeStr("yyyy-MM-dd", (int) (calendarBegin.getTime().getTime() / 1000));

        String dateEnd = TimeUtil.getTimeStr("yyyy-MM-dd", (int) (calendarEnd.getTime().getTime() / 1000));
        App.getRetrofit(QuestionApi.class)
                .getIntelligentPointChart(subjectId, type, dateBegin, dateEnd)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<List<Integer>>() {
                    @Override
                    public void onNext(List<Integer> list) {
                        // This is a reference comparison. If another month was picked before this
                        // response arrived, the field holds a different Date, and the stale list
                        // is dropped so it cannot overwrite the newer chart.
                        if (selectDate != (type == 0 ? datePoint : dateAnswer))
                            return;
                        if (type == 0) {
                            // The last argument is true only when the queried month is the current
                            // year and month; it turns on the "今日" label and the scroll toward
                            // today.
                            refreshChart(binding.chartTestCenter, list, binding.scrollViewPoint,
                                    TimeUtil.year() == TimeUtil.year((int) (datePoint.getTime() / 1000)) &&
                                            TimeUtil.month() == TimeUtil.month((int) (datePoint.getTime() / 1000)));

                        } else if (type == 1) {
                            refreshChart(binding.chartAnswer, list, binding.scrollViewAnswer,
                                    TimeUtil.year() == TimeUtil.year((int) (dateAnswer.getTime() / 1000)) &&
                                            TimeUtil.month() == TimeUtil.month((int) (dateAnswer.getTime() / 1000)));
                        }
                    }
                });
    }


    /**
     * Gives a chart a static look. All touch, drag and zoom are off, the right axis is hidden, and
     * only a left axis and a bottom x axis are drawn in the hint colour.
     */
    private void initChart(LineChart chart) {
        chart.setTouchEnabled(false);// 禁用图表的触摸事件
        chart.setDoubleTapToZoomEnabled(false);
        chart.setPinchZoom(false);// 如果为false，x轴和y轴可以独立放大，如果是真的，x轴和y轴同时放大
        chart.setDrawBorders(false);// 不在图表四周绘制边框线
        chart.setDrawGridBackground(false);// 设置是否在图表后面绘制网格背景,矩形外框
        chart.setDragEnabled(false);// 禁用图表的拖动
        chart.setTouchEnabled(false);// 禁用图表的所有触摸交互
        chart.setScaleEnabled(false);// 禁用图表的缩放
        chart.getAxisRight().setEnabled(false);  //设置右边坐标轴不可用

        // The values are whole counts. Truncating the label and using a granularity of 1 keep
        // fractional ticks off the y axis.
        chart.getAxisLeft().setValueFormatter((value, axis) -> String.valueOf((int) value));
        chart.getAxisLeft().setGranularity(1);// 设置轴的最小间隔。如果设置，轴标签之间的最小间隔不能小于该值。这也可以确保轴标签永远不会重复。

        chart.getAxisLeft().setDrawZeroLine(false);// 设置为 true，绘制零线以使用零线颜色代替网格线。
        chart.getAxisLeft().setDrawAxisLine(false);//是否绘制坐标轴的线，即含有坐标的那条线，默认是true
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawZeroLine(false);
        chart.getXAxis().setGranularity(0.1f);
        chart.getXAxis().setDrawAxisLine(true);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);// 设置x轴的显示位置
        chart.getXAxis().setDrawGridLines(false);// 设置是否绘制 x 轴上的网格线。如果设置了false，则只有轴线和标签存在。

        chart.getAxisLeft().setGridColor(loadColor(R.color.split1));
        chart.getAxisRight().setGridColor(loadColor(R.color.split1));
        chart.getAxisRight().setGridColor(loadColor(R.color.split1));
        chart.getAxisLeft().setZeroLineColor(loadColor(R.color.split1));
        chart.getXAxis().setAxisLineColor(loadColor(R.color.split1));


        chart.getXAxis().setTextSize(12);
        chart.getXAxis().setTextColor(loadColor(R.color.textHint));
        chart.getAxisLeft().setTextSize(12);
        chart.getAxisLeft().setTextColor(loadColor(R.color.textHint));
        chart.getDescription().setEnabled(false);
    }

    /**
     * Rebuilds a chart from one list of counts, widening it for the number of points, then scrolls
     * its container to today or back to the start.
     */
    private void refreshChart(LineChart chart, List<Integer> list, HorizontalScrollView scrollView, boolean scrollCurrentDay) {
        ArrayList<Entry> entries = new ArrayList<>();
        ViewGroup.LayoutParams params = chart.getLayoutParams();
        // The width is 50 dp per gap between points, with at least 200 dp. Example: 31 values give
        // 30 * 50 = 1500 dp; 3 values give 100, which is raised to 200.
        params.width = ScreenUtils.dip2px((list.size() - 1) * 50 < 200 ? 200 : (list.size() - 1) * 50);
        chart.setLayoutParams(params);
        // Starting at 3 keeps the y axis at least 0..3 when every value is smaller or the list is
        // empty; otherwise the highest value becomes the axis top.
        int max = 3;
        for (int i = 0; i < list.size(); i++) {
            // X values start at 1, so the first value sits at x = 1 and the labels run 1..n, which
            // is what the "今日" check compares against.
            entries.add(new Entry(i + 1, list.get(i)));
            if (list.get(i) > max)
                max = list.get(i);
        }
        LineDataSet lineData = new LineDataSet(entries, "");
        lineData.setColor(loadColor(R.color.textActiveBlue));
        lineData.setCircleColor(loadColor(R.color.textActiveBlue));

        lineData.setDrawFilled(true);
        lineData.setFillColor(loadColor(R.color.textActiveBlue));
        lineData.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.shape_chart_fill));

        lineData.setFormLineWidth(0);// 设置图例的线宽
        lineData.setFormLineDashEffect(new DashPathEffect(new float[]{0f, 0f}, 0));

        lineData.setFormSize(0.f);
        lineData.setValueTextSize(12);
        lineData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                String value1 = String.valueOf((int) value);
                // Zero points get no value label, so only non-zero counts are printed above the
                // line.
                return "0".equals(value1) ? "" : value1;
            }
        });
        chart.getAxisLeft().setAxisMaximum(max);
        chart.getAxisLeft().setAxisMinimum(0);
        // One x label per entry, so every point is labelled.
        chart.getXAxis().setLabelCount(entries.size());
        chart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                String value1 = String.valueOf((int) value);
                // The label that equals today's day of the month becomes "今日", but only for the
                // current month; other months keep plain numbers.
                return scrollCurrentDay && value1.equals(String.valueOf(TimeUtil.day())) ? "今日" : value1;
            }
        });
        LineData data = new LineData(lineData);
        chart.setData(data);// 设置图表数据
        chart.invalidate();

        if (scrollCurrentDay) {
            // The scroll runs 500 ms later, after the width change set above has had time to
            // apply. Example: on day 20 it scrolls to (20 - 5) * 50 = 750 dp, leaving about five
            // earlier points to the left of today.
            new Handler().postDelayed(() -> scrollView.smoothScrollTo(ScreenUtils.dip2px((TimeUtil.day() - 5) * 50), 0), 500);
        } else {
            // Other months always open at their first day.
            scrollView.smoothScrollTo(0, 0);
        }
    }

    @Override
    public String getScreenUrl() {
        return "0120/question/intelligent/point/chart/activity";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("学习轨迹");
    }

    @Override
    public BaseViewModel<IntelligentPointChartActivity> bindViewModel(ActivityIntellPointChartBinding binding) {
        // No view model is used; every request is made straight from this activity.
        return null;
    }
}
