// Stand-in for UMeng's Meizu push channel (not served here): the vendor's push service is not on this
// machine, so register only logs that the channel is not available.
package org.android.agoo.mezu;

import android.content.Context;
import android.util.Log;

public final class MeizuRegister {
    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
        Log.i("MeizuRegister", "Meizu push channel is not available; skipped");
    }
}
