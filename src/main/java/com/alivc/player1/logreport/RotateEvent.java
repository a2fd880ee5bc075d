/*
 * Reports a rotation change: the rotation integer is stored as a decimal string under the key
 * "rotation" and sent as event 2028 with the public parameters.
 */
package com.alivc.player1.logreport;

import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.clientinforeport.AlivcEventReporter;

import java.util.HashMap;
import java.util.Map;

public class RotateEvent {

    public static void sendEvent(int rotation, AlivcEventPublicParam publicParam) {

        Map<String, String> map = new HashMap<>();
        map.put("rotation", rotation + "");
        AlivcEventReporter.report(publicParam, 2028, map);//事件
    }
}
