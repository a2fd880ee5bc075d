package com.taltaro.lib_common.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView that asks for the next page when it is scrolled to its last item.
 * <ul>
 * <li>setLoadMoreListener: called once per page; no further call until the page is answered with
 * notifyDataChange.</li>
 * <li>notifyDataChange(): refreshes the rows and allows the next load.
 * notifyDataChange(code): the same, and code says whether more pages exist:
 * {@link #STATE_HAS_MORE} (101) more pages, {@link #STATE_NO_MORE} (100) or
 * {@link #STATE_NO_DATA} (104) no more. Any other code only refreshes.</li>
 * <li>isBanLoadMore(true) switches loading off until isBanLoadMore(false).</li>
 * <li>setBanScrollListener(true): scrolling does not trigger loading (for a list inside another
 * scrolling view); the host calls triggerLoadMore() instead.</li>
 * </ul>
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public static final int STATE_NO_MORE = 100;
    public static final int STATE_HAS_MORE = 101;
    public static final int STATE_NO_DATA = 104;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private LoadMoreListener loadMoreListener;
    private boolean isLoading = false;
    private boolean hasMore = true;
    private boolean banLoadMore = false;
    private boolean banScrollListener = false;

    public LoadMoreRecyclerView(@NonNull Context context) {
        super(context);
        init();
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (!banScrollListener && dy > 0 && isAtLastItem()) {
                    triggerLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (!banScrollListener && newState == SCROLL_STATE_IDLE && isAtLastItem()
                        && canScrollVertically(-1)) {
                    triggerLoadMore();
                }
            }
        });
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /** Asks the listener for the next page, unless a page is pending, none is left or loading is banned. */
    public void triggerLoadMore() {
        if (loadMoreListener == null || isLoading || !hasMore || banLoadMore) {
            return;
        }
        isLoading = true;
        loadMoreListener.onLoadMore();
    }

    /** Refreshes the rows; the pending page (if any) is answered. */
    public void notifyDataChange() {
        isLoading = false;
        Adapter<?> adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Refreshes the rows and records whether more pages exist (see the class comment). */
    public void notifyDataChange(int code) {
        if (code == STATE_HAS_MORE) {
            hasMore = true;
        } else if (code == STATE_NO_MORE || code == STATE_NO_DATA) {
            hasMore = false;
        }
        notifyDataChange();
    }

    public void isBanLoadMore(boolean ban) {
        this.banLoadMore = ban;
    }

    public void setBanScrollListener(boolean ban) {
        this.banScrollListener = ban;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public boolean isLoading() {
        return isLoading;
    }

    private boolean isAtLastItem() {
        LayoutManager lm = getLayoutManager();
        Adapter<?> adapter = getAdapter();
        if (lm == null || adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int last;
        if (lm instanceof LinearLayoutManager) { // GridLayoutManager too
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int[] positions = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            last = -1;
            for (int p : positions) {
                last = Math.max(last, p);
            }
        } else {
            return !canScrollVertically(1);
        }
        return last >= adapter.getItemCount() - 1;
    }
}
