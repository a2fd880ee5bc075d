/*
 * Data-binding fragment base that answers the MVVM base's request for a view model in three steps:
 * handleView sets up the views, the registered callbacks run, and then the subclass's no-argument
 * bindViewModel supplies the view model. It also keeps a lazily created loading dialog tied to the
 * fragment's context.
 */
package com.taltaro.lib_common.base_ui;

import androidx.databinding.ViewDataBinding;

import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.view.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseVMFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends com.taltaro.lib_common.mvvm.base.BaseFragment<V, VM> {

    protected abstract VM bindViewModel();

    public abstract void handleView();

    protected List<VoidCallback> createdCallbackList = new ArrayList<>();

    protected void executeCallback() {
        for (VoidCallback callback : createdCallbackList) {
            callback.done();
        }
    }

    public int loadColor(int color_res) {
        return getResources().getColor(color_res);
    }

    @Override
    public VM bindViewModel(V binding) {
        // The order matters: views are prepared and callbacks run before the view model is
        // created, so neither step can rely on the view model yet.
        handleView();
        executeCallback();
        return bindViewModel();

    }

    private ProgressDialog dialog;

    /**
     * 显示加载弹出窗
     */
    public void showLoading() {
        showLoading("");
    }

    /**
     * 显示加载框
     *
     * @param text 文字
     */
    public void showLoading(String text) {
        // getContext() is null before the fragment is attached, so no dialog is created and the
        // show is skipped.
        if (dialog == null && getContext() != null) {
            dialog = new ProgressDialog(getContext());
        }
        if (dialog != null) {
            dialog.show(text);
        }
    }

    public void showLoading(String text, boolean cancelable) {
        showLoading(text);
        if (cancelable) {
            //设置可以点击空白区域
            if (dialog != null && dialog.getDialog() != null) {
                // A false value leaves an earlier cancelable setting in place, because the dialog
                // is reused.
                dialog.getDialog().setCancelable(true);
            }
        }

    }


    /**
     * 隐藏加载框
     */
    public void dismissLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
