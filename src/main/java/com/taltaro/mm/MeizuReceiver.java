/*
 * Broadcast receiver that subclasses the push library's receiver and hands every intent unchanged
 * to the parent's handling.
 */
package com.taltaro.mm;

import android.content.Context;
import android.content.Intent;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 * @Description: 魅族推送
 */
public class MeizuReceiver extends MeizuPushReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }
}
