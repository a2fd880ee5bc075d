// Stand-in for the Lelink TV casting SDK (not served here): there is no casting network here, so browsing
// finds only the TVs that the system property `shenji.tv.device` names (comma-separated names; none when
// unset), online, and reports them on the main thread. Browsing fails until setLelinkSetting has been called.
package com.hpplay.sdk.source.browse.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LelinkServiceManager implements ILelinkServiceManager {
    private static final int BROWSE_SUCCESS = 1;
    private static final int BROWSE_FAILED = 0;
    private static LelinkServiceManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    /** Every device seen so far by name, so that a device keeps its connection across browses. */
    private final Map<String, LelinkServiceInfo> devices = new LinkedHashMap<>();
    private LelinkSetting setting;
    private IBrowseListener listener;
    private Runnable pendingBrowse;

    private LelinkServiceManager() {
    }

    public static synchronized LelinkServiceManager getInstance(Context context) {
        if (instance == null) instance = new LelinkServiceManager();
        return instance;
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
        List<LelinkServiceInfo> found = new ArrayList<>();
        for (String name : System.getProperty("shenji.tv.device", "").split(",")) {
            if (setting != null && !name.trim().isEmpty()) {
                found.add(devices.computeIfAbsent(name.trim(), n -> new LelinkServiceInfo(n, true)));
            }
        }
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
