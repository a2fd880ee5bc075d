/*
 * Turns system configuration-change broadcasts into rotation callbacks measured in degrees. The
 * constructor builds a filter for ACTION_CONFIGURATION_CHANGED. startListen registers the receiver
 * on the given context and stopListen unregisters it, so the two calls are meant to be paired. On
 * each broadcast, the context must be an Activity, because its display rotation is read.
 */
package com.player.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 判断横竖屏
 */
public class ConfigurationController {
    private String TAG = ConfigurationController.class.getSimpleName();
    private Context mContext = null;
    private IntentFilter configuratation = null;
    private ConfigurationListener listener = null;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CONFIGURATION_CHANGED.equals(action)) {
                // getRotation returns a quarter-turn count from 0 to 3, so multiplying by 90 gives
                // degrees, e.g. ROTATION_270 (3) becomes 270.
                int rotation = ((Activity) mContext)
                        .getWindowManager().getDefaultDisplay().getRotation() * 90;
                // If no listener has been set, the broadcast is read and then dropped.
                if (listener != null) {
                    listener.onRotate(rotation);
                }
            }
        }
    };

    public ConfigurationController(Context context) {
        mContext = context;
        configuratation = new IntentFilter();
        configuratation.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
    }

    public void setOnRotateListener(ConfigurationListener l) {
        this.listener = l;
    }

    /**
     * Does nothing when the context is null, so no broadcast arrives until this is called with a
     * real context.
     */
    public void startListen() {
        if (mContext != null) {
            mContext.registerReceiver(mReceiver, configuratation);
        }
    }

    public void stopListen() {
        if (mContext != null) {
            mContext.unregisterReceiver(mReceiver);
        }
    }

    public interface ConfigurationListener {
        void onRotate(int degress);
    }
}
