/*
 * Bottom popup on a course detail screen for choosing a book specification and a quantity, then
 * either confirming the choice or buying at once. It is built from the course detail, showing the
 * price range, the summed stock and one chip per specification. Tapping a chip stores it as
 * selectBook, shows that chip's price and stock, and resets the count to 1. The add and reduce
 * buttons keep countNum between 1 and any purchase limit. The ok button hands the chosen name back
 * to the host activity and adds to the cart when shown with from 2; the buy button sends a single
 * item to order confirmation.
 */
package com.taltaro.module_course.widget;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.entity.ShopInfo;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.view.FlowLayout;
import com.taltaro.lib_common.view.PopupWindow;
import com.taltaro.lib_core.toast.T;
import com.taltaro.module_course.R;
import com.taltaro.module_course.http.course.CourseBook;
import com.taltaro.module_course.http.course.CourseDetail;
import com.taltaro.module_course.ui.course.detail.DetailBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BuyPopupWindow extends PopupWindow {
    private DetailBaseActivity activity;
    private CourseDetail detail;

    private TextView textPrice;
    private TextView textPricePrevious;
    private TextView textStock;
    private TextView textTip;
    private TextView count;
    private FlowLayout flowLayout;
    private TextView add;
    private TextView reduce;
    private TextView textOk;
    private TextView textBuy;
    private View view;

    /**
     * Holds one chip per specification, in the order of the detail's book list, so setSelectStyle
     * can reset all of them before highlighting one.
     */
    private List<TextView> flowList = new ArrayList<>();

    /**
     * Stays null until a chip is tapped; ok, buy, add and reduce all show a toast and stop while
     * it is null.
     */
    private CourseBook selectBook;
    /**
     * Selected quantity; it resets to 1 on every chip tap, and reduce never takes it below 1.
     */
    private int countNum = 1;
    /**
     * 2 表示确认后加入购物车
     */
    private int from = 1;

    /**
     * initView must run before initOperate and the listeners below, because they use the view
     * fields it assigns.
     */
    public BuyPopupWindow(DetailBaseActivity activity, CourseDetail detail) {
        super(activity);
        this.activity = activity;
        this.detail = detail;
        initView();
        initOperate();
        textOk.setOnClickListener(v -> {
            if (selectBook == null) {
                T.show("请选择科目类型");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            dismiss();
            ((BuyPopupWindowOperate) activity).setTextChoose(selectBook.getName());
            // from is set by show(int); with the default 1, ok only reports the chosen name back
            // to the activity.
            if (from == 2) {
                // just add shopping cart
                activity.addShoppingCart(selectBook.getName(), countNum);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        textBuy.setOnClickListener(v -> {
            if (selectBook == null) {
                T.show("请选择科目类型");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            dismiss();

            // Builds a one-item order with productType 3. Price and specification come from the
            // chosen chip; name and product id come from the activity's detail.
            ArrayList<ShopInfo> shopInfos = new ArrayList<>();
            ShopInfo shopInfo = new ShopInfo();
            shopInfo.setSpecification(selectBook.getName());
            shopInfo.setPrice(selectBook.getPrice());
            shopInfo.setProductNum(countNum);
            shopInfo.setProductType(3);
            shopInfo.setName(activity.getDataDetail().getCourseName());
            shopInfo.setProductId(activity.getDataDetail().getProductId());
            shopInfos.add(shopInfo);
            Routerfit.register(RouterApi.class).launchShopOrderConfirm(shopInfos, false);
            activity.trackClickBuy(selectBook.getPrice(), 1, false);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void initView() {
        // The layout is inflated without a parent; showFromBottom later displays this root view.
        view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_book_buy, null);
        textPrice = view.findViewById(R.id.text_price);
        textPricePrevious = view.findViewById(R.id.text_price_previous);
        textStock = view.findViewById(R.id.text_stock);
        textTip = view.findViewById(R.id.text_tip);
        count = view.findViewById(R.id.text_number);
        flowLayout = view.findViewById(R.id.flowLayout);
        add = view.findViewById(R.id.text_add);
        reduce = view.findViewById(R.id.text_reduce);
        textOk = view.findViewById(R.id.text_shop_ok);
        textBuy = view.findViewById(R.id.text_shop_buy);

        ImageView imgHead = view.findViewById(R.id.image);
        Glide.with(activity).load(CommonUtil.getImageUrl(detail.getCoverUrl()))
                .centerCrop()
                .placeholder(R.drawable.bg_default_cover)
                .into(imgHead);
        // Shows the range until a chip is chosen, after which the chip's own price replaces it.
        textPrice.setText(getRangePrice());
        textStock.setText(String.format("库存 %s 件", getTotalStock()));
        count.setText(String.valueOf(countNum));
        initDefaultFlow();
    }

    /**
     * from is stored before showing, so the ok button reads the value for this opening.
     */
    public void show(int from) {
        this.from = from;
        showFromBottom(view, activity);
    }

    /**
     * Splits rangePrice on "--". A single part is shown raw after ￥. Two parts are parsed as
     * integers and passed through getPriceText, so "1000--2000" shows ￥getPriceText(1000) -
     * ￥getPriceText(2000). Empty input or three or more parts give "". A part that is not an
     * integer throws NumberFormatException.
     */
    private String getRangePrice() {
        if (CommonUtil.isEmptyStr(detail.getRangePrice())) {
            return "";
        }
        String[] priceArr = detail.getRangePrice().split("--");
        if (priceArr.length == 1) {
            return String.format("￥%s", detail.getRangePrice());
        } else if (priceArr.length == 2) {
            int min = Integer.parseInt(priceArr[0]);
            int max = Integer.parseInt(priceArr[1]);
            return String.format("￥%s - ￥%s", CommonUtil.getPriceText(min), CommonUtil.getPriceText(max));
        } else {
            return "";
        }
    }

    /**
     * Sums repertory across all specifications. An empty list gives "0", while a null list gives
     * "" and leaves the stock label without a number.
     */
    private String getTotalStock() {
        if (detail.getBookSpecific() == null) {
            return "";
        }
        int stock = 0;
        for (CourseBook item : detail.getBookSpecific()) {
            stock += item.getRepertory();
        }
        return String.valueOf(stock);
    }

    private void initDefaultFlow() {
        if (detail.getBookSpecific() == null) {
            return;
        }
        for (CourseBook item : detail.getBookSpecific()) {
            // Each chip is inflated and added to the flow layout, then recorded in flowList so its
            // style can be reset later.
            View itemView = LayoutInflater.from(activity).inflate(R.layout.item_flow_buy, null);
            flowLayout.addView(itemView);
            TextView text = itemView.findViewById(R.id.text);
            flowList.add(text);
            text.setText(item.getName());
            text.setOnClickListener(v -> {
                setSelectStyle(text);
                // Shows this specification's price and its initial price struck through, and hides
                // the tip.
                textPrice.setText(String.format("￥%s", CommonUtil.getPriceText(item.getPrice())));
                textPricePrevious.setText(String.format("￥%s", CommonUtil.getPriceText(item.getInitialPrice())));
                textPricePrevious.getPaint().setStrikeThruText(true);
                textPricePrevious.invalidate();
                textTip.setVisibility(View.INVISIBLE);
                textStock.setText(String.format("库存 %s 件", item.getRepertory()));

                // 选中
                selectBook = item;
                // 数量变为 1
                countNum = 1;
                count.setText(String.valueOf(countNum));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // With exactly one specification, its chip is clicked after 500 ms, so the popup opens
            // with it already selected. Handler() posts to the current thread's looper.
            if (detail.getBookSpecific().size() == 1) {
                // 只有一个选项默认选中
                new Handler().postDelayed(text::callOnClick, 500);
            }
        }
    }

    /**
     * Resets every chip to the unselected colors, then highlights only the given one.
     */
    private void setSelectStyle(TextView textView) {
        for (TextView item : flowList) {
            item.setTextColor(activity.loadColor(R.color.textTitle));
            item.setBackgroundColor(activity.loadColor(R.color.textShopBookBackground));
        }
        textView.setTextColor(activity.loadColor(R.color.textShopBook));
        textView.setBackgroundResource(R.drawable.shape_text_book_bg);
    }

    private void initOperate() {
        add.setOnClickListener(v -> {
            if (selectBook == null) {
                T.show("请选择科目类型");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // When isRestriction is 1, restrictionNum parsed as an int is the cap. With a cap of
            // 2, a count of 1 rises to 2, and the next tap shows the toast instead. A non-numeric
            // cap throws NumberFormatException.
            if (selectBook.getIsRestriction() == 1) {
                int max = Integer.parseInt(selectBook.getRestrictionNum());
                if (countNum >= max) {
                    T.show("不能超过最大限购数量");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
            }
            countNum++;
            count.setText(String.valueOf(countNum));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        reduce.setOnClickListener(v -> {
            if (selectBook == null) {
                T.show("请选择科目类型");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Reduce does nothing at 1, so the count stays at least 1.
            if (countNum > 1) {
                countNum--;
                count.setText(String.valueOf(countNum));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Implemented by the host activity; the ok button casts the activity to this type to pass back
     * the chosen name.
     */
    public interface BuyPopupWindowOperate {
        // 设置选择
        void setTextChoose(String text);
    }

    /**
     * Returns null until a chip has been chosen.
     */
    public CourseBook getSelectBook() {
        return selectBook;
    }
}
