package com.player.view;

import android.content.Context;

/**
 * Watches the screen turning on and off for the player and tells its listener.
 */
public class ScreenStatusController {
    private final Context context;
    private ScreenStatusListener screenStatusListener;

    public ScreenStatusController(Context context) {
        this.context = context;
    }

    public void setScreenStatusListener(ScreenStatusListener screenStatusListener) {
        this.screenStatusListener = screenStatusListener;
    }

    public interface ScreenStatusListener {
        void onScreenOn();

        void onScreenOff();
    }
}
