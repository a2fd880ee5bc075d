/*
 * Centered 300dp dialog where the user picks one of four error-type tags and taps submit. Tapping
 * a tag records its type, 1 to 4, and restyles all four tags so only that one looks selected; type
 * stays 0 until a tag is tapped. The submit button only runs the callback set through
 * setOnSubmitClick. That callback reads the choice through getType and the views through
 * getBinding.
 */
package com.taltaro.module_question.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.view.MyDialogFragment;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.PopupExamErrorBinding;

/**
 * 题目纠错：选择纠错类型（1 答案错误，2 解析错误，3 题目错误，4 其他；0 未选）并填写内容。
 * The submit listener checks the input and dismisses.
 */
public class PopupExamError extends MyDialogFragment {

    private PopupExamErrorBinding binding;
    private VoidCallback onSubmitClick;
    private int type = 0;

    public PopupExamError() {
    }

    @Override
    public void setWindowLayoutParams(WindowManager.LayoutParams windowLayoutParams) {
        windowLayoutParams.gravity = Gravity.CENTER;
        windowLayoutParams.width = ScreenUtils.dip2px(300);
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.popup_exam_error, container, false);
        TextView[] types = {binding.textType1, binding.textType2, binding.textType3, binding.textType4};
        for (int i = 0; i < types.length; i++) {
            // Final 1-based copy of the loop index, so each listener keeps its own type value.
            final int t = i + 1;
            types[i].setOnClickListener(v -> {
                type = t;
                for (int j = 0; j < types.length; j++) {
                    types[j].setSelected(j == t - 1);
                    // Only the tapped tag gets the blue outlined background; the other three
                    // revert to grey.
                    types[j].setBackgroundResource(j == t - 1 ? R.drawable.shape_blue_corner_storke : R.drawable.shape_grey_corner);
                }
            });
        }
        binding.textSubmit.setOnClickListener(v -> {
            if (onSubmitClick != null) {
                onSubmitClick.done();
            }
        });
        return binding.getRoot();
    }

    public void setOnSubmitClick(VoidCallback onSubmitClick) {
        this.onSubmitClick = onSubmitClick;
    }

    public int getType() {
        return type;
    }

    public PopupExamErrorBinding getBinding() {
        // Null until onCreateView has run.
        return binding;
    }
}
