/*
 * Base for data-binding activities. onCreate runs a fixed sequence: push start-up, status bar
 * setup, subclass initParam, layout inflation with view-model binding, then handleView, so
 * subclasses fill in those hooks rather than overriding onCreate. The view model is added as a
 * lifecycle observer of the activity and removed again in onDestroy, where the binding is also
 * unbound. Umeng session counting is paired across onResume and onPause, and Sensors page tracking
 * goes through getTrackProperties. The status bar is hidden instead of tinted when the shared
 * AppViewModel flag says that, in multi-window mode, this window reaches the bottom of the screen.
 */
package com.taltaro.lib_common.mvvm.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.R;
import com.taltaro.lib_common.base_ui.SuperBaseActivity;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_core.utils.ScreenUtils;

import org.json.JSONException;

public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends SuperBaseActivity implements IView, ScreenAutoTracker {

    protected V binding;
    protected VM viewModel;

    /**
     * Sets the content view from layoutId, then asks the subclass for its view model using the
     * finished binding; bindViewModel may return null, in which case no lifecycle observer is
     * added.
     */
    private void initViewDataBinding(Bundle savedInstanceState) {
        //DataBindingUtil类需要在项目的build中配置 dataBinding {enabled true }, 同步后会自行关联到布局文件
        binding = DataBindingUtil.setContentView(this, layoutId(savedInstanceState));
        viewModel = bindViewModel(binding);
        //ViewModel需要感知View层周期 需要将ViewModel作为View的一个观察者生命周期  ViewModel继承DefaultLifecycleObserver对App生命周期进行观察
        if (viewModel != null) {
            getLifecycle().addObserver(viewModel);
        }
    }

    /**
     * 友盟 统计数据 Counter Statistics
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();//统计应用启动数据
        // Runs before the content view exists, so the bar style follows the shared flag as it
        // stood when this activity was created.
        setStatusBarColor();
        // initParam receives the launch extras, not the saved state, before any layout work, so
        // layoutId and bindViewModel can depend on them; the extras may be null.
        initParam(getIntent(), getIntent().getExtras());
        initViewDataBinding(savedInstanceState);
        // handleView comes last, once binding and viewModel are both set.
        handleView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view model has its activity by now; binding here (still within the launch) sets up
        // the lists its bind commands create before any answer to its first requests arrives.
        binding.executePendingBindings();
        // Paired with MobclickAgent.onPause in onPause for Umeng session timing.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //通过分屏的方式来观察底边是否有没有脚脚，如果有脚脚就不显示状态栏
    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        Rect rect = new Rect();
        getWindow().getDecorView().getLocalVisibleRect(rect);
        // In multi-window mode, a visible area whose bottom equals the full screen height means
        // this window touches the screen bottom. The flag is only stored here; setStatusBarColor
        // reads it, and in this class that happens in onCreate.
        if (isInMultiWindowMode && rect.bottom == ScreenUtils.getScreenH()) {
            GlobalInit.getAppVM().isBottomSplitScreen.set(true);
        } else {
            //show the statu bar
            GlobalInit.getAppVM().isBottomSplitScreen.set(false);
        }
    }

    protected void setStatusBarColor() {
        // get() is unboxed here; the flag starts false and the shared code only ever sets true or
        // false.
        if (GlobalInit.getAppVM().isBottomSplitScreen.get()) {
            hideStatusBar();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(R.color.statusColor)
                    .statusBarDarkFont(true)
                    .supportActionBar(false)
                    .fitsSystemWindows(true)
                    .keyboardEnable(false).init();
        }
    }

    private void hideStatusBar() {
        // reset() clears earlier ImmersionBar settings before the status bar is hidden.
        ImmersionBar.with(this).reset().hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //ViewModel需要感知View层周期 需要将ViewModel作为View的一个观察者生命周期  ViewModel继承DefaultLifecycleObserver对App生命周期进行观察

        if (viewModel != null) {
            getLifecycle().removeObserver(viewModel);//view层销毁后移除对ViewModel的引用
        }
        if (binding != null) {
            binding.unbind();//如果使用的XML布局，就需要解绑
        }
    }

    /**************************
     * 抽象方法 必须在子类进行实现
     **************************/
    public abstract void initParam(Intent intent, Bundle savedInstanceState);

    public abstract int layoutId(Bundle savedInstanceState);

    public abstract VM bindViewModel(V binding);

    public abstract void handleView();

    /**
     * 自定义页面名称
     *
     * @return
     * @throws JSONException
     */
    @Override
    public org.json.JSONObject getTrackProperties() throws org.json.JSONException {
        // Supplies Sensors with the page properties; subclasses override this to name their page.
        return SensorsUtils.trackSubject("");
    }

}
