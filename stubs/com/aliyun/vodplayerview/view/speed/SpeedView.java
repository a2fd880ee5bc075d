// Stand-in for the Aliyun player view module (not served): the menu items of the player's settings menu.
package com.aliyun.vodplayerview.view.speed;

public class SpeedView {
    public enum MenuItem {
        Normal, ZEROEIGHT, OneQuartern, OneHalf, Twice, LOOP, UNLOOP, CROP, FIT
    }

    public interface onMenuItemClickListener {
        void onMenuClick(MenuItem item);

        void onHide();
    }
}
