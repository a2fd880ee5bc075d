// Stand-in for the DoKit debugging tool (not served here): the tool is not available, so install does nothing.
package com.didichuxing.doraemonkit;

import android.app.Application;

public final class DoraemonKit {
    private DoraemonKit() {
    }

    public static void install(Application application) {
    }
}
