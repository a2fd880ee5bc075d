// Stand-in for UMeng's Huawei push channel (not served here): the vendor's push service is not on this
// machine, so register only logs that the channel is not available.
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Application application) {
        Log.i("HuaWeiRegister", "Huawei push channel is not available; skipped");
    }
}
