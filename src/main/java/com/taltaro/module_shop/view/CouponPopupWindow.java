/*
 * Shows a bottom popup of coupons in a RecyclerView: a header row with the usable count, the
 * usable coupons, a second header with the unusable count, then the disabled coupons. show() swaps
 * in a new usable list, marks the coupon whose id matches, redraws the list, and then sizes and
 * displays the window. Tapping a usable row moves the single selection. The submit button
 * dismisses the popup and passes the selection to the activity through updateUseCoupon. The
 * selection is kept in two places, useCoupon and each coupon's choose flag, and the adapter reads
 * the flag when it binds rows.
 */
package com.taltaro.module_shop.view;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.view.PopupWindow;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_shop.R;
import com.taltaro.module_shop.http.reponse.ShopCouponsRep;
import com.taltaro.module_shop.ui.ShopOrderConfirmActivity;
import com.taltaro.module_shop.utils.CommonUtil;

import java.util.Collections;
import java.util.List;

public class CouponPopupWindow extends PopupWindow {

    private ShopOrderConfirmActivity activity;
    private RecyclerView recyclerView;
    private View view;
    private List<ShopCouponsRep> usableCoupons;
    private List<ShopCouponsRep> disableCoupons;
    /**
     * Coupon handed to the activity on submit. It is reset to null on each show() and stays null
     * when no coupon matched or was tapped.
     */
    private ShopCouponsRep useCoupon;

