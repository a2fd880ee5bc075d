// Stand-in for the AppInit library (not served here): formats the init steps for the log.
package com.sankuai.erp.component.appinit.api;

import com.sankuai.erp.component.appinit.common.AppInitItem;
import com.sankuai.erp.component.appinit.common.ChildInitTable;

import java.util.List;

public final class AppInitApiUtils {
    private AppInitApiUtils() {
    }

    /** One line per step, in run order, with the thread and the time it took. */
    public static String getInitOrderAndTimeLog(List<ChildInitTable> childInitTables, List<AppInitItem> appInitItems) {
        StringBuilder sb = new StringBuilder("App init order:\n");
        if (childInitTables != null) {
            for (ChildInitTable table : childInitTables) {
                sb.append("module ").append(table.getName()).append(": ")
                        .append(table.getAppInitItems().size()).append(" step(s)\n");
            }
        }
        long total = 0;
        int n = 1;
        if (appInitItems != null) {
            for (AppInitItem item : appInitItems) {
                sb.append(n++).append(". ").append(item.getClassName())
                        .append(item.isAsync() ? ".asyncOnCreate" : ".onCreate")
                        .append(" on ").append(item.getThreadName())
                        .append(": ").append(item.getTimeMs()).append(" ms\n");
                total += item.getTimeMs();
            }
        }
        sb.append("sum of step times: ").append(total).append(" ms");
        return sb.toString();
    }
}
