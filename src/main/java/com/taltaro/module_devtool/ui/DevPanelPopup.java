/*
 * Builds the debug panel opened from the floating button: three pages (global info, current
 * screen, mock) in a ViewPager with tabs, shown from the bottom. The constructor inflates the
 * three pages and lists their roots in views, which ViewPagerAdapter reads by index, so the list
 * order is the tab order. Each show refreshes the text on the global and current pages from the
 * device, app constants, the app view model and stored login data. The mock page is left as
 * inflated.
 */
package com.taltaro.module_devtool.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.utils.DeviceUtils;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_common.view.PopupWindow;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.NetworkUtils;
import com.taltaro.module_devtool.R;
import com.taltaro.module_devtool.databinding.DevPanelPopupBinding;
import com.taltaro.module_devtool.databinding.ViewCurrentBinding;
import com.taltaro.module_devtool.databinding.ViewGlobalBinding;
import com.taltaro.module_devtool.databinding.ViewMockBinding;

import java.util.ArrayList;

public class DevPanelPopup extends PopupWindow {

    private DevPanelPopupBinding binding;
    private Context context;
    private ViewGlobalBinding globalBinding;
    private ViewCurrentBinding currentBinding;
    private ViewMockBinding mockBinding;

    /**
     * Public so that ViewPagerAdapter can read it. Index 0 is global, 1 is current and 2 is mock,
     * matching the three tab titles set in initView.
     */
    public ArrayList<View> views = new ArrayList<>();

    public DevPanelPopup(Context context) {
        super(context);
        this.context = context;
        // Each page is inflated with no parent and left unattached, so the pager can add and
        // remove it later.
        globalBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_global, null, false);
        currentBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_current, null, false);
        mockBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_mock, null, false);

        views.add(globalBinding.getRoot());
        views.add(currentBinding.getRoot());
        views.add(mockBinding.getRoot());

        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dev_panel_popup, null, false);
        // The pager and tabs are wired only when the context is a FragmentActivity. For any other
        // context the panel shows with no adapter and no tab setup.
        if (context instanceof FragmentActivity) {
            // init viewPager
            binding.viewPager.setAdapter(new ViewPagerAdapter(this));
            // init tab
            binding.tabLayout.setViewPager(binding.viewPager, new String[]{"全局", "当前", "Mock"});
            binding.tabLayout.setCurrentTab(0);
        }
    }

    public void show() {
        // A context that is not an Activity is passed as null. The text is filled after showing
        // and again on every show, so values such as network state reflect the moment the panel
        // opens.
        showFromBottom(binding.getRoot(), context instanceof Activity ? (Activity) context : null);
        handleGlobalView();
        handleCurrentView();
    }

    private void handleGlobalView() {
        globalBinding.textCompileTime.setText(String.format("编译时间：%s", "2020-04-09 17:16"));
        globalBinding.textEnv.setText(new StringBuilder()
                .append("环境信息").append("\n")
                .append("Android版本：").append(Build.VERSION.RELEASE).append("\n")
                .append("设备厂商：").append(DeviceUtils.getManufacturer()).append("\n")
                .append("设备型号：").append(DeviceUtils.getModel()).append("\n")
                .append("应用包名：").append(CommonConstant.PACKAGE_NAME).append("\n")
                .append("当前平台：").append(CommonConstant.PLATFORM_TYPE).append("\n")
                .append("当前渠道：").append(CommonConstant.CHANNEL).append("\n")
                .append("当前环境：").append("pro").append("\n")
                .append("网络状态：").append(NetworkUtils.getNetWorkTypeName()).append("\n")

                .append("接口Base：").append(GlobalInit.getAppVM().retrofitBaseUrl.get())
        );
        globalBinding.btnDev.setBackgroundColor(App.getSafeColor(R.color.buttonBackgroundGrey));
        globalBinding.btnCp.setBackgroundColor(App.getSafeColor(R.color.buttonBackgroundGrey));
        // Only the pro button is drawn in the active color, matching the environment line above;
        // the other three use the grey button color.
        globalBinding.btnPro.setBackgroundColor(App.getSafeColor(R.color.textActiveBlue));
        globalBinding.btnMock.setBackgroundColor(App.getSafeColor(R.color.buttonBackgroundGrey));
        // openId is read from key-value storage, with an empty string when the key is absent.
        globalBinding.textUser.setText(new StringBuilder()
                .append("用户信息").append("\n")
                .append("是否登录：").append(SettingUtils.getLoginState()).append("\n")
                .append("openId：").append(KVUtils.get("key_login_user_open_id", "")).append("\n")
        );
    }

    private void handleCurrentView() {
        String screenUrl = "";
        // pageUrl stays empty unless the hosting context implements ScreenAutoTracker, in which
        // case that context's own screen URL is shown.
        if (context instanceof ScreenAutoTracker) {
            ScreenAutoTracker autoTracker = (ScreenAutoTracker) context;
            screenUrl = autoTracker.getScreenUrl();
        }
        currentBinding.text.setText(new StringBuilder()
                .append("Activity：").append(context.getClass().getSimpleName()).append("\n")
                .append("pageUrl：").append(screenUrl).append("\n")
        );
    }

}
