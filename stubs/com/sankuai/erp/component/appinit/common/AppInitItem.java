// Stand-in for the AppInit library (not served here): the record of one init step run (class, thread,
// time taken, and whether it was the async part).
package com.sankuai.erp.component.appinit.common;

public class AppInitItem {
    private final String className;
    private final String threadName;
    private final long timeMs;
    private final boolean async;

    public AppInitItem(String className, String threadName, long timeMs, boolean async) {
        this.className = className;
        this.threadName = threadName;
        this.timeMs = timeMs;
        this.async = async;
    }

    public String getClassName() {
        return className;
    }

    public String getThreadName() {
        return threadName;
    }

    public long getTimeMs() {
        return timeMs;
    }

    public boolean isAsync() {
        return async;
    }
}
