/*
 * Implements the dev tool service by forwarding attach and detach for an activity to the shared
 * DevFloat instance, which keeps one floating button per activity.
 */
package com.taltaro.module_devtool.service;

import android.app.Activity;

import com.taltaro.lib_common.service.IDevToolServiceProvider;
import com.taltaro.module_devtool.ui.DevFloat;

public class DevToolServiceImpl implements IDevToolServiceProvider {

    @Override
    public void attachDevTool(Activity activity) {
        DevFloat.get().attach(activity);
    }

    @Override
    public void detachDevTool(Activity activity) {
        DevFloat.get().detach(activity);
    }

}
