/*
 * Hosts three tabs in one pager: a notice list and two ReplyFragment instances, told apart by the
 * TYPE_FRAGMENT strings. The fragments are built in the constructor, before any view exists.
 * handleView later passes that same list to the tab strip along with the titles. MyMessageVM is
 * created and bound to the layout in bindViewModel, and the last two methods supply the subject
 * and screen path used for analytics.
 */
package com.taltaro.module_mine.ui.my_message;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ActivityMyMessageBinding;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMessageActivity extends BaseActivity<ActivityMyMessageBinding, MyMessageVM> {

    /**
     * Passed to ReplyFragment.instance to choose which of the two reply tabs an instance serves.
     */
    public static final String TYPE_FRAGMENT_REPLY = "回复";
    public static final String TYPE_FRAGMENT_THUMB = "点赞";

    ArrayList<Fragment> fragments = new ArrayList<>();

    public MyMessageActivity() {
        fragments.add(NoticeFragment.instance());
        fragments.add(ReplyFragment.instance(TYPE_FRAGMENT_REPLY));
        fragments.add(ReplyFragment.instance(TYPE_FRAGMENT_THUMB));
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_my_message;
    }

    @Override
    public MyMessageVM bindViewModel(ActivityMyMessageBinding binding) {
        MyMessageVM vm = new MyMessageVM();
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("我的消息");
        // Closes the screen first, then reports the click to the Sensors auto-track helper.
        binding.actionBar.back.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        // Titles pair with fragments by position (notice, reply, thumb), so a new tab must be
        // added at the same index in both.
        String[] titles = {"通知", "回复", "点赞"};
        binding.stl.setViewPager(binding.viewPage, titles, this, fragments);
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("我的消息");
    }

    @Override
    public String getScreenUrl() {
        return "0415/user/my/message/activity";
    }
}
