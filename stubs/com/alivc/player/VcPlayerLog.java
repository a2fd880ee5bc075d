// Stand-in for the Aliyun VOD player SDK / player view (served only with Android native libraries and Aliyun's servers): a player that plays by a clock.
package com.alivc.player;

import timber.log.Timber;

/** The player's log. */
public class VcPlayerLog {
    public static void e(String tag, String msg) {
        Timber.tag(tag).e(msg);
    }
}
