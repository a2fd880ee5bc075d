/*
 * Holds the bound-number text the layout displays and a command that opens the support screen
 * through the router.
 */
package com.taltaro.module_mine.ui.bind_phone;

import android.view.View;

import androidx.databinding.ObservableField;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;

public class BindedPhoneVM extends BaseViewModel<BindedPhoneActivity> {
    public ObservableField<String> phone = new ObservableField<>();

    public BindedPhoneVM(String phoneNum){
        // The label is set once, at construction, with the number appended, and is not updated
        // afterwards.
        phone.set("已绑定手机："+phoneNum);
    }

    public BindingCommand<View> connectSupport = new BindingCommand<>(view->{
        Routerfit.register(RouterApi.class).launchKeFuActivity(-1,2);
    });
}
