/*
 * Builds the "all courses" list: it fetches the purchased and recommended courses, groups the
 * purchased ones under one header entity per profession name, and shows them in a two-column
 * expandable grid. onCreate first registers a listener on the app-wide refreshPayPage LiveData and
 * then starts the first fetch. Each successful response runs the same steps in order. handleDatas
 * rebuilds items, handlePushTags registers push tags, findExpandPostion works out which rows to
 * open, and adapterData pushes the list to the adapter and expands them. The adapter exists only
 * after bindAdapter runs, and it is built on the same items list, so a load that arrives first
 * still shows once the view binds.
 */
package com.taltaro.module_course.ui.couse_homepage;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.entity.CourseBean;
import com.taltaro.lib_common.entity.ProfessionCourseEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.MapBuilder;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_course.http.CourseRepo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

/**
 * 第二层 - 全部
 */
public class CourseMainAllVM extends BaseViewModel<CourseMainAllFragment> {
    /**
     * Flat list of top-level rows. The adapter is constructed on this same list, and handleDatas
     * clears and refills it on every load.
     */
    ObservableArrayList<MultiItemEntity> items = new ObservableArrayList<>();
    /**
     * Maps a profession name to its header entity so later courses of the same profession join it.
     * It is cleared together with items.
     */
    Map<String, AllCourseEntity> professionMap = new HashMap<>();
    private AllCourseExpandableItemAdapter adapter;
    /**
     * Set false once the first load arrives, so the refresh observer below refetches only after it.
     */
    private boolean isFirstData = true;
    /**
     * Never reassigned here, so the first top-level row is the one expanded first.
     */
    private int expandPosition1 = 0;
    /**
     * Adapter position of the second header once the first group is open. It is recomputed on
     * every load.
     */
    private int expandPosition2 = 0;

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // The listener is registered before the first fetch, but it ignores signals until
        // isFirstData turns false.
        setPassiveRefreshListener();
        fetchDatas();
    }

    private void setPassiveRefreshListener() {
        Observer<Boolean> refreshObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRefresh) {
                // Refetches only after the first load has arrived, so a refresh signal during
                // startup does not start a second request alongside the initial one.
                if (isRefresh && !isFirstData) {
                    Timber.i("页面刷新");
                    fetchDatas();
                }
            }
        };
        GlobalInit.getAppVM().refreshPayPage.observe(activity, refreshObserver);
    }

    /**
     * 获取全部课程数据
     */
    void fetchDatas() {
        // Each call observes a new LiveData with the activity as owner. A response carries either
        // data or an error; if it has neither, nothing happens.
        CourseRepo.instance().fetchCourseMainAll().observe(activity, response -> {
            if (response.data != null) {
                isFirstData = false;
                handleDatas(response.data);
                // Tag binding runs inside DataUtil.tryCatch, so an exception there does not stop
                // the list from updating.
                DataUtil.tryCatch(() -> handlePushTags(response.data), "推送标签绑定异常");

                // Must run after handleDatas, because it reads the freshly built items.
                findExpandPostion();
                // Before bindAdapter has run there is no adapter. items is already filled, and the
                // adapter built later starts from it, so only the expand step is skipped.
                if (adapter != null) {
                    adapterData();
                    bindView.refreshDataFinish(true);
                }
            } else if (response.error != null) {
                bindView.refreshDataFinish(false);
                Timber.e(response.error);
            }
        });
    }

    /**
     * Expands the first group and then the second. Expanding the first group inserts its children,
     * which is why expandPosition2 is already shifted by that group's size.
     */
    private synchronized void adapterData() {
        adapter.setNewData(items);
        if (!ListUtil.isCheckOver(items, expandPosition1)) {
            adapter.expand(expandPosition1);
        }
        if (!ListUtil.isCheckOver(items, expandPosition2)) {
            adapter.expand(expandPosition2);
        }
    }

    private synchronized void findExpandPostion() {
        // Reset first so a load with no header leaves it at 0.
        expandPosition2 = 0;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            // Type 1 rows are the profession headers.
            if (items.get(i) != null && items.get(i).getItemType() == 1) {
                if (expandPosition2 == 0) {
                    List<CourseBean> courseBeans = ((AllCourseEntity) items.get(i)).getSubItems();
                    // The row after the opened group's children. For example, if the first header
                    // at 0 holds 3 courses, they fill rows 1 to 3, so the next top-level row is at
                    // 0 + 3 + 1 = 4. A header always holds at least one course, so this is at
                    // least 2.
                    expandPosition2 = expandPosition1 + courseBeans.size() + 1;
                }

                // Stops at the first header, so only its child count matters.
                if (expandPosition2 != 0) {
                    break;
                }
            }
        }
    }

    private synchronized void handleDatas(ProfessionCourseEntity response) {
        items.clear();
        //这里要clear一下
        professionMap.clear();
        if (response == null) {
            return;
        }

        //已购
        List<CourseBean> buyList = response.getBuy();
        // An empty or null buy list gives the type 5 row instead of headers. If every bought
        // course is type 3, neither headers nor a type 5 row are added.
        if (buyList != null && buyList.size() > 0) {
            AllCourseEntity allAcountingEntity = null;
            for (CourseBean buyBean : buyList) {
                //跳过试听课
                if (buyBean.getProduct_type() == 3) {
                    continue;
                }

                //全部课程的专业大标题
                if (professionMap.get(buyBean.getProfession_name()) == null) {
                    // Headers appear in the order their profession is first seen. Later courses of
                    // that profession join it even if they are not adjacent. For example, buys A1,
                    // B1, A2 give header A with A1 and A2, then header B with B1.
                    allAcountingEntity = new AllCourseEntity(1, buyBean.getProfession_name());
                    professionMap.put(buyBean.getProfession_name(), allAcountingEntity);
                    allAcountingEntity.addSubItem(buyBean);
                    items.add(allAcountingEntity);
                } else if (allAcountingEntity != null && professionMap.get(buyBean.getProfession_name()) != null) {
                    professionMap.get(buyBean.getProfession_name()).addSubItem(buyBean);
                }

            }
        } else {
            items.add(new AllCourseEntity(5));
        }

        List<CourseBean> recommendList = response.getRecommend();
        if (recommendList != null && recommendList.size() > 0) {
            // A type 6 row precedes the recommendations. The first recommended course becomes type
            // 3 and the rest type 4.
            items.add(new AllCourseEntity(6));

            items.add(new AllCourseEntity(3, recommendList.get(0)));
            int size = recommendList.size();
            for (int i = 1; i < size; i++) {
                CourseBean recommendBean = recommendList.get(i);
                items.add(new AllCourseEntity(4, recommendBean));
            }
        }
    }

    /**
     * Reads every bought course, including the type 3 ones that handleDatas skips. The set removes
     * duplicates across courses; for example, two courses with profession_id 12 yield a single
     * "profession_12".
     */
    private synchronized void handlePushTags(ProfessionCourseEntity response) {
        if (response == null) {
            return;
        }

        Set<String> tags = new HashSet<>();
        for (CourseBean bean : response.getBuy()) {
            //已购专业
            if (DataUtil.castInt(bean.getProfession_id()) > 0) {
                tags.add("profession_" + bean.getProfession_id());
            }
            //已购科目
            if (bean.getSubject_id() > 0) {
                tags.add("subject_" + bean.getSubject_id());
            }
            //商品
            if (CommonUtil.isNotEmptyStr(bean.getProduct_id())) {
                tags.add("product_" + bean.getProduct_id());
            }
        }
        // No tag call is made when no course supplied an id.
        if (tags.isEmpty()) {
            return;
        }
        Routerfit.register(ServiceApi.class).getBindPushAliasProvider().addTag(tags.toArray(new String[]{}));
    }

    private void setFoot(AllCourseExpandableItemAdapter adapter) {
        // A blank footer 15 dp high, which leaves space below the last row.
        View foot = new View(activity);
        foot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils.dip2px(15f)));
        adapter.addFooterView(foot);
    }

    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(view -> {
        // Two columns. The span lookup below decides how many of them each row uses.
        view.setLayoutManager(new GridLayoutManager(activity, 2));

        adapter = new AllCourseExpandableItemAdapter(items);
        setFoot(adapter);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Type 4 recommendation cards take one column each, so they sit two per row. Every
                // other type spans the full width.
                return adapter.getItemViewType(position) == 4 ? 1 : 2;
            }
        });
        adapter.bindToRecyclerView(view);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the shared items list, because the adapter has no header views that
                // would offset positions.
                MultiItemEntity item = items.get(position);
                if (!(item instanceof AllCourseEntity)) {
                    return;
                }

                CourseBean bean = ((AllCourseEntity) item).getRecommendBean();
                // Only recommendation rows react to clicks: they log a tracking event and then
                // open the course's shop detail page. Headers and other rows are ignored.
                switch (item.getItemType()) {
                    case 3:
                    case 4:
                        SensorsUtils.trackKeyClick(getDefaultKeyClick("推荐内容-我的课程",
                                DataUtil.getStrValue(() -> bean.getCourse_name()))
                                .get());
                        Routerfit.register(RouterApi.class).launchShopDetailActivity(bean.getId(),
                                1,
                                "我的课程", "0202");
                        break;
                }
            }
        });
    });

    /**
     * Shared tracking payload. The caller adds entries or calls get() to obtain the map.
     */
    public MapBuilder<String, Object> getDefaultKeyClick(String keyName, String keyContent) {
        return new MapBuilder<String, Object>().put("subject", "我的课程")
                .put("key_name", keyName)
                .put("key_content", keyContent);
    }
}
