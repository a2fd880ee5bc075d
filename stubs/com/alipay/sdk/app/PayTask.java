// Stand-in for the Alipay SDK's PayTask (the served SDK pays through the Alipay app or Alipay's web
// pages, neither of which can be reached here): a billing stand-in that never takes money and
// answers every payment as cancelled by the user (resultStatus 6001), never as paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers the order string with a cancelled payment. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
