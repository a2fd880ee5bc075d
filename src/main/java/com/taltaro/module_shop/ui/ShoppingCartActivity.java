/*
 * Shows the user's shopping cart and lets them select rows, see the running total, check out the
 * selection, or switch into a delete mode that removes the selected rows. The activity keeps its
 * own dataList copy of the ViewModel's list and changes each row's select flag directly.
 * countPrice recomputes the total from those flags and pushes it through the ViewModel's sumPrice,
 * which updates the price label. The ViewModel's isDel, isChooseAll and sumPrice LiveData drive
 * the bottom bar. The delete and quantity network calls are made from here and bound to this
 * activity's lifecycle, and the adapter is given this activity.
 */
package com.taltaro.module_shop.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.adapter.EmptyAdapter;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseActivity;
import com.taltaro.lib_common.entity.ShopInfo;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.ProfessionUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_shop.R;
import com.taltaro.module_shop.http.ShopApi;
import com.taltaro.module_shop.http.reponse.ShoppingCartRep;
import com.taltaro.module_shop.http.request.ShoppingCartDelReq;
import com.taltaro.module_shop.http.request.ShoppingCartNumReq;
import com.taltaro.module_shop.ui.adapter.ShoppingCartAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartActivity extends BaseActivity {

    /**
     * Local working copy of the cart. The rows' select flags here are the source for the total,
     * checkout and delete.
     */
    private List<ShoppingCartRep> dataList = new ArrayList<>();
    private ShoppingCartVM cartVM;
    private ImageView      chooseBox;
    private TextView       menu;
    private RecyclerView   recyclerView;
    /**
     * Mirrors isChooseAll for the toggle. checkAllChoose also sets it, so it can differ from the
     * LiveData value.
     */
    private boolean isAllChoose = false;
    /**
     * Read by ShoppingCartVM.query to preselect matching rows; it is -1 when the launching intent
     * has no courseId extra.
     */
    public  int     courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomActionBar(R.layout.actionbar_default_menu);
        setContentView(R.layout.activity_shopping_cart);
        courseId = getIntent().getIntExtra("courseId", -1);
        setTitle("购物车");
        cartVM = ViewModelProviders.of(this).get(ShoppingCartVM.class);
        initView();
        // initView must run first, so the observers and the menu view exist before the query
        // result is delivered.
        cartVM.query(this);
    }

    private void initView() {
        handleMenu();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        chooseBox = findViewById(R.id.image_box);
        TextView payBtn = findViewById(R.id.text_operate);
        // Each new list replaces the local copy and swaps the adapter. An empty list shows the
        // empty placeholder and hides the bottom bar and the edit menu. The total is then
        // recomputed from the rows' current select flags, including any set by the courseId match.
        cartVM.getDataList().observe(this, list -> {
              dataList.clear();
              dataList.addAll(list);
              if (dataList.isEmpty()) {
                  recyclerView.setAdapter(new EmptyAdapter(this, R.mipmap.shop_cart_empty, "你的购物车空空如也"));
                  findViewById(R.id.layout_bottom).setVisibility(View.GONE);
                  menu.setVisibility(View.INVISIBLE);
              } else {
                  recyclerView.setAdapter(new ShoppingCartAdapter(dataList, this));
                  findViewById(R.id.layout_bottom).setVisibility(View.VISIBLE);
                  menu.setVisibility(View.VISIBLE);
              }
              countPrice();
              Objects.requireNonNull(recyclerView.getAdapter()).notifyDataSetChanged();
          }
        );
        // Selects or clears every row, then recomputes the total. This is also how switching
        // delete mode clears the selection.
        cartVM.getIsChooseAll().observe(this, isChoose -> {
            isAllChoose = isChoose;
            chooseBox.setImageResource(isChoose ? R.mipmap.shop_select_product : R.mipmap.shop_nomal_product);
            for (ShoppingCartRep rep : dataList) {
                rep.setSelect(isChoose);
            }
            countPrice();
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        });
        cartVM.getIsDel().observe(this, isDel -> {
            findViewById(R.id.layout_price).setVisibility(isDel ? View.GONE : View.VISIBLE);
            payBtn.setText(isDel ? "删除" : "去结算");
            payBtn.setBackgroundColor(loadColor(isDel ? R.color.textTitleActive : R.color.textPrice));
            menu.setText(isDel ? "完成" : "编辑");
            // Every mode switch resets the selection, including the initial false posted by the
            // ViewModel constructor.
            cartVM.getIsChooseAll().postValue(false);
        });
        cartVM.getSumPrice().observe(this, integer -> ((TextView) findViewById(R.id.text_price_sum)).setText(String.format("￥%s", CommonUtil.getPriceText(integer))));
        // Toggles based on the local isAllChoose rather than the LiveData value. Clicks are
        // ignored while the LiveData has no value yet, because postValue only sets it once the
        // main thread runs the posted update.
        View.OnClickListener chooseAllListener = v -> {
            if (cartVM.getIsChooseAll().getValue() != null) {
                cartVM.getIsChooseAll().postValue(!isAllChoose);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        findViewById(R.id.text_choose).setOnClickListener(chooseAllListener);
        chooseBox.setOnClickListener(chooseAllListener);
        payBtn.setOnClickListener(v -> {
            if (!getIsDelStatus()) {
                ArrayList<ShopInfo> shopList = new ArrayList<>();
                // Ends up holding the subject of the last selected row, which is used only for
                // tracking.
                int subjectid = 0;
                for (ShoppingCartRep rep : dataList) {
                    if (!rep.isSelect()) {
                        continue;
                    }
                    subjectid = rep.getSubjectId();
                    ShopInfo info = new ShopInfo();
                    info.setPrice(rep.getPrice());
                    info.setProductId(rep.getProductId());
                    info.setSpecification(rep.getSpecification());
                    info.setName(rep.getProductName());
                    info.setProductType(rep.getProductType());
                    // Type 3 products carry a per-row count; every other type is bought one at a
                    // time, as in countPrice.
                    info.setProductNum(rep.getProductType() == 3 ? rep.getCount() : 1);
                    shopList.add(info);
                }
                if (shopList.isEmpty()) {
                    T.show("请选择要购买的商品");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The selected items go to the confirm screen with the true flag, and tracking is
                // sent afterwards with the same list.
                Routerfit.register(RouterApi.class).launchShopOrderConfirm(shopList, true);
                trackClickBuy(subjectid, shopList);
            } else {
                deleteProducts();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void handleMenu() {
        if (getSupportActionBar() != null && getSupportActionBar().getCustomView() != null) {
            menu = getSupportActionBar().getCustomView().findViewById(R.id.text_menu);
            menu.setVisibility(View.INVISIBLE);
            menu.setOnClickListener(v -> {
                if (cartVM.getIsDel().getValue() != null) {
                    // Flips delete mode; the click is ignored until isDel holds a value.
                    cartVM.getIsDel().postValue(!cartVM.getIsDel().getValue());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * Sums the selected rows only: a type 3 row adds count times price, and any other row adds its
     * price once. For example, a type 3 row with price 200 and count 3, plus another row at 150,
     * gives 750. The result goes to sumPrice, whose observer formats the label.
     */
    public void countPrice() {
        int sum = 0;
        for (ShoppingCartRep rep : dataList) {
            if (rep.isSelect()) {
                if (rep.getProductType() == 3) {
                    sum += rep.getCount() * rep.getPrice();
                } else {
                    sum += rep.getPrice();
                }
            }
        }
        cartVM.getSumPrice().postValue(sum);
    }

    public boolean getIsDelStatus() {
        // A missing value counts as normal, non-delete mode.
        return cartVM.getIsDel().getValue() == null ? false : cartVM.getIsDel().getValue();
    }

    private void deleteProducts() {
        ShoppingCartDelReq request = new ShoppingCartDelReq();
        request.setProducts(new ArrayList<>());
        // Walks backwards so that removing index i does not shift rows still to be visited. Each
        // selected row is added to the request and removed from dataList.
        for (int i = dataList.size() - 1; i >= 0; i--) {
            if (dataList.get(i).isSelect()) {
                ShoppingCartDelReq.Bean bean = new ShoppingCartDelReq.Bean();
                bean.setProductId(dataList.get(i).getProductId());
                bean.setSpecification(dataList.get(i).getSpecification());
                request.getProducts().add(bean);
                dataList.remove(i);
            }
        }
        // With nothing selected, only a toast is shown; the list is unchanged and nothing is sent
        // to the server.
        if (request.getProducts().isEmpty()) {
            T.show("请选择要删除的商品");
            return;
        }
        // A copy of the trimmed list is posted before the server call, so the screen updates at
        // once; the observer then clears and refills dataList from that copy. The response only
        // triggers a success toast.
        cartVM.getDataList().postValue(new ArrayList<>(dataList));
        App.getRetrofit(ShopApi.class).delMyShoppingCart(request)
                .compose(RxUtils.httpResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        T.show("删除成功");
                    }
                });
    }

    /**
     * Sends a quantity change for one row, identified by product id and specification, and passes
     * type to the server as given. The local row and the total are not changed here.
     */
    public void updateProduct(ShoppingCartRep rep, int type) {
        ShoppingCartNumReq request = new ShoppingCartNumReq();
        request.setProductId(rep.getProductId());
        request.setType(type);
        request.setSpecification(rep.getSpecification());
        App.getRetrofit(ShopApi.class).updateMyShoppingCart(request)
                .compose(RxUtils.httpResponseTransformer())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object value) {
                        T.show("已更新数量");
                    }
                });
    }

    public void checkAllChoose() {
        // Index -1 means no unselected row was found, so every row counts as selected; an empty
        // list also counts as all selected.
        int index = ListUtil.findFirstIndex(dataList, rep-> !rep.isSelect());
        chooseBox.setImageResource(index == -1 ? R.mipmap.shop_select_product : R.mipmap.shop_nomal_product);
        isAllChoose = index == -1;
    }

    @Override
    public String getScreenUrl() {
        return "0302/shop/cart/activity";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("购物车");
    }

    /**
     * The per-product fields (major, subject, name and id) are filled only when exactly one item
     * is bought, and are empty strings otherwise. The display price is the current total, the real
     * price is always 0 and the amount is the item count.
     */
    public void trackClickBuy(Integer subjectId, ArrayList<ShopInfo> shopList) {
        SensorsUtils.track("click_buy",
                new String[]{"product_major", "product_subject", "product_name", "product_id", "display_price", "real_price", "settle_product_amount", "buy_path_type"},
                new Object[]{
                        shopList.size() == 1 ? DataUtil.getStrValue(() -> ProfessionUtils.getProfessionIdBySubjectId(subjectId).getName()) : "",
                        shopList.size() == 1 ? DataUtil.getStrValue(() -> ProfessionUtils.getSubjectById(subjectId).getName()) : "",
                        shopList.size() == 1 ? DataUtil.getStrValue(() -> shopList.get(0).getName()) : "",
                        shopList.size() == 1 ? DataUtil.getStrValue(() -> shopList.get(0).getProductId()) : "",
                        DataUtil.getStrValue(() -> CommonUtil.getPriceText(cartVM.getSumPrice().getValue())),
                        0,
                        DataUtil.getIntValue(() -> shopList.size()),
                        "购物车购买"
                });
    }
}
