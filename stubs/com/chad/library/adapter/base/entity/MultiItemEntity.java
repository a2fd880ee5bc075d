// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here in the version the app uses): a list item that names its own view type.
package com.chad.library.adapter.base.entity;

/**
 * Implemented by items of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}; the
 * returned type picks the layout registered with {@code addItemType}.
 */
public interface MultiItemEntity {
    int getItemType();
}
