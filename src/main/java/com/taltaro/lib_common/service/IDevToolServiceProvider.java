/*
 * Contract for attaching a tool to, and detaching it from, a given Activity.
 */
package com.taltaro.lib_common.service;

import android.app.Activity;

public interface IDevToolServiceProvider {
    void attachDevTool(Activity activity);
    void detachDevTool(Activity activity);
}
