/*
 * Bottom popup that shows the configured host addresses, the stored openid, OS and app version and
 * network type, with a button that calls HostUtil.clearDomain, shows a toast and closes.
 */
package com.taltaro.module_mine.ui.account_security;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.utils.AppUtils;
import com.taltaro.lib_common.utils.HostUtil;
import com.taltaro.lib_common.view.PopupWindow;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.NetworkUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.PopupMoreInfoBinding;

import java.util.Objects;

public class MoreInfoPopupWindow extends PopupWindow {
    private Activity activity;
    private PopupMoreInfoBinding binding;

    public MoreInfoPopupWindow(Activity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.popup_more_info, null, false);
        // The text is built once at construction, so values shown are those at the moment the
        // popup was created.
        binding.text.setText(getTextInfo());
        binding.button.setOnClickListener(v -> {
            HostUtil.clearDomain();
            T.show("成功");
            dismiss();
        });
    }

    public void show() {
        // The root is inflated without a parent because the popup hosts it, and it is shown from
        // the bottom over the given activity.
        showFromBottom(binding.getRoot(), activity);
    }

    private String getTextInfo() {
        // Each line is label, value and newline; requireNonNull throws if getAppInfo returns null,
        // which stops construction.
        return "当前域名：" + CommonConstant.HOST_API + "\n"
                + "图片地址：" + CommonConstant.HOST_IMAGE + "\n"
                + "数据地址：" + CommonConstant.HOST_USER_DATA_COLLECT + "\n"
                + "神策地址：" + CommonConstant.HOST_SHENGCE + "\n"
                + "openid：" + KVUtils.get("key_login_user_open_id", "") + "\n"
                + "系统版本：" + String.format("android %s / %s", Build.VERSION.RELEASE, Objects.requireNonNull(AppUtils.getAppInfo()).getVersionName()) + "\n"
                + "网络环境：" + NetworkUtils.getNetWorkTypeName() + "\n";
    }
}
