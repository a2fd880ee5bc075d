/*
 * Logs a debug message, then sends event 1005 with the given public parameters and a null argument
 * map; the only other member is an instance tag field.
 */
package com.alivc.player1.logreport;

import android.util.Log;

import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.clientinforeport.AlivcEventReporter;

import java.util.Map;

public class StartPlayEvent {

    public static void sendEvent(AlivcEventPublicParam publicParam) {
        Log.d("StartPlayEvent", "send start play event");
        AlivcEventReporter.report(publicParam, 1005, (Map<String, String>) null);//事件
    }

    private final String TAG = StartPlayEvent.class.getSimpleName();

}
