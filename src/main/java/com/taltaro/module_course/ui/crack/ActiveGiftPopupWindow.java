/*
 * Shows a fixed-size image popup centred over a CrackRankActivity, with a close button and a save
 * button. The constructor builds the views at once. show() then attaches them, dims the activity
 * and arranges for the dim to be undone on dismiss. Saving downloads the image from the same url
 * as a bitmap and writes it to the gallery. The popup closes only when the save succeeds.
 */
package com.taltaro.module_course.ui.crack;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.FileUtil;
import com.taltaro.lib_common.view.PopupWindow;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_course.R;
import com.taltaro.module_course.databinding.PopupActiveGiftBinding;

public class ActiveGiftPopupWindow extends PopupWindow {
    private CrackRankActivity activity;
    private String url;
    private PopupActiveGiftBinding binding;

    public ActiveGiftPopupWindow(CrackRankActivity activity, String url) {
        super(activity);
        this.activity = activity;
        this.url = url;
        initView();
    }

    private void initView() {
        // Inflated with no parent. The root is attached later by setContentView in show().
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.popup_active_gift, null, false);
        binding.imgClose.setOnClickListener(view -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // The placeholder cover stays in view until Glide finishes loading the image, and it
        // remains there if the load fails.
        Glide.with(activity).load(CommonUtil.getImageUrl(url)).placeholder(R.drawable.bg_default_cover).into(binding.img);

        binding.textBtn.setOnClickListener(view -> {
            // The loading indicator is shown before the asynchronous fetch, and both callbacks
            // hide it. Without the error callback a failed download would leave it on screen.
            activity.showLoading();
            FileUtil.getImageBitmap(CommonUtil.getImageUrl(url), resource -> {
                boolean isSaved = FileUtil.saveImageToGallery(activity, resource);
                activity.dismissLoading();
                // On failure the popup stays open, so the user can retry or take a screenshot as
                // the message suggests.
                if (isSaved) {
                    dismiss();
                    T.show("图片保存成功");
                } else {
                    T.show("图片保存失败，您也可以截屏哦。");
                }
            }, error -> activity.dismissLoading());
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    public void show() {
        // Focusable together with outside-touchable lets a tap outside the popup dismiss it. The
        // transparent background drawable set below is what lets that outside-touch handling take
        // effect on Android PopupWindow.
        setFocusable(true);
        setContentView(binding.getRoot());
        setOutsideTouchable(true);//设置点击外部区域弹窗消失
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A fixed 265 x 354 dp size, converted to pixels for the current screen density.
        setWidth(ScreenUtils.dip2px(265));
        setHeight(ScreenUtils.dip2px(354));

        // Alters the activity's background alpha while the popup is shown. The dismiss listener
        // below reverses this.
        setBackgroundAlpha(activity);

        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // Registered after showing. It only runs on dismiss, so the order still restores the
        // background however the popup closes.
        setOnDismissListener(() -> resumeBackgroundAlpha(activity));
    }
}
