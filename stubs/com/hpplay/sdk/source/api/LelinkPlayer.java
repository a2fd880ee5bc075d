// Stand-in for the Lelink TV casting SDK (not served here): connects to a device and casts a url to it.
// Only online devices accept a connection; listener calls arrive on the main thread.
package com.hpplay.sdk.source.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public class LelinkPlayer {
    private static final String TAG = "LelinkPlayer";
    private static final int CONNECT_FAILED = 212010;

    private final Handler main = new Handler(Looper.getMainLooper());
    private IConnectListener connectListener;
    private LelinkServiceInfo connected;
    private LelinkPlayerInfo dataSource;

    public LelinkPlayer(Context context) {
    }

    public void setConnectListener(IConnectListener listener) {
        connectListener = listener;
    }

    public void connect(LelinkServiceInfo info) {
        IConnectListener l = connectListener;
        if (info == null || !info.isOnLine()) {
            if (l != null) main.post(() -> l.onDisconnect(info, CONNECT_FAILED, 0));
            return;
        }
        if (connected != null && connected != info) connected.setConnect(false);
        connected = info;
        info.setConnect(true);
        if (l != null) main.post(() -> l.onConnect(info, 0));
    }

    public void setDataSource(LelinkPlayerInfo info) {
        dataSource = info;
    }

    public void start() {
        if (connected == null || dataSource == null) {
            Log.w(TAG, "start() needs a connected device and a data source");
            return;
        }
        Log.i(TAG, "casting " + dataSource.getUrl() + " to " + connected.getName());
    }
}
