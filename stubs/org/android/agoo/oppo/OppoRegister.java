// Stand-in for UMeng's OPPO push channel (not served here): the vendor's push service is not on this
// machine, so register only logs that the channel is not available.
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public final class OppoRegister {
    private OppoRegister() {
    }

    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "OPPO push channel is not available; skipped");
    }
}
