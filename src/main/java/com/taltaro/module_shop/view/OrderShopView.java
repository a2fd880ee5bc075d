/*
 * Shows an order's product rows. setData keeps the first child of layoutMain, removes every later
 * child, and appends one inflated row per ShopInfo with its name, price, quantity and an optional
 * specification tag. An empty configId prices rows in yuan; a non-empty one prices them in points
 * through the static getScore.
 */
package com.taltaro.module_shop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltaro.lib_common.entity.ShopInfo;
import com.taltaro.module_shop.R;
import com.taltaro.module_shop.utils.CommonUtil;

import java.util.List;

public class OrderShopView extends LinearLayout {

    private Context context;
    private LinearLayout layoutMain;
    private String configId;

    public OrderShopView(Context context) {
        super(context);
        initView(context);
    }

    public OrderShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public OrderShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_shop_order_shops, this, true);

        layoutMain = findViewById(R.id.layout_main);
    }

    public void setData(List<ShopInfo> list, String configId) {
        // Stored before the rows are built because addShopLayout reads it. Removing the children
        // after index 0 clears the rows from an earlier call, so calling setData again does not
        // duplicate items.
        this.configId = configId;
        // 清空子项
        layoutMain.removeViews(1, layoutMain.getChildCount() - 1);

        // 添加item
        for (ShopInfo shopInfo : list) {
            addShopLayout(shopInfo);
        }
    }

    public void setData(List<ShopInfo> list) {
        setData(list, "");
    }

    // 添加shopLayout
    private void addShopLayout(ShopInfo shopInfo) {
        // Inflated against layoutMain only to get its layout params. It is attached after its fields
        // are filled.
        View view = LayoutInflater.from(context).inflate(R.layout.item_shop_order_shops_item, layoutMain, false);

        // 名称
        ((TextView) view.findViewById(R.id.text_title)).setText(shopInfo.getName());

        // 价格
        TextView textPrice = view.findViewById(R.id.text_price);
        // Same rule as OrderPriceView: an empty configId gives "￥" plus getPriceText, otherwise
        // the points form.
        if (CommonUtil.isEmpty(configId)) {
            textPrice.setText(String.format("￥%s", CommonUtil.getPriceText(shopInfo.getPrice())));
        } else {
            textPrice.setText(getScore(shopInfo));
        }

        // 个数
        ((TextView) view.findViewById(R.id.text_num)).setText(String.format("x %s", shopInfo.getProductNum()));

        // 标签
        TextView tag = view.findViewById(R.id.text_tag);
        // The tag is shown only for a non-empty specification and is hidden otherwise.
        if (CommonUtil.isNotEmptyStr(shopInfo.getSpecification())) {
            tag.setVisibility(VISIBLE);
            tag.setText(shopInfo.getSpecification());
        } else {
            tag.setVisibility(GONE);
        }


        // 添加
        layoutMain.addView(view);
    }

    /**
     * Static, so it needs no view instance. A price of 0 gives points alone, e.g. "50积分";
     * otherwise points plus the formatted price in yuan.
     */
    public static String getScore(ShopInfo shopInfo) {
        if (shopInfo.getPrice() == 0) {
            return String.format("%s积分", shopInfo.getIntegral());
        } else {
            return String.format("%s积分+%s元", shopInfo.getIntegral(), CommonUtil.getPriceText(shopInfo.getPrice()));
        }
    }
}
