package com.taltaro.lib_common.utils;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * Click listener that drops repeated clicks: a click that comes within {@link #MIN_CLICK_DELAY_TIME}
 * ms of the last accepted click of the same listener is ignored. Accepted clicks go to
 * {@link #onMultiClick(View)} and are reported to Sensors auto tracking.
 */
public abstract class ViewOnClickListener implements View.OnClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 500;

    private long lastClickTime = 0;

    public abstract void onMultiClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME && now >= lastClickTime) {
            return;
        }
        lastClickTime = now;
        onMultiClick(v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
