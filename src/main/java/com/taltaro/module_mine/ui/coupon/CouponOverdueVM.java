/*
 * Drives the expired-coupon list in its fragment. Each list arriving through the fragment's
 * overdue LiveData replaces the contents of a single list that the adapter reads directly, and
 * then the adapter is told to redraw. Every row shows the coupon's amount, name, range and
 * threshold. Coupons flagged for a long category also get a tappable toggle that opens or closes a
 * description area, and the open state is stored on the item so it is kept when the row is bound
 * again.
 */
package com.taltaro.module_mine.ui.coupon;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.taltaro.lib_common.databinding.EmptyView;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.entity.CouponListEntity;

import java.util.ArrayList;

public class CouponOverdueVM extends BaseViewModel<CouponOverdueFragment> {
    /**
     * Created in bindAdapter and null until then, which is why the observer checks it before
     * notifying.
     */
    private BaseQuickAdapter<CouponListEntity.CouponEntity, BaseViewHolder> adapter;
    /**
     * The same instance is passed to the adapter, so changes made here change what the adapter
     * shows.
     */
    ObservableArrayList<CouponListEntity.CouponEntity> overdueBeans = new ObservableArrayList<>();

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        bindView.overdue.observe(activity, new Observer<ArrayList<CouponListEntity.CouponEntity>>() {
            @Override
            public void onChanged(ArrayList<CouponListEntity.CouponEntity> beans) {
                // Clearing first makes each delivery replace the list rather than add to it.
                overdueBeans.clear();
                overdueBeans.addAll(beans);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(recyclerView -> {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Transparent 12dp dividers work only as spacing between cards.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(recyclerView.getContext())
                .color(android.R.color.transparent)
                .size(ScreenUtils.dip2px(12))
                .build());
        adapter = new BaseQuickAdapter<CouponListEntity.CouponEntity, BaseViewHolder>(R.layout.item_coupon_overdue_list, overdueBeans) {
            @Override
            protected void convert(BaseViewHolder helper, CouponListEntity.CouponEntity item) {
                helper.setText(R.id.tv_coupon_num, String.valueOf(item.getCoupons()));
                helper.setText(R.id.tv_name, item.getCname());
                helper.setText(R.id.tv_time, item.getUse_range());
                helper.setText(R.id.tv_submoney, item.getCoupons_threshold());

                // The description area is open only when the item is both expanded and flagged for
                // a long category; other coupons never show it.
                if (item.isShowDesc() && item.isShowBottomDesc()) {
                    helper.getView(R.id.ll_desc).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ll_desc).setVisibility(View.GONE);
                }

                if (item.isShowBottomDesc()) {
                    helper.getView(R.id.tv_desc1).setVisibility(View.GONE);
                    helper.getView(R.id.tv_desc2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_des_content, item.getCategory());

                    // An expanded item shows the down arrow and a collapsed item the up arrow.
                    // Bounds are set because setCompoundDrawables draws each drawable at its own
                    // bounds, unlike the intrinsic-bounds variant.
                    if (item.isShowDesc()) {
                        Drawable expand = mContext.getDrawable(R.drawable.ic_small_arrow_down);
                        expand.setBounds(0, 0, expand.getMinimumWidth(), expand.getMinimumHeight());
                        ((TextView) helper.getView(R.id.tv_desc2)).setCompoundDrawables(null, null, expand, null);
                    } else {
                        Drawable up = mContext.getDrawable(R.drawable.ic_small_arrow_up);
                        up.setBounds(0, 0, up.getMinimumWidth(), up.getMinimumHeight());
                        ((TextView) helper.getView(R.id.tv_desc2)).setCompoundDrawables(null, null, up, null);
                    }

                    helper.setOnClickListener(R.id.tv_desc2, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggles the item's stored state and rebinds the row, so convert
                            // redraws both the area and the arrow from the new state.
                            if (item.isShowDesc()) {
                                helper.setVisible(R.id.ll_desc, false);
                                // The item is looked up by the holder's adapter position at click
                                // time, not taken from the item captured when the row was bound.
                                getData().get(helper.getAdapterPosition()).setShowDesc(false);
                            } else {
                                helper.setVisible(R.id.ll_desc, true);
                                getData().get(helper.getAdapterPosition()).setShowDesc(true);
                            }
                            notifyItemChanged(helper.getAdapterPosition());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                } else {
                    // Coupons without the flag show their category inline and hide both the toggle
                    // and the description area.
                    helper.getView(R.id.tv_desc1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_desc2).setVisibility(View.GONE);
                    helper.getView(R.id.ll_desc).setVisibility(View.GONE);

                    helper.setText(R.id.tv_desc1, item.getCategory());
                }
            }
        };
        recyclerView.setAdapter(adapter);
        // Called after the adapter is created because addEmptyView sets the empty view on it.
        addEmptyView(recyclerView);
    });

    /**
     * Inflates the shared empty layout with coupon-specific text and image; the adapter shows it
     * while the list has no rows.
     */
    private void addEmptyView(RecyclerView recyclerView) {
        EmptyView emptyView = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.layout_list_empty_view, recyclerView,
                false);
        emptyView.idText.setText(R.string.has_no_coupon);
        emptyView.ivCover.setImageResource(R.drawable.bg_empty_coupon);
        adapter.setEmptyView(emptyView.getRoot());
    }
}
