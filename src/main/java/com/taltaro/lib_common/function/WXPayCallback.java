package com.taltaro.lib_common.function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Result of a WeChat Pay request. A payment screen adds its callback to {@link #callbackList}
 * before sending the request; the screen that receives WeChat's answer (WXPayEntryActivity) hands
 * the result to {@link #dispatch(int, String)}, which calls every waiting callback once and then
 * forgets them. code follows the WeChat SDK: 0 paid, -1 error, -2 cancelled by the user.
 */
public interface WXPayCallback {

    /** Callbacks waiting for the next pay result. */
    List<WXPayCallback> callbackList = new CopyOnWriteArrayList<>();

    void callback(int code, String msg);

    /**
     * Delivers a pay result to every waiting callback, then clears the list.
     */
    static void dispatch(int code, String msg) {
        List<WXPayCallback> waiting = new ArrayList<>(callbackList);
        callbackList.clear();
        for (WXPayCallback callback : waiting) {
            callback.callback(code, msg);
        }
    }
}
