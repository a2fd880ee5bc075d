// Stand-in for banner 1.x's click listener: the position of the tapped item.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
