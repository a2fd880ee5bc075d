/*
 * Backs the recommendations list. The constructor copies the products into an observable list. The
 * bindAdapter command, run with the RecyclerView through data binding, installs a vertical layout,
 * an adapter over that same list and a click listener that opens the chosen product's shop detail
 * page.
 */
package com.taltaro.module_question.ui.live;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.module_question.R;
import com.taltaro.module_question.entity.LiveVideoDetailsEntity;

import java.util.ArrayList;

public class LiveRecommendVM extends BaseViewModel<LiveRecommendFragment> {

    /**
     * The adapter is given this same list, so the positions it reports index straight into it.
     */
    ObservableArrayList<LiveVideoDetailsEntity.ProductBindsBean> items = new ObservableArrayList<>();

    public LiveRecommendVM(ArrayList<LiveVideoDetailsEntity.ProductBindsBean> list) {
        // A null list leaves items empty; addAll copies the element references, so later changes
        // to the caller's list are not seen here.
        if (list != null){
            items.addAll(list);
        }
    }

    /**
     * Uses activity and bindView from BaseViewModel, so it must run only after those are set.
     */
    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(recyclerView -> {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(new BaseQuickAdapter<LiveVideoDetailsEntity.ProductBindsBean, BaseViewHolder>(R.layout.item_live_recommend, items) {
            @Override
            protected void convert(BaseViewHolder helper, LiveVideoDetailsEntity.ProductBindsBean item) {
                // Glide is bound to the application context rather than the fragment, and the
                // cover url is built with CommonUtil.getImageUrl using the given argument; the
                // placeholder shows while the image loads.
                Glide.with(App.getApp())
                        .load(CommonUtil.getImageUrl(item.getCover_url(), 8060))
                        .apply(new RequestOptions().placeholder(R.drawable.bg_default_cover))
                        .centerCrop()
                        .into((ImageView) helper.getView(R.id.iv_cover));
                // An empty or null bind word shows as a blank line rather than the text "null".
                helper.setText(R.id.content, TextUtils.isEmpty(item.getBind_word()) ? "" : item.getBind_word());
                helper.setText(R.id.title, item.getCourse_name());
            }
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes items, and the page id comes from the fragment's
                // page field via CommonUtil.getPageId; the source is always reported as the live
                // room's title.
                Routerfit.register(RouterApi.class).launchShopDetailActivity(items.get(position).getId(),2,LiveActivity.PAGE_TITLE,CommonUtil.getPageId(bindView.page));
            }
        });
    });
}
