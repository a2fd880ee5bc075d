// Stand-in for TakePhoto (not served): picks an image from the gallery or the camera into a file result.
package org.devio.takephoto.model;

import android.app.Activity;

/** The activity TakePhoto works for. */
public class TContextWrap {
    private final Activity activity;

    private TContextWrap(Activity activity) {
        this.activity = activity;
    }

    public static TContextWrap of(Activity activity) {
        return new TContextWrap(activity);
    }

    public Activity getActivity() {
        return activity;
    }
}
