/*
 * Centered 270dp dialog that shows one message and a confirm button; confirming dismisses the
 * dialog and then runs the listener set through setOkListener. The message passed to the
 * constructor is also stored in the fragment arguments. onCreate reads it back from there before
 * onCreateView puts it in the text view.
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

import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.view.MyDialogFragment;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.PopupLiveYuyueBinding;

/**
 * 预约结果提示框：显示一条消息，确定后执行回调。
 */
public class PopupLiveYuYue extends MyDialogFragment {

    private PopupLiveYuyueBinding binding;
    private VoidCallback okListener;

    private String msg;

    /**
     * Used by the framework when it recreates the fragment; in that case the message arrives only
     * through the restored arguments.
     */
    public PopupLiveYuYue() {
    }

    public PopupLiveYuYue(String msg) {
        this.msg = msg;
        Bundle args = new Bundle();
        // Arguments are saved with the fragment, while the msg field is not.
        args.putString("msg", msg);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog Android recreates reads its message back from the restored arguments.
        if (getArguments() != null) {
            msg = getArguments().getString("msg");
        }
    }

    @Override
    public void setWindowLayoutParams(WindowManager.LayoutParams windowLayoutParams) {
        windowLayoutParams.gravity = Gravity.CENTER;
        windowLayoutParams.width = ScreenUtils.dip2px(270);
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.popup_live_yuyue, container, false);
        // onCreateView runs after onCreate, so msg already holds the value read from the
        // arguments.
        binding.textMsg.setText(msg);
        binding.textOk.setOnClickListener(v -> {
            // The dialog closes before the listener runs.
            dismiss();
            if (okListener != null) {
                okListener.done();
            }
        });
        return binding.getRoot();
    }

    public void setOkListener(VoidCallback okListener) {
        this.okListener = okListener;
    }
}
