/*
 * Shows the user's orders in three tabs, each a MyOrderFragment, that a sliding tab layout
 * switches between. Pull-to-refresh asks MyOrderActivityVM to query the orders, and initView
 * starts one refresh automatically. The LiveData result can be narrowed to integral orders, then
 * it is sorted and split between the tabs. Intent extras choose the starting tab and the
 * integral-only mode.
 */
package com.taltaro.module_shop.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.annimon.stream.Stream;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.taltaro.lib_common.base_ui.BaseActivity;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_shop.R;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderActivity extends BaseActivity implements OnRefreshListener {

    private ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public SmartRefreshLayout refreshLayout;
    private ArrayList<Fragment> fragmentList = new ArrayList<>(3);
    private MyOrderActivityVM orderVM;
    int initFragment = 0;
    boolean isOnlyIntegral = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        setTitle("我的订单");
        // Index of the tab selected at start: 0 is all, 1 is unpaid and 2 is activated; a missing
        // extra gives 0.
        initFragment = getIntent().getIntExtra("fragment", 0);
        isOnlyIntegral = getIntent().getBooleanExtra("isOnlyIntegral",false);

        orderVM = ViewModelProviders.of(this).get(MyOrderActivityVM.class);
        // initView must run before the observer below, since the observer casts fragmentList
        // entries 0 to 2. The query that initView starts may finish first, but LiveData hands its
        // latest value to the observer once the observer is registered.
        initView();
        orderVM.getListData().observe(this, list -> {
            if (isOnlyIntegral){
                // ListUtil.remove is given a predicate that matches every order whose channel is
                // not integral.
                ListUtil.remove(list, myOrderRep -> !"integral".equals(myOrderRep.getChannel()));
            }
            // The spinner stops on every emission, including the fallback list posted after a
            // failed query.
            refreshLayout.finishRefresh();
            if (list == null) {
                list = new ArrayList<>();
            }
            // newest first
            Collections.sort(list, (o1, o2) -> o2.getUpdateTime().compareTo(o1.getUpdateTime()));
            ((MyOrderFragment) fragmentList.get(0)).setData(list);
            ((MyOrderFragment) fragmentList.get(1)).setData(Stream.of(list)
                    .filter(myOrderRep -> !"code".equals(myOrderRep.getChannel()) && myOrderRep.getStatus() == 0)
                    .toList());
            ((MyOrderFragment) fragmentList.get(2)).setData(Stream.of(list).filter(myOrderRep -> myOrderRep.getStatus() == 1 || "code".equals(myOrderRep.getChannel())).toList());
        });
    }

    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        refreshLayout = findViewById(R.id.refreshLayout);
        String pageId = CommonUtil.getPageId(getScreenUrl());
        fragmentList.add(new MyOrderFragment("全部", pageId));
        fragmentList.add(new MyOrderFragment("未支付",pageId));
        fragmentList.add(new MyOrderFragment("已激活",pageId));
        tabLayout.setViewPager(viewPager, new String[]{"全部", "未支付", "已激活"}, this, fragmentList);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.autoRefresh();
        tabLayout.setCurrentTab(initFragment);
    }


    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject(PAGE_TITLE);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        orderVM.query(this);
    }

    public static final String PAGE_TITLE = "订单列表";

    @Override
    public String getScreenUrl() {
        return "0413/shop/my/order/activity";
    }
}
