/*
 * Builds a bottom share sheet with two share targets and a cancel button, and reports whether it
 * closed without a share. Callers attach their own click handlers to the views from getWeixin and
 * getWeixinPyq, and call setClick(true) when a share is picked. The dismiss listener installed by
 * setCancelListener restores the activity's background alpha. It calls the cancel callback only
 * while that flag is still false.
 */
package com.taltaro.module_question.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.view.PopupWindow;
import com.taltaro.module_question.R;

/**
 * 分享提示框
 */
public class ShareTextPopupWindow extends PopupWindow {

    private Activity activity;

    private View view;
    private View weixin;
    private View weixinPyq;
    private View cancel;
    /**
     * Starts false and only setClick changes it; nothing here resets it between shows of the same
     * instance.
     */
    private boolean isClick = false;

    public ShareTextPopupWindow(Activity activity) {
        // The activity goes to the superclass and is also kept for inflating, showing and
        // restoring alpha.
        super(activity);
        this.activity = activity;
        initView();
    }

    private void initView() {

        view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_share_text,
                null);

        weixin = view.findViewById(R.id.layout_share_wx);
        weixinPyq = view.findViewById(R.id.layout_share_wx_pyq);
        cancel = view.findViewById(R.id.text_cancel);

        cancel.setOnClickListener(v -> {
            // Checked first so that a cancel tap when the popup is not showing does not call
            // dismiss.
            if (isShowing()) {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void show() {
        showFromBottom(view, activity);
    }

    public View getWeixin() {
        return weixin;
    }

    public View getWeixinPyq() {
        return weixinPyq;
    }

    public void setCancelListener(VoidCallback cancelListener) {

        // Background alpha is restored only inside this listener, so that happens only after
        // setCancelListener has been called.
        setOnDismissListener(() -> {
            resumeBackgroundAlpha(activity);
            // Runs on every dismiss, including one from the cancel button; it is skipped when
            // setClick(true) marked a share or when cancelListener is null.
            if (!isClick && cancelListener != null) {
                cancelListener.done();
            }
        });
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
