/*
 * Fills an order price summary panel from a ShopOrderPrice: remark, serial number, subtotal,
 * coupon, teacher discount, postage and full-reduction rows, plus the total. Rows whose amount is
 * not positive are hidden. An empty configId shows amounts in yuan through getPriceText; a
 * non-empty one shows the subtotal and total as points through getScore. The total uses payPrice
 * when present and otherwise countTotalPrice. setData stores orderPrice, so getScore and
 * getOrderPrice only return real data after it has run.
 */
package com.taltaro.module_shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.module_shop.R;
import com.taltaro.module_shop.entity.ShopOrderPrice;
import com.taltaro.module_shop.utils.CommonUtil;

public class OrderPriceView extends LinearLayout {

    private Context context;
    private ShopOrderPrice orderPrice;
    private View layoutCoupon;
    /**
     * Empty selects the money display; a non-empty value selects the points display in setData.
     */
    private String configId;

    public OrderPriceView(Context context) {
        super(context);

        initView(context);
    }

    public OrderPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public OrderPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Attaching to this layout makes the inflated rows its children, so the later findViewById
        // calls on this view find them. All three constructors pass through here, so layoutCoupon
        // is set before any other method runs.
        LayoutInflater.from(context).inflate(R.layout.item_shop_order_price, this, true);

        layoutCoupon = findViewById(R.id.layout_coupon);
    }

    // 设置数据
    public void setData(ShopOrderPrice orderPrice, String configId) {
        this.orderPrice = orderPrice;
        this.configId = configId;
        // 备注信息
        EditText editTextRemark = findViewById(R.id.editText_remark);
        editTextRemark.setText(orderPrice.getRemark());
        // The remark field can be edited only when isShowRemark is false.
        editTextRemark.setEnabled(!orderPrice.isShowRemark());

        // 流水号
        if (CommonUtil.isNotEmptyStr(orderPrice.getTradeNo())) {
            findViewById(R.id.layout_tradeNo).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.text_tradeNo)).setText(orderPrice.getTradeNo());
        } else {
            findViewById(R.id.layout_tradeNo).setVisibility(GONE);
        }

        // 小计
        if (CommonUtil.isEmpty(configId)) {
            ((TextView) findViewById(R.id.text_price_total)).setText(String.format("￥%s", CommonUtil.getPriceText(orderPrice.getPrice())));
        } else {
            ((TextView) findViewById(R.id.text_price_total)).setText(getScore());
        }

        // 优惠券
        layoutCoupon.setVisibility(orderPrice.getPriceCoupon() > 0 ? VISIBLE : GONE);
        ((TextView) layoutCoupon.findViewById(R.id.text_price_coupon)).setText(String.format("-￥%s%s", CommonUtil.getPriceText(orderPrice.getPriceCoupon()), orderPrice.getUsableCount() <= 1 ? "" : " × " + orderPrice.getUsableCount()));
        View layoutTeacher = findViewById(R.id.layout_teacher);
        // The teacher row appears only for a positive amount. The coupon row above follows the
        // same rule and appends " × count" when usableCount is over 1.
        layoutTeacher.setVisibility(orderPrice.getPriceTeacher() > 0 ? VISIBLE : GONE);
        ((TextView) layoutTeacher.findViewById(R.id.text_price_teacher)).setText(String.format("-￥%s", CommonUtil.getPriceText(orderPrice.getPriceTeacher())));

        // 邮费
        View layoutMail = findViewById(R.id.layout_mail);
        layoutMail.setVisibility(orderPrice.getPriceMail() > 0 ? VISIBLE : GONE);
        ((TextView) layoutMail.findViewById(R.id.text_price_mail)).setText(String.format("￥%s", CommonUtil.getPriceText(orderPrice.getPriceMail())));

        // 满减
        if (orderPrice.getReduce() != null) {
            // When getReduce is null this block is skipped, so the reduce row keeps whatever
            // visibility the layout or an earlier setData call gave it.
            View rederLayout = findViewById(R.id.layout_reduce);
            // Converted with DataUtil.castInt; a value that is not positive hides the row.
            int reduceMoney = DataUtil.castInt(orderPrice.getReduce().getReduceMoney());
            rederLayout.setVisibility(reduceMoney > 0 ? VISIBLE : GONE);
            ((TextView) rederLayout.findViewById(R.id.text_reduce_tip)).setText(orderPrice.getReduce().getName());
            ((TextView) rederLayout.findViewById(R.id.text_price_reduce)).setText(String.format("-￥%s", CommonUtil.getPriceText(reduceMoney)));
        }

        //  合计
        if (CommonUtil.isEmpty(configId)) {
            ((TextView) findViewById(R.id.text_price_total1)).setText(String.format("￥%s", CommonUtil.getPriceText(this.orderPrice.getPayPrice() == null ? countTotalPrice(orderPrice) : this.orderPrice.getPayPrice())));
        } else {
            ((TextView) findViewById(R.id.text_price_total1)).setText(getScore());
        }
    }

    /**
     * Uses an empty configId, so amounts show in yuan.
     */
    public void setData(ShopOrderPrice orderPrice) {
        setData(orderPrice, "");
    }

    // 计算合计(其它)
    public int countTotalPrice(ShopOrderPrice orderPrice) {
        // 计算合计
        int total = orderPrice.getPrice() - orderPrice.getPriceCoupon() * orderPrice.getUsableCount() - orderPrice.getPriceTeacher() + orderPrice.getPriceMail();
        // 满减
        if (orderPrice.getReduce() != null) {
            // Only a positive reduction is subtracted, the same rule that decides whether the
            // reduce row is shown.
            int money = DataUtil.castInt(orderPrice.getReduce().getReduceMoney());
            if (money > 0) {
                total -= money;
            }
        }
        // The total is price − coupon × usableCount − teacher + mail − reduction, floored at 0.
        // For example, 10000 − 2000×2 − 500 + 800 − 1000 = 5300, and a negative result becomes 0.
        if (total < 0) {
            total = 0;
        }
        return total;
    }

    // 优惠券点击事件
    public void setCouponClickListener(OnClickListener onClickListener) {
        // layoutCoupon exists from construction, so the listener can be set before setData.
        layoutCoupon.setOnClickListener(onClickListener);
    }

    // 获取备注内容
    public String getRemark() {
        EditText editText = findViewById(R.id.editText_remark);
        // Returns the text the user typed, which may differ from the remark that setData loaded.
        return editText.getText().toString();
    }

    // 获取存储的订单信息
    public ShopOrderPrice getOrderPrice() {
        return orderPrice;
    }

    // 隐藏备注信息
    public void hideRemark() {
        // setData never touches layout_remark, so once hidden the remark stays hidden.
        findViewById(R.id.layout_remark).setVisibility(GONE);
    }

    // 设置提示信息
    public void setPriceTipText(String text) {
        ((TextView) findViewById(R.id.text_price_tip)).setText(text);
    }

    // 设置备注提示
    public void setRemarkHint(String text) {
        ((EditText) findViewById(R.id.editText_remark)).setHint(text);
    }

    // 返回积分价值
    public String getScore() {
        // Reads the orderPrice stored by setData. A price of 0 shows points only; otherwise it
        // shows points plus yuan, e.g. integral 100 gives "100积分+…元".
        if (orderPrice.getPrice() == 0) {
            return String.format("%s积分", orderPrice.getIntegral());
        } else {
            return String.format("%s积分+%s元", orderPrice.getIntegral(), CommonUtil.getPriceText(orderPrice.getPrice()));
        }
    }
}
