/*
 * Lists the points-shop goods. handleView sets up the list with an inline adapter that reads the
 * goods field, then fetches the shop index. The reply handler writes the balance into
 * textIntegral, replaces the contents of goods and tells the adapter to redraw. Tapping a row
 * routes to the shop detail page for that good. The goods list is the only state the adapter and
 * the reply handler share.
 */
package com.taltaro.module_mine.ui.integral;

import android.content.Intent;
import android.os.Bundle;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.databinding.ActivityIntegralShopBinding;
import com.taltaro.module_mine.databinding.ItemIntegralShopBinding;
import com.taltaro.module_mine.entity.IntegralShopRep;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城: loads /app/integral/shop_index and shows the balance and the goods; a good opens the
 * shop's detail page, where it is exchanged.
 */
public class IntegralShopActivity extends BaseVMActivity<ActivityIntegralShopBinding, BaseViewModel<IntegralShopActivity>> {

    /**
     * The adapter reads this list directly. It starts empty, so no rows show until the reply
     * arrives, and onNext only ever replaces it as a whole.
     */
    private final List<IntegralShopRep.GoodsBean> goods = new ArrayList<>();

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_integral_shop;
    }

    @Override
    public BaseViewModel<IntegralShopActivity> bindViewModel(ActivityIntegralShopBinding binding) {
        return null;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(v -> finish());
        binding.actionBar.title.setText("积分商城");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getItemCount follows goods.size(), so every change to goods has to be followed by a
        // notify call on this adapter, or the list and its rows get out of step.
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<MyViewHolder<ItemIntegralShopBinding>>() {
            @NonNull
            @Override
            public MyViewHolder<ItemIntegralShopBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new MyViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_integral_shop, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull MyViewHolder<ItemIntegralShopBinding> holder, int position) {
                IntegralShopRep.GoodsBean bean = goods.get(position);
                holder.b.textTitle.setText(bean.getTitle());
                // The price line is the good's integral value followed by 积分. For example, 200
                // becomes "200积分".
                holder.b.textIntegral.setText(String.format("%s积分", bean.getIntegral()));
                Glide.with(IntegralShopActivity.this).load(CommonUtil.getImageUrl(bean.getImg())).into(holder.b.img);
                // Opens the detail page with the good's id, the number 2, the title 积分商城 and this
                // screen's URL. bean is captured on each bind, so a recycled holder gets a new
                // listener for its new good.
                holder.b.getRoot().setOnClickListener(v -> Routerfit.register(RouterApi.class)
                        .launchShopDetailActivity(bean.getId(), 2, "积分商城", getScreenUrl()));
            }

            @Override
            public int getItemCount() {
                return goods.size();
            }
        });
        // The auto-dispose converter ends the request together with the activity.
        App.getRetrofit(UserApi.class).getIntegrallShop()
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<IntegralShopRep>() {
                    @Override
                    public void onNext(IntegralShopRep rep) {
                        if (rep == null) return;
                        binding.textIntegral.setText(String.format("我的积分：%s", rep.getIntegral()));
                        // Clearing first means a repeated reply cannot append the same goods
                        // twice. If the goods list is null, the list ends up empty, but the
                        // balance above it is still updated.
                        goods.clear();
                        if (rep.getGoodsList() != null) goods.addAll(rep.getGoodsList());
                        // A full notify fits here because the whole list was replaced.
                        // getAdapter() is not null here, since the adapter was set before the
                        // request started.
                        binding.recyclerView.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    @Override
    public String getScreenUrl() {
        return "/integral/shop/activity";
    }
}
