/*
 * Feeds the panel's prebuilt page views to a ViewPager. The page count is the size of the panel's
 * views list, and each page object is the View itself.
 */
package com.taltaro.module_devtool.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

public class ViewPagerAdapter extends PagerAdapter {

    private DevPanelPopup devPanelPopup;

    public ViewPagerAdapter(DevPanelPopup devPanelPopup) {
        this.devPanelPopup = devPanelPopup;
    }

    @Override
    public int getCount() {
        return devPanelPopup.views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Tags the view with its index, adds it and returns it as the key. The same View instance
        // comes back each time, and a view can have only one parent, so destroyItem must have
        // removed it before it is added again.
        devPanelPopup.views.get(position).setTag(position);
        container.addView(devPanelPopup.views.get(position));
        return devPanelPopup.views.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
