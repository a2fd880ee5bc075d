/*
 * Renders a list of shop orders as RecyclerView rows. Each row shows the order number, item count,
 * price or points and a status, then one product sub-row for the order plus one per child order,
 * and finally a bottom bar of action buttons. onBindViewHolder fills the header fields and then
 * calls buildShopInfo for the product rows and buildBottomBtn for the bar. The per-product buttons
 * from buildShopBtn go on each product sub-row when the order has child orders, and into the
 * bottom bar when it has none. The list is shared with the caller and is changed in place when an
 * order is deleted or commented, followed by notifyDataSetChanged.
 */
package com.taltaro.module_shop.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.ActivityCallback;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseFragment;
import com.taltaro.lib_common.entity.CommentEntity;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.GlideUtils;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.ProfessionUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_shop.R;
import com.taltaro.module_shop.http.ShopApi;
import com.taltaro.module_shop.http.reponse.MyOrderRep;
import com.taltaro.module_shop.http.request.ShopOrderTradePnoReq;
import com.taltaro.module_shop.ui.MyOrderActivity;
import com.taltaro.module_shop.ui.MyOrderFragment;
import com.taltaro.module_shop.utils.CommonUtil;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {

    /**
     * Held by reference, so delOrder's in-place removal also changes the caller's list.
     */
    List<MyOrderRep> list;
    /**
     * Supplies the inflation context, colors, page id and progress dialog, and is the lifecycle
     * owner that auto-disposes the delete request.
     */
    MyOrderFragment fragment;

    public MyOrderAdapter(List<MyOrderRep> list, MyOrderFragment fragment) {
        this.list = list;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes the parent without attaching, so the row gets the RecyclerView's layout params
        // and the RecyclerView does the attaching itself.
        return new ViewHolder(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.item_my_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyOrderRep rep = list.get(position);
        holder.textTrade.setText(String.format("订单编号：%s", rep.getTradePno()));
        holder.textNum.setText(String.format("共计%s件商品", countNum(rep)));
        // Points orders ("integral" channel) show their price via getScore as points, so the
        // currency sign is hidden for them.
        holder.textPriceSign.setVisibility("integral".equals(rep.getChannel()) ? View.GONE : View.VISIBLE);
        holder.textPrice.setText("integral".equals(rep.getChannel()) ? getScore(rep.getTotalFee(), rep.getPayIntegral()) : String.format("%s", CommonUtil.getPriceText(rep.getTotalFee())));
        // Only the first row shows the top divider.
        holder.splitTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        String status = getStatus(rep);
        holder.textStatus.setText(status);
        // The status color is the same for every status.
        holder.textStatus.setTextColor(fragment.loadColor(R.color.textActive));
        buildShopInfo(fragment, rep, holder.layoutContent);
        buildBottomBtn(fragment, rep, holder);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * When there is no cash part, only points are shown. For example, totalFee 0 and payIntegral
     * 500 give "500积分". With totalFee 1990 the text becomes "500积分+" followed by
     * CommonUtil.getPriceText(1990) and "元".
     */
    private String getScore(int totalFee, int payIntegral) {
        if (totalFee <= 0) {
            return String.format("%s积分", payIntegral);
        }
        return String.format("%s积分+%s元", payIntegral, CommonUtil.getPriceText(totalFee));
    }

    /**
     * The gift "code" channel overrides any status. Status 1 reads as "exchanged" for points
     * orders and "activated" for all others, and any code outside 0..3 falls to "unknown".
     */
    private String getStatus(MyOrderRep rep) {
        if ("code".equals(rep.getChannel())) return "赠送";
        switch (rep.getStatus()) {
            case 0:
                return "未支付";
            case 1:
                if ("integral".equals(rep.getChannel())) return "兑换成功";
                return "已激活";
            case 2:
                return "已退款";
            case 3:
                return "订单超期";
            default:
                return "未知";
        }
    }

    /**
     * Includes the parent's own productNum even when child orders exist. For example, a parent
     * with 1 and children with 2 and 3 gives 6. A null child list counts the parent only.
     */
    private int countNum(MyOrderRep rep) {
        int num = rep.getProductNum();
        if (rep.getChildOrder() != null) {
            for (MyOrderRep orderRep : rep.getChildOrder()) {
                num += orderRep.getProductNum();
            }
        }
        return num;
    }

    /**
     * Builds the parent's sub-row first, then one sub-row per child. count is children + 1 and is
     * at least 2, so the parent row is always passed hasNextItem true. With 3 children, count is
     * 4: children 1 and 2 get true, and child 3 gets false (3 < 3 fails), which hides the last
     * divider.
     */
    private void buildShopInfo(BaseFragment fragment, MyOrderRep rep, LinearLayout container) {
        // Rows are recycled, so old sub-rows must be cleared first or they would pile up on each
        // bind.
        container.removeAllViews();
        boolean hasChild = rep.getChildOrder() != null && !rep.getChildOrder().isEmpty();
        int count = (hasChild ? rep.getChildOrder().size() : 1) + 1;
        View view = buildShopInfo(fragment, rep, count > 1, hasChild);
        container.addView(view);
        // A non-null but empty child list adds nothing here, because the loop body never runs.
        if (rep.getChildOrder() != null) {
            int i = 0;
            for (MyOrderRep childRep : rep.getChildOrder()) {
                i++;
                container.addView(buildShopInfo(fragment, childRep, i < count - 1, hasChild));
            }
        }
    }

    @DrawableRes
    private int getBgDrawable(int state) {
        switch (state) {
            case 1:
                return R.drawable.shape_color409eff_corner2;
            case 2:
                return R.drawable.shape_color00c780_corner2;
            case 3:
                return R.drawable.shape_colorff5735_corner2;
            default:
                return R.drawable.shape_color409eff_corner2;
        }
    }

    /**
     * Inflates one product sub-row with no parent, so it takes the container's default layout
     * params. The cover is loaded through the application context, so the Glide request is not
     * bound to the fragment's lifecycle.
     */
    private View buildShopInfo(BaseFragment fragment, MyOrderRep rep, boolean hasNextItem, boolean hasChildOrder) {
        View view = LayoutInflater.from(fragment.getContext()).inflate(R.layout.item_my_order_shop, null, false);
        ((TextView) view.findViewById(R.id.text_name)).setText(rep.getBody());
        Glide.with(App.getApp()).load(CommonUtil.getImageUrl(rep.getCoverUrl(), 8060)).apply(RequestOptions.bitmapTransform(GlideUtils.createFitCenterAllCorner5dp()).placeholder(R.drawable.bg_default_cover)).into((ImageView) view.findViewById(R.id.img_cover));
        ((TextView) view.findViewById(R.id.text_num)).setText("integral".equals(rep.getChannel()) ? "" : String.format("×  %s", rep.getProductNum()));
        ((TextView) view.findViewById(R.id.text_price_sign)).setText("integral".equals(rep.getChannel()) ? "" : "¥ ");
        ((TextView) view.findViewById(R.id.text_price)).setText("integral".equals(rep.getChannel()) ? getScore(rep.getTotalFee(), rep.getPayIntegral()) : String.format("%s", CommonUtil.getPriceText(rep.getProductPrice())));
        LinearLayout layout = view.findViewById(R.id.layout_operate);
        // Product buttons appear on sub-rows only for orders with children. The divider shows only
        // when this sub-row has buttons and another sub-row follows it.
        if (hasChildOrder) {
            buildShopBtn(rep, layout);
            layout.setVisibility(layout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.view_split).setVisibility(layout.getChildCount() > 0 && hasNextItem ? View.VISIBLE : View.GONE);
        } else {
            layout.setVisibility(View.GONE);
            view.findViewById(R.id.view_split).setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * canJoin is true for paid orders (status 1) and for gifted "code" orders. Product type 1 adds
     * the "enter course" button, type 2 adds "enter practice", and an uncommented order also adds
     * "comment". Buttons are appended in that order, so a paid course not yet commented gets two
     * buttons.
     */
    private void buildShopBtn(MyOrderRep rep, LinearLayout layout) {
        boolean canJoin = rep.getStatus() == 1 || "code".equals(rep.getChannel());
        if (canJoin && rep.getProductType() == 1) {
            View btnView = createBtn(fragment, "进入听课", R.layout.item_my_order_button);
            btnView.findViewById(R.id.button).setOnClickListener(v -> {
                // Opens the shop detail for the resource with a fixed source label "订单列表" and the
                // page id derived from the fragment.
                Routerfit.register(RouterApi.class).launchShopDetailActivity(rep.getResourceId(), 1, "订单列表", CommonUtil.getPageId(fragment.getPageId()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            layout.addView(btnView);
        }
        if (canJoin && rep.getProductType() == 2) {
            View btnView = createBtn(fragment, "进入做题", R.layout.item_my_order_button);
            btnView.findViewById(R.id.button).setOnClickListener(v -> {
                Routerfit.register(RouterApi.class).skipSingleQuestionSubActivity(rep.getSubjectId());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            layout.addView(btnView);
        }
        if (canJoin && rep.getIsComment() == 0) {
            View btnView = createBtn(fragment, "评价", R.layout.item_my_order_button);
            btnView.findViewById(R.id.button).setOnClickListener(v -> {
                CommentEntity entity = new CommentEntity();
                entity.setName(rep.getBody());
                entity.setSubjectName(rep.getSubjectName());
                entity.setPrice(rep.getProductPrice());
                entity.setTradeNo(rep.getTradeNo());
                // Launches the comment screen with the product's name, subject, price and trade
                // number copied into a CommentEntity.
                Routerfit.register(RouterApi.class).launchCommentActivity(entity, new ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Object data) {
                        // On success, marks the model as commented and redraws, so the next bind
                        // of this row leaves out the comment button.
                        if (resultCode == Activity.RESULT_OK) {
                            rep.setIsComment(1);
                            notifyDataSetChanged();
                        }
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            layout.addView(btnView);
        }
    }

    /**
     * Buttons are added left to right in this method's order: product buttons, delete, contact
     * support, logistics, pay.
     */
    private void buildBottomBtn(BaseFragment fragment, MyOrderRep rep, ViewHolder holder) {
        // Cleared for the same recycling reason as the product container.
        holder.layoutBottomBtn.removeAllViews();
        boolean hasChildOrder = rep.getChildOrder() != null && !rep.getChildOrder().isEmpty();
        // Orders with children already carry their product buttons on each sub-row, so only single
        // orders get them here.
        if (!hasChildOrder) {
            buildShopBtn(rep, holder.layoutBottomBtn);
        }
        // Delete is offered for every status except 1 (paid/activated).
        if (rep.getStatus() != 1) {
            View btnView = createBtnHint(fragment, "删除订单");
            btnView.findViewById(R.id.button).setOnClickListener(v -> {
                delOrder(rep.getTradePno());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            holder.layoutBottomBtn.addView(btnView);
        }
        // Contact support is shown for unpaid, refunded, expired or unknown orders, but never for
        // gifted ones.
        if (rep.getStatus() != 1 && !"code".equals(rep.getChannel())) {
            View btnView = createBtn(fragment, "咨询客服");
            btnView.findViewById(R.id.button).setOnClickListener(v -> {
                Routerfit.register(RouterApi.class).launchKeFuActivity(rep.getSubjectId(), 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            holder.layoutBottomBtn.addView(btnView);
        }
        // Shown when the parent or any child is both mailed and paid.
        if (isShowMail(rep)) {
            View btnView = createBtnRed(fragment, "查看物流");
            btnView.findViewById(R.id.button).setOnClickListener(v -> {
                Routerfit.register(RouterApi.class).launchShopOrderDetail(rep.getTradePno());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            holder.layoutBottomBtn.addView(btnView);
        }
        // Pay is offered only for unpaid orders that were not gifted.
        if (!"code".equals(rep.getChannel()) && rep.getStatus() == 0) {
            View btnView = createBtnRed(fragment, "去支付");
            btnView.findViewById(R.id.button).setOnClickListener(v -> {
                // The order's age in seconds is checked against one day from
                // TimeUtil.dayToSecond(1). An older order only gets a toast saying it expired and
                // is never sent to the confirm screen.
                int createTimestamp = TimeUtil.getTimestamp(rep.getCreateTime());
                int day = TimeUtil.getTimestamp() - createTimestamp;
                if (day > TimeUtil.dayToSecond(1)) {
                    T.show("亲，订单已超期，请重新下单购买");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                Routerfit.register(RouterApi.class).launchShopOrderConfirm(rep.getTradePno(), new ActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, Object data) {
                        // The result data is a tab index. It is applied only when the host
                        // activity is MyOrderActivity; it then switches that tab and starts a
                        // refresh, which reloads the list.
                        if (resultCode == Activity.RESULT_OK && data instanceof Integer && fragment.getActivity() instanceof MyOrderActivity) {
                            Integer position = (Integer) data;
                            Timber.d("触发刷新");
                            ((MyOrderActivity) fragment.getActivity()).tabLayout.setCurrentTab(position);
                            ((MyOrderActivity) fragment.getActivity()).refreshLayout.autoRefresh();
                        }
                    }
                });
                // 神策埋点
                trackClickBuy(rep);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            holder.layoutBottomBtn.addView(btnView);
        }
        // The whole bottom area is hidden when none of the conditions above added a button.
        holder.layoutBottom.setVisibility(holder.layoutBottomBtn.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns at the first paid, mailed order, checking the parent before the children. A null
     * child list means only the parent is checked.
     */
    private boolean isShowMail(MyOrderRep rep) {
        boolean isMail = rep.getIsMail() == 1 && rep.getStatus() == 1;
        if (isMail) return true;
        if (rep.getChildOrder() != null) {
            for (MyOrderRep orderRep : rep.getChildOrder()) {
                isMail = orderRep.getIsMail() == 1 && orderRep.getStatus() == 1;
                if (isMail) return true;
            }
        }
        return false;
    }

    /**
     * Asks for confirmation first and sends the delete request only after the user taps the
     * confirm button. requireNonNull throws if the fragment has no activity at that moment.
     */
    private void delOrder(String tradePno) {
        ShopOrderTradePnoReq req = new ShopOrderTradePnoReq();
        req.setTradePno(tradePno);
        new MyAlertDialog(Objects.requireNonNull(fragment.getActivity()))
                .setMessage("确认删除？")
                .setPositiveButton("删除", (dialog, which) -> {
                    dialog.dismiss();
                    fragment.showProgressDialog("删除中..");
                    // The request is auto-disposed with the fragment's lifecycle, so callbacks do
                    // not run after the fragment is gone.
                    App.getRetrofit(ShopApi.class)
                            .delOrder(req)
                            .compose(RxUtils.httpResponseTransformer())
                            .as(RxUtils.autoDisposeConverter(fragment))
                            .subscribe(new CommonObserver<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    // Removes every entry with this trade number, then redraws the
                                    // whole list, because positions after it shift.
                                    ListUtil.remove(list, rep -> tradePno.equals(rep.getTradePno()));
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onComplete() {
                                    fragment.dismissProgressDialog();
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Calls onComplete so the progress dialog is dismissed on
                                    // failure as well as on success.
                                    super.onError(e);
                                    onComplete();
                                }
                            });
                    // 神策埋点
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }).setCancelButton()
                .show();
    }

    /**
     * The create* helpers differ only in background and text color. All of them end in the
     * five-argument createBtn.
     */
    private View createBtnHint(BaseFragment fragment, String label) {
        return createBtn(fragment.getContext(), label, R.drawable.shape_btn_order_del, fragment.loadColor(R.color.textHint));
    }

    private View createBtnRed(BaseFragment fragment, String label) {
        return createBtn(fragment.getContext(), label, R.drawable.shape_btn_order_red, fragment.loadColor(R.color.colorWhite));
    }

    private View createBtn(BaseFragment fragment, String label) {
        return createBtn(fragment.getContext(), label, R.drawable.shape_btn_order_normal, fragment.loadColor(R.color.textActive));
    }

    /**
     * Lets the caller choose the button layout while keeping the normal background and active text
     * color.
     */
    private View createBtn(BaseFragment fragment, String label, int layoutId) {
        return createBtn(fragment.getContext(), label, layoutId, R.drawable.shape_btn_order_normal, fragment.loadColor(R.color.textActive));
    }

    /**
     * Uses the default order button layout.
     */
    private View createBtn(Context context, String label, @DrawableRes int resource, @ColorInt int textColor) {
        return createBtn(context, label, R.layout.item_my_order_button, resource, textColor);
    }

    @SuppressLint("InflateParams")
    private View createBtn(Context context, String label, int layoutId, @DrawableRes int resource, @ColorInt int textColor) {
        // Inflated without a parent and added to a layout by the caller. Any layout passed in must
        // contain a TextView with id R.id.button, or the lookup fails.
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        TextView textView = view.findViewById(R.id.button);
        textView.setText(label);
        textView.setBackgroundResource(resource);
        textView.setTextColor(textColor);
        return view;
    }

    /**
     * 神策埋点：点击 去支付 按钮
     */
    public void trackClickBuy(MyOrderRep rep) {
        // Product fields (major, subject, name, id) are filled only for orders without children;
        // orders with children send empty strings. Each value comes from a supplier passed to
        // DataUtil. real_price is always 0, and the item count uses countNum, so it includes
        // children.
        SensorsUtils.track("click_buy",
                new String[]{"product_major", "product_subject", "product_name", "product_id", "display_price", "real_price", "settle_product_amount", "buy_path_type"},
                new Object[]{
                        DataUtil.getStrValue(() -> CommonUtil.isEmpty(rep.getChildOrder()) ? ProfessionUtils.getProfessionIdBySubjectId(rep.getSubjectId()).getName() : ""),
                        DataUtil.getStrValue(() -> CommonUtil.isEmpty(rep.getChildOrder()) ? ProfessionUtils.getSubjectById(rep.getSubjectId()).getName() : ""),
                        DataUtil.getStrValue(() -> CommonUtil.isEmpty(rep.getChildOrder()) ? rep.getBody() : ""),
                        DataUtil.getStrValue(() -> CommonUtil.isEmpty(rep.getChildOrder()) ? rep.getProductId() : ""),
                        DataUtil.getStrValue(() -> CommonUtil.getPriceText(rep.getTotalFee())),
                        0,
                        DataUtil.getIntValue(() -> countNum(rep)),
                        "订单列表支付"
                });
    }

    /**
     * Looks up each row's views once per inflation so that binds reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textTrade;
        TextView textNum;
        TextView textPrice;
        TextView textPriceSign;
        TextView textStatus;
        RelativeLayout layoutBottom;
        LinearLayout layoutBottomBtn;
        LinearLayout layoutContent;
        View splitTop;

        public ViewHolder(View itemView) {
            super(itemView);
            textTrade = itemView.findViewById(R.id.text_trade);
            textNum = itemView.findViewById(R.id.text_num);
            textPrice = itemView.findViewById(R.id.text_price);
            textPriceSign = itemView.findViewById(R.id.text_price_sign);
            textStatus = itemView.findViewById(R.id.text_status);
            layoutBottom = itemView.findViewById(R.id.layout_bottom);
            layoutBottomBtn = itemView.findViewById(R.id.layout_bottom_btn);
            layoutContent = itemView.findViewById(R.id.layout_content);
            splitTop = itemView.findViewById(R.id.view_split_top);
        }
    }
}