    public CouponPopupWindow(ShopOrderConfirmActivity activity, List<ShopCouponsRep> disableCoupons, List<ShopCouponsRep> usableCoupons) {
        super(activity);
        this.activity = activity;
        this.disableCoupons = disableCoupons;
        this.usableCoupons = usableCoupons;
        // Must run in the constructor because show() uses view and recyclerView and expects both
        // to exist.
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(activity).inflate(R.layout.popup_coupon, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(new Adapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Submit hands over useCoupon as it stands, so the activity can receive null and must
        // handle the case of no coupon.
        view.findViewById(R.id.btn_submit).setOnClickListener(v -> {
            dismiss();
            activity.updateUseCoupon(useCoupon);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void show(List<ShopCouponsRep> coupons, int couponId) {
        // A null list becomes an empty one, so the adapter's size checks and getItemCount still
        // work.
        usableCoupons = coupons != null ? coupons : Collections.emptyList();
        useCoupon = null;
        if (usableCoupons != null) {
            // Every usable coupon has its flag rewritten, and only ids equal to couponId are
            // marked. If ids repeat, each match is flagged but the last one becomes useCoupon.
            for (ShopCouponsRep shopCouponsRep : usableCoupons) {
                if (couponId == shopCouponsRep.getId()) {
                    shopCouponsRep.setChoose(true);
                    useCoupon = shopCouponsRep;
                } else {
                    shopCouponsRep.setChoose(false);
                }
            }
        }

        // The adapter reads usableCoupons directly, so it has to be refreshed after the list is
        // replaced.
        recyclerView.getAdapter().notifyDataSetChanged();
        setContentView(view);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);

        // Height is 400 plus 50 per usable coupon, capped at 600 before dip2px; e.g. 3 coupons
        // give 550 and 5 give 650, which is clamped to 600. Disabled coupons do not add height.
        int h = (coupons == null ? 0 : coupons.size()) * 50 + 400;
        setHeight(ScreenUtils.dip2px(h > 600 ? 600.0F : h));
        // Paired with resumeBackgroundAlpha in the dismiss listener below.
        setBackgroundAlpha(activity);
        // 弹出窗体动画效果
        setAnimationStyle(com.taltaro.lib_common.R.style.popWindow_anim_style);
        showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Registered on every show() call and undoes setBackgroundAlpha when the window closes.
        setOnDismissListener(() -> resumeBackgroundAlpha(activity));
    }


    /**
     * Rows follow a fixed index scheme with n usable coupons: 0 is the usable header, 1..n are
     * usable coupons, n+1 is the disabled header, and n+2 onward are disabled coupons. For n = 2
     * the disabled header sits at 3 and the first disabled coupon at 4.
     */
    class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        final int TYPE_TEXT = 1;
        final int TYPE_COUPON = 2;

        // 根据不同位置返回不同布局信息
        @SuppressWarnings("all")
        @Override
        public int getItemViewType(int position) {
            // 返回不同的type
            if (position == 0 || usableCoupons.size() + 1 == position) {
                return TYPE_TEXT;
            }else {
                return TYPE_COUPON;
            }
        }

        @SuppressWarnings("all")
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TEXT) {
                return new ViewHolderText(LayoutInflater.from(activity).inflate(R.layout.item_popup_coupon_text, parent, false));
            } else  {
                return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_popup_coupon_main, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == TYPE_TEXT) {
                ViewHolderText holderText = (ViewHolderText) holder;
                // Position 0 titles the usable list and any other header titles the disabled list;
                // each header shows its list's count.
                String t = position == 0 ? String.format("可用优惠券（%s张）", usableCoupons.size()) : String.format("不可用优惠券（%s张）", disableCoupons.size());
                holderText.textView.setText(t);
            } else if (getItemViewType(position) == TYPE_COUPON) {
                ViewHolder holder1 = (ViewHolder) holder;
                ShopCouponsRep couponsRep;
                // Usable coupons sit at index position-1. Disabled coupons skip both headers, so
                // their index is position-(n+2); with n = 2, position 4 maps to disabled index 0.
                if (position <= usableCoupons.size()) {
                    // 可以使用
                    couponsRep = usableCoupons.get(position - 1);
                    holder1.box.setImageResource(usableCoupons.get(position - 1).isChoose() ? R.mipmap.shop_select_product : R.mipmap.shop_nomal_product);
                    holder1.layoutMain.setBackgroundResource(R.drawable.shape_coupon_bg);
                } else {
                    // 不可以使用
                    couponsRep = disableCoupons.get(position - (2 + usableCoupons.size()));
                    // Disabled rows always show the unselected box and the alternate background,
                    // whatever their choose flag says.
                    holder1.box.setImageResource(R.mipmap.shop_nomal_product);
                    holder1.layoutMain.setBackgroundResource(R.drawable.shape_coupon_bg_gren);
                }
                holder1.title.setText(couponsRep.getCname());
                holder1.time.setText(couponsRep.getUseRange());
                holder1.tip.setText(couponsRep.getCategory());
                holder1.price.setText(CommonUtil.getPriceText(couponsRep.getCoupons()));
                holder1.priceCondition.setText(couponsRep.getCouponsThreshold());
            }
        }

        @Override
        public int getItemCount() {
            // Each list that is non-empty adds its items plus one header row. The usable header is
            // kept whenever disabled coupons exist. For example, 2 usable and 3 disabled give 3+4 = 7.
            int count = 0;
            if (usableCoupons != null && !usableCoupons.isEmpty()) {
                count += usableCoupons.size() + 1;
            }
            if (disableCoupons != null && !disableCoupons.isEmpty()) {
                count += disableCoupons.size() + (count == 0 ? 2 : 1);
            }
            return count;
        }
    }

    /**
     * Holder for the two header rows. Each has one text view, filled in onBindViewHolder.
     */
    class ViewHolderText extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolderText(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.text);
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView title , time, tip, price, priceCondition;
        ImageView box;
        View layoutMain;
        public ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.text_title);
            time = itemView.findViewById(R.id.text_time);
            tip = itemView.findViewById(R.id.text_tip);
            price = itemView.findViewById(R.id.text_price);
            priceCondition = itemView.findViewById(R.id.text_price_condition);
            box = itemView.findViewById(R.id.image_box);
            layoutMain = itemView.findViewById(R.id.layout_main);

            // Only coupon rows get this holder, so a usable position is at least 1 and subtracting
            // 1 gives the list index. All flags are cleared before one is set, which keeps the
            // choice single, and the full refresh redraws every box. A tap on a disabled row
            // changes nothing and only reaches the tracking call.
            itemView.setOnClickListener(v -> {
                int position = getAdapterPosition();
                // 修改使用状态
                if (position <= usableCoupons.size()) {
                    // 可以使用
                    position -= 1;
                    for (ShopCouponsRep couponsRep : usableCoupons) {
                        couponsRep.setChoose(false);
                    }
                    usableCoupons.get(position).setChoose(true);
                    useCoupon = usableCoupons.get(position);
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                // Every tap is recorded with the Sensors Data tracker, on usable and disabled rows
                // alike.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
