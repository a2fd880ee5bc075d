// Stand-in for UMeng's Xiaomi push channel (not served here): the vendor's push service is not on this
// machine, so register only logs that the channel is not available.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public final class MiPushRegistar {
    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "Xiaomi push channel is not available; skipped");
    }
}
