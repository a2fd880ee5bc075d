/*
 * Hosts the two record lists in a tab strip over a view pager, with bonus details first and
 * withdrawal records second. The tab extra from the launching intent picks which list opens, and a
 * missing extra opens the first.
 */
package com.taltaro.module_mine.ui.generalize;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ActivityGeneralizeCashRecordBinding;

import java.util.ArrayList;

public class GeneralizeCashRecordActivity extends BaseVMActivity<ActivityGeneralizeCashRecordBinding, BaseViewModel<GeneralizeCashRecordActivity>> {

    /**
     * Sized for the two pages; its order must match the title array passed to the tab layout.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>(2);

    private int tab = 0;

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        // 0 opens bonus details and 1 opens withdrawal records.
        tab = intent.getIntExtra("tab", 0);
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_generalize_cash_record;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("奖金记录");
        binding.actionBar.back.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        fragmentList.add(new GeneralizeCashRecordFragment());
        fragmentList.add(new GeneralizeCashRecordFragment1());

        // Titles and fragments are paired by index, so adding a tab means adding to both.
        binding.tabLayout.setViewPager(binding.viewPager, new String[]{"奖金详情", "提现记录"},
                this, fragmentList);
        binding.tabLayout.setCurrentTab(tab);
    }

    @Override
    public BaseViewModel<GeneralizeCashRecordActivity> bindViewModel(ActivityGeneralizeCashRecordBinding binding) {
        return null;
    }

    @Override
    public String getScreenUrl() {
        return "/generalize/cash/record/activity";
    }
}
