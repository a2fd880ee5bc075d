/*
 * Keeps one floating debug button per activity in a single shared instance. attach creates a popup
 * the first time it sees an activity's key and then shows it. detach removes the entry and
 * dismisses the popup, so a later attach builds a fresh one.
 */
package com.taltaro.module_devtool.ui;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class DevFloat {

    private static DevFloat instance = new DevFloat();
    /**
     * Keyed by Activity.toString(). Entries are removed on detach, so a later attach creates a new
     * popup.
     */
    private Map<String, DevFloatPopup> map = new HashMap<>();

    public static DevFloat get() {
        return instance;
    }

    public void attach(Activity context) {
        DevFloatPopup devFloatPopup = map.get(context.toString());
        if (devFloatPopup == null) {
            devFloatPopup = new DevFloatPopup(context);
            map.put(context.toString(), devFloatPopup);
        }
        devFloatPopup.show();
    }

    public void detach(Activity context) {
        DevFloatPopup devFloatPopup = map.remove(context.toString());
        if (devFloatPopup != null) {
            devFloatPopup.dismiss();
        }
    }
}
