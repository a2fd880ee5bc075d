// Stand-in for the Lelink TV casting SDK (not served here): receives browse results on the main thread.
package com.hpplay.sdk.source.browse.api;

import java.util.List;

public interface IBrowseListener {
    /** resultCode 1 means the browse succeeded; list holds the devices found (possibly none). */
    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}
