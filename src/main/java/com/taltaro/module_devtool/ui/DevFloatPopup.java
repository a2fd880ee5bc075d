/*
 * Shows a small floating button over an activity with two actions: close dismisses the button, and
 * debug opens a new DevPanelPopup on the same activity. The button layout is inflated once at
 * construction. show sizes the window and places it in the activity's content view, and skips this
 * when the button is already visible or that view can't be found.
 */
package com.taltaro.module_devtool.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.view.PopupWindow;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_devtool.R;
import com.taltaro.module_devtool.databinding.DevFloatButtonBinding;

public class DevFloatPopup extends PopupWindow {

    private DevFloatButtonBinding binding;
    private Activity context;

    public DevFloatPopup(Activity context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // With a null parent and attachToRoot false, the root stays detached until show makes it
        // the popup's content.
        binding = DataBindingUtil.inflate(LayoutInflater.from(App.getApp()), R.layout.dev_float_button, null, false);
        binding.textClose.setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.textDebug.setOnClickListener(v -> {
            if (context != null) {
                // Each click builds a new panel; earlier panels are not reused.
                DevPanelPopup devPanelPopup = new DevPanelPopup(context);
                devPanelPopup.show();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        setContentView(binding.getRoot());
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ScreenUtils.dip2px(50));
        setHeight(ScreenUtils.dip2px(50));
        if (getActivityRoot(context) != null) {
            // Anchored to the bottom-end corner, 10dp in from the end edge and 80dp up from the
            // bottom, as a 50dp square.
            showAtLocation(getActivityRoot(context), Gravity.END | Gravity.BOTTOM, ScreenUtils.dip2px(10), ScreenUtils.dip2px(80));
        }
    }

    private FrameLayout getActivityRoot(Activity context) {
        try {
            if (context == null) {
                return null;
            }
            // Returns null when the activity is null or the lookup throws, and in that case show
            // places nothing.
            return context.getWindow().getDecorView().findViewById(android.R.id.content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
