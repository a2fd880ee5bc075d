/*
 * Loads one profession's course page and turns it into a flat list of PrimaryAcountingEntity rows
 * for CourseSubAdapter. The rows run in order: a split row followed by purchased courses, or a
 * no-purchase row; an optional WeChat-binding prompt; then a titled recommendation block. The
 * adapter is created with the view model, so results can fill it before the RecyclerView binds.
 * After the first successful load, a true value on the app-wide refreshPayPage triggers a refetch.
 * Row taps are routed to shop detail or question pages by item and product type.
 */
package com.taltaro.module_course.ui.couse_homepage;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.entity.CourseBean;
import com.taltaro.lib_common.entity.ProfessionCourseEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.MapBuilder;
import com.taltaro.lib_common.utils.ProfessionUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_course.http.CourseRepo;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * 第二层 - 专业/精品等
 */
public class CourseSubVM extends BaseViewModel<CourseSubFragment> {
    //上面的已购数量
    int bugCourseSize = 0;
    /**
     * Turns false after the first successful response; until then, refresh signals are ignored.
     */
    private boolean isFirstData = true;
    private final int professionId;
    /**
     * Created eagerly and replaced by nothing, so bindAdapter and handleResult always share this
     * one instance.
     */
    private CourseSubAdapter adapter = new CourseSubAdapter(null);

    public CourseSubVM(int professionId) {
        this.professionId = professionId;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // Fetches before registering the refresh listener. The listener still ignores signals
        // until the first data has arrived.
        fetchDatas();
        setPassiveRefreshListener();
    }

    private void setPassiveRefreshListener() {
        Observer<Boolean> refreshObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRefresh) {
                if (isRefresh && !isFirstData) {
                    Timber.tag("支付").i("支付刷新");
                    fetchDatas();
                }
            }
        };
        GlobalInit.getAppVM().refreshPayPage.observe(activity, refreshObserver);
    }

    /**
     * 拉取数据
     */
    void fetchDatas() {
        // Only a response with data rebuilds the list. An error only ends the refresh as failed,
        // and the old rows stay.
        CourseRepo.instance().fetchCourseSub(professionId).observe(activity, response -> {
            if (response.data != null) {
                isFirstData = false;
                handleResult(response.data);
                bindView.refreshData(true);
            } else if (response.error != null) {
                bindView.refreshData(false);
            }
        });
    }

    private void notifyPageDataChanged(PrimaryAcountingEntity wrapEntity) {
        adapter.addData(wrapEntity);
    }

    private void handleResult(ProfessionCourseEntity response) {
        if (response == null) {
            return;
        }

        if (adapter == null) {
            return;
        }

        List<PrimaryAcountingEntity> list = adapter.getData();
        // Empties the current rows and notifies before the new list is built.
        if (list.size() > 0) {
            list.clear();
            adapter.notifyDataSetChanged();
        }

        List<PrimaryAcountingEntity> dataList = new ArrayList<>();
        //已购
        List<CourseBean> buyList = response.getBuy();
        // Makes sure the type 7 split row is added once, before the first bought course that is
        // not type 3. For example, buys of type 3, 1, 2 give split, course, course. If every buy
        // is type 3, neither a split row nor a type 5 row appears.
        boolean isFirst = true;
        if (buyList != null && buyList.size() > 0) {
            // Counts every bought course, including the type 3 ones skipped below.
            bugCourseSize = buyList.size();
            for (CourseBean b : buyList) {
                //跳过试听课
                if (b.getProduct_type() == 3) {
                    continue;
                }
                if (isFirst) {
                    dataList.add(new PrimaryAcountingEntity(7, 2, null, null, null));
                }
                dataList.add(new PrimaryAcountingEntity(1, 2, b, null, null));
                isFirst = false;
            }
        } else {
            dataList.add(new PrimaryAcountingEntity(5, 2, null, null, null));
        }

        //绑定微信
        if (!SettingUtils.getBindWeixinState()) {
            dataList.add(new PrimaryAcountingEntity(6, 2, null, null, null));
        }

        List<CourseBean> recommendList = response.getRecommend();
        if (recommendList != null && recommendList.size() > 0) {
            dataList.add(new PrimaryAcountingEntity(2, 2, null, "推荐内容", null));

            // The first recommendation uses type 3 and the rest type 4, matching the two
            // recommendation layouts.
            dataList.add(new PrimaryAcountingEntity(3, 2, null, null, recommendList.get(0)));
            int size = recommendList.size();
            for (int i = 1; i < size; i++) {
                CourseBean recommendBean = recommendList.get(i);
                dataList.add(new PrimaryAcountingEntity(4, 1, null, null, recommendBean));
            }
        }

        adapter.setNewData(dataList);
        // Notifies once more after setNewData, so the RecyclerView redraws with the rebuilt list.
        adapter.notifyDataSetChanged();
    }

    private void setFoot(CourseSubAdapter adapter) {
        View foot = new View(activity);
        foot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dip2px(15f)));
        adapter.addFooterView(foot);
    }

    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<RecyclerView>(view -> {
        view.setLayoutManager(new GridLayoutManager(activity, 2));
        setFoot(adapter);
        // Each row's width comes from its entity's getSpanSize, read from the adapter's current
        // data.
        adapter.setSpanSizeLookup((gridLayoutManager, position) ->
                CourseSubVM.this.adapter.getData().get(position).getSpanSize());
        view.setAdapter(adapter);
        setClickListener(adapter);
    });

    private void setClickListener(CourseSubAdapter adapter) {
        adapter.setOnItemClickListener((baseQuickAdapter, view1, position) -> {
            List<PrimaryAcountingEntity> data = adapter.getData();
            PrimaryAcountingEntity item = data.get(position);

            switch (item.getItemType()) {
                case 1:
                    CourseBean bean = item.getBuyBean();
                    // Product types 1 and 3 open the shop detail page, and type 2 opens the
                    // subject's question page. Any other product type does nothing.
                    switch (bean.getProduct_type()) {
                        case 3:
                        case 1:
                            Routerfit.register(RouterApi.class).launchShopDetailActivity(
                                    bean.getId(), 1, "我的课程", "0202");
                            break;
                        case 2:
                            // 点击之后进入科目
                            Routerfit.register(RouterApi.class).skipSingleQuestionSubActivity(bean.getSubject_id());
                            break;
                    }
                    break;
                case 3:
                case 4:
                    // Recommendation taps are tracked before navigating. The course name is read
                    // through DataUtil.getStrValue.
                    SensorsUtils.trackKeyClick(getDefaultKeyClick("推荐内容-我的课程", DataUtil.getStrValue(() ->
                            item.getRecommendBean().getCourse_name()))
                            .get());
                    Routerfit.register(RouterApi.class).launchShopDetailActivity(
                            item.getRecommendBean().getId(), 1, "我的课程", "0202");
                    break;
            }
        });
    }

    public MapBuilder<String, Object> getDefaultKeyClick(String keyName, String keyContent) {
        // Unlike the all-courses payload, this one adds product_major, the name of this view
        // model's profession looked up by id.
        return new MapBuilder<String, Object>().put("subject", "我的课程")
                .put("product_major", DataUtil.getStrValue(() ->
                        ProfessionUtils.getProfessionById(professionId).getName()))
                .put("key_name", keyName)
                .put("key_content", keyContent);
    }
}
