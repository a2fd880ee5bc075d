/*
 * Makes TestHost's package-private helpers public so test classes in other packages can start the
 * shared backend, sign a session in, build response intents and wait on the main looper. Each
 * method only forwards to the TestHost method of the same name, so every caller gets the same
 * Backend per JVM.
 */
package com.taltaro.shenji;

import com.taltaro.server.Backend;

import java.util.function.BooleanSupplier;

/** TestHost for the test classes of other packages. */
public final class TestHostAccess {

    private TestHostAccess() {
    }

    public static Backend backend() {
        // TestHost creates the backend on the first call, under synchronization, and returns that
        // one instance on every later call.
        return TestHost.backend();
    }

    public static void signIn(com.taltaro.server.State.Login login) {
        TestHost.signIn(login);
    }

    public static android.content.Intent fromWeixin(Class<? extends android.app.Activity> entry,
                                                    com.tencent.mm.opensdk.modelbase.BaseResp resp) {
        return TestHost.fromWeixin(entry, resp);
    }

    public static void afterEarlierRequests() throws InterruptedException {
        TestHost.afterEarlierRequests();
    }

    public static android.content.Intent nextStarted(Class<?> target) throws InterruptedException {
        return TestHost.nextStarted(target);
    }

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        TestHost.waitFor(condition);
    }

    public static android.view.View dialogWith(String text) throws InterruptedException {
        return TestHost.dialogWith(text);
    }
}
