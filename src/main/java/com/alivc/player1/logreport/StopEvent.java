/*
 * Reports a stop: the video timestamp in milliseconds is stored as a decimal string under the key
 * "vt" and sent as event 2012 with the public parameters.
 */
package com.alivc.player1.logreport;

import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.clientinforeport.AlivcEventReporter;

import java.util.HashMap;
import java.util.Map;

/**
 * 停止打点埋点上报。
 */
public class StopEvent {
    public static void sendEvent(long videoTimeStampMs, AlivcEventPublicParam publicParam) {
        AlivcEventReporter.report(publicParam, 2012, getArgsStr(videoTimeStampMs));
    }

    private static Map<String, String> getArgsStr(long videoTimeStampMs) {
        Map<String, String> map = new HashMap<>();
        map.put("vt", videoTimeStampMs + "");
        return map;
    }
}
