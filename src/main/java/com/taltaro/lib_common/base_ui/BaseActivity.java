/*
 * Base activity that wires analytics and push start-up into the lifecycle, installs a custom
 * action bar with a back button and a title, and styles the status bar. onCreate first reports the
 * app start to the push SDK and then calls setActionBar and setStatusBarColor, so subclasses that
 * override either method change what happens during creation. Split-screen changes update a shared
 * flag in the global app view model, and setStatusBarColor reads that flag to choose between
 * hiding the status bar and coloring it. Subclasses also get toast and progress-dialog helpers,
 * plus properties for automatic screen tracking.
 */
package com.taltaro.lib_common.base_ui;

import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.R;
import com.taltaro.lib_common.mvvm.base.IView;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.view.ProgressDialog;
import com.taltaro.lib_core.utils.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseActivity extends SuperBaseActivity implements IView, ScreenAutoTracker {

    /**
     * Holds the dialog from the last showProgressDialog call so that the next show or dismiss can
     * close it; it is null until the first show.
     */
    protected ProgressDialog progressDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //友盟统计--消息对应
        PushAgent.getInstance(this).onAppStart();

        // Runs after super.onCreate so the support action bar already exists; a subclass that
        // overrides setActionBar replaces the default layout here.
        setActionBar();
        //设置默认状态栏颜色
        setStatusBarColor();
    }


    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }


    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);

        //split screen change
        Rect localRect = new Rect();
        // Fills localRect with the decor view's visible area in its own coordinates; only the
        // bottom edge is compared with the full screen height.
        getWindow().getDecorView().getLocalVisibleRect(localRect);
        // The bottom half of a split screen is detected when the visible bottom equals the screen
        // height, e.g. both are 2340. Leaving multi-window mode, or being in any other position,
        // clears the flag. The flag is global, so setStatusBarColor in activities created later
        // follows it.
        if (isInMultiWindowMode && localRect.bottom == ScreenUtils.getScreenH()) {  //下平分
            GlobalInit.getAppVM().isBottomSplitScreen.set(true);
        } else {       //除下平分
            GlobalInit.getAppVM().isBottomSplitScreen.set(false);
        }
    }

    protected void hideStatusBar() {
        // reset() drops earlier ImmersionBar settings before only the status bar is hidden.
        ImmersionBar.with(this)
                .reset()
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }

    /**
     * 状态栏设置--浅色主题
     */
    protected void setStatusBarColor() {

        //判断 是否下平分
        if (GlobalInit.getAppVM().isBottomSplitScreen.get()) {
            hideStatusBar();
        } else {
            // Colors the status bar and uses dark icons; supportActionBar(true) keeps the action
            // bar from sitting under the status bar.
            ImmersionBar.with(this)
                    .statusBarColor(R.color.statusColor)
                    .statusBarDarkFont(true)
                    .supportActionBar(true)
                    .init();
        }
    }


    /**
     * 自定义actionBar布局
     */
    protected void setCustomActionBar(int layout_id) {
        // Does nothing when the theme provides no support action bar.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Passing DISPLAY_SHOW_CUSTOM as the only option shows the custom view and turns off
            // the default title, home and logo.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(layout_id);

            //返回监听
            View actionView = actionBar.getCustomView();
            // The back button is optional; a layout without an R.id.back view simply gets no back
            // handling.
            ImageButton backBtn = actionView.findViewById(R.id.back);
            if (backBtn != null)
                backBtn.setOnClickListener(v -> {
                    onBackPressed();
                    // The click is reported to the tracking SDK by hand, after the back action has
                    // run.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
        }
    }

    /**
     * 如果不需要更改actionbar可重写该方法
     */
    public void setActionBar() {
        setCustomActionBar(R.layout.actionbar_default);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Also writes the title into the custom action bar's R.id.title view when both the custom
        // view and that view exist; otherwise only the activity title changes.
        if (getSupportActionBar() != null && getSupportActionBar().getCustomView() != null) {
            View actionView = getSupportActionBar().getCustomView();
            TextView title_tv = actionView.findViewById(R.id.title);
            if (title_tv != null) {
                title_tv.setText(title);
            }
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
        // A message that CommonUtil.isEmptyStr rejects shows no toast at all.
        if (CommonUtil.isEmptyStr(msg)) {
            return;
        }
        Toast.makeText(this, msg, length).show();
    }

    /**
     * 显示进度条
     */
    public void showProgressDialog() {
        showProgressDialog("");
    }

    /**
     * 显示进度条
     * 传入文字
     */
    public void showProgressDialog(String text) {
        // Closes any dialog that is still showing, so only one dialog is open before the field is
        // replaced.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this)
                .show(text);
    }

    /**
     * 移除进度条
     */
    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Screen properties for automatic page tracking are built from an empty subject.
        return SensorsUtils.trackSubject("");
    }


    /**
     * Receives permission results that SuperBaseActivity forwards after it is registered through
     * setPermissionCallbackListener.
     */
    public interface PermissionCallback {
        void done(int requestCode, String[] permissions, int[] grantResults);
    }
}
