// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here in the version the app uses): a row of a sectioned list, either a section header or one item.
package com.chad.library.adapter.base.entity;

/**
 * Item of a {@link com.chad.library.adapter.base.BaseSectionQuickAdapter}. A header row has
 * {@code isHeader} true and its title in {@code header}; any other row carries its item in {@code t}.
 */
public abstract class SectionEntity<T> {
    public boolean isHeader;
    public T t;
    public String header;

    /** A header row (when isHeader is true) with the given title. */
    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    /** An ordinary row holding t. */
    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
