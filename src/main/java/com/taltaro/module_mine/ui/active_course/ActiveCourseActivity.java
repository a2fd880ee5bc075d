/*
 * Hosts the course activation screen: it creates an ActiveCourseVM, sets it on the layout binding
 * so the view model does the input and network work, and gives the action bar a title and a back
 * button that closes the screen.
 */
package com.taltaro.module_mine.ui.active_course;

import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ActivityActiveCourseBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class ActiveCourseActivity extends BaseActivity<ActivityActiveCourseBinding, ActiveCourseVM> {

    /**
     * No extras are read; the screen needs no input from its caller.
     */
    @Override
    public void initParam(Intent data, Bundle savedInstanceState) {
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_active_course;
    }

    @Override
    public ActiveCourseVM bindViewModel(ActivityActiveCourseBinding binding) {
        // A new view model is created for each binding; setting it on the binding is what lets the
        // layout reach activeNum and the activeCourse command.
        ActiveCourseVM vm = new ActiveCourseVM();
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("激活课程");
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("激活课程");
    }

    @Override
    public String getScreenUrl() {
        return "0419/user/active/course/activity";
    }
}
