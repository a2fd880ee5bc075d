// Stand-in for the Aliyun VOD player SDK / player view (served only with Android native libraries and Aliyun's servers): a player that plays by a clock.
package com.aliyun.vodplayerview.view.speed;

/** The player's menu: speed, loop and fill choices. */
public class SpeedView {
    public enum MenuItem {
        ZEROEIGHT, Normal, OneQuartern, OneHalf, Twice, LOOP, UNLOOP, CROP, FIT
    }

    public interface onMenuItemClickListener {
        void onMenuClick(MenuItem item);
    }
}
