/*
 * Builds the system notification for each incoming UMeng message and records it. When extra fields
 * exist, their title and content replace the message's own, and an entity of the raw extras is
 * stored as JSON. A message with popup "1" also posts a live, course, url or text entity to the
 * app-wide view model, in that order of priority. Every message is then inserted into the
 * notification table with a timestamp. After that, builder id 1 builds a minimal notification and
 * other ids defer to the base handler.
 */
package com.taltaro.module_push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.entity.PushCourseEntity;
import com.taltaro.lib_common.entity.PushLiveEntity;
import com.taltaro.lib_common.entity.PushTextEntity;
import com.taltaro.lib_common.entity.PushUrlEntity;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.module_dao.AppDao;
import com.taltaro.module_dao.room.entity.NotificationEntity;
import com.taltaro.module_dao.room.entity.NotificationExtraEntity;

import java.util.Map;

import timber.log.Timber;

public class CustomNotificationStyle extends UmengMessageHandler {

    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        Timber.tag("推送").d("收到推送");
        Map<String, String> extra = uMessage.extra;

        String extra_string = null;

        String title = uMessage.title;
        String link =  null;
        String expire_time = null;
        String image_url = null;
        String content = uMessage.text;
        String error_reply_raw = null;
        String is_dialog = null;
        String live_id = null;
        String course_id = null;
        if (extra != null) {
            // Once extra exists, these overwrite the message fields even with null; the fallback
            // after the JSON step restores title and content when they are empty.
            title = extra.get("title");
            link = extra.get("url");
            expire_time = extra.get("expire_time");
            image_url = extra.get("img_url");
            content = extra.get("content");
            error_reply_raw = extra.get("error_reply_raw");
            is_dialog = extra.get("popup");
            live_id = extra.get("live_id");
            course_id = extra.get("course_id");

            // Built before the fallback and the newline rewrite, so the stored JSON keeps the raw
            // extra values.
            NotificationExtraEntity extraEntity = new NotificationExtraEntity(
                    title, link, expire_time, image_url, error_reply_raw, live_id, course_id);
            extra_string = App.getGson().toJson(extraEntity);

            if (!CommonUtil.isEmptyStr(content)) content = content.replaceAll("\\\\n", "\n");
            title = TextUtils.isEmpty(title) ? uMessage.title : title;
            content = TextUtils.isEmpty(content) ? uMessage.text : content;
            if ("1".equals(is_dialog)) {//dialog形式
                if (!TextUtils.isEmpty(live_id)) {
                    GlobalInit.getAppVM().pushLive.postValue(new PushLiveEntity(title, content, live_id));
                } else if (!TextUtils.isEmpty(course_id)) {
                    GlobalInit.getAppVM().pushCourse.postValue(new PushCourseEntity(title, content, course_id));
                } else if (!TextUtils.isEmpty(link)) {
                    Timber.i("推送：%s", "接收到通知发送到MainActivity");
                    GlobalInit.getAppVM().pushUrl.postValue(new PushUrlEntity(title, content, link));
                } else if (TextUtils.isEmpty(error_reply_raw)) {
                    GlobalInit.getAppVM().pushText.postValue(new PushTextEntity(title, content));
                }
            }
        }

        // Seconds since the epoch, cast to int for TimeUtil.
        int time = (int) (System.currentTimeMillis() / 1000);
        String timeStr = TimeUtil.getTimeStr(time);
        // When extra is null, extra_string stays null and title and content are the message's own.
        NotificationEntity entity = new NotificationEntity(uMessage.msg_id, uMessage.display_type, timeStr, title, content, uMessage.url, uMessage.activity, extra_string);
        Timber.i("插入数据库的推送消息：%s", App.getGson().toJson(entity));
        // The insert runs for every message before the notification is built, so messages handled
        // by super are recorded too.
        AppDao.roomDB.notificationDao().insertNotification(entity);

        int builder_id = uMessage.builder_id;
        // builder_id 1 gets a plain builder with the message's title and text, the app's small
        // icon and UMeng's "upush_default" channel. Other ids use the base handler's notification.
        if (builder_id == 1) {
            Notification.Builder builder = new Notification.Builder(App.getApp());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O a notification needs a channel; creating "upush_default" again
                // when it already exists keeps the user's importance setting and only updates its
                // name.
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(new NotificationChannel("upush_default", PushAgent.getInstance(context).getNotificationChannelName(), NotificationManager.IMPORTANCE_DEFAULT));
                builder.setChannelId("upush_default");
            }
            builder.setSmallIcon(getSmallIconId(context, uMessage)).setContentTitle(title).setContentText(content);
            return builder.build();
        } else {
            return super.getNotification(context, uMessage);
        }
    }

}
