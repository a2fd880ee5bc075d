// Stand-in for the Lelink TV casting SDK (not served here): a TV (receiver) device found by browsing.
package com.hpplay.sdk.source.browse.api;

public class LelinkServiceInfo {
    private final String name;
    private final boolean onLine;
    private volatile boolean connect;

    public LelinkServiceInfo(String name, boolean onLine) {
        this.name = name;
        this.onLine = onLine;
    }

    public String getName() {
        return name;
    }

    public boolean isOnLine() {
        return onLine;
    }

    public boolean isConnect() {
        return connect;
    }

    /** Set by LelinkPlayer when it connects to or leaves this device. */
    public void setConnect(boolean connect) {
        this.connect = connect;
    }
}
