/*
 * Shows the withdrawal amount and the balance left after it, both taken from the launching intent,
 * and sends a withdrawal request for that amount. Tapping the submit button first records an
 * analytics event. It then refuses a zero amount, and it requires Weixin binding and then phone
 * binding before calling submit. The server can still refuse with codes for an unbound phone or
 * Weixin, which open the same prompts as the local checks. The fields cash, balance and txDesc are
 * read once in initParam and then shared by the click handlers and submit.
 */
package com.taltaro.module_mine.ui.generalize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.databinding.ItemDialogCustomerHtmlviewBinding;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.MapBuilder;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.databinding.ActivityGeneralizeCashBinding;
import com.taltaro.module_mine.entity.GeneralizeCashReq;

public class GeneralizeCashActivity extends BaseVMActivity<ActivityGeneralizeCashBinding, BaseViewModel<GeneralizeCashActivity>> {

    /**
     * Amount to withdraw, in the integer units that CommonUtil.getPriceText2 formats; it is both
     * shown and sent unchanged in the request.
     */
    private int cash;

    /**
     * Current account balance in the same units as cash, used only for the after-withdrawal
     * preview.
     */
    private int balance;

    /**
     * HTML text for the rules dialog; when it is null or empty the rules row does nothing.
     */
    private String txDesc;

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        // A missing extra leaves 0, which the submit button later rejects with a toast.
        cash = intent.getIntExtra("cash", 0);
        balance = intent.getIntExtra("balance", 0);
        txDesc = intent.getStringExtra("txDesc");
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_generalize_cash;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.actionBar.title.setText("提现中心");
        binding.actionBar.textMenu.setText("提现记录");
        binding.actionBar.textMenu.setTextColor(App.getSafeColor(R.color.textColorGeneralizeMenu));
        binding.actionBar.textMenu.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                RouterApi router = Routerfit.register(RouterApi.class);
                // Uses the same call and argument as the success popup, so both paths land on the
                // same records view.
                router.launchGeneralizeCashRecordActivity(1);
                SensorsUtils.trackKeyClick(getDefaultKeyClick("提现中心-提现记录").get());
            }
        });

        binding.textCash.setText(CommonUtil.getPriceText2(cash));
        // Clamps the preview at zero so it never shows a negative balance; for example balance 500
        // and cash 800 give 0, while balance 800 and cash 500 give 300.
        binding.textBalance.setText(String.format("提现后账户余额：%s元", CommonUtil.getPriceText2((balance - cash) < 0 ? 0 : (balance - cash))));

        binding.textBtn.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The click is tracked before any check, so refused attempts are counted too.
                SensorsUtils.trackKeyClick(getDefaultKeyClick("提现中心-立即提现").get());
                // Covers a missing extra as well as a zero or negative amount.
                if (cash <= 0) {
                    T.show("暂无可提现金额");
                    return;
                }
                // Weixin binding is checked before phone binding, so a user missing both sees the
                // Weixin prompt first; popup type 2 is that prompt, and its button opens the
                // Weixin binding screen.
                if (!SettingUtils.getBindWeixinState()) {
                    PopupGeneralizeCash dialog = new PopupGeneralizeCash(2);
                    dialog.show(getSupportFragmentManager(), "");
                    dialog.setBtnClickListener(() -> {
                        RouterApi newRouter = Routerfit.register(RouterApi.class);
                        newRouter.skipBindWeixinActivity(false);
                    });
                    return;
                } else if (!SettingUtils.getBindPhoneState()) {
                    // Type 3 is the phone prompt, the same one shown when the server answers 1010.
                    PopupGeneralizeCash dialog = new PopupGeneralizeCash(3);
                    dialog.show(getSupportFragmentManager(), "");
                    dialog.setBtnClickListener(() -> {
                        RouterApi newRouter = Routerfit.register(RouterApi.class);
                        newRouter.skipBindPhoneActivity(false);
                    });
                } else {
                    // Both bindings are present locally, so the request goes out, though the
                    // server may still refuse it.
                    submit();
                }
            }
        });

        binding.layoutRule.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Returns before tracking, so an empty rules text produces neither a dialog nor an
                // event.
                if (CommonUtil.isEmptyStr(txDesc)) return;
                SensorsUtils.trackKeyClick(getDefaultKeyClick("提现中心-提现规则").get());
                ItemDialogCustomerHtmlviewBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(GeneralizeCashActivity.this), R.layout.item_dialog_customer_htmlview, null, false);
                // The rules text is set as HTML with web-view rendering forced on.
                dialogBinding.text.setForceUseWebView(true);
                dialogBinding.text.setHtml(txDesc);
                dialogBinding.textTitle.setText("提现说明");
                // A fixed-width alert with one confirm button that has no click action of its own.
                new MyAlertDialog(GeneralizeCashActivity.this).setCustomView(dialogBinding.getRoot()).setWidth(280).
                        setPositiveButton("知道了", R.color.textColorGeneralizeMenu, null)
                        .show();
            }
        });
    }

    /**
     * Sends the withdrawal for cash and shows the outcome in a popup; it is called only after the
     * local checks pass. The submit button stays disabled until 2 seconds after the reply, success
     * or failure, so repeated taps cannot send duplicate requests while one is in flight.
     */
    public void submit() {
        showLoading();
        GeneralizeCashReq req = new GeneralizeCashReq();
        req.setTxCash(cash);
        binding.textBtn.setClickable(false);
        // The subscription is tied to this activity's lifecycle through
        // RxUtils.autoDisposeConverter.
        App.getRetrofit(UserApi.class).generalizeCash(req).compose(RxUtils.httpResponseTransformer()).as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        dismissLoading();
                        PopupGeneralizeCash dialog = new PopupGeneralizeCash(1);
                        // Non-cancelable, so the user has to use the button, which opens the
                        // records screen and closes this one.
                        dialog.setCancelable(false);
                        dialog.show(getSupportFragmentManager(), "");
                        dialog.setBtnClickListener(() -> {
                            RouterApi router = Routerfit.register(RouterApi.class);
                            router.launchGeneralizeCashRecordActivity(1);
                            // Reports RESULT_OK to whatever launched this screen before finishing,
                            // so it can tell that the withdrawal succeeded.
                            Routerfit.setResult(Activity.RESULT_OK,null);
                            finish();
                        });
                        // Re-enabled after a delay rather than at once, so a quick second tap
                        // cannot resubmit.
                        new Handler().postDelayed(() -> binding.textBtn.setClickable(true), 2000);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Keeps the base observer's error handling before the specific cases
                        // below.
                        super.onError(e);
                        dismissLoading();
                        // Submission becomes possible again after 2 seconds, whatever the error
                        // code.
                        new Handler().postDelayed(() -> binding.textBtn.setClickable(true), 2000);
                        // Only these two codes get a binding prompt; any other error is left to
                        // the base handler.
                        if (e.code == 1010) {
                            //未绑定手机号
                            PopupGeneralizeCash dialog = new PopupGeneralizeCash(3);
                            dialog.show(getSupportFragmentManager(), "");
                            dialog.setBtnClickListener(() -> {
                                RouterApi router = Routerfit.register(RouterApi.class);
                                router.skipBindPhoneActivity(false);
                            });
                        } else if (e.code == 1110) {
                            //未绑定微信
                            PopupGeneralizeCash dialog = new PopupGeneralizeCash(2);
                            dialog.show(getSupportFragmentManager(), "");
                            dialog.setBtnClickListener(() -> {
                                RouterApi router = Routerfit.register(RouterApi.class);
                                router.skipBindWeixinActivity(false);
                            });
                        }
                    }
                });
    }

    /**
     * Builds the analytics property map with a fixed subject, so every event from this screen
     * shares one subject.
     */
    public MapBuilder<String, Object> getDefaultKeyClick(String name, String content) {
        MapBuilder<String, Object> builder = new MapBuilder<>();
        builder.put("subject", "提现中心").put("key_name", name).put("key_content", content);
        return builder;
    }

    /**
     * Uses the same text as both key name and key content, as every call in this screen does.
     */
    public MapBuilder<String, Object> getDefaultKeyClick(String content) {
        return getDefaultKeyClick(content, content);
    }

    @Override
    public BaseViewModel<GeneralizeCashActivity> bindViewModel(ActivityGeneralizeCashBinding binding) {
        return null;
    }

    @Override
    public String getScreenUrl() {
        return "/generalize/cash/activity";
    }
}
