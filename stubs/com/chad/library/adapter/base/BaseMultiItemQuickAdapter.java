// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here in the version the app uses): a BaseQuickAdapter whose rows pick their layout from the item's getItemType().
package com.chad.library.adapter.base;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Adapter for mixed rows: each item's {@link MultiItemEntity#getItemType()} is its view type, and
 * the layout of each type is registered with {@link #addItemType(int, int)} (usually in the
 * subclass constructor). A null item, or a type with no registered layout, gets an empty row.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    /** View type of null items. */
    private static final int TYPE_NULL_ITEM = 0x10000999;

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(0, data);
    }

    /** Rows whose item type is type use layoutResId. */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    int getDefItemViewType(int dataPosition) {
        T item = getData().get(dataPosition);
        return item == null ? TYPE_NULL_ITEM : item.getItemType();
    }

    @Override
    View createDefItemView(ViewGroup parent, int viewType) {
        int layoutResId = layouts.get(viewType, 0);
        if (layoutResId == 0) {
            View empty = new View(parent.getContext());
            empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return empty;
        }
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }
}
