// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here in the version the app uses): shared tap detection for the item touch listeners of this package.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A RecyclerView.OnItemTouchListener that watches the touch stream with a GestureDetector (it
 * never intercepts) and, on a single tap over a data row of a {@link BaseQuickAdapter}, reports the
 * row, the registered child view under the tap (if any) and the row's data position.
 */
abstract class ItemTapListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector detector;
    private RecyclerView recyclerView;

    /** A single tap on a data row; registeredChild is the addOnClickListener child under it, or null. */
    abstract void onTap(BaseQuickAdapter adapter, View itemView, View registeredChild, int position);

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (detector == null || recyclerView != rv) {
            recyclerView = rv;
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    handleTap(event);
                    return true;
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void handleTap(MotionEvent e) {
        RecyclerView rv = recyclerView;
        if (rv == null || !(rv.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        View itemView = rv.findChildViewUnder(e.getX(), e.getY());
        if (itemView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = rv.getChildViewHolder(itemView);
        int position = holder.getAdapterPosition();
        int type = holder.getItemViewType();
        if (position == RecyclerView.NO_POSITION || type == BaseQuickAdapter.HEADER_VIEW
                || type == BaseQuickAdapter.FOOTER_VIEW || type == BaseQuickAdapter.EMPTY_VIEW) {
            return;
        }
        int dataPosition = position - adapter.getHeaderLayoutCount();
        if (dataPosition < 0 || dataPosition >= adapter.getData().size()) {
            return;
        }
        View child = null;
        if (holder instanceof BaseViewHolder) {
            child = registeredChildUnder(rv, (BaseViewHolder) holder, (int) e.getX(), (int) e.getY());
        }
        onTap(adapter, itemView, child, dataPosition);
    }

    private static View registeredChildUnder(RecyclerView rv, BaseViewHolder holder, int x, int y) {
        for (Integer id : holder.getChildClickViewIds()) {
            View child = holder.getView(id);
            if (child == null || !child.isShown()) {
                continue;
            }
            Rect rect = new Rect(0, 0, child.getWidth(), child.getHeight());
            rv.offsetDescendantRectToMyCoords(child, rect);
            if (rect.contains(x, y)) {
                return child;
            }
        }
        return null;
    }
}
