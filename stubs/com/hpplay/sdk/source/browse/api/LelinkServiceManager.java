// Stand-in for the Lelink TV casting SDK (not served here): there is no casting network here, so browsing
// reports only the devices added with addDevice (none by default), on the main thread. Browsing fails
// until setLelinkSetting has been called.
package com.hpplay.sdk.source.browse.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LelinkServiceManager implements ILelinkServiceManager {
    private static final int BROWSE_SUCCESS = 1;
    private static final int BROWSE_FAILED = 0;
    private static LelinkServiceManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<LelinkServiceInfo> devices = new ArrayList<>();
    private LelinkSetting setting;
    private IBrowseListener listener;
    private Runnable pendingBrowse;

    private LelinkServiceManager() {
    }

    public static synchronized LelinkServiceManager getInstance(Context context) {
        if (instance == null) instance = new LelinkServiceManager();
        return instance;
    }

    /** Makes a device visible to browse. */
    public synchronized void addDevice(LelinkServiceInfo device) {
        devices.add(device);
    }

    @Override
    public synchronized void setLelinkSetting(LelinkSetting setting) {
        this.setting = setting;
    }

    @Override
    public synchronized void setOnBrowseListener(IBrowseListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized void browse(int type) {
        stopBrowse();
        IBrowseListener l = listener;
        if (l == null) return;
        List<LelinkServiceInfo> found = setting == null ? new ArrayList<>() : new ArrayList<>(devices);
        int result = setting == null ? BROWSE_FAILED : BROWSE_SUCCESS;
        pendingBrowse = () -> l.onBrowse(result, found);
        main.post(pendingBrowse);
    }

    @Override
    public synchronized void stopBrowse() {
        if (pendingBrowse != null) {
            main.removeCallbacks(pendingBrowse);
            pendingBrowse = null;
        }
    }
}
