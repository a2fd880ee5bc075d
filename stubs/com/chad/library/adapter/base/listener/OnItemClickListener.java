// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here in the version the app uses): an item touch listener that reports single taps on the rows of a BaseQuickAdapter.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Add with {@code recyclerView.addOnItemTouchListener(...)}. A single tap on a data row calls
 * {@link #onSimpleItemClick} with the row view and its data position (adapter position minus the
 * header row). Taps on the header, footer or empty row, and taps on a child registered through
 * {@code BaseViewHolder.addOnClickListener}, are not reported here.
 */
public abstract class OnItemClickListener extends ItemTapListener {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onTap(BaseQuickAdapter adapter, View itemView, View registeredChild, int position) {
        if (registeredChild == null) {
            onSimpleItemClick(adapter, itemView, position);
        }
    }
}
