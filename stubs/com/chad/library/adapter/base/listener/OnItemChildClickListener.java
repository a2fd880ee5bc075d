// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here in the version the app uses): an item touch listener that reports single taps on child views registered with BaseViewHolder.addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Add with {@code recyclerView.addOnItemTouchListener(...)}. A single tap on a child view that the
 * row registered through {@code BaseViewHolder.addOnClickListener} calls
 * {@link #onSimpleItemChildClick} with that child and the row's data position.
 */
public abstract class OnItemChildClickListener extends ItemTapListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onTap(BaseQuickAdapter adapter, View itemView, View registeredChild, int position) {
        if (registeredChild != null) {
            onSimpleItemChildClick(adapter, registeredChild, position);
        }
    }
}
