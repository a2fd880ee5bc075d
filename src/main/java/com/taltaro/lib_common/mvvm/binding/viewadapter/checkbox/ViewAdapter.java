/*
 * Binding adapter that forwards every CheckBox state change, including changes made in code by
 * setChecked, to a BindingCommand with the new state, and then reports the change to Sensors click
 * tracking.
 */
package com.taltaro.lib_common.mvvm.binding.viewadapter.checkbox;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.databinding.BindingAdapter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;

/**
 * CheckBox专用
 */
public class ViewAdapter {

    @BindingAdapter(value = {"checkCommand"})
    public static void setCheckedChanged(CheckBox checkBox, final BindingCommand<Boolean> bindingCommand) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // bindingCommand must be non-null, because it is called without a check.
                bindingCommand.execute(isChecked);
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }

}
