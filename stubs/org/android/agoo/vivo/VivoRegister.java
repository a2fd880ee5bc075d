// Stand-in for UMeng's vivo push channel (not served here): the vendor's push service is not on this
// machine, so register only logs that the channel is not available.
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public final class VivoRegister {
    private VivoRegister() {
    }

    public static void register(Context context) {
        Log.i("VivoRegister", "vivo push channel is not available; skipped");
    }
}
