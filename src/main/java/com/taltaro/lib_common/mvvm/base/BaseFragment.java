package com.taltaro.lib_common.mvvm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.utils.AnalyticsUtils;

/**
 * Base for data-binding fragments. The binding and the view model are created in onCreateView
 * each time the fragment view is created.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends Fragment implements IView {

    protected V binding;
    protected VM viewModel;

    /**
     * Called only when a new binding was just inflated, so the view model is bound and registered
     * once per binding.
     */
    private void initViewDataBinding() {
        viewModel = bindViewModel(binding);
        if (viewModel != null)
            //ViewModel需要感知View层周期 需要将ViewModel作为View的一个观察者生命周期  ViewModel继承DefaultLifecycleObserver对App生命周期进行观察
            getLifecycle().addObserver(viewModel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This passes the fragment arguments, not the saved state, and they are null when none
        // were set.
        initParam(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //DataBindingUtil类需要在项目的build中配置 dataBinding {enabled true }, 同步后会自行关联到布局文件
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, layoutId(savedInstanceState), container, false);
        initViewDataBinding();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unbinding and removing the observer happen before super.onDestroyView.
        if (binding != null) {
            // The unbound binding stays until onCreateView replaces it, so late calls from the
            // old view model (observers on the activity) do not meet null.
            binding.unbind();
        }
        //ViewModel需要感知View层周期 需要将ViewModel作为View的一个观察者生命周期  ViewModel继承DefaultLifecycleObserver对App生命周期进行观察
        if (viewModel != null) {
            getLifecycle().removeObserver(viewModel);
        }
        super.onDestroyView();
    }
    /**************************
     * 抽象方法 必须在子类进行实现  initParam layoutId bindViewModel
     **************************/
    public abstract void initParam(Bundle savedInstanceState);

    public abstract int layoutId(Bundle savedInstanceState);

    public abstract VM bindViewModel(V binding);


    /***************************************************************************************************************************************************************************************************************
     * <p>
     * 设置本地统计tag
     ***************************************************************************************************************************************************************************************************************/
    private String localTag;

    public String getLocalTag() {
        return localTag;
    }

    public void setLocalTag(String localTag) {
        this.localTag = localTag;
    }

    /**************************************************************************************************************************************************************************************************************
     *
     * <p>
     * 如何通过继承BaseFragment,友盟纯手动发送统计数据
     *
     *
     **************************************************************************************************************************************************************************************************************/

    //需要统计的子类 需要重写 analyticsName  isOpenAnalytics 两个方法
    protected abstract String analyticsName();

    //是否需要打开统计功能 true 为打开 false 为关闭
    public boolean isOpenAnalytics() {
        // Subclasses return false to skip the AnalyticsUtils calls. Sensors tracking still runs
        // either way.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This covers show and hide transactions: hiding ends the page and showing starts it
        // again.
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
            // This covers ViewPager paging. After super, getUserVisibleHint equals
            // isVisibleToUser.
            if (getUserVisibleHint()) {
                AnalyticsUtils.start(analyticsName());
            } else {
                AnalyticsUtils.end(analyticsName());
            }
        }
        //神策sdk view 自启监听
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

}
