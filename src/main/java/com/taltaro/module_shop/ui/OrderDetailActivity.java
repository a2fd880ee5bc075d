/*
 * Shows one order's details, looked up by the tradePno intent extra. ShopOrderDetailVM is asked to
 * query the order, and two observers render what it returns. The shop info list goes to
 * OrderShopView. The order data fills OrderPriceView, the trade number, the remark, the logistics
 * rows and the customer service link. When configId is non-empty and the order has integral
 * exchange data, the price shown comes from that exchange instead of from the products.
 */
package com.taltaro.module_shop.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.annimon.stream.Stream;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseActivity;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_shop.R;
import com.taltaro.module_shop.entity.ShopOrderPrice;
import com.taltaro.module_shop.http.reponse.OrderDetailAndLogisticsRep;
import com.taltaro.module_shop.utils.CommonUtil;
import com.taltaro.module_shop.view.OrderPriceView;
import com.taltaro.module_shop.view.OrderShopView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailActivity extends BaseActivity {

    private ShopOrderDetailVM orderVM;
    private OrderShopView shopView;
    private OrderPriceView priceView;
    private LinearLayout layoutLogistics;
    private String tradePno;
    /**
     * Passed to both views; when CommonUtil.isEmpty reports it empty, the integral exchange price
     * is never used.
     */
    public String configId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_order_detail);
        setTitle("订单详情");
        orderVM = ViewModelProviders.of(this).get(ShopOrderDetailVM.class);
        tradePno = getIntent().getStringExtra("tradePno");
        initView();
        // The query starts before the observers are registered; LiveData still delivers its latest
        // value once they are.
        orderVM.queryOrderInfo(this, tradePno);
        orderVM.getShopInfoList().observe(this, list -> {
            shopView.setData(list, configId);
        });

        orderVM.getData().observe(this, data -> {
            // Both views become visible only once order data has arrived.
            shopView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.VISIBLE);
            ShopOrderPrice shopOrderPrice = new ShopOrderPrice();
            // The item price is the sum of price × count, for example 3000 × 2 + 1500 = 7500. A
            // null product list gives 0.
            shopOrderPrice.setPrice(data.getProducts() == null ? 0 : Stream.of(data.getProducts()).mapToInt(p -> p.getProductPrice() * p.getProductNum()).sum());
            // Freight counts only when isMail is 1; any other value gives 0.
            shopOrderPrice.setPriceMail(data.getIsMail() == 1 ? data.getFreight() : 0);
            shopOrderPrice.setPriceTeacher(data.getTeacherPrivilege());
            shopOrderPrice.setPriceCoupon(data.getCouponPrice());
            // The amount paid is taken as given from the order, not computed from the parts above.
            shopOrderPrice.setPayPrice(data.getTotalDcount());
            priceView.hideRemark();
            priceView.setPriceTipText("实付款");
            // integral exchange orders show the exchange price instead
            if (!CommonUtil.isEmpty(configId) && data.getIntegralExchange() != null) {
                // This replaces the product sum set earlier, so the exchange price wins whenever
                // it applies.
                shopOrderPrice.setPrice(data.getIntegralExchange().getPrice());
                shopOrderPrice.setIntegral(data.getIntegralExchange().getIntegral());
            }
            priceView.setData(shopOrderPrice, configId);

            ((TextView) findViewById(R.id.text_trade)).setText(data.getTradePno());
            ((TextView) findViewById(R.id.text_remark)).setText(data.getRemark());
            createLogistics(data.getExpressInfo());
            // The listener is set again on each emission of order data and replaces the previous
            // one.
            findViewById(R.id.text_kefu).setOnClickListener(v -> {
                Routerfit.register(RouterApi.class).launchKeFuActivity(-1, 1);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        });
    }

    private void initView() {
        shopView = findViewById(R.id.view_shop);
        priceView = findViewById(R.id.view_price);
        layoutLogistics = findViewById(R.id.layout_logistics);
    }


    private void createLogistics(List<OrderDetailAndLogisticsRep.ExpressInfoBean> data) {
        layoutLogistics.setVisibility(View.VISIBLE);
        // Clearing first keeps repeated order data from stacking duplicate rows.
        layoutLogistics.removeAllViews();
        // With no express info a single row is shown, with its name, number, remark and button
        // hidden and only the no-logistics text visible.
        if (data == null || data.isEmpty()) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_order_detail_logistics, null, false);
            view.findViewById(R.id.layout_logistics_name).setVisibility(View.GONE);
            view.findViewById(R.id.layout_logistics_trade).setVisibility(View.GONE);
            view.findViewById(R.id.layout_logistics_remark).setVisibility(View.GONE);
            view.findViewById(R.id.button_logistics).setVisibility(View.GONE);
            view.findViewById(R.id.text_logistics_no).setVisibility(View.VISIBLE);
            layoutLogistics.addView(view);
            return;
        }
        for (OrderDetailAndLogisticsRep.ExpressInfoBean bean : data) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_order_detail_logistics, null, false);
            ((TextView) view.findViewById(R.id.text_logistics_name)).setText(CommonUtil.logisticDesc(bean.getType()));
            ((TextView) view.findViewById(R.id.text_logistics_trade)).setText(bean.getNo());
            ((TextView) view.findViewById(R.id.text_logistics_remark)).setText(bean.getRemark());
            view.findViewById(R.id.button_logistics).setOnClickListener(v -> {
                // The tracking page gets the express type and number as query parameters, for
                // example type X and number 123 give com=X&no=123.
                String url = "https://m.kuaidi100.com/app/query?com=" + bean.getType() + "&no=" + bean.getNo();
                Routerfit.register(RouterApi.class).launchWebView(url);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            layoutLogistics.addView(view);
        }
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("订单详情");
    }

    @Override
    public String getScreenUrl() {
        return "0414/shop/order/detail/activity";
    }
}
