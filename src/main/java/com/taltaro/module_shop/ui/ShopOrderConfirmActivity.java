/*
 * Runs the shop's order confirmation screen: it shows goods, address, price and coupon, then
 * creates or updates an order and pays for it through the Weixin SDK (in the app or on a web
 * page), the Alipay SDK, or points when in exchange mode. The launching intent picks one of two
 * modes. A product list starts a preview query through ShopOrderConfirmVM; a trade number loads an
 * existing order instead. LiveData from the view model fills the views and sets the shared fields
 * isMail and useCoupon, which payAction and getCreateObj later read to build requests. After
 * paying, the result comes from the SDK callback or from polling the server, and the screen closes
 * by opening the order list.
 */
package com.taltaro.module_shop.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.alipay.sdk.app.PayTask;
import com.selnotro.yifei.route.ActivityCallback;
import com.selnotro.yifei.route.Routerfit;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseActivity;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.AddressEntity;
import com.taltaro.lib_common.entity.ShopInfo;
import com.taltaro.lib_common.function.WXPayCallback;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.GsonUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_common.view.ProgressDialog;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_shop.R;
import com.taltaro.module_shop.entity.ShopOrderPrice;
import com.taltaro.module_shop.http.ShopApi;
import com.taltaro.module_shop.http.reponse.OrderAliPayRep;
import com.taltaro.module_shop.http.reponse.OrderCreateRep;
import com.taltaro.module_shop.http.reponse.OrderPayRep;
import com.taltaro.module_shop.http.reponse.ShopCouponsRep;
import com.taltaro.module_shop.http.reponse.ShopOrderAddressRep;
import com.taltaro.module_shop.http.reponse.ShopOrderConfirmRep;
import com.taltaro.module_shop.http.request.OrderCreateReq;
import com.taltaro.module_shop.http.request.OrderPayReq;
import com.taltaro.module_shop.http.request.OrderUpdateReq;
import com.taltaro.module_shop.utils.CommonUtil;
import com.taltaro.module_shop.view.CouponPopupWindow;
import com.taltaro.module_shop.view.OrderAddressView;
import com.taltaro.module_shop.view.OrderPriceView;
import com.taltaro.module_shop.view.OrderShopView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ShopOrderConfirmActivity extends BaseActivity {

    /**
     * The views below are bound once in initView, or in onCreate for layoutPay's parent, and must
     * exist before any observer fires.
     */
    private OrderAddressView addressView;
    private OrderShopView shopView;
    private OrderPriceView priceView;
    private RelativeLayout layoutBottom;
    private LinearLayout layoutPay;
    private ProgressDialog progressDialog;
    /**
     * Weixin API handle created in onCreate with the configured app id; payByApp uses it to hand
     * the signed request to the Weixin app.
     */
    private IWXAPI api;
    /**
     * Coupon that will be sent with a new order; set as a side effect of getCouponPrice or
     * getUseCouponPrice, or by updateUseCoupon. It stays null when no coupon was picked.
     */
    private ShopCouponsRep useCoupon;
    private ShopOrderConfirmVM orderConfirmVM;
    /**
     * Trade number of an existing order, read from the intent. When it is empty, payAction creates
     * a new order rather than updating one.
     */
    private String tradePno;
    /**
     * Built lazily on the first coupon click and reused afterwards, so it keeps the coupon lists
     * from the first response.
     */
    private CouponPopupWindow popupWindow;


    /**
     * Payment channel the user has ticked; each value selects a different request and SDK path in
     * pay.
     */
    public enum Pay {
        Weixin, AliPay
    }

    /**
     * Holds -1 until a server response arrives, then the response's isMail flag. Only the value 1
     * shows the address view and makes a remark, and for new orders an address, mandatory.
     */
    private int isMail = -1;
    /**
     * Weixin is preselected; showPayChoose changes it when the user taps a channel.
     */
    private Pay currentPay = Pay.Weixin;


    /**
     * The cast of the serializable "data" extra to List<ShopInfo> cannot be checked at run time,
     * so the warning is suppressed.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_order_confirm);
        setTitle("确认订单");
        progressDialog = new ProgressDialog(this);
        api = WXAPIFactory.createWXAPI(this, CommonConstant.WEIXIN_APP_ID, true);
        orderConfirmVM = ViewModelProviders.of(this).get(ShopOrderConfirmVM.class);
        // A non-null list means a new order from the product page or cart; otherwise only a trade
        // number of an existing order is expected.
        List<ShopInfo> data = (List<ShopInfo>) getIntent().getSerializableExtra("data");
        tradePno = getIntent().getStringExtra("tradePno");
        // A non-empty value switches the screen to points exchange: the bottom bar shows a score
        // instead of money, and payAction sends payType "integral".
        exchangeConfid = getIntent().getStringExtra("exchangeConfid");
        initView();
        if (data != null) {
            Timber.d("传入参数 %s", GsonUtil.get().toJson(data));
            // Starts the preview query for these goods; its answer arrives through getData.
            orderConfirmVM.query(this, data);
            // Posting before the observer below is registered is fine: LiveData hands the latest
            // value to an observer as soon as it starts observing.
            orderConfirmVM.getShopInfoList().postValue(data);
        } else {
            if (CommonUtil.isNotEmptyStr(tradePno)) {
                // With no goods list, only a non-empty trade number triggers loading; with
                // neither, the screen shows no data and no refresh menu.
                orderConfirmVM.queryOrderInfo(this, tradePno);
                handleMenu();
            }
        }
        orderConfirmVM.getShopInfoList().observe(this, shopInfoList -> shopView.setData(shopInfoList,exchangeConfid));

        orderConfirmVM.getAddressData().observe(this, shopOrderAddressRep ->
                addressView.setData(shopOrderAddressRep));
        // Preview response for a new order. It rebuilds the whole price model and picks the best
        // coupon each time it fires.
        orderConfirmVM.getData().observe(this, rep -> {
            isMail = rep.getIsMail();
            handleMial();
            shopView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.VISIBLE);
            ShopOrderPrice orderPrice = new ShopOrderPrice();
            List<ShopInfo> shopInfoList = orderConfirmVM.getShopInfoList().getValue();
            if (shopInfoList != null) {
                // Goods total from the list held by the view model. If that list is still null,
                // price stays at the model's default.
                orderPrice.setPrice(countPrice(shopInfoList));
            }
            // Freight counts only for mail orders; otherwise postage is 0 whatever the server
            // sent.
            orderPrice.setPriceMail(rep.getIsMail() == 1 ? rep.getFreight() : 0);
            orderPrice.setPriceTeacher(0);
            //选择最优券价格
            int[] usable = getCouponPrice(rep.getUsableCoupons());
            orderPrice.setPriceCoupon(usable[0]);
            orderPrice.setUsableCount(usable[1]);
            orderPrice.setReduce(rep.getReduceDiscount());
            orderPrice.setRemark("");
            if (!CommonUtil.isEmpty(exchangeConfid) && shopInfoList!=null && !shopInfoList.isEmpty()) {
                // In exchange mode the points cost is taken from the first item only.
                orderPrice.setIntegral(shopInfoList.get(0).getIntegral());
            }
            orderPrice.setTradeNo(tradePno);
            priceView.setData(orderPrice,exchangeConfid);
            // Clicking does nothing while useCoupon is null, that is when no usable coupon had a
            // positive value × count. In that case no popup is shown, although the popup object is
            // still created.
            priceView.setCouponClickListener(v -> {
                if (popupWindow == null) {
                    popupWindow = new CouponPopupWindow(this, rep.getDisableCoupons(), rep.getUsableCoupons());
                }
                if (useCoupon == null) {
                    return;
                }
                popupWindow.show(rep.getUsableCoupons(), useCoupon.getId());
            });
            layoutBottom.setVisibility(View.VISIBLE);
            // Called after priceView.setData so that showPayChoose can read the new price when
            // deciding whether to hide the payment channels.
            showPayChoose(currentPay);
            // Money orders show the computed total with a yuan sign, and exchange orders show the
            // score text from the price view.
            if(CommonUtil.isEmpty(exchangeConfid)) {
                ((TextView) layoutBottom.findViewById(R.id.text_price_apply))
                        .setText(String.format("￥%s", CommonUtil.getPriceText(priceView.countTotalPrice(orderPrice))));
            }else {
                ((TextView) layoutBottom.findViewById(R.id.text_price_apply))
                        .setText(priceView.getScore());
            }
        });
        // Response for an existing order loaded by trade number. It also dismisses the progress
        // dialog shown by the refresh menu.
        orderConfirmVM.getOrderData().observe(this, rep -> {
            progressDialog.dismiss();
            isMail = rep.getIsMail();
            handleMial();
            shopView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.VISIBLE);
            ShopOrderPrice orderPrice = new ShopOrderPrice();
            List<ShopInfo> shopInfoList = orderConfirmVM.getShopInfoList().getValue();
            if (shopInfoList != null) {
                orderPrice.setPrice(countPrice(shopInfoList));
            }
            orderPrice.setPriceMail(rep.getIsMail() == 1 ? rep.getFreight() : 0);
            // Unlike the preview, an existing order carries a teacher privilege amount and a saved
            // remark.
            orderPrice.setPriceTeacher(rep.getTeacherPrivilege());
            // Uses the coupon already attached to the order, the one with condition 3, instead of
            // choosing the best one.
            int[] usable = getUseCouponPrice(rep.getCoupons().getUsableCoupons());
            orderPrice.setPriceCoupon(usable[0]);
            orderPrice.setUsableCount(usable[1]);
            orderPrice.setRemark(rep.getRemark());
            orderPrice.setReduce(rep.getReduceDiscount());
            orderPrice.setTradeNo(tradePno);
            // Set without exchangeConfid, so an existing order is always shown as a money order.
            priceView.setData(orderPrice);
            // An empty listener: the coupon of an existing order cannot be changed here.
            priceView.setCouponClickListener(v -> {
            });
            layoutBottom.setVisibility(View.VISIBLE);
            showPayChoose(currentPay);
            ((TextView) layoutBottom.findViewById(R.id.text_price_apply))
                    .setText(String.format("￥%s", CommonUtil.getPriceText(priceView.countTotalPrice(orderPrice))));
        });

    }

    /**
     * Binds the views and wires the address picker, the submit button and the two payment channel
     * rows.
     */
    private void initView() {
        addressView = findViewById(R.id.view_address);
        shopView = findViewById(R.id.view_shop);
        priceView = findViewById(R.id.view_price);
        layoutBottom = findViewById(R.id.layout_bottom);
        addressView.setOnClickListener(v -> {
            // Opens the address manager. The callback copies the chosen address into the view
            // model, and the address view updates through its observer.
            Routerfit.register(RouterApi.class).skipAddressManagerActivity("ShopOrderConfirmActivity", (requestCode, result) -> {
                // A request code of -1 equals Activity.RESULT_OK. Any result that is not an
                // AddressEntity.DataBean is ignored.
                if (requestCode == -1 && result instanceof AddressEntity.DataBean) {
                    AddressEntity.DataBean dataBean = (AddressEntity.DataBean) result;
                    ShopOrderAddressRep address = new ShopOrderAddressRep();
                    // The picker returns the id as a string, while the order address takes an int.
                    address.setId(Integer.parseInt(dataBean.getId()));
                    address.setAddress(dataBean.getAddress());
                    address.setArea(dataBean.getArea());
                    address.setName(dataBean.getName());
                    address.setTel(dataBean.getTel());
                    orderConfirmVM.getAddressData().postValue(address);
                }
            });
        });
        layoutBottom.findViewById(R.id.text_submit).setOnClickListener(v -> {
            // Pays with whichever channel is ticked when the button is pressed.
            payAction(currentPay);
        });
        layoutPay = findViewById(R.id.layout_pay);
        layoutPay.findViewById(R.id.layout_alipay).setOnClickListener(v -> {
            showPayChoose(Pay.AliPay);
        });
        layoutPay.findViewById(R.id.layout_weixin).setOnClickListener(v -> {
            showPayChoose(Pay.Weixin);
        });
    }

    @Override
    public void setActionBar() {
        setCustomActionBar(R.layout.actionbar_default_menu);
    }

    /**
     * Ticks one payment channel and remembers it. In exchange mode with a price of 0 or below, the
     * channel list is hidden because points cover the order.
     */
    private void showPayChoose(Pay pay) {
        if(!CommonUtil.isEmpty(exchangeConfid)&& priceView.getOrderPrice()!=null && priceView.getOrderPrice().getPrice() <= 0) {
            layoutPay.setVisibility(View.GONE);
        }else {
            layoutPay.setVisibility(View.VISIBLE);
        }
        currentPay = pay;
        // Each call resets both check icons to the unselected image first, so exactly one channel
        // appears ticked.
        findViewById(R.id.view_pay_2).setVisibility(View.VISIBLE);
        ImageView imageViewWeixin = layoutPay.findViewById(R.id.img_checkbox_weixin);
        ImageView imageViewAli = layoutPay.findViewById(R.id.img_checkbox_alipay);
        imageViewWeixin.setImageResource(R.mipmap.shop_nomal_product);
        imageViewAli.setImageResource(R.mipmap.shop_nomal_product);
        if (pay == Pay.Weixin) {
            imageViewWeixin.setImageResource(R.mipmap.shop_select_product);
        } else if (pay == Pay.AliPay) {
            imageViewAli.setImageResource(R.mipmap.shop_select_product);
        }
    }

    /**
     * Used only for existing orders. It swaps the text menu for a refresh icon that reloads the
     * order by trade number. The progress dialog shown there is dismissed by the getOrderData
     * observer.
     */
    private void handleMenu() {
        // The custom action bar may not be inflated yet, and then no refresh control is installed.
        if (getSupportActionBar() != null && getSupportActionBar().getCustomView() != null) {
            TextView menu = getSupportActionBar().getCustomView().findViewById(R.id.text_menu);
            menu.setVisibility(View.GONE);
            ImageView menuImg = getSupportActionBar().getCustomView().findViewById(R.id.image_menu);
            menuImg.setImageResource(R.mipmap.refresh_blue);
            menuImg.setVisibility(View.VISIBLE);
            menuImg.setOnClickListener(v -> {
                orderConfirmVM.queryOrderInfo(this, tradePno);
                progressDialog.show();
            });
        }
    }

    /**
     * Shows the address view and its divider only for mail orders, and asks for the subject in the
     * remark. The divider is only ever shown here, never hidden.
     */
    private void handleMial() {
        if (isMail == 1) {
            addressView.setVisibility(View.VISIBLE);
            findViewById(R.id.view_split_address).setVisibility(View.VISIBLE);
        } else {
            addressView.setVisibility(View.GONE);
        }
        if (isMail == 1) {
            priceView.setRemarkHint("图书必填，请填写购买对应的科目");
        }
    }

    /**
     * Two paths. With no trade number, it validates and creates a new order, then pays the trade
     * number the server returns. With a trade number, it updates the existing order's address and
     * remark, then pays that same number.
     */
    private void payAction(Pay pay) {
        //支付
        if (CommonUtil.isEmptyStr(tradePno)) {
            OrderCreateReq orderCreateReq = getCreateObj();
            if (isMail == 1) {
                // Spaces are stripped before the emptiness check, so a remark of only spaces
                // counts as missing.
                if (CommonUtil.isEmpty(priceView.getRemark().replaceAll(" ", ""))) {
                    T.show("请填写备注信息");
                    return;
                }
                if (orderCreateReq.getAddrInfo() == null) {
                    T.show("请选择地址信息");
                    return;
                }
            }
            // Exchange orders send the config id as an int and pay with points rather than money.
            if(!CommonUtil.isEmpty(exchangeConfid) && orderCreateReq!=null){
                orderCreateReq.setExchangeConfid(DataUtil.castInt(exchangeConfid));
                orderCreateReq.setPayType("integral");
            }
            // The dialog stays up through order creation and the payment request; each branch's
            // callbacks dismiss it.
            showProgressDialog();
            App.getRetrofit(ShopApi.class).createOrder(orderCreateReq)
                    .compose(RxUtils.httpResponseTransformer())
                    .as(RxUtils.autoDisposeConverter(this)).
                    subscribe(new CommonObserver<OrderCreateRep>() {

                        @Override
                        public void onNext(OrderCreateRep rep) {
                            // A free exchange order needs no payment step, so the server's order
                            // status alone decides the message: status 1 means the exchange went
                            // through.
                            if(!CommonUtil.isEmpty(exchangeConfid) && priceView.getOrderPrice().getPrice()<=0){
                                dismissProgressDialog();
                                if(rep.getOrderStatus() != 1){
                                    T.show("兑换失败");
                                }
                                if(rep.getOrderStatus() == 1){
                                    new MyAlertDialog(ShopOrderConfirmActivity.this)
                                            .setMessage("兑换成功")
                                            .setCancelable(false)
                                            .setPositiveButton("确定",(dialog, which) -> {
                                                // Signals app-wide that the points balance changed,
                                                // before this screen closes and opens order list
                                                // index 2.
                                                GlobalInit.getAppVM().refreshIntegral.postValue(true);
                                                handlePayResult();
                                                dialog.dismiss();
                                                ShopOrderConfirmActivity.this.finish();
                                                Routerfit.setResult(Activity.RESULT_OK, 2);
                                                Routerfit.register(RouterApi.class).launchMyOrder(2);
                                            })
                                            .show();
                                }
                            } else {
                                // Every other case pays the newly created trade number with the
                                // chosen channel.
                                pay(rep.getTradePno(),pay);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissProgressDialog();
                        }

                    });
        } else {
            OrderUpdateReq req = new OrderUpdateReq();
            req.setTradePno(tradePno);
            // For an existing order, a remark is required only when an address is present. Without
            // one, the order is updated with the remark alone.
            ShopOrderAddressRep address = orderConfirmVM.getAddressData().getValue();
            if (address != null) {
                req.setAddrInfo(address);
                if (CommonUtil.isEmpty(priceView.getRemark().replaceAll(" ", ""))) {
                    T.show("请填写备注信息");
                    return;
                }
            }
            req.setRemark(priceView.getRemark());
            showProgressDialog();
            App.getRetrofit(ShopApi.class).updateOrder(req)
                    .compose(RxUtils.httpResponseTransformer())
                    .as(RxUtils.autoDisposeConverter(this)).
                    subscribe(new CommonObserver<Object>() {
                        @Override
                        public void onNext(Object o) {
                            // After the update succeeds, the existing trade number is paid. The
                            // progress dialog stays up until pay gets an answer.
                            pay(tradePno, pay);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            dismissProgressDialog();
                        }
                    });
        }
    }

    //获取订单请求参数
    private OrderCreateReq getCreateObj() {
        // Builds the create request from the view model's goods list and preview response. It
        // returns null while either is missing or the list is empty.
        List<ShopInfo> shopInfos = orderConfirmVM.getShopInfoList().getValue();
        ShopOrderConfirmRep orderConfirmRep = orderConfirmVM.getData().getValue();
        if (orderConfirmRep == null || shopInfos == null || shopInfos.isEmpty())
            return null;
        OrderCreateReq req = new OrderCreateReq();
        // The first item fills the top-level product fields, and each later item becomes a
        // ProductUnionBean. Three items give one main product and two union entries.
        req.setProductId(shopInfos.get(0).getProductId());
        req.setProductNum(shopInfos.get(0).getProductNum());
        req.setSpecification(shopInfos.get(0).getSpecification());
        req.setProductUnion(new ArrayList<>());
        for (int i = 1; i < shopInfos.size(); i++) {
            OrderCreateReq.ProductUnionBean item = new OrderCreateReq.ProductUnionBean();
            item.setProductId(shopInfos.get(i).getProductId());
            item.setProductNum(shopInfos.get(i).getProductNum());
            item.setSpecification(shopInfos.get(i).getSpecification());
            req.getProductUnion().add(item);
        }
        req.setIsMail(orderConfirmRep.getIsMail());
        req.setFreight(orderConfirmRep.getFreight());
        // The cart flag comes from the intent's "isFromCart" extra and is sent as 1 or 0.
        req.setIsCart(getIntent().getBooleanExtra("isFromCart", false) ? 1 : 0);
        // The coupon is attached only when one was selected by getCouponPrice or updateUseCoupon.
        if (useCoupon != null) {
            OrderCreateReq.CouponBean couponBean = new OrderCreateReq.CouponBean();
            couponBean.setId(useCoupon.getId());
            couponBean.setCid(useCoupon.getCid());
            couponBean.setCoupons(useCoupon.getCoupons());
            couponBean.setUsableCount(useCoupon.getUsableCount());
            req.setCoupon(couponBean);
        }
        ShopOrderAddressRep address = orderConfirmVM.getAddressData().getValue();
        if (address != null) {
            req.setAddrInfo(address);
        }
        req.setRemark(priceView.getRemark());
        return req;
    }

    /**
     * Requests payment parameters for a trade number. For Weixin the type is "MWEB" when
     * CommonUtil.isWebPay is true for this package, otherwise "APP"; Alipay always uses "jsapi".
     */
    private void pay(String tradePno, Pay pay) {
        OrderPayReq payReq = new OrderPayReq();
        payReq.setTradePno(tradePno);
        if (pay == Pay.Weixin) {
            if (CommonUtil.isWebPay(App.getApp().getPackageName())) {
                payReq.setType("MWEB");
            } else {
                payReq.setType("APP");
            }
        } else if (pay == Pay.AliPay) {
            payReq.setType("jsapi");
        }
        if (pay == Pay.Weixin) {
            App.getRetrofit(ShopApi.class).orderPay(payReq)
                    .compose(RxUtils.httpResponseTransformer())
                    .as(RxUtils.autoDisposeConverter(this))
                    .subscribe(new CommonObserver<OrderPayRep>() {
                        @Override
                        public void onNext(OrderPayRep orderPayRep) {
                            ShopOrderConfirmActivity.this.dismissProgressDialog();
                            // The same request object is read back here, so the type sent decides
                            // whether the app SDK or the web page handles payment.
                            if (payReq.getType().equals("APP")) {
                                payByApp(orderPayRep, tradePno);
                            } else if (payReq.getType().equals("MWEB")) {
                                payByWeb(orderPayRep, tradePno);
                            }
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            ShopOrderConfirmActivity.this.dismissProgressDialog();
                        }
                    });
        } else if (pay == Pay.AliPay) {
            App.getRetrofit(ShopApi.class).orderAliPay(payReq)
                    .compose(RxUtils.httpResponseTransformer())
                    .as(RxUtils.autoDisposeConverter(this))
                    .subscribe(new CommonObserver<OrderAliPayRep>() {
                        @Override
                        public void onNext(OrderAliPayRep orderPayRep) {
                            ShopOrderConfirmActivity.this.dismissProgressDialog();
                            payByAppAli(orderPayRep, tradePno);
                        }

                        @Override
                        protected void onError(ApiException e) {
                            super.onError(e);
                            ShopOrderConfirmActivity.this.dismissProgressDialog();
                        }
                    });
        }

    }


    /**
     * Retry counter for queryPayResult. Each payment path resets it to 0 before the first query.
     */
    private int queryCount = 0;

    /**
     * 查询支付状态
     *
     * @param tradePno
     */
    private void queryPayResult(String tradePno) {
        // Asks the server for the order status. A status other than 1 is retried once after a
        // second, then the user is asked.
        App.getRetrofit(ShopApi.class).queryOrderStatus(tradePno)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object data) {
                        Map<String, Object> orderStatus = DataUtil.castMap(data);
                        int status = DataUtil.castInt(orderStatus.get("status"));
                        // Trace: with queryCount at 0 and status 0, 0 < 1 holds, the counter
                        // becomes 1 and a retry is posted. On the retry 1 < 1 fails, so there are
                        // at most two queries per payment.
                        if (status != 1 && queryCount++ < 1) {
                            new Handler().postDelayed(() -> queryPayResult(tradePno), 1000);
                            return;
                        }
                        dismissProgressDialog();
                        if (status == 1) {
                            // Status 1 is treated as paid. The caller gets RESULT_OK with 2, order
                            // list index 2 opens, and this screen finishes.
                            Routerfit.setResult(Activity.RESULT_OK, 2);
                            Routerfit.register(RouterApi.class).launchMyOrder(2);
                            ShopOrderConfirmActivity.this.finish();
                        } else {
                            // When the status is still unpaid, the user decides. Cancel opens
                            // order list index 1, confirm opens index 2, and both finish this
                            // screen.
                            handlePayResult();
                            new MyAlertDialog(ShopOrderConfirmActivity.this).setMessage("确定已完成支付？")
                                    .setCancelButton("取消", (dialog, which) -> {
                                        dialog.dismiss();
                                        Routerfit.setResult(Activity.RESULT_OK, 1);
                                        Routerfit.register(RouterApi.class).launchMyOrder(1);
                                        ShopOrderConfirmActivity.this.finish();
                                    })
                                    .setPositiveButton("确定", (dialog, which) -> {
                                        dialog.dismiss();
                                        Routerfit.setResult(Activity.RESULT_OK, 2);
                                        Routerfit.register(RouterApi.class).launchMyOrder(2);
                                        ShopOrderConfirmActivity.this.finish();
                                    })
                                    .show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dismissProgressDialog();
                        T.show("支付状态查询错误");
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }


    /**
     * Copies the server-signed fields into a Weixin PayReq. It registers the result handler in the
     * shared WXPayCallback list before sendReq so the reply can reach it.
     */
    private void payByApp(OrderPayRep orderPayRep, String tradePno) {
        PayReq req = new PayReq();
        req.appId = orderPayRep.getAppid();
        req.partnerId = orderPayRep.getPartnerid();
        req.prepayId = orderPayRep.getPrepayid();
        req.packageValue = orderPayRep.getPackageX();
        req.nonceStr = orderPayRep.getNoncestr();
        req.timeStamp = orderPayRep.getTimestamp();
        req.sign = orderPayRep.getSign();
        WXPayCallback.callbackList.add((code, msg) -> {
            showProgressDialog();
            // Waits two seconds after the callback, with a progress dialog, before acting on the
            // result.
            new Handler().postDelayed(() -> {
                Timber.d("支付结果 %d", code);
                // The Weixin SDK uses 0 for success and -2 for user cancel. Both show the
                // callback's message, and then code 0 leads to order list index 2 and -2 to index
                // 1.
                if (code == 0 || code == -2) {
                    dismissProgressDialog();
                    handlePayResult();
                    new MyAlertDialog(this).setMessage(msg).setCancelable(false)
                            .setPositiveButton("确定", (dialog, which) -> {
                                dialog.dismiss();
                                finish();
                                if (code != 0) {
                                    Routerfit.setResult(Activity.RESULT_OK, 1);
                                    Routerfit.register(RouterApi.class).launchMyOrder(1);
                                } else {
                                    Routerfit.setResult(Activity.RESULT_OK, 2);
                                    Routerfit.register(RouterApi.class).launchMyOrder(2);
                                }
                            })
                            .show();
                } else {
                    // Any other code is checked against the server instead of trusting the SDK.
                    queryCount = 0;
                    queryPayResult(tradePno);
                }
            }, 2000);

        });
        api.sendReq(req);
    }


    /**
     * Opens the server's payment page in a web view. When it closes with RESULT_OK, the server
     * status is polled after two seconds, because the page gives no payment result of its own.
     */
    private void payByWeb(OrderPayRep orderPayRep, String tradePno) {
        Routerfit.register(RouterApi.class).launchWebView(orderPayRep.getWeburl(), true, new ActivityCallback() {
            @Override
            public void onActivityResult(int requestCode, Object result) {
                Timber.d("WEB网页关闭");
                if (Activity.RESULT_OK == requestCode) {
                    showProgressDialog();
                    new Handler().postDelayed(() -> {
                        queryCount = 0;
                        queryPayResult(tradePno);
                    }, 2000);

                }
            }
        });
    }

    /**
     * app支付宝支付
     *
     * @param payRep
     */
    private void payByAppAli(OrderAliPayRep payRep, String tradePno) {
        // Builds the Alipay order string from the server fields, each value URI-encoded and format
        // fixed to JSON, then calls PayTask.payV2. That call blocks until the Alipay flow ends, so
        // the chain runs on a new thread and switches to the main thread for the result.
        Observable.just(payRep)
                .subscribeOn(Schedulers.newThread())
                .map(new Function<OrderAliPayRep, String>() {
                    @Override
                    public String apply(OrderAliPayRep orderAliPayRep) throws Exception {
                        StringBuilder builder = new StringBuilder();
                        builder.append("app_id=").append(Uri.encode(orderAliPayRep.getAppId()));
                        builder.append("&method=").append(Uri.encode(orderAliPayRep.getMethod()));
                        builder.append("&charset=").append(Uri.encode(orderAliPayRep.getCharset()));
                        builder.append("&sign_type=").append(Uri.encode(orderAliPayRep.getSignType()));
                        builder.append("&sign=").append(Uri.encode(orderAliPayRep.getSign()));
                        builder.append("&timestamp=").append(Uri.encode(orderAliPayRep.getTimestamp()));
                        builder.append("&version=").append(Uri.encode(orderAliPayRep.getVersion()));
                        builder.append("&notify_url=").append(Uri.encode(orderAliPayRep.getNotifyUrl()));
                        builder.append("&format=").append("JSON");
                        builder.append("&biz_content=").append(Uri.encode(orderAliPayRep.getBizContent()));
                        Timber.d(builder.toString());
                        return builder.toString();
                    }
                })
                .map(new Function<String, Map<String, String>>() {
                    @Override
                    public Map<String, String> apply(String payInfo) throws Exception {
                        PayTask alipay = new PayTask(ShopOrderConfirmActivity.this);
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> result) {
                        String msg;
                        boolean isSuccess = false;
                        String resultStatus = result.get("resultStatus");
                        // The code sets the message from the SDK's resultStatus: 9000 success,
                        // 6001 cancel, 6002 network error, anything else failure. Only 9000 posts
                        // the pay-page refresh and later opens order list index 2; the rest open
                        // index 1.
                        if ("9000".equals(resultStatus)) {
                            handlePayResult();
                            isSuccess = true;
                            msg = "支付成功";
                        } else if ("6001".equals(resultStatus)) {
                            msg = "支付取消";
                        } else if ("6002".equals(resultStatus)) {
                            msg = "网络连接出错";
                        } else {
                            msg = "支付失败";
                        }
                        // A local copy that is effectively final, because the dialog lambda cannot
                        // capture isSuccess, which is reassigned.
                        boolean finalIsSuccess = isSuccess;
                        new MyAlertDialog(ShopOrderConfirmActivity.this).setMessage(msg).setCancelable(false)
                                .setPositiveButton("确定", (dialog, which) -> {
                                    dialog.dismiss();
                                    ShopOrderConfirmActivity.this.finish();
                                    if (!finalIsSuccess) {
                                        Routerfit.setResult(Activity.RESULT_OK, 1);
                                        Routerfit.register(RouterApi.class).launchMyOrder(1);
                                    } else {
                                        Routerfit.setResult(Activity.RESULT_OK, 2);
                                        Routerfit.register(RouterApi.class).launchMyOrder(2);
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // Calls onComplete after the base error handling, then shows a generic
                        // error and logs the pay response as JSON.
                        onComplete();
                        T.show("支付错误");
                        Timber.e(throwable, "支付错误 %s", GsonUtil.get().toJson(payRep));
                    }
                });
    }

    /**
     * Posts a refresh flag on the app-wide view model so other screens reload their payment state.
     */
    private void handlePayResult() {
        GlobalInit.getAppVM().refreshPayPage.postValue(true);
    }


    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Analytics subject for this screen.
        return SensorsUtils.trackSubject("预订单");
    }

    @Override
    public String getScreenUrl() {
        // Fixed screen path reported for tracking.
        return "0303/shop/order/confirm/activity";
    }

    //商品总价
    public static int countPrice(List<ShopInfo> shopInfoList) {
        int price = 0;
        for (ShopInfo shopInfo : shopInfoList) {
            price = price + shopInfo.getPrice() * shopInfo.getProductNum();
        }
        return price;
    }

    //选择面额×数量最大的可用券
    public int[] getCouponPrice(List<ShopCouponsRep> couponsRepList) {
        int[] usable = new int[]{0, 0};
        if (couponsRepList == null || couponsRepList.isEmpty())
            return usable;
        for (ShopCouponsRep couponsRep : couponsRepList) {
            if (couponsRep.getCoupons() * couponsRep.getUsableCount() > usable[0] * usable[1]) {
                usable[0] = couponsRep.getCoupons();
                usable[1] = couponsRep.getUsableCount();
                useCoupon = couponsRep;
            }
        }
        return usable;
    }

    //选择条件为3的券（有多张时取最后一张）
    public int[] getUseCouponPrice(List<ShopCouponsRep> couponsRepList) {
        int[] usable = new int[]{0, 0};
        if (couponsRepList == null || couponsRepList.isEmpty())
            return usable;
        for (ShopCouponsRep couponsRep : couponsRepList) {
            if (DataUtil.castInt(couponsRep.getCondition()) == 3) {
                usable[0] = couponsRep.getCoupons();
                usable[1] = couponsRep.getUsableCount();
                useCoupon = couponsRep;
            }
        }
        return usable;
    }


    /**
     * True as soon as any item has product type 3. An empty list gives false.
     */
    private boolean isShowAddress(List<ShopInfo> shopInfoList) {
        for (ShopInfo shopInfo : shopInfoList) {
            if (shopInfo.getProductType() == 3) {
                return true;
            }
        }
        return false;
    }


    /**
     * Replaces the selected coupon, so the next getCreateObj sends it, and updates the price model
     * and bottom total in place. A null argument changes nothing, and the price view must already
     * hold an order price.
     */
    public void updateUseCoupon(ShopCouponsRep useCoupon) {
        if (useCoupon == null)
            return;
        this.useCoupon = useCoupon;
        ShopOrderPrice orderPrice = priceView.getOrderPrice();
        orderPrice.setPriceCoupon(useCoupon.getCoupons());
        orderPrice.setUsableCount(useCoupon.getUsableCount());
        priceView.setData(orderPrice);
        ((TextView) layoutBottom.findViewById(R.id.text_price_apply))
                .setText(String.format("￥%s", CommonUtil.getPriceText(priceView.countTotalPrice(orderPrice))));
    }

    /**
     * Points-exchange config id from the intent, read as a string. Empty or null means a normal
     * money order; any other value turns on exchange mode throughout this class.
     */
    public String exchangeConfid;

}
