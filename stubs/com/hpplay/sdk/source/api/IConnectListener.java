// Stand-in for the Lelink TV casting SDK (not served here): hears about device connections on the main thread.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

public interface IConnectListener {
    void onConnect(LelinkServiceInfo info, int extra);

    /** what 212010 means the connection could not be made. */
    void onDisconnect(LelinkServiceInfo info, int what, int extra);
}
