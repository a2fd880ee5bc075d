/*
 * Shows a centered dialog with an OK and a cancel button. The layout is inflated through data
 * binding when the view is created. OK dismisses the dialog and then runs the callback registered
 * with setOkListener. Cancel only dismisses and passes the click to the analytics helper. The
 * callback is read when the click happens, so it can be set before or after the dialog is shown.
 */
package com.taltaro.module_question.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_common.view.MyDialogFragment;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.PopupLiveShareBinding;

/**
 * 直播分享提示框
 */
public class PopupLiveShare extends MyDialogFragment {

    private PopupLiveShareBinding binding;
    /**
     * Null until setOkListener is called; the OK handler checks for null, so if it is never set,
     * OK just dismisses.
     */
    private VoidCallback okListener;

    public PopupLiveShare() {
    }

    @Override
    public void setWindowLayoutParams(WindowManager.LayoutParams windowLayoutParams) {
        windowLayoutParams.gravity = Gravity.CENTER;
        // The width is fixed at dip2px(270), and the height follows the content.
        windowLayoutParams.width = ScreenUtils.dip2px(270);
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // initViews assigns binding, so it must run before getRoot is read below; the inflater
        // passed in is not used.
        initViews();

        return binding.getRoot();
    }

    private void initViews() {
        // Inflated with a null parent and attachToParent false, because the view returned from
        // onCreateView is attached by the fragment itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.popup_live_share,
                null, false);
        binding.textOk.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The dialog is dismissed first and the callback runs afterwards, so anything the
                // callback starts comes after the close.
                dismiss();
                if (okListener != null) {
                    okListener.done();
                }
            }
        });
        binding.textCancel.setOnClickListener(v -> {
            dismiss();
            // Cancel has no callback of its own; after dismissing, the click is only reported to
            // the analytics helper.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setOkListener(VoidCallback okListener) {
        this.okListener = okListener;
    }
}
