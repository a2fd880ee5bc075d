// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here in the version the app uses): a list item that owns sub items and an expanded flag, for BaseQuickAdapter.expand/collapse.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A row that can be expanded: {@code BaseQuickAdapter.expand(position)} inserts
 * {@link #getSubItems()} right after it and {@code collapse(position)} takes them out again.
 */
public abstract class AbstractExpandableItem<T> {
    private boolean expanded = false;
    private final List<T> subItems = new ArrayList<>();

    public boolean isExpanded() {
        return expanded;
    }

    /** Set by the adapter when it inserts or removes the sub items. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** The sub items in insertion order; never null (empty until addSubItem is called). */
    public List<T> getSubItems() {
        return subItems;
    }

    public void addSubItem(T subItem) {
        subItems.add(subItem);
    }

    /** Nesting depth of this item; 0 for a top-level row. */
    public abstract int getLevel();
}
