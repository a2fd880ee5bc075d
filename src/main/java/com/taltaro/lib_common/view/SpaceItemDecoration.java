/*
 * Gives every RecyclerView item the same pixel offset on its left and right sides, and another
 * shared offset on top and bottom.
 */
package com.taltaro.lib_common.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 使用说明:
 * myRecyclerView.addItemDecoration(new SpaceItemDecoration(lrSpace, tbSpace));
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int lrSpace;
    private int tbSpace;

    public SpaceItemDecoration(int leftSpace, int topSpace) {
        this.lrSpace = leftSpace;
        this.tbSpace = topSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        //每个格子左右设相同间距,上下设相同间距
        outRect.left = outRect.right = lrSpace;
        outRect.top = outRect.bottom = tbSpace;
    }

}
