// Stand-in for the AppInit library (not served here): the init steps of one module, by name.
package com.sankuai.erp.component.appinit.common;

import java.util.List;

public class ChildInitTable {
    private final String name;
    private final List<AppInitItem> appInitItems;

    public ChildInitTable(String name, List<AppInitItem> appInitItems) {
        this.name = name;
        this.appInitItems = appInitItems;
    }

    public String getName() {
        return name;
    }

    public List<AppInitItem> getAppInitItems() {
        return appInitItems;
    }
}
