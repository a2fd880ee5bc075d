package com.taltaro.module_mine.ui.bind_weixin;

import android.view.View;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;

/**
 * Tells that WeChat is bound and opens the support screen, as BindedPhoneVM does for the phone.
 */
public class BindedWeixinVM extends BaseViewModel<BindedWeixinActivity> {

    public BindingCommand<View> connectSupport = new BindingCommand<>(view -> {
        Routerfit.register(RouterApi.class).launchKeFuActivity(-1, 2);
    });
}
