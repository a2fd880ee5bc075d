/*
 * Hosts the address list screen: it reads the launch source from the intent and hands it to
 * AddressManagerVM, which decides whether a tapped address becomes the default or is returned to
 * the caller. It also sets the toolbar title and the back button.
 */
package com.taltaro.module_mine.ui.address;

import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ActivityAddressManagerBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressManagerActivity extends BaseActivity<ActivityAddressManagerBinding, AddressManagerVM> {

    private String from = "UserMainFragment";

    @Override
    public void initParam(Intent intent, Bundle bundle) {
        // getStringExtra returns null when the extra is absent, replacing the default, and the
        // view model treats anything other than the default string as picker mode.
        from = intent.getStringExtra("from");
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_address_manager;
    }

    @Override
    public AddressManagerVM bindViewModel(ActivityAddressManagerBinding binding) {
        // Reads from, so it relies on initParam having run before this method.
        AddressManagerVM vm = new AddressManagerVM(from);
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("地址管理");
        binding.actionBar.back.setOnClickListener(v -> {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("我的地址");
    }

    @Override
    public String getScreenUrl() {
        return "0421/user/address/manager/activity";
    }
}
