// Stand-in for the AppInit library (not served here): hooks AppInitManager.init calls before and after
// running the init steps.
package com.sankuai.erp.component.appinit.api;

import com.sankuai.erp.component.appinit.common.AppInitItem;
import com.sankuai.erp.component.appinit.common.ChildInitTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimpleAppInitCallback {
    public void onInitStart(boolean isMainThread, String processName) {
    }

    public Map<String, String> getCoordinateAheadOfMap() {
        return new HashMap<>();
    }

    /**
     * @param mainThreadErr true if any step threw; msg then describes each failure
     */
    public void onInitFinished(boolean mainThreadErr, String msg, List<ChildInitTable> childInitTables,
                               List<AppInitItem> appInitItems) {
    }

    public boolean isDebug() {
        return false;
    }
}
