/*
 * Bottom popup offering two ways to get an image. The constructor inflates a data-bound layout
 * once and wires its two rows to a ChooseImage callback, and show() displays the inflated root
 * through showFromBottom with the stored activity.
 */
package com.taltaro.lib_common.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.R;
import com.taltaro.lib_common.databinding.PopupChooseImage;

public class ChooseImagePoupWindow extends PopupWindow {

    private View view;
    private final Activity activity;

    public ChooseImagePoupWindow(Activity activity, ChooseImage image) {
        super(activity);
        this.activity = activity;
        initView(activity, image);
    }

    private void initView(Context context, ChooseImage chooseImage) {
        PopupChooseImage binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.popupwindow_choose_image, null, false);
        view = binding.getRoot();
        // With a null callback the tap does not dismiss the popup, but the analytics click is
        // recorded either way.
        binding.tvSelectPhoto.setOnClickListener(v -> {
            if (chooseImage != null) {
                chooseImage.selectPhoto();
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.tvTakePhoto.setOnClickListener(v -> {
            if (chooseImage != null) {
                chooseImage.takePhoto();
                dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Callback for the two rows. Each method runs before the popup is dismissed.
     */
    public interface ChooseImage {
        void selectPhoto();

        void takePhoto();
    }

    public void show(){
        showFromBottom(view, activity);
    }
}
