/*
 * Reports a time value: sendSeiEvent stores the long as a decimal string under the key "seit" and
 * hands it to the reporter as event 2030 with the given parameters.
 */
package com.alivc.player1.logreport;

import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.clientinforeport.AlivcEventReporter;

import java.util.HashMap;
import java.util.Map;

public class SeiEvent {

    public static void sendSeiEvent(AlivcEventPublicParam param, long time) {
        AlivcEventReporter.report(param, 2030, getArgsStr(time));
    }

    private static Map<String, String> getArgsStr(long time) {
        Map<String, String> map = new HashMap<>();
        map.put("seit", time + "");

        return map;
    }

}
