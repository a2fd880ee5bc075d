/*
 * Drop-down panel with a partial shadow that lists strings in a three-column grid and highlights
 * one chosen entry. show(list, position) opens the panel and then copies the list into the
 * adapter's backing list. Taps restyle the tapped cell and pass its position to the registered
 * IPopupWindow.
 */
package com.taltaro.lib_common.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.taltaro.lib_common.R;
import com.taltaro.lib_core.base.App;

import java.util.ArrayList;

public class ShowTopClassPopupWindow extends PartShadowPopupView {


    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * Shared with the adapter as its backing list, so it is cleared and refilled in place rather
     * than replaced.
     */
    private ArrayList<String> datas = new ArrayList<>();

    /**
     * The position drawn as selected on each bind. show() sets it, and taps do not change it.
     */
    private int currentPosi;
    private IPopupWindow popupWindow;

    public interface IPopupWindow {
        void onEvent(ShowTopClassPopupWindow popupWindow, int posi);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popupwindow_show_top_class;
    }

    public ShowTopClassPopupWindow(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rv = findViewById(R.id.profession_rv);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter exists only after onCreate, which is why show() checks it for null. When it
        // is still null, the strings already copied into datas are picked up as the grid is built.
        rv.setAdapter(adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_popupwindow_top_class, datas) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                // Both branches set selection and color explicitly, because a recycled holder
                // keeps the state of the cell it showed last.
                if (holder.getAdapterPosition() == currentPosi) {
                    holder.getView(R.id.tv_item).setSelected(true);
                    ((TextView) holder.getView(R.id.tv_item)).setTextColor(App.getSafeColor(R.color.colorWhite));
                } else {
                    holder.getView(R.id.tv_item).setSelected(false);
                    ((TextView) holder.getView(R.id.tv_item)).setTextColor(App.getSafeColor(R.color.textTitle));
                }
                holder.setText(R.id.tv_item, item);
            }
        });

        rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the tapped cell is restyled here; the cell at currentPosi stays highlighted
                // until the data is rebound.
                view.findViewById(R.id.tv_item).setSelected(true);
                ((TextView)view.findViewById(R.id.tv_item)).setTextColor(App.getSafeColor(R.color.colorWhite));
                if (popupWindow != null) {
                    popupWindow.onEvent(ShowTopClassPopupWindow.this, position);
                }
            }
        });
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    /**
     * Example: show(a list of five strings, 2) opens the panel, fills the grid with the five
     * strings and highlights the third cell.
     */
    public void show(ArrayList<String> datas, int currentPosi) {
        show();
        this.currentPosi = currentPosi;
        this.datas.clear();
        this.datas.addAll(datas);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnEventListener(IPopupWindow onEventListener) {
        this.popupWindow = onEventListener;
    }

}
