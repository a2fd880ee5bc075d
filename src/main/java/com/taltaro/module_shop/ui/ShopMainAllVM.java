/*
 * Builds the shop home page list for ShopMainAllFragment: a two-column grid with a banner header,
 * a spacer footer, and section headers each followed by their courses. bindAdapter creates the
 * adapter and the header when the layout runs it, while onCreate starts observing the fragment's
 * home page and banner LiveData. Home page data is flattened into items, and banner lists feed the
 * banner in the header. Tapping a course or a banner opens a course detail screen or a web page.
 */
package com.taltaro.module_shop.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selnotro.yifei.route.Routerfit;
import com.youth.banner.loader.ImageLoader;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.entity.BannerBean;
import com.taltaro.lib_common.entity.ShopHomePageEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.GlideUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_shop.R;
import com.taltaro.module_shop.databinding.ShopBanner;
import com.taltaro.module_shop.entity.ShopSectionEntity;
import com.taltaro.module_shop.ui.adapter.ShopRemmendAdapter;
import com.taltaro.module_shop.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopMainAllVM extends BaseViewModel<ShopMainAllFragment> {
    /**
     * items is the adapter's data list and handleDatas refills it in place, then redraws the list.
     * Section headers and courses share one index space.
     */
    private ArrayList<ShopSectionEntity> items = new ArrayList<>();
    private ShopRemmendAdapter adapter;
    private ShopBanner shopBanner;

    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(view -> {
        view.setLayoutManager(new GridLayoutManager(activity, 2));
        adapter = new ShopRemmendAdapter(R.layout.item_shop_main_all, R.layout.item_head_shop_main_all, items);
        // The adapter must exist before addHead and addFoot, which attach the banner and the
        // spacer to it.
        addHead(view);
        view.setAdapter(adapter);
        addFoot(adapter);
        view.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tapped section header does nothing; only course entries, whose t holds the
                // course, open its detail.
                if (items.get(position).isHeader) {
                    return;
                }
                Routerfit.register(RouterApi.class).launchShopDetailActivity(items.get(position).t.id,
                        2,
                        "商城首页",
                        "0301");
            }
        });
    });

    private void addFoot(ShopRemmendAdapter adapter) {
        // A blank 15 dp view leaves space below the last row; -1 is the MATCH_PARENT width.
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, ScreenUtils.dip2px(15)));
        adapter.addFooterView(view);
    }

    private void addHead(RecyclerView view) {
        // Inflated with the RecyclerView as parent for its layout params but not attached; the
        // adapter shows it as its header.
        shopBanner = DataBindingUtil.inflate(activity.getLayoutInflater(),
                R.layout.shop_head_banner, view, false);

        shopBanner.banner.setOnBannerListener(position -> {
            // The banner list is read at tap time, so the position indexes the list most recently
            // posted to the fragment.
            List<BannerBean> value = bindView.getBannderLiveData().getValue();
            if (value != null && value.size() > 0) {
                BannerBean bannerBean = value.get(position);
                String name = DataUtil.getStrValue(bannerBean::getName);
                int listened = bannerBean.getIs_listened();
                // The entry event is tracked only when is_listened is 1.
                if (listened == 1) {
                    SensorsUtils.track("entry_activity",
                            new String[]{"element_name", "ads_name"},
                            new Object[]{"商城banner入口", name});
                }
                // banners without a course open their url instead
                if (bannerBean.getCourse_id() == null || bannerBean.getCourse_id() == 0) {
                    Routerfit.register(RouterApi.class).launchWebView(bannerBean.getUrl());
                } else {
                    Routerfit.register(RouterApi.class).launchShopDetailActivity(bannerBean.getCourse_id(),
                            2,
                            "商城首页",
                            "0301");
                }
            }
        });

        adapter.addHeaderView(shopBanner.getRoot());
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        super.onCreate(lifecycleOwner);
        setDataListener();
    }

    private void setDataListener() {
        MutableLiveData<ShopHomePageEntity> liveData = bindView.getLiveData();
        if (liveData != null) {
            // Observed with the activity as lifecycle owner, so updates follow the activity's
            // lifecycle rather than the fragment's view.
            liveData.observe(activity, (Observer<ShopHomePageEntity>) entity -> {
                // Reads the current value, which is the entity just delivered.
                handleDatas(liveData.getValue());
            });
        }

        MutableLiveData<List<BannerBean>> bannderLiveData = bindView.getBannderLiveData();
        if (bannderLiveData != null) {
            bannderLiveData.observe(activity, (Observer<List<BannerBean>>) bannerBeans -> {
                // shopBanner exists only after bindAdapter has run; before that a banner update is
                // ignored.
                if (shopBanner != null) {
                    if (bannerBeans == null || bannerBeans.isEmpty()) {
                        shopBanner.banner.setVisibility(View.GONE);
                    } else {
                        shopBanner.banner.setVisibility(View.VISIBLE);
                        // Pages change every 2000 ms and are drawn by GlideImageLoader.
                        shopBanner.banner.setImages(bannerBeans)
                                .setImageLoader(new GlideImageLoader()).setDelayTime(2000).start();
                    }
                }
            });
        }
    }

    private void handleDatas(ShopHomePageEntity data) {
        // items is emptied first, so null data or data with no recommend groups leaves an empty
        // list.
        items.clear();
        fillItems(data);
        // A refresh after the adapter exists must redraw the list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void fillItems(ShopHomePageEntity data) {
        if (data == null) {
            return;
        }

        List<ShopHomePageEntity.RecommendBean> recommend = data.recommend;
        if (recommend == null || recommend.size() == 0) {
            return;
        }

        // each recommend group becomes a header followed by its courses
        for (ShopHomePageEntity.RecommendBean lianmengBean : recommend) {
            ShopSectionEntity header = new ShopSectionEntity(true, lianmengBean.lm_name);
            items.add(header);

            List<ShopHomePageEntity.CoursesBean> recommend_courses = lianmengBean.recommend_courses;
            if (recommend_courses != null && recommend_courses.size() > 0) {
                for (ShopHomePageEntity.CoursesBean coursesBean : recommend_courses) {
                    items.add(new ShopSectionEntity(coursesBean));
                }
            }
        }
    }

    class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // path is an element of the list given to setImages, and the only list passed there is
            // the BannerBean list.
            BannerBean bannerBean = (BannerBean) path;
            // Loads with the application context so the request is not tied to the banner's
            // context, using the transform from GlideUtils.
            Glide.with(App.getApp()).load(CommonUtil.getImageUrl(bannerBean.getCover_url(), 8060))
                    .apply(RequestOptions.bitmapTransform(GlideUtils.createFitCenterAllCorner10dp()))
                    .into(imageView);
        }
    }

}
