/*
 * Data-binding activity built on the MVVM BaseActivity that adds immersive status bar styling,
 * helpers to show and hide the keyboard, a reusable loading dialog and a one-time viewCreated
 * hook. viewCreated fires on the first gain of window focus rather than in onCreate, so subclasses
 * can put heavy loading off until the window is on screen. The loading dialog is created lazily
 * once and reused across every show and dismiss call.
 */
package com.taltaro.lib_common.base_ui;

import android.content.Context;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.taltaro.lib_common.R;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.view.ProgressDialog;

/**
 * @see BaseViewModel
 */
public abstract class BaseVMActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends com.taltaro.lib_common.mvvm.base.BaseActivity<V, VM> {
    /**
     * Makes viewCreated run only on the first focus gain; later regains, such as after a dialog
     * closes or the user returns to the app, do not repeat it.
     */
    private boolean isCreated = false;

    public int loadColor(int color_res) {
        return getResources().getColor(color_res);
    }

    public V getBinding() {
        // binding is the field set up by the MVVM base class.
        return binding;
    }

    /**
     * 状态栏设置--浅色主题
     */
    @Override
    protected void setStatusBarColor() {
        //沉浸式
        ImmersionBar.with(this)
                .statusBarColor(R.color.statusColor)
                .statusBarDarkFont(true)
                .supportActionBar(false) //自定义actionbar 需要设置
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBarColor(int color) {
        //沉浸式
        ImmersionBar.with(this)
                .statusBarColor(color)
                .statusBarDarkFont(true)
                .supportActionBar(false)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .init();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !isCreated) {
            isCreated = true;
            viewCreated();
        }
    }


    /**
     * 关闭软键盘
     */
    public void closeKeyboard(EditText editText) {
        // Hides the keyboard of the window that holds editText; unlike showKeyboard, this method
        // has no null check, so editText must not be null.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 打开软键盘
     */
    public void showKeyboard(EditText editText) {
        if (editText == null) return;
        // Focus is requested first so the soft input targets this field.
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            //首次弹出失败时延迟重试
            if (!inputManager.showSoftInput(editText, 0)) {
                // When showSoftInput returns false, a single retry runs 300 ms later on the
                // current thread's looper, and the retry's result is not checked.
                new Handler().postDelayed(() -> inputManager.showSoftInput(editText, 0), 300);
            }
        }
    }


    /**
     * Created on the first showLoading call and then kept for the life of the activity.
     */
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
        if (dialog == null) {
            dialog = new ProgressDialog(this);
        }
        // Every call shows the one cached dialog with the new text.
        dialog.show(text);
    }

    public void showLoading(String text, boolean cancelable) {
        showLoading(text);
        if (cancelable) {
            //设置可以点击空白区域
            if (dialog != null && dialog.getDialog() != null) {
                // Runs after showLoading so the dialog has already been shown; passing false does
                // not undo an earlier true, because the dialog is reused.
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

    /** The same as dismissLoading (the name some screens call it by). */
    public void stopLoading() {
        dismissLoading();
    }

    public void showToast(String msg) {
        // Goes through the core toast helper, so toast length and empty-message handling are
        // whatever T.show does.
        com.taltaro.lib_core.toast.T.show(msg);
    }


    public void viewCreated() {
        //建议在该方法中执行比较耗时的数据加载操作
    }


}
