/*
 * Contract for a version check run against an Activity and a VIP flag.
 */
package com.taltaro.lib_common.service;

import android.app.Activity;

public interface ICheckAppVersionProvider {
    void check(Activity activity, boolean isVip);
}
