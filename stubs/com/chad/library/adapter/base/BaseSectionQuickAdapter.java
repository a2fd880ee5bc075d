// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here in the version the app uses): a BaseQuickAdapter over SectionEntity rows, with a separate layout and convertHead for section headers.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

/**
 * Sectioned list: rows whose {@code isHeader} is true use sectionHeadResId and are bound by
 * {@link #convertHead}; all others use layoutResId and are bound by {@link #convert}. Section
 * headers take the full width of a grid.
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {

    /** View type of section header rows. */
    private static final int SECTION_HEADER_VIEW = 0x10000444;

    private final int sectionHeadResId;

    public BaseSectionQuickAdapter(@LayoutRes int layoutResId, @LayoutRes int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    /** Fills one section header row. */
    protected abstract void convertHead(K helper, T item);

    @Override
    int getDefItemViewType(int dataPosition) {
        return getData().get(dataPosition).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    View createDefItemView(ViewGroup parent, int viewType) {
        if (viewType == SECTION_HEADER_VIEW) {
            return LayoutInflater.from(parent.getContext()).inflate(sectionHeadResId, parent, false);
        }
        return super.createDefItemView(parent, viewType);
    }

    @Override
    void bindItem(K holder, T item) {
        if (item.isHeader) {
            convertHead(holder, item);
        } else {
            convert(holder, item);
        }
    }

    @Override
    boolean isFullSpanType(int viewType) {
        return viewType == SECTION_HEADER_VIEW || super.isFullSpanType(viewType);
    }
}
