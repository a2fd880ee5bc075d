/*
 * Base fragment that starts and ends page analytics as the fragment becomes visible or hidden,
 * forwards lifecycle events to the tracking SDK, and offers toast and progress-dialog helpers.
 * Visibility is reported through onHiddenChanged for show/hide transactions and through
 * setUserVisibleHint for pager-style visibility, and both use the name returned by analyticsName.
 * A subclass can turn page analytics off by overriding isOpenAnalytics, but the tracking SDK calls
 * run either way.
 */
package com.taltaro.lib_common.base_ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.utils.AnalyticsUtils;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.view.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends Fragment {

    //统计方法
    protected abstract String analyticsName();


    protected View root;

    /**
     * executeCallback runs these callbacks in insertion order; subclasses add to the list and
     * choose when to call it.
     */
    protected List<VoidCallback> createdCallbackList = new ArrayList<>();


    protected ProgressDialog progressDialog;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isOpenAnalytics()) {
            if (hidden) {
                AnalyticsUtils.end(analyticsName());
            } else {
                AnalyticsUtils.start(analyticsName());
            }
        }

        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isOpenAnalytics()) {
            // Reads the hint back after super has stored it, so the start or end choice matches
            // the stored value.
            if (getUserVisibleHint()) {
                AnalyticsUtils.start(analyticsName());
            } else {
                AnalyticsUtils.end(analyticsName());
            }
        }

        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);

    }

    /**
     * 回调方法
     */
    protected void executeCallback() {
        for (VoidCallback callback : createdCallbackList) {
            callback.done();
        }
    }


    public int loadColor(int color_res) {
        return getResources().getColor(color_res);
    }


    /**
     * 显示toast
     */
    public void showToast(String msg) {
        this.showToast(msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示toast
     * 传入时间
     */
    public void showToast(String msg, int length) {
        if (CommonUtil.isEmptyStr(msg)) {
            return;
        }
        // Requires the fragment to be attached, because the toast uses the fragment's context.
        Toast.makeText(getContext(), msg, length).show();
    }

    /**
     * 显示进度条
     */
    public void showProgressDialog() {
        // The default text is a loading label, whereas the activity version defaults to an empty
        // string.
        showProgressDialog("加载中..");
    }

    /**
     * 显示进度条
     * 传入文字
     */
    public void showProgressDialog(String text) {
        // A detached fragment has no activity, so nothing is shown and any earlier dialog is left
        // as it is.
        if(getActivity() != null){
            dismissProgressDialog();
            progressDialog = new ProgressDialog(getActivity())
                    .show(text);
        }
    }

    /**
     * 移除进度条
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public boolean isOpenAnalytics() {
        return true;
    }

    /**
     * Only forwards the resume to the tracking SDK; page analytics start and end are handled by
     * the visibility callbacks above.
     */
    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
