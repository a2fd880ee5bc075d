/*
 * Handles taps on UMeng notifications by turning the message's extra fields into a push entity
 * posted to the app-wide view model, then letting the base handler launch the app. A non-empty url
 * comes first. Otherwise, when error_reply_raw is empty, live_id, then course_id, then plain text
 * choose the entity. URL-type messages open an in-app web view, and custom actions jump to the
 * main activity.
 */
package com.taltaro.module_push;

import android.content.Context;
import android.text.TextUtils;

import com.selnotro.yifei.route.Routerfit;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.entity.PushCourseEntity;
import com.taltaro.lib_common.entity.PushLiveEntity;
import com.taltaro.lib_common.entity.PushTextEntity;
import com.taltaro.lib_common.entity.PushUrlEntity;
import com.taltaro.lib_common.utils.CommonUtil;

import java.util.Map;

import timber.log.Timber;

public class CustomNotificationClickHandler extends UmengNotificationClickHandler {

    @Override
    public void launchApp(Context context, UMessage uMessage) {
        Map<String, String> extra = uMessage.extra;
        if (extra != null) {
            String link = extra.get("url");
            String title = extra.get("title");
            String content = extra.get("content");
            String error_reply_raw = extra.get("error_reply_raw");
            // Turns the two-character sequence backslash-n into a real newline, so "a\nb" typed
            // literally becomes two lines.
            if (!CommonUtil.isEmptyStr(content)) content = content.replaceAll("\\\\n", "\n");

            if (!TextUtils.isEmpty(link)) {
                Timber.i("推送：%s", "点击通知事件发送");

                // The url branch shows uMessage.text, not the extra content, so the newline
                // rewrite above does not reach it.
                String content_ = uMessage.text;
                String title_ = TextUtils.isEmpty(title) ? "" : title;
                GlobalInit.getAppVM().pushUrl.postValue(new PushUrlEntity(title_, content_, link));
            } else if (TextUtils.isEmpty(error_reply_raw)) {
                if (!TextUtils.isEmpty(extra.get("live_id"))) {
                    String title_ = TextUtils.isEmpty(title) ? "" : title;
                    // Empty extra content falls back to the message text.
                    String content_ = TextUtils.isEmpty(content) ? uMessage.text : content;
                    GlobalInit.getAppVM().pushLive.postValue(new PushLiveEntity(title_, content_, extra.get("live_id")));
                } else if (!TextUtils.isEmpty(extra.get("course_id"))) {
                    String title_ = TextUtils.isEmpty(title) ? "" : title;
                    String content_ = TextUtils.isEmpty(content) ? uMessage.text : content;
                    GlobalInit.getAppVM().pushCourse.postValue(new PushCourseEntity(title_, content_, extra.get("course_id")));
                } else {
                    String title_ = TextUtils.isEmpty(title) ? "" : title;
                    String content_ = TextUtils.isEmpty(content) ? uMessage.text : content;
                    GlobalInit.getAppVM().pushText.postValue(new PushTextEntity(title_, content_));
                }
            }
        }
        // Runs for every tap, even when extra is null, and runs after any entity has been posted.
        super.launchApp(context, uMessage);
    }

    @Override
    public void openActivity(Context context, UMessage uMessage) {
        super.openActivity(context, uMessage);
    }

    @Override
    public void openUrl(Context context, UMessage uMessage) {
        // Opens the message url inside the app before the base handler's own URL handling.
        Routerfit.register(RouterApi.class).launchWebView(uMessage.url);
        super.openUrl(context, uMessage);
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        Timber.i("%s", msg);

        // The base handler is not called here, so only this jump runs.
        Routerfit.register(RouterApi.class).skipMainActivity(0, 0, false);
    }
}
