/*
 * Entry screen for the daily practice of one subject: it shows a chosen day and starts a question
 * session for it when that day has practice. selectDate starts as the current time and isHave
 * starts as false. queryDate runs once from viewCreated and sets isHave when the month's day list
 * contains selectDate. Tapping the date opens the date-select screen, and its "seconds;scheme;"
 * result replaces both selectDate and isHave. Tapping the exam image launches the question screen
 * only while isHave is true.
 */
package com.taltaro.module_question.ui.exam_day;

import android.content.Intent;
import android.os.Bundle;

import com.selnotro.yifei.route.ActivityCallback;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.ProfessionUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.databinding.ActivityExamDayMainBinding;
import com.taltaro.module_question.entity.ExamDayDateRep;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamDayMainActivity extends BaseVMActivity<ActivityExamDayMainBinding, BaseViewModel<ExamDayMainActivity>> {

    int subjectId;
    Date selectDate = Calendar.getInstance().getTime();

    /**
     * Gates the exam button. queryDate can only set it to true; the date-select result can set it
     * either way.
     */
    boolean isHave = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initParam(Intent getIntent, Bundle savedBundle) {
        subjectId = getIntent.getIntExtra("subjectId", -1);
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_exam_day_main;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
        });

        // The title is the subject name looked up by subjectId, with a fixed fallback text passed
        // to DataUtil.getStrValue.
        binding.actionBar.title.setText(DataUtil.getStrValue(() -> ProfessionUtils.getSubjectById(subjectId).getName(), "每日一练"));
        refreshDateText();

        binding.imageExam.setOnClickListener(v -> {
            if (!isHave) {
                T.show("今天没有练习哦");
                return;
            }
            // The selected day is passed as a yyyy-MM-dd string; the other arguments are fixed
            // values.
            Routerfit.register(RouterApi.class).launchDoQuestionActivity(subjectId,
                    -1,
                    -1,
                    false,
                    null,
                    7,
                    TimeUtil.getTimeStr("yyyy-MM-dd", selectDate),
                    null);
        });

        binding.textDateBg.setOnClickListener(v -> {
            RouterApi register = Routerfit.register(RouterApi.class);
            // Passes selectDate in seconds so the picker opens on its month.
            register.launchExamDayDateSelectActivity(subjectId, (int)(selectDate.getTime() / 1000), new ActivityCallback() {
                @Override
                public void onActivityResult(int resultCode, Object result) {
                    if(resultCode == RESULT_OK) {
                        // 返回格式: 秒级时间戳;scheme;
                        String[] ItmesDate = ((String) result).split(";");
                        // The multiplication runs in long; for example, 1700000000 * 1000 would
                        // overflow an int.
                        selectDate = new Date(Integer.parseInt(ItmesDate[0]) * 1000L);
                        // split drops trailing empty strings, so "1700000000;have;" gives two
                        // parts; a result with no scheme part leaves isHave false.
                        if(ItmesDate.length > 1) {
                            // A null scheme, joined into the string by the date screen, arrives as
                            // the text "null", hence the extra check.
                            isHave = CommonUtil.isNotEmptyStr(ItmesDate[1]) && !"null".equals(ItmesDate[1]);
                        }else {
                            isHave = false;
                        }
                        refreshDateText();
                    }
                }
            });
        });

    }

    @Override
    public void viewCreated() {
        super.viewCreated();
        // Only the month of the starting selectDate is queried here; later picks rely on the
        // scheme returned in the result.
        queryDate();
    }

    public void refreshDateText() {
        binding.textDate.setText(TimeUtil.getTimeStr("yyyy  MM  dd", selectDate));
    }

    public void queryDate() {
        App.getRetrofit(QuestionApi.class).getExamDayDateInfo(subjectId, TimeUtil.getTimeStr("yyyy-MM", selectDate))
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<ExamDayDateRep>() {
                    @Override
                    public void onNext(ExamDayDateRep dateRep) {
                        if (dateRep.getDays() != null) {
                            for (ExamDayDateRep.DaysBean bean : dateRep.getDays()) {
                                // The day strings are compared exactly, so a server day only
                                // matches if it is written as yyyy-MM-dd.
                                if(TimeUtil.getTimeStr("yyyy-MM-dd", selectDate).equals(bean.getDay())) {
                                    isHave = true;
                                    break;
                                }
                            }
                        }
                    }
                });
    }


    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("每日一练首页");
    }

    @Override
    public BaseViewModel<ExamDayMainActivity> bindViewModel(ActivityExamDayMainBinding binding) {
        return null;
    }

    @Override
    public String getScreenUrl() {
        return "0121/question/exam/day/activity";
    }
}
