// Stand-in for the banner 1.x library (com.youth.banner, not served): the click listener of a Banner.
package com.youth.banner.listener;

/** Called with the index (in the list given to setImages) of the slide that was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
