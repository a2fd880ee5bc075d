/*
 * Hosts the profession-selection screen: it builds a SelectProfessionalSubjectVM, binds it to the
 * layout and wires the toolbar back button. Back, from the toolbar or the system key, never just
 * closes this screen but routes to the main activity. In onCreate it also registers itself with
 * ActivityUtils, and it gives a fixed screen URL and tracking subject for analytics.
 */
package com.taltaro.module_regist_login.ui.select_profession;

import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.ActivityUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_regist_login.R;
import com.taltaro.module_regist_login.databinding.ActivitySelectProfessionalSubjectBinding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择专业科目
 */

public class SelectProfessionalSubjectActviity extends BaseActivity<ActivitySelectProfessionalSubjectBinding, SelectProfessionalSubjectVM> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds this instance to ActivityUtils right after the base setup.
        ActivityUtils.addActivity(SelectProfessionalSubjectActviity.this);
    }

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_select_professional_subject;
    }

    @Override
    public SelectProfessionalSubjectVM bindViewModel(ActivitySelectProfessionalSubjectBinding binding) {
        // The layout's vm variable must be set here, because the RecyclerView's bindAdapter
        // command is reached through it.
        SelectProfessionalSubjectVM viewModel = new SelectProfessionalSubjectVM();
        binding.setVm(viewModel);
        return viewModel;
    }

    @Override
    public void handleView() {

        // The click is handled first and then reported to Sensors auto-tracking.
        binding.actionBar.back.setOnClickListener(view -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("选择专业");
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour, so the activity is not popped but the main activity
        // is opened through the router.
        Routerfit.register(RouterApi.class).skipMainActivity(0, 0, true);
    }

    @Override
    public String getScreenUrl() {
        return "0410/login/select/professional/subject";
    }
}
