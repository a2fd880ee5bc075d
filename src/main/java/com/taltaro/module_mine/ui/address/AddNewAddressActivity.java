/*
 * Creates a new shipping address or edits an existing one, chosen by whether the launching intent
 * carries an address. In edit mode the action bar offers delete, which asks for confirmation and
 * then hands the deletion to AddNewAddressVM. showCitySelector opens a province/city/district
 * picker, preselected from a space-separated string. The picked values go back to the view model
 * as a string in the same format.
 */
package com.taltaro.module_mine.ui.address;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.entity.AddressEntity;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.KeyboardUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.base.App;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ActivityAddNewAddressBinding;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewAddressActivity extends BaseActivity<ActivityAddNewAddressBinding, AddNewAddressVM> {

    /**
     * Created with the activity but usable only after init(this) runs in initParam.
     */
    CityPickerView cityPicker = new CityPickerView();
    private AddressEntity.DataBean addressBean;

    @Override
    public void initParam(Intent data, Bundle savedInstanceState) {
        // Null means a new address. bindViewModel passes this value to the view model, so
        // initParam must run before it.
        addressBean = data.getParcelableExtra("AddressBean");
        cityPicker.init(this);
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_new_address;
    }

    @Override
    public AddNewAddressVM bindViewModel(ActivityAddNewAddressBinding binding) {
        AddNewAddressVM vm = new AddNewAddressVM(addressBean);
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The delete menu only appears when an existing address is being edited.
        if (addressBean != null) {
            binding.actionBar.title.setText("编辑地址");
            binding.actionBar.textMenu.setText("删除");
            binding.actionBar.textMenu.setOnClickListener(v -> {
                showDeleteAddressDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            binding.actionBar.title.setText("新建地址");
            binding.actionBar.textMenu.setVisibility(View.GONE);
        }
    }

    private void showDeleteAddressDialog() {
        // The button labels are placed opposite to the method names: the positive slot says cancel
        // and only dismisses, while the cancel slot says confirm and performs the delete.
        new MyAlertDialog(this)
                .setTitle("删除提示")
                .setMessage("确定要删除该地址吗？")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setCancelButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is not dismissed here; the view model's deleteAddress does
                        // the rest.
                        binding.getVm().deleteAddress();SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).show();
    }

    /**
     * Expects "province city district" separated by single spaces. Any other part count, such as
     * an empty string giving one part, leaves all three null, so the picker opens with its own
     * defaults.
     */
    public void showCitySelector(String city) {
        String prov = null;
        String sub = null;
        String dis = null;
        String[] s = city.split(" ");
        if (s.length == 3) {
            prov = s[0];
            sub = s[1];
            dis = s[2];
        }
        //弹出省市县选择器
        KeyboardUtils.hideSoftInput(this);
        // The blank title is a single space.
        CityConfig.Builder builder = new CityConfig.Builder()
                .title(" ")
                .confirmText("确定")
                .confirmTextSize(13)
                .confirTextColor(CommonUtil.parseHexString(App.getSafeColor(R.color.tabSelect)))
                .cancelText("取消")
                .cancelTextSize(13)
                .cancelTextColor(CommonUtil.parseHexString(App.getSafeColor(R.color.tabSelect)));

        // Each level is preselected only when its part is non-empty.
        if (!TextUtils.isEmpty(prov)) {
            builder.province(prov);
        }
        if (!TextUtils.isEmpty(sub)) {
            builder.city(sub);
        }
        if (!TextUtils.isEmpty(dis)) {
            builder.district(dis);
        }
        // The config is rebuilt on every call, so each opening reflects the current city string.
        cityPicker.setConfig(builder.build());
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                // Joins the names with single spaces, the same format parsed above, so reopening
                // the picker preselects the last choice.
                String selCity = province.getName() + " " + city.getName() + " " + district.getName();
                binding.getVm().selectedCity(selCity);
            }

            @Override
            public void onCancel() {

            }
        });
        //显示
        cityPicker.showCityPicker();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("添加地址");
    }

    @Override
    public String getScreenUrl() {
        return "0422/user/add/new/address/activity";
    }
}
