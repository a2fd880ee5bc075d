/*
 * Bottom sheet with two share targets and a cancel row. Callers get the two target views and
 * attach their own handlers. setCancelListener reports a dismissal as a cancel unless
 * setClick(true) was called first.
 */
package com.taltaro.lib_common.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.R;
import com.taltaro.lib_common.function.VoidCallback;

public class SharePopupWindow extends PopupWindow {

    private Activity activity;
    private View view;
    private View weixin;
    private View weixinPyq;
    private View cancel;
    /**
     * Nothing here resets it once it is set true, so later dismissals of the same instance also
     * skip the cancel callback.
     */
    private boolean isClick = false;

    public SharePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    private void initView() {
        view = LayoutInflater.from(activity).inflate(R.layout.popupwindow_share, null);
        weixin = view.findViewById(R.id.layout_share_wx);
        weixinPyq = view.findViewById(R.id.layout_share_wx_pyq);
        cancel = view.findViewById(R.id.text_cancel);
        // Cancel dismisses like any other dismissal, so it reaches the cancel callback whenever
        // isClick is false.
        cancel.setOnClickListener(v -> {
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
        // Replaces any earlier dismiss listener. resumeBackgroundAlpha runs on every dismissal,
        // whether or not the cancel callback fires.
        setOnDismissListener(() -> {
            resumeBackgroundAlpha(activity);
            if (!isClick) {
                if (cancelListener != null) {
                    cancelListener.done();
                }
            }
        });
    }

    public void setClick(boolean click) {
        isClick = click;
    }

}
