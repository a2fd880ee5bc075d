// Stand-in for the Aliyun player SDK's event report (not served): events go to the Android log, no server.
package com.aliyun.clientinforeport;

import android.util.Log;

import java.util.Map;

public class AlivcEventReporter {
    public static void report(AlivcEventPublicParam param, int eventId, Map<String, String> args) {
        Log.d("AlivcEventReporter", eventId + " " + args);
    }
}
