/*
 * Sends a report event: the argument holder's playback timestamp and interval become a string map,
 * which goes to the reporter under event id 9001 along with the shared public parameters.
 */
package com.alivc.player1.logreport;

import com.aliyun.clientinforeport.AlivcEventPublicParam;
import com.aliyun.clientinforeport.AlivcEventReporter;

import java.util.HashMap;
import java.util.Map;

public class ReportEvent {

    public static void sendEvent(ReportEventArgs args, AlivcEventPublicParam publicParam) {

        Map<String, String> map = getArgsStr(args);

        AlivcEventReporter.report(publicParam, 9001, map);//事件
    }

    private static Map<String, String> getArgsStr(ReportEventArgs args) {
        Map<String, String> map = new HashMap<>();
        // Both values are stored as decimal strings, so 1500 becomes "1500".
        map.put("vt", args.videoTimeStampMs + "");
        map.put("interval", args.interval + "");

        return map;
    }

    public static class ReportEventArgs {
        public long videoTimeStampMs;
        public long interval;
    }
}
