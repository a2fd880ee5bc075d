// Stand-in for UMeng's Meizu push channel (not served here): the receiver for Meizu push messages; the Meizu
// push service is not on this machine, so it only logs what it got.
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MeizuPushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("MeizuPushReceiver", "Meizu push channel is not available; ignored " + intent);
    }
}
