// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here in the version the app uses): a RecyclerView adapter over a List<T> with header/footer/empty views, click listeners, grid span sizes and expandable rows.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over a list of items. Subclasses fill a row in {@link #convert}.
 *
 * <p>Adapter positions are laid out as: the header row (all header views stacked in one vertical
 * LinearLayout, so 0 or 1 row), the data rows, then the footer row (likewise). Data positions
 * passed to listeners, {@link #remove}, {@link #addData(int, Object)} and {@link SpanSizeLookup}
 * are indexes into {@link #getData()}, i.e. adapter position minus {@link #getHeaderLayoutCount()}.
 * When the data is empty and an empty view is set, the empty view is the only row (plus the
 * header/footer rows if {@link #setHeaderFooterEmpty} asked for them).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View type of the row holding the header views. */
    public static final int HEADER_VIEW = 0x10000111;
    /** View type of the row holding the footer views. */
    public static final int FOOTER_VIEW = 0x10000333;
    /** View type of the row holding the empty view. */
    public static final int EMPTY_VIEW = 0x10000555;

    /** Context of the RecyclerView, available in convert. */
    protected Context mContext;

    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private boolean headerAndEmpty;
    private boolean footerAndEmpty;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;
    private SpanSizeLookup spanSizeLookup;
    private RecyclerView recyclerView;

    /** Called with the clicked row's view and its data position. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Called with the clicked child view (registered by addOnClickListener) and the row's data position. */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    /** Span of a data row in a GridLayoutManager; position is the data position. */
    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }

    /** Rows use layoutResId; the adapter keeps (and changes) the given list itself, or a new one when null. */
    public BaseQuickAdapter(@LayoutRes int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        this(layoutResId, null);
    }

    /** Fills one data row. */
    protected abstract void convert(K helper, T item);

    // ---------------------------------------------------------------- data

    /** The adapter's own list (the one passed in or set by setNewData). */
    @NonNull
    public List<T> getData() {
        return data;
    }

    /** Uses this list (not a copy) as the data, or an empty list for null, and refreshes everything. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /** Appends one item. */
    public void addData(@NonNull T item) {
        boolean wasEmpty = isEmptyViewShown();
        data.add(item);
        notifyInserted(wasEmpty, data.size() - 1, 1);
    }

    /** Inserts one item at a data position. */
    public void addData(int position, @NonNull T item) {
        boolean wasEmpty = isEmptyViewShown();
        data.add(position, item);
        notifyInserted(wasEmpty, position, 1);
    }

    /** Appends all items. */
    public void addData(@NonNull Collection<? extends T> items) {
        boolean wasEmpty = isEmptyViewShown();
        int start = data.size();
        data.addAll(items);
        notifyInserted(wasEmpty, start, items.size());
    }

    /** Removes the item at a data position. */
    public void remove(int position) {
        data.remove(position);
        if (isEmptyViewShown()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + getHeaderLayoutCount());
        }
    }

    private void notifyInserted(boolean emptyViewWasShown, int dataPosition, int count) {
        if (emptyViewWasShown) {
            notifyDataSetChanged();
        } else if (count > 0) {
            notifyItemRangeInserted(dataPosition + getHeaderLayoutCount(), count);
        }
    }

    // ---------------------------------------------------------------- header, footer, empty view

    /** Adds a view to the header row (created on first use) and returns its index there. */
    public int addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = newStackLayout(header.getContext());
        }
        int index = headerLayout.getChildCount();
        headerLayout.addView(header, index);
        if (headerLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
        return index;
    }

    /** Adds a view to the footer row (created on first use) and returns its index there. */
    public int addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newStackLayout(footer.getContext());
        }
        int index = footerLayout.getChildCount();
        footerLayout.addView(footer, index);
        if (footerLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
        return index;
    }

    /** 1 when at least one header view was added, else 0. */
    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    private static LinearLayout newStackLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /** Shows emptyView as the only row while the data is empty (replaces an earlier empty view). */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
        }
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        ViewGroup.LayoutParams source = emptyView.getLayoutParams();
        if (source != null) {
            width = source.width;
            height = source.height;
        }
        emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        emptyLayout.removeAllViews();
        if (emptyView.getParent() instanceof ViewGroup) {
            ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        }
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** Whether the header row and the footer row stay visible while the empty view is shown. */
    public void setHeaderFooterEmpty(boolean isHeadAndEmpty, boolean isFootAndEmpty) {
        this.headerAndEmpty = isHeadAndEmpty;
        this.footerAndEmpty = isFootAndEmpty;
    }

    private boolean isEmptyViewShown() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && data.isEmpty();
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        if (isEmptyViewShown()) {
            int count = 1;
            if (headerAndEmpty && getHeaderLayoutCount() > 0) {
                count++;
            }
            if (footerAndEmpty && getFooterLayoutCount() > 0) {
                count++;
            }
            return count;
        }
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyViewShown()) {
            boolean header = headerAndEmpty && getHeaderLayoutCount() > 0;
            if (position == 0) {
                return header ? HEADER_VIEW : EMPTY_VIEW;
            }
            if (position == 1 && header) {
                return EMPTY_VIEW;
            }
            return FOOTER_VIEW;
        }
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headers;
        if (dataPosition < data.size()) {
            return getDefItemViewType(dataPosition);
        }
        return FOOTER_VIEW;
    }

    /** View type of the data row at dataPosition. */
    int getDefItemViewType(int dataPosition) {
        return 0;
    }

    /** Creates the view of a data row of this type. */
    View createDefItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
    }

    /** Binds a data row. */
    void bindItem(K holder, T item) {
        convert(holder, item);
    }

    /** Rows that are not data rows (header, footer, empty view). */
    boolean isFixedViewType(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW;
    }

    /** Rows that take the whole width of a grid. */
    boolean isFullSpanType(int viewType) {
        return isFixedViewType(viewType);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        switch (viewType) {
            case HEADER_VIEW:
                view = detach(headerLayout);
                break;
            case FOOTER_VIEW:
                view = detach(footerLayout);
                break;
            case EMPTY_VIEW:
                view = detach(emptyLayout);
                break;
            default:
                view = createDefItemView(parent, viewType);
                break;
        }
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        return holder;
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (isFixedViewType(holder.getItemViewType())) {
            return;
        }
        holder.adapter = this;
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> dispatchItemClick(holder, v));
        }
        bindItem(holder, data.get(position - getHeaderLayoutCount()));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (isFullSpanType(type)) {
                        return grid.getSpanCount();
                    }
                    if (spanSizeLookup != null) {
                        return spanSizeLookup.getSpanSize(grid, position - getHeaderLayoutCount());
                    }
                    return 1;
                }
            });
        }
    }

    /** Sets this adapter on recyclerView and remembers it for getViewByPosition. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    /** The view with viewId in the row currently laid out at this adapter position, or null. */
    public View getViewByPosition(int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        if (!(holder instanceof BaseViewHolder)) {
            return null;
        }
        return ((BaseViewHolder) holder).getView(viewId);
    }

    /** Span sizes for data rows in a GridLayoutManager; header, footer and empty rows take the full width. */
    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    // ---------------------------------------------------------------- clicks

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        this.onItemChildClickListener = listener;
    }

    private int dataPositionOf(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        int dataPosition = position - getHeaderLayoutCount();
        return dataPosition >= 0 && dataPosition < data.size() ? dataPosition : RecyclerView.NO_POSITION;
    }

    private void dispatchItemClick(BaseViewHolder holder, View view) {
        int dataPosition = dataPositionOf(holder);
        if (onItemClickListener != null && dataPosition != RecyclerView.NO_POSITION) {
            onItemClickListener.onItemClick(this, view, dataPosition);
        }
    }

    void dispatchItemChildClick(BaseViewHolder holder, View view) {
        int dataPosition = dataPositionOf(holder);
        if (onItemChildClickListener != null && dataPosition != RecyclerView.NO_POSITION) {
            onItemChildClickListener.onItemChildClick(this, view, dataPosition);
        }
    }

    // ---------------------------------------------------------------- expandable rows

    private AbstractExpandableItem<?> expandableAt(int dataPosition) {
        if (dataPosition < 0 || dataPosition >= data.size()) {
            return null;
        }
        Object item = data.get(dataPosition);
        return item instanceof AbstractExpandableItem ? (AbstractExpandableItem<?>) item : null;
    }

    /**
     * Expands the AbstractExpandableItem at this adapter position: inserts its sub items right
     * after it and marks it expanded. Returns the number of rows inserted (0 when the row is not
     * expandable or already expanded).
     */
    @SuppressWarnings("unchecked")
    public int expand(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        AbstractExpandableItem<?> item = expandableAt(dataPosition);
        if (item == null || item.isExpanded()) {
            return 0;
        }
        List<?> subItems = item.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            data.addAll(dataPosition + 1, (Collection<? extends T>) subItems);
        }
        item.setExpanded(true);
        notifyItemChanged(position);
        if (count > 0) {
            notifyItemRangeInserted(position + 1, count);
        }
        return count;
    }

    /**
     * Collapses the expanded AbstractExpandableItem at this adapter position: removes its sub items
     * that follow it and marks it collapsed. Returns the number of rows removed.
     */
    public int collapse(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        AbstractExpandableItem<?> item = expandableAt(dataPosition);
        if (item == null || !item.isExpanded()) {
            return 0;
        }
        List<?> subItems = item.getSubItems();
        int count = 0;
        while (subItems != null && dataPosition + 1 < data.size()
                && containsSame(subItems, data.get(dataPosition + 1))) {
            data.remove(dataPosition + 1);
            count++;
        }
        item.setExpanded(false);
        notifyItemChanged(position);
        if (count > 0) {
            notifyItemRangeRemoved(position + 1, count);
        }
        return count;
    }

    private static boolean containsSame(List<?> list, Object item) {
        for (Object o : list) {
            if (o == item) {
                return true;
            }
        }
        return false;
    }
}
