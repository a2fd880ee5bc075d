/*
 * Shows a five-star rating from an inflated layout. initView collects the five star images in
 * display order, setStore paints each one filled or grey, and setClick optionally lets a tap on a
 * star set the rating.
 */
package com.taltaro.lib_common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.R;

import java.util.ArrayList;
import java.util.List;

public class CommentStarView extends LinearLayout {

    private Context context;

    /**
     * A star's index in this list is the position used by setStore and setClick, so the add order
     * in initView must follow the layout.
     */
    private List<ImageView> starList = new ArrayList<>(5);
    /**
     * Rating as last passed to setStore, not clamped. The star images reflect it only after
     * setStore runs.
     */
    private int store = 0;

    public CommentStarView(Context context) {
        super(context);
        initView(context);
    }

    public CommentStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommentStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_comment_store, this, true);
        starList.add((ImageView) findViewById(R.id.star));
        starList.add((ImageView) findViewById(R.id.star1));
        starList.add((ImageView) findViewById(R.id.star2));
        starList.add((ImageView) findViewById(R.id.star3));
        starList.add((ImageView) findViewById(R.id.star4));
    }

    public int getStore() {
        return store;
    }

    /**
     * 设置星级
     *
     * @param store store
     */
    public void setStore(int store) {
        this.store = store;
        for (int i = 0; i < starList.size(); i++) {
            // Example: a store of 3 fills indices 0 to 2 and greys 3 and 4. Any value above 5
            // fills all stars, and 0 or less greys them all.
            starList.get(i).setImageResource(i < store ? R.mipmap.star : R.mipmap.star_grey);
        }
    }

    /**
     * No constructor calls this, so the stars only display a rating until it is invoked. Tapping
     * star i then sets the rating to i+1.
     */
    public void setClick() {
        for (int i = 0; i < starList.size(); i++) {
            int finalI = i;
            starList.get(i).setOnClickListener(v -> {
                setStore(finalI + 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

}
