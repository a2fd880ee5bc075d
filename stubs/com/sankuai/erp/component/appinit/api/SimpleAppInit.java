// Stand-in for the AppInit library (not served here): one init step of the app, listed in a
// META-INF/services file and run by AppInitManager.init.
package com.sankuai.erp.component.appinit.api;

import android.app.Application;
import android.content.res.Configuration;

public abstract class SimpleAppInit {
    /** Set by AppInitManager before onCreate runs. */
    protected Application mApplication;

    /** Runs on the thread that calls AppInitManager.init. */
    public void onCreate() {
    }

    /** Runs on a background thread when needAsyncInit() is true; init waits for it. */
    public void asyncOnCreate() {
    }

    public boolean needAsyncInit() {
        return false;
    }

    public void onTerminate() {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onLowMemory() {
    }

    public void onTrimMemory(int level) {
    }
}
