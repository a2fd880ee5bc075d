/*
 * Receives WeChat's reply to a pay request, turns the answer code into a status message and passes
 * both to WXPayCallback, then closes. An intent arrives through onCreate or, for a reused
 * instance, through onNewIntent. Both go through handle(), which lets the WeChat SDK parse the
 * intent and call back onReq or onResp. Every path finishes the activity, whether or not a result
 * is dispatched.
 */
package com.taltaro.cm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.function.WXPayCallback;
import com.taltaro.shenji.R;
import com.taltaro.shenji.databinding.ActivityWxPayBinding;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import timber.log.Timber;

/**
 * The activity WeChat opens (at {@code <application id>.wxapi.WXPayEntryActivity}) with the answer
 * to a pay request of this app. The answer's code (0 paid, -1 error, -2 cancelled) goes to the
 * screens waiting in WXPayCallback; then the activity finishes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate before handle() first runs, because handle() calls it.
     */
    private IWXAPI api;
    private ActivityWxPayBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates activity_wx_pay as the content view before the reply is handled.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_wx_pay);
        api = WXAPIFactory.createWXAPI(this, CommonConstant.WEIXIN_APP_ID);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls see this reply, not the first
        // one.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        boolean handled = false;
        try {
            // false means the SDK did not take the intent and no callback will follow, so the
            // activity finishes itself.
            handled = api.handleIntent(intent, this);
        } catch (RuntimeException e) {
            // A parse failure is logged and treated the same as an unhandled intent.
            Timber.e(e, "WXPayEntryActivity: 无法处理微信的返回");
        }
        if (!handled) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Timber.d("WXPayEntryActivity onResp type=%d errCode=%d", resp.getType(), resp.errCode);
        // Replies of any other type are not dispatched; the activity just finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String msg;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                msg = "支付成功";
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                msg = "支付取消";
            } else {
                msg = "支付失败";
            }
            // The raw errCode is passed along with the message, so receivers can branch on the
            // code.
            WXPayCallback.dispatch(resp.errCode, msg);
        }
        finish();
    }
}
