/*
 * Centered dialog that shows an image and lets the user copy a WeChat number and open WeChat. The
 * images bean is stored in the fragment arguments, so onCreate can restore it when the dialog is
 * recreated. onCreateView then inflates the layout and wires the close button, the copy button and
 * a long press on the image.
 */
package com.taltaro.module_course.widget;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.view.MyDialogFragment;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_course.R;
import com.taltaro.module_course.databinding.PopupJiangyiBinding;
import com.taltaro.module_course.http.course.CourseKeFu;

public class JiangyiPopup extends MyDialogFragment {
    private PopupJiangyiBinding binding;

    private CourseKeFu.ImagesBean imagesBean;

    public JiangyiPopup(){
    }
    public JiangyiPopup(CourseKeFu.ImagesBean imagesBean){
        this.imagesBean = imagesBean;
        Bundle args = new Bundle();
        args.putSerializable("imagesBean", imagesBean);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog Android recreates reads its consultant back from the restored arguments.
        if (getArguments() != null) {
            imagesBean = (CourseKeFu.ImagesBean) getArguments().getSerializable("imagesBean");
        }
    }

    @Override
    public void setWindowLayoutParams(WindowManager.LayoutParams params) {
        params.gravity = Gravity.CENTER;
        // 245 is converted from dp to pixels, so the dialog keeps the same physical width on any
        // screen density; the height follows the content.
        params.width = ScreenUtils.dip2px(245.0F);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        // Runs from onCreateView, after onCreate has restored imagesBean from the arguments.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),R.layout.popup_jiangyi, null, false);
        binding.imgClose.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        Glide.with(App.getApp()).load(CommonUtil.getImageUrl(imagesBean.getUrl())).into(binding.imgWeixin);
        // Copies the bean's WeChat number with a confirmation message, then opens WeChat.
        binding.textCopy.setOnClickListener(v -> {
            CommonUtil.copy(getContext(),imagesBean.getWx_num(),"微信号已复制，粘贴可加好友");
            CommonUtil.launchWeixin(getContext());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // A long press on the image does the same as the copy button. Returning false leaves the
        // long click unconsumed.
        binding.imgWeixin.setOnLongClickListener(v -> {
            CommonUtil.copy(getContext(),imagesBean.getWx_num(),"微信号已复制，粘贴可加好友");
            CommonUtil.launchWeixin(getContext());
            return false;
        });
    }
}
