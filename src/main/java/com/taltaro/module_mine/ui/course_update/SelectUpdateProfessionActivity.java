/*
 * Profession picker opened from the course-update screen. Back closes it. Tapping a row in the
 * view model's list calls dropActivity, which hands the chosen entity back through Routerfit with
 * result code -1 and closes the screen. CourseUpdateActivity checks that code before using the
 * result.
 */
package com.taltaro.module_mine.ui.course_update;

import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.entity.cache_entity.IdNameEntity;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ActivitySelectUpdateProfessionBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectUpdateProfessionActivity extends BaseActivity<ActivitySelectUpdateProfessionBinding, SelectUpdateProfessionVM> {

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_update_profession;
    }

    @Override
    public SelectUpdateProfessionVM bindViewModel(ActivitySelectUpdateProfessionBinding binding) {
        SelectUpdateProfessionVM vm = new SelectUpdateProfessionVM();
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("选择专业");
        binding.actionBar.back.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public void initParam(Intent intent, Bundle bundle) {

    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("选择更新专业");
    }

    /**
     * The only place in this class that sets a result. The -1 code and the IdNameEntity payload
     * are what the caller's callback tests for.
     */
    void dropActivity(IdNameEntity idNameEntity) {
        Routerfit.setResult(-1, idNameEntity);
        finish();
    }

    @Override
    public String getScreenUrl() {
        return "/user/select/update/profession/activity";
    }
}
