/*
 * Shows a centered, fixed-size dialog whose icon, title, message and button text depend on an
 * integer type given at construction: 1 for a successful withdrawal, 2 to ask the user to bind
 * WeChat, 3 to ask the user to bind a phone number. The type is kept in a field and also written
 * to the fragment arguments, and onCreate reads it back from them, so a recreated dialog shows the
 * same content. onCreateView inflates and fills the layout. Both the close icon and the main
 * button dismiss the dialog, but only the main button runs the caller's callback.
 */
package com.taltaro.module_mine.ui.generalize;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.view.MyDialogFragment;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.PopupGeneralizeCashBinding;

/**
 * 申请提现：提现成功弹窗
 * 1. type = 1：类型为提现成功
 * 2. type = 2：类型为绑定微信
 * 3. type = 3：类型为绑定手机号
 */
public class PopupGeneralizeCash extends MyDialogFragment {
    /**
     * Created in initViews, so it is null until onCreateView has run.
     */
    private PopupGeneralizeCashBinding binding;
    /**
     * Any value other than 1, 2 or 3 matches no branch in initViews and leaves the layout's
     * default content.
     */
    private int type;

    /**
     * Optional; a null value is skipped. It is not stored in the arguments, so a recreated dialog
     * has no callback unless it is set again.
     */
    private VoidCallback btnClickListener;

    public void setBtnClickListener(VoidCallback btnClickListener) {
        this.btnClickListener = btnClickListener;
    }

    public PopupGeneralizeCash(int type) {
        this.type = type;
        // Stores the type under "type", the key onCreate reads.
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }

    /**
     * Used when Android recreates the dialog; type is then read back from the restored arguments.
     */
    public PopupGeneralizeCash() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent, and 0 selects no content branch.
            type = getArguments().getInt("type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here instead of with the given inflater and container, so binding
        // must be assigned before getRoot is called.
        initViews();
        return binding.getRoot();
    }

    @Override
    public void setWindowLayoutParams(WindowManager.LayoutParams lp) {
        // 343 by 364 dp, converted to pixels, centered in the window.
        lp.gravity = Gravity.CENTER;
        lp.width = ScreenUtils.dip2px(343);
        lp.height = ScreenUtils.dip2px(364);
    }

    private void initViews() {
        // Inflated with no parent and attachToRoot false; the returned root view is attached by
        // the dialog.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.popup_generalize_cash, null, false);
        binding.imgClose.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.textBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and the callback runs afterwards.
                dismiss();
                if (null != btnClickListener) {
                    btnClickListener.done();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // Runs after the listeners are set, so each content variant uses the same button handlers.
        if (type == 1) {
            // 提现
            showCashSuccess();
        } else if (type == 2) {
            // 绑定微信
            showBingWeixin();
        } else if (type == 3) {
            // 绑定手机号
            showBingPhone();
        }
    }

    /**
     * 提现 - 绑定微信
     */
    private void showBingWeixin() {
        binding.imgIc.setImageResource(R.mipmap.generalize_cash_popup_tip);
        binding.textTitle.setText("重要提醒");
        binding.textTip.setText("您还未绑定微信\n绑定后才能提现");
        binding.textBtn.setText("绑定微信");
    }

    /**
     * 提现 - 绑定手机号
     */
    private void showBingPhone() {
        binding.imgIc.setImageResource(R.mipmap.generalize_cash_popup_tip);
        binding.textTitle.setText("重要提醒");
        binding.textTip.setText("您还未绑定手机号\n绑定后才能提现");
        binding.textBtn.setText("绑定手机号");
    }

    /**
     * 提现 - 提现成功
     */
    private void showCashSuccess() {
        binding.imgIc.setImageResource(R.mipmap.generalize_cash_success);
        // INVISIBLE keeps the icon's space in the layout. Only the success variant hides it, which
        // leaves the main button as the on-screen way to close.
        binding.imgClose.setVisibility(View.INVISIBLE);
        binding.textTitle.setText("提现成功！");
        binding.textTip.setText("请前往微信查看提现\n您可继续推广，赚取学费");
        binding.textBtn.setText("知道了");
    }
}
