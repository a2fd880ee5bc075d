// Stand-in for the AppInit library (not served here): finds the app's SimpleAppInit steps through
// java.util.ServiceLoader, runs them (onCreate on the calling thread, asyncOnCreate on a background
// executor, waited for), reports their timing, and forwards application lifecycle events to them.
package com.sankuai.erp.component.appinit.api;

import android.app.Application;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.sankuai.erp.component.appinit.common.AppInitItem;
import com.sankuai.erp.component.appinit.common.ChildInitTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class AppInitManager {
    private static final String TAG = "AppInit";
    private static final AppInitManager INSTANCE = new AppInitManager();

    private volatile List<SimpleAppInit> steps = Collections.emptyList();

    private AppInitManager() {
    }

    public static AppInitManager get() {
        return INSTANCE;
    }

    public void init(Application application, SimpleAppInitCallback callback) {
        String processName = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
        if (processName == null) processName = application.getPackageName();
        callback.onInitStart(Looper.myLooper() == Looper.getMainLooper(), processName);

        List<SimpleAppInit> found = loadSteps();
        steps = Collections.unmodifiableList(found);
        StringBuilder errors = new StringBuilder();
        List<Future<AppInitItem>> runs = new ArrayList<>(); // in run order
        ExecutorService executor = null;
        long start = now();

        // Steps run in the order ServiceLoader lists them. The library sorts init steps by the
        // priority given in their AppInit annotation; this stub does no such sorting.
        for (SimpleAppInit step : found) {
            step.mApplication = application;
            String name = step.getClass().getName();
            long t0 = now();
            try {
                step.onCreate();
            } catch (Throwable t) {
                recordError(errors, name + ".onCreate", t);
            }
            runs.add(CompletableFuture.completedFuture(new AppInitItem(name, Thread.currentThread().getName(),
                    now() - t0, false)));

            if (step.needAsyncInit()) {
                if (executor == null) executor = Executors.newCachedThreadPool();
                runs.add(executor.submit(() -> {
                    long t1 = now();
                    try {
                        step.asyncOnCreate();
                    } catch (Throwable t) {
                        recordError(errors, name + ".asyncOnCreate", t);
                    }
                    return new AppInitItem(name, Thread.currentThread().getName(),
                            now() - t1, true);
                }));
            }
        }

        List<AppInitItem> items = new ArrayList<>();
        for (Future<AppInitItem> run : runs) {
            try {
                items.add(run.get());
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                recordError(errors, "waiting for async init", e);
                break;
            } catch (ExecutionException e) {
                recordError(errors, "async init", e.getCause());
            }
        }
        if (executor != null) executor.shutdown();

        // All steps are reported in a single table named after the package. The library gives one
        // ChildInitTable per module.
        List<ChildInitTable> tables = Collections.singletonList(new ChildInitTable(application.getPackageName(), items));
        boolean failed;
        String msg;
        synchronized (errors) {
            failed = errors.length() > 0;
            msg = failed ? errors.toString()
                    : items.size() + " init run(s) finished in " + (now() - start) + " ms";
        }
        callback.onInitFinished(failed, msg, tables, items);
    }

    private static List<SimpleAppInit> loadSteps() {
        List<SimpleAppInit> found = new ArrayList<>();
        Iterator<SimpleAppInit> it = ServiceLoader.load(SimpleAppInit.class, SimpleAppInit.class.getClassLoader()).iterator();
        int errors = 0;
        while (errors < 100) {
            try {
                if (!it.hasNext()) break;
                found.add(it.next());
            } catch (ServiceConfigurationError e) {
                errors++;
                Log.w(TAG, "skipping init step: " + e.getMessage());
            }
        }
        return found;
    }

    private static long now() {
        return System.nanoTime() / 1_000_000;
    }

    private static void recordError(StringBuilder errors, String where, Throwable t) {
        Log.e(TAG, where + " failed", t);
        synchronized (errors) {
            errors.append(where).append(" failed: ").append(t).append('\n');
        }
    }

    public void onTerminate() {
        for (SimpleAppInit step : steps) step.onTerminate();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (SimpleAppInit step : steps) step.onConfigurationChanged(newConfig);
    }

    public void onLowMemory() {
        for (SimpleAppInit step : steps) step.onLowMemory();
    }

    public void onTrimMemory(int level) {
        for (SimpleAppInit step : steps) step.onTrimMemory(level);
    }
}
