/*
 * Lists the user's points tasks under two tabs, daily and newbie, and shows numbered task
 * explanations below the list. query fetches one IntegralTaskRep and stores it in rep. It then
 * rebuilds the list for whichever tab currentSelectTab marks and rebuilds the explanation rows.
 * Each tab method swaps the visibility of the selected and unselected tab labels, then refills the
 * shared dataList that the adapter holds and notifies the adapter. The action bar menu opens the
 * balance detail screen, and the banner button opens the points shop after recording a key-click
 * event. onResume reloads only when isRefresh is set.
 */
package com.taltaro.module_mine.ui.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.MapBuilder;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.databinding.ActivityIntegralMyTaskBinding;
import com.taltaro.module_mine.databinding.ItemIntegralMyTaskExplainBinding;
import com.taltaro.module_mine.entity.IntegralTaskRep;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class IntegralMyTaskActivity extends BaseVMActivity<ActivityIntegralMyTaskBinding, BaseViewModel<IntegralMyTaskActivity>> {
    /**
     * Latest server response; null until the first query succeeds, and the tab methods only toggle
     * labels while it is null.
     */
    private IntegralTaskRep rep;
    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled, never
     * reassigned, for the adapter to see the changes.
     */
    private List<IntegralMyTaskModel> dataList = new ArrayList<>();
    //判断是否刷新
    protected boolean isRefresh = false;

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_integral_my_task;
    }

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            // The flag is cleared before querying, so each time it is set leads to only one
            // reload.
            isRefresh = false;
            query();
        }
    }

    @Override
    public BaseViewModel<IntegralMyTaskActivity> bindViewModel(ActivityIntegralMyTaskBinding binding) {
        return null;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.actionBar.title.setText("我的任务");
        binding.actionBar.textMenu.setVisibility(View.VISIBLE);
        binding.actionBar.textMenu.setText("余额明细");
        // The menu text color comes from App.getSafeColor with the module's textMenu color.
        binding.actionBar.textMenu.setTextColor(App.getSafeColor(R.color.textMenu));
        binding.actionBar.textMenu.setOnClickListener(v -> {
            Routerfit.register(RouterApi.class).launchIntegralOverDetailActivity();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.textBannerBtn.setOnClickListener(v -> {
            // Event properties come from the one-argument getDefaultKeyClick, so key_name and
            // key_content hold the same text.
            SensorsUtils.trackKeyClick(getDefaultKeyClick("前往兑换-我的任务").get());
            Routerfit.register(RouterApi.class).launchIntegralShopActivity();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the dataList reference and this activity; the tab methods rely on this
        // adapter being set before they notify it.
        binding.recyclerView.setAdapter(new IntegralMyTaskDayAdapter(dataList, this));

        binding.textTabDayUnSelect.setOnClickListener(v -> {
            selectDayTask();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.textTabNewUnSelect.setOnClickListener(v -> {
            selectNewTask();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Initial load; currentSelectTab starts at 0, so daily tasks fill the list when the
        // response arrives.
        query();
    }

    // 当前选中的标签：0 日常任务，1 新手任务
    private int currentSelectTab = 0;

    /**
     * 选中日常任务
     */
    public void selectDayTask() {
        currentSelectTab = 0;
        binding.textTabDaySelect.setVisibility(View.VISIBLE);
        binding.textTabDayUnSelect.setVisibility(View.INVISIBLE);
        binding.textTabNewSelect.setVisibility(View.INVISIBLE);
        binding.textTabNewUnSelect.setVisibility(View.VISIBLE);
        // The labels are toggled before the data check. When no data is present the method returns
        // with dataList unchanged, so the list keeps whatever it showed before.
        if (null == rep || null == rep.getDailyTasks()) {
            return;
        }
        dataList.clear();
        for (IntegralTaskRep.DailyTaskBean bean : rep.getDailyTasks()) {
            IntegralMyTaskModel model = new IntegralMyTaskModel(IntegralMyTaskModel.TYPE_DAY);
            model.daily = bean;
            dataList.add(model);
        }
        // requireNonNull throws if no adapter is set, which means this must only run after
        // handleView.
        Objects.requireNonNull(binding.recyclerView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * 选中新手任务
     */
    public void selectNewTask() {
        currentSelectTab = 1;
        binding.textTabDaySelect.setVisibility(View.INVISIBLE);
        binding.textTabDayUnSelect.setVisibility(View.VISIBLE);
        binding.textTabNewSelect.setVisibility(View.VISIBLE);
        binding.textTabNewUnSelect.setVisibility(View.INVISIBLE);
        // Same order as the daily tab: the labels switch first, and the list is rebuilt only when
        // newbie tasks are present.
        if (null == rep || null == rep.getNewbieTask()) {
            return;
        }
        dataList.clear();
        for (IntegralTaskRep.NewbieTaskBean bean : rep.getNewbieTask()) {
            IntegralMyTaskModel model = new IntegralMyTaskModel(IntegralMyTaskModel.TYPE_NEW);
            model.newbie = bean;
            dataList.add(model);
        }
        Objects.requireNonNull(binding.recyclerView.getAdapter()).notifyDataSetChanged();
    }

    /**
     * 任务说明
     */
    private void loadTaskExplain() {
        // Without explanation data the existing rows are kept as they are.
        if (null == rep || null == rep.getTaskExplain()) {
            return;
        }
        // 清除原有的数据，避免刷新数据的时候出现重复插入
        binding.layoutExplain.removeAllViews();

        for (int i = 0; i < rep.getTaskExplain().size(); i++) {
            ItemIntegralMyTaskExplainBinding itemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(
                            this),
                    R.layout.item_integral_my_task_explain,
                    null,
                    false);
            // Rows are numbered from 1: index 0 becomes "1.", index 1 becomes "2.".
            itemBinding.textOrder.setText(String.format("%s.", i + 1));
            itemBinding.text.setText(rep.getTaskExplain().get(i));
            binding.layoutExplain.addView(itemBinding.getRoot());
        }
    }

    /*******************
     * 功能函数
     ******************/
    public void query() {
        // The response passes through httpResponseTransformer, and the subscription is bound to
        // this activity through autoDisposeConverter. Only onNext is overridden here, so failures
        // fall to CommonObserver's own handling.
        App.getRetrofit(UserApi.class).getIntegralTaskList()
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<IntegralTaskRep>() {
                    @Override
                    public void onNext(IntegralTaskRep rep) {
                        IntegralMyTaskActivity.this.rep = rep;
                        // Rebuilds the list for the tab that was active, so a reload does not
                        // switch tabs.
                        if (currentSelectTab == 0) {
                            selectDayTask();
                        } else if (currentSelectTab == 1) {
                            selectNewTask();
                        }
                        // Runs after the list refresh; it removes the old rows first, so repeated
                        // queries do not duplicate the explanations.
                        loadTaskExplain();
                    }
                });
    }

    /**
     * 默认神策数据
     */
    public MapBuilder<String, Object> getDefaultKeyClick(String keyName, String keyContent) {
        // Every event built here carries the fixed subject "我的任务".
        return new MapBuilder<String, Object>()
                .put("subject", "我的任务")
                .put("key_name", keyName)
                .put("key_content", keyContent);
    }

    public MapBuilder<String, Object> getDefaultKeyClick(String keyName) {
        // Uses the key name as the content as well.
        return getDefaultKeyClick(keyName, keyName);
    }

    @Override
    public String getScreenUrl() {
        return "/integral/my/task/activity";
    }

}
