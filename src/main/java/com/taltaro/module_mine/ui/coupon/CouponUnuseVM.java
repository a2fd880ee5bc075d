/*
 * Backs the unused-coupon list of CouponUnuseFragment. Each list the fragment's unuse live data
 * emits is copied into unuseBeans, and the adapter that bindAdapter builds holds that same list
 * object, so a data-set refresh is enough to redraw it. Each row shows the coupon figures and a
 * category line. That line is either plain text or a toggle that opens a detail block. The
 * open/closed state is kept on the entity itself (showDesc), so it survives rebinding and
 * recycling. Data may arrive before or after bindAdapter runs, and the null check on the adapter
 * covers both orders.
 */
package com.taltaro.module_mine.ui.coupon;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.databinding.EmptyView;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.entity.CouponListEntity;

public class CouponUnuseVM extends BaseViewModel<CouponUnuseFragment> {

    /**
     * Null until bindAdapter runs; the onCreate observer checks it before refreshing.
     */
    private BaseQuickAdapter<CouponListEntity.CouponEntity, BaseViewHolder> adapter;

    /**
     * The adapter wraps this exact list, so it has to be cleared and refilled in place; assigning
     * a new list would leave the adapter showing the old one.
     */
    ObservableArrayList<CouponListEntity.CouponEntity> unuseBeans = new ObservableArrayList<>();

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);

        // If a list arrives before the adapter exists, only the copy happens. The adapter later
        // picks up the contents because it is built over the same unuseBeans list.
        bindView.unuse.observe(activity, beans -> {
            unuseBeans.clear();
            unuseBeans.addAll(beans);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Run by data binding with the RecyclerView. It sets a vertical layout, spaces rows, builds
     * the adapter over unuseBeans and then attaches the empty view. That last step needs the
     * adapter field to be set already.
     */
    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(recyclerView -> {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // A transparent divider 12dp tall, so it only adds a gap between rows and draws no line.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(recyclerView.getContext())
                .color(android.R.color.transparent)
                .size(ScreenUtils.dip2px(12))
                .build());
        adapter = new BaseQuickAdapter<CouponListEntity.CouponEntity, BaseViewHolder>(R.layout.item_coupon_unuse_list, unuseBeans) {
            @Override
            protected void convert(final BaseViewHolder helper, final CouponListEntity.CouponEntity item) {
                helper.setText(R.id.tv_coupon_num, String.valueOf(item.getCoupons()));
                helper.setText(R.id.tv_name, item.getCname());
                helper.setText(R.id.tv_time, item.getUse_range());
                helper.setText(R.id.tv_submoney, item.getCoupons_threshold());
                // The detail block is shown only when both flags are true, so an item with
                // showBottomDesc false never shows it.
                if (item.isShowDesc() && item.isShowBottomDesc()) {
                    helper.getView(R.id.ll_desc).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.ll_desc).setVisibility(View.GONE);
                }
                // showBottomDesc picks the category display: the tappable tv_desc2 with an arrow
                // and the text in tv_des_content, or the plain tv_desc1 in the else branch.
                if (item.isShowBottomDesc()) {
                    helper.getView(R.id.tv_desc1).setVisibility(View.GONE);
                    helper.getView(R.id.tv_desc2).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_des_content, item.getCategory());
                    if (item.isShowDesc()) {
                        Drawable dwDown = mContext.getDrawable(R.drawable.ic_small_arrow_down);
                        // setCompoundDrawables uses the drawable's current bounds, so without
                        // setBounds the arrow would be drawn with zero size.
                        dwDown.setBounds(0, 0, dwDown.getMinimumWidth(), dwDown.getMinimumHeight());
                        ((TextView) helper.getView(R.id.tv_desc2)).setCompoundDrawables(null, null, dwDown, null);
                    } else {
                        Drawable dwUp = mContext.getDrawable(R.drawable.ic_small_arrow_up);
                        dwUp.setBounds(0, 0, dwUp.getMinimumWidth(), dwUp.getMinimumHeight());
                        ((TextView) helper.getView(R.id.tv_desc2)).setCompoundDrawables(null, null, dwUp, null);
                    }
                    // The tap flips showDesc on the entity at the holder's current adapter
                    // position, then notifyItemChanged rebinds the row. convert then redraws the
                    // block visibility and the arrow from the new flag, which keeps the view in
                    // step with the entity.
                    helper.setOnClickListener(R.id.tv_desc2, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.isShowDesc()) {
                                helper.setVisible(R.id.ll_desc, false);
                                CouponListEntity.CouponEntity couponEntity = getData().get(helper.getAdapterPosition());
                                couponEntity.setShowDesc(false);
                            } else {
                                helper.setVisible(R.id.ll_desc, true);
                                CouponListEntity.CouponEntity couponEntity = getData().get(helper.getAdapterPosition());
                                couponEntity.setShowDesc(true);
                            }
                            int position = helper.getAdapterPosition();
                            notifyItemChanged(position);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        }
                    });
                } else {
                    // Plain mode hides the toggle and the detail block, whatever showDesc holds.
                    helper.getView(R.id.tv_desc1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_desc2).setVisibility(View.GONE);
                    helper.getView(R.id.ll_desc).setVisibility(View.GONE);
                    helper.setText(R.id.tv_desc1, item.getCategory());
                }
                // Every row's button routes the same way through the router, whichever coupon it
                // belongs to.
                helper.setOnClickListener(R.id.btn_go_use_coupon, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Routerfit.register(RouterApi.class).skipMainActivity(2, 0, false);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        addEmptyView(recyclerView);
    });

    /**
     * Inflated with the RecyclerView as parent only for layout params, not attached. The adapter
     * shows it whenever unuseBeans is empty.
     */
    private void addEmptyView(RecyclerView recyclerView) {
        EmptyView emptyView = DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.layout_list_empty_view, recyclerView, false);
        emptyView.idText.setText(R.string.has_no_coupon);
        emptyView.ivCover.setImageResource(R.drawable.bg_empty_coupon);
        adapter.setEmptyView(emptyView.getRoot());
    }
}
