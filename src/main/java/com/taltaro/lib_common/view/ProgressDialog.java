/*
 * Shows a small, non-cancelable loading dialog of a fixed 100 by 100 dp with an optional caption.
 * Each show replaces this instance's previous dialog, and dismiss hides it.
 */
package com.taltaro.lib_common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taltaro.lib_common.R;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_core.utils.ScreenUtils;

/**
 * 自定义加载框
 *
 */
public class ProgressDialog {

    private Context context;
    private AlertDialog dialog;

    public ProgressDialog(Context context) {
        this.context = context;
    }

    public ProgressDialog show() {
        show(null);
        return this;
    }

    public ProgressDialog show(String text) {
        // Closing any earlier dialog first keeps one loader per instance on screen; a fresh view
        // and dialog are built each time.
        dismiss();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_progress, null, false);
        // A null or empty text leaves the caption defined in the layout.
        if (CommonUtil.isNotEmptyStr(text)) {
            TextView textView = view.findViewById(R.id.text);
            textView.setText(text);
        }
        // Built as not cancelable, so the back button does not close it and dismiss() is needed.
        dialog = new AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(false)
                .show();

        //宽度与高度
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ScreenUtils.dip2px(100);
        params.height = ScreenUtils.dip2px(100);
        dialog.getWindow().setAttributes(params);
        //取消灰色背景
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Null until the first show(); after that it is the most recent dialog, even once dismissed.
     */
    public AlertDialog getDialog() {
        return dialog;
    }

}
