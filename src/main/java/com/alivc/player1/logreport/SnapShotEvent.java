/*
 * Sends event 2027 with the given public parameters and no argument map; the cast fixes the type
 * of null for overload resolution.
 */
package com.alivc.player1.logreport;

import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.clientinforeport.AlivcEventReporter;

import java.util.Map;

public class SnapShotEvent {

    public static void sendEvent(AlivcEventPublicParam publicParam) {
        AlivcEventReporter.report(publicParam, 2027, (Map<String, String>) null);//事件
    }

}
