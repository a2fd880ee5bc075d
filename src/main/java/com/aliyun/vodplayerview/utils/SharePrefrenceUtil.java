/*
 * Stores and restores three player settings as MenuItem constant names in SharedPreferences, each
 * under its own key: playback speed, loop mode and fill mode. Each setter ignores a null
 * preferences object or value, accepts only the constants that belong to its setting, and writes
 * through apply. Each getter returns a default (Normal, LOOP or FIT) when the preferences object
 * is null or the key is absent, and otherwise turns the stored name back into a constant.
 */
package com.aliyun.vodplayerview.utils;

import android.content.SharedPreferences;

import com.aliyun.vodplayerview.view.speed.SpeedView.MenuItem;

import static com.aliyun.vodplayerview.view.speed.SpeedView.MenuItem.CROP;
import static com.aliyun.vodplayerview.view.speed.SpeedView.MenuItem.FIT;
import static com.aliyun.vodplayerview.view.speed.SpeedView.MenuItem.LOOP;
import static com.aliyun.vodplayerview.view.speed.SpeedView.MenuItem.Normal;
import static com.aliyun.vodplayerview.view.speed.SpeedView.MenuItem.OneHalf;
import static com.aliyun.vodplayerview.view.speed.SpeedView.MenuItem.OneQuartern;
import static com.aliyun.vodplayerview.view.speed.SpeedView.MenuItem.Twice;
import static com.aliyun.vodplayerview.view.speed.SpeedView.MenuItem.UNLOOP;
import static com.aliyun.vodplayerview.view.speed.SpeedView.MenuItem.ZEROEIGHT;

public class SharePrefrenceUtil {
    public static final String KEY_PLAY_SPEED = "key_play_speed";
    public static final String KEY_PLAY_LOOP = "key_play_loop";
    public static final String KEY_PLAY_FULL = "key_play_full";
    public static final String KEY = "aliyun-video";

    public static void setPlaySpeed(SharedPreferences sp, MenuItem speed) {
        if (sp == null){
            return;
        }
        if (speed == null){
            return;
        }
        // Only these five speeds are written; any other constant, such as LOOP, is dropped without
        // a write, so getPlaySpeed reads back only a speed or the default.
        if (speed == ZEROEIGHT
                || speed == OneHalf
                || speed == Twice
                || speed == OneQuartern
                || speed == Normal){
            sp.edit().putString(KEY_PLAY_SPEED, speed.name()).apply();
        }
    }

    public static MenuItem getPlaySpeed(SharedPreferences sp) {
        if (sp == null){
            return Normal;
        }
        // The stored string goes through MenuItem.valueOf, which throws IllegalArgumentException
        // if the saved name matches no constant, for example after a constant is renamed.
        return MenuItem.valueOf(sp.getString(KEY_PLAY_SPEED, Normal.name()));
    }

    public static void setPlayLoop(SharedPreferences sp, MenuItem loop) {
        if (sp == null){
            return;
        }
        if (loop == null){
            return;
        }
        if (loop == LOOP || loop == UNLOOP){
            sp.edit().putString(KEY_PLAY_LOOP, loop.name()).apply();
        }
    }

    public static MenuItem getPlayLoop(SharedPreferences sp) {
        if (sp == null){
            return LOOP;
        }
        return MenuItem.valueOf(sp.getString(KEY_PLAY_LOOP, LOOP.name()));
    }

    public static void setPlayFull(SharedPreferences sp, MenuItem full) {
        if (sp == null){
            return;
        }
        if (full == null){
            return;
        }
        // Fill mode keeps only CROP or FIT, so passing LOOP here writes nothing.
        if (full == CROP || full == FIT){
            sp.edit().putString(KEY_PLAY_FULL, full.name()).apply();
        }
    }

    public static MenuItem getPlayFull(SharedPreferences sp) {
        if (sp == null){
            return FIT;
        }
        return MenuItem.valueOf(sp.getString(KEY_PLAY_FULL, FIT.name()));
    }
}
