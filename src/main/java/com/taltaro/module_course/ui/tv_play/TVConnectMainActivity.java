/*
 * Screen that finds cast receivers on the network, lists them and sends the course video URL to
 * the one the user picks. handleView builds the list and a LelinkPlayer whose connect listener
 * pushes the URL once a device connects. viewCreated seeds the rows, installs a browse listener on
 * the shared GlobalInit.lelinkServiceManager and starts a search. The adapter draws the list and
 * forwards a device tap to leLinkPlayer.connect, so control runs browse, list, tap, connect, push;
 * onDestroy stops browsing and clears the listener on the shared manager.
 */
package com.taltaro.module_course.ui.tv_play;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.LelinkPlayer;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_core.toast.T;
import com.taltaro.module_course.R;
import com.taltaro.module_course.databinding.ActivityTvConnectBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

@SensorsDataIgnoreTrackAppViewScreen
public class TVConnectMainActivity extends BaseVMActivity<ActivityTvConnectBinding, BaseViewModel<TVConnectMainActivity>> {
    /**
     * Static, so the rows survive between openings of this screen and every instance shares one
     * list, which the adapter reads directly; after seeding it is rewritten only by the browse
     * callback.
     */
    private static List<TVConnectMainModel> list = new ArrayList<>();
    private String url;
    public LelinkPlayer leLinkPlayer;

    @Override
    public void initParam(Intent intent, @Nullable Bundle saveInstanceState) {
        // Video URL to cast; read once here and sent to the receiver by push after a connection
        // succeeds.
        url = intent.getStringExtra("url");
    }

    @Override
    public int layoutId(@Nullable Bundle saveInstanceState) {
        return R.layout.activity_tv_connect;
    }

    @Override
    public void handleView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new TVConnectMainAdapter(this, list));
        binding.actionBar.title.setText("投电视");
        binding.actionBar.back.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.actionBar.textMenu.setText("刷新");
        binding.actionBar.textMenu.setOnClickListener(v -> {
            search();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // The adapter reads this public field when a device row is tapped, so it must exist before
        // rows become clickable.
        leLinkPlayer = new LelinkPlayer(this);
        leLinkPlayer.setConnectListener(new IConnectListener() {
            @Override
            public void onConnect(LelinkServiceInfo lelinkServiceInfo, int i) {
                T.show("设备已连接");
                // Casting starts as soon as a connection is made; the refresh afterwards redraws
                // device rows so the connected one shows its status text.
                push(url);
                Objects.requireNonNull(binding.recyclerView.getAdapter()).notifyDataSetChanged();
            }

            @Override
            public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int i, int i1) {
                // One disconnect code is reported as a failed connection (设备连接失败); every other
                // code is shown as a plain disconnect.
                if (212010 == i) {
                    T.show("设备连接失败");
                } else {
                    T.show("设备断开连接");
                }
            }
        });
    }

    @Override
    public void viewCreated() {
        super.viewCreated();
        // Rows are seeded only once, while the static list is empty: the title at index 0, a
        // placeholder at index 1 and the image last. Every opening listens and browses.
        if (list.isEmpty()) {
            list.add(new TVConnectMainModel(TVConnectMainModel.TYPE_TITLE));
            list.add(new TVConnectMainModel(TVConnectMainModel.TYPE_DEVICE_NO));
            list.add(new TVConnectMainModel(TVConnectMainModel.TYPE_IMAGE));
        }

        Objects.requireNonNull(binding.recyclerView.getAdapter()).notifyDataSetChanged();

        GlobalInit.lelinkServiceManager.setOnBrowseListener(new IBrowseListener() {
            @Override
            public void onBrowse(int i, List<LelinkServiceInfo> list) {
                // Closes the loading dialog that search opened, whether browsing succeeded or not.
                dismissLoading();
                boolean isAddDevice = false;
                if (i == 1) {
                    Timber.d("搜索成功");

                    // Drops all device and placeholder rows, leaving only the title at index 0 and
                    // the image at index 1, so new results replace old ones.
                    ListUtil.remove(TVConnectMainActivity.list,
                            model -> model.type == TVConnectMainModel.TYPE_DEVICE || model.type == TVConnectMainModel.TYPE_DEVICE_NO);

                    for (LelinkServiceInfo info : list) {
                        // Only receivers that are online or already connected are listed.
                        if (!info.isOnLine() && !info.isConnect()) continue;
                        TVConnectMainModel model = new TVConnectMainModel(TVConnectMainModel.TYPE_DEVICE);
                        model.lelinkServiceInfo = info;
                        // Each insert goes to index 1, above earlier inserts, so rows end up in
                        // reverse browse order: results A then B give [title, B, A, image].
                        TVConnectMainActivity.list.add(1, model);
                        isAddDevice = true;
                    }

                    // With no listable receiver, one placeholder row goes between title and image.
                    if (!isAddDevice) {
                        TVConnectMainActivity.list.add(1, new TVConnectMainModel(TVConnectMainModel.TYPE_DEVICE_NO));
                    }
                } else {
                    T.show("搜索失败");
                }

                // The rows are redrawn after every browse, also when a device has gone.
                Objects.requireNonNull(binding.recyclerView.getAdapter()).notifyDataSetChanged();
            }
        });
        search();
    }

    private void search() {
        // Stopping first restarts a browse that may still be running, so the refresh button can be
        // pressed repeatedly.
        GlobalInit.lelinkServiceManager.stopBrowse();
        GlobalInit.lelinkServiceManager.browse(0);
        // The dialog stays open until onBrowse calls dismissLoading.
        showLoading("搜索中..", true);
    }

    private void push(String url) {
        // Builds the play request from the URL and starts it on the connected receiver; called
        // only from onConnect.
        LelinkPlayerInfo lelinkPlayerInfo = new LelinkPlayerInfo();
        lelinkPlayerInfo.setType(102);
        lelinkPlayerInfo.setUrl(url);
        leLinkPlayer.setDataSource(lelinkPlayerInfo);
        leLinkPlayer.start();
    }

    @Override
    public BaseViewModel<TVConnectMainActivity> bindViewModel(ActivityTvConnectBinding bind) {
        return null;
    }

    @Override
    public String getScreenUrl() {
        return "/tv/connnect/activity";
    }

    @Override
    protected void onDestroy() {
        // The manager is global, so browsing is stopped and the listener that refers to this
        // activity and its binding is replaced with null.
        GlobalInit.lelinkServiceManager.stopBrowse();
        GlobalInit.lelinkServiceManager.setOnBrowseListener(null);
        super.onDestroy();
    }
}
