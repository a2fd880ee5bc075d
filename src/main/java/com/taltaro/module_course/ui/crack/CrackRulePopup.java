/*
 * Shows a centered 270dp dialog that renders the activity rule text as HTML, with a button that
 * dismisses it. The text travels through fragment arguments, so it survives the dialog being
 * recreated.
 */
package com.taltaro.module_course.ui.crack;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.taltaro.lib_common.view.MyDialogFragment;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_course.R;
import com.taltaro.module_course.databinding.PopupCrackRuleBinding;

public class CrackRulePopup extends MyDialogFragment {
    private PopupCrackRuleBinding binding;
    private String msg;

    /**
     * Used when Android recreates the dialog; msg is then read back from the restored arguments.
     */
    public CrackRulePopup() {
    }

    /**
     * The text is stored in the arguments as well as the field, so onCreate can restore it after
     * recreation.
     */
    public CrackRulePopup(String msg) {
        this.msg = msg;
        Bundle args = new Bundle();
        args.putString("msg", msg);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Overwrites msg from the arguments; this is the only source of the text when the
            // no-arg constructor was used.
            msg = getArguments().getString("msg");
        }
    }

    @Override
    public void setWindowLayoutParams(WindowManager.LayoutParams params) {
        params.gravity = Gravity.CENTER;
        params.width = ScreenUtils.dip2px(270);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Ignores the supplied inflater and container and inflates with no parent; the window size
        // comes from setWindowLayoutParams instead.
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.popup_crack_rule, null, false);
        binding.text.setHtml(msg);
        binding.textBtn.setOnClickListener(v -> {
            dismiss();
        });
    }
}
