/*
 * Wraps the SensorsDataAPI singleton for event tracking, super properties and user profile
 * updates. Event holds the event names, and the class constants hold property keys. The track
 * overloads build a JSONObject of properties through the private trackJson helpers and pass it,
 * with an event name, to SensorsDataAPI.track. The array and map helpers turn null values and
 * non-positive Integers into empty strings before sending. A JSONException raised while building
 * properties is printed and swallowed, except in trackSubject, which passes it to the caller.
 */
package com.taltaro.lib_common.utils;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.taltaro.lib_common.constant.CommonConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策数据统计工具类
 *
 * 事件名EventName 在Event常量类中
 * 范围属性KEY在本工具类中
 *
 */
@SuppressWarnings("WeakerAccess")
public class SensorsUtils {

    /**
     * 事件类型 EventType
     */
    public static class Event {
        // 注册成功
        public static final String REGISTER_SUCCESS = "register_success";
        // 登录成功
        public static final String LOGIN_SUCCESS = "login_success";
        // 应用安装
        public static final String APP_INSTALL = "app_install";
        // 应用激活
        public static final String ACTIVATE_SUCCESS = "activate_success";
        // 应用启动
        public static final String ENTRY_ACTIVITY = "entry_activity";
        // 按键点击
        public static final String KEY_CLICK = "key_click";
        // 观看视频
        public static final String WATCH_VIDEO = "watch_video";
        // 测试
        public static final String EXAMINATION = "examination";
        //课程评价
        public static final String CURRICULUM_EVALUATION = "curriculum_evaluation";
        //视频评价
        public static final String VIDEO_EVALUATION = "video_evaluation";
        //产品页面浏览
        public static final String PRODUCT_PAGE_VIEW = "product_page_view";
        //点击购买
        public static final String CLICK_BUY = "click_buy";
        //学习
        public static final String STUDY = "study";
        //开始答题
        public static final String START_ANSWER_QUESTION = "start_answer_question";
        //完成答题
        public static final String FINISH_ANSWER_QUESTION = "finish_answer_question";
        //支付订单
        public static final String PAY_ORDER = "pay_order";
        //添加购物车
        public static final String ADD_CART = "add_cart";

        /**
         * 用户答题
         */
        @Deprecated
        public static final String ANSWER_QUESTION = "answer_question";
    }

    /**
     * 事件范围字段名 EVENT PROPERTY
     */
    public final static String SUPER_PLATFORM_TYPE = "platform_type";//所有事件的超级属性
    /**
     * Property key names only; within this class, only SUPER_PLATFORM_TYPE is sent, from
     * trackKeyClick.
     */
    public final static String SUPER_USER_REGISTER_TYPE = "user_register_type";
    public final static String ACTIVITY_TYPE = "activity_type";//进入哪个页面
    public final static String FROM_ACTIVITY_OR_NOT = "from_activity_or_not";

    /**
     * Sends the login event with the channel constant under the register_channel property.
     */
    public static void login() {
        track(Event.LOGIN_SUCCESS, "register_channel", CommonConstant.CHANNEL);
    }

    public static void loginOut() {
        SensorsDataAPI.sharedInstance().logout();
    }

    /**
     * Builds a $title property object without tracking it; the JSONException is declared, so the
     * caller must handle it.
     */
    public static JSONObject trackSubject(String subject) throws JSONException {
        JSONObject properties = new JSONObject();
        properties.put("$title", subject);
        return properties;
    }

    /**
     * 根据key与value，生成唯一的JSONObject
     */
    private static JSONObject trackJson(String key, String value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return properties;
    }

    private static JSONObject trackJson(String key, int value) {
        JSONObject properties = new JSONObject();
        try {
            properties.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return properties;
    }

    private static JSONObject trackJson(String[] keys, Object[] values) {
        // Keys and values are paired by index, so arrays of unequal length are rejected before any
        // property is built.
        if (keys.length != values.length) {
            throw new IllegalArgumentException("埋点数据异常");
        } else {
            JSONObject properties = new JSONObject();
            for (int i = 0; i < keys.length; i++) {
                try {
                    // The caller's values array is changed in place. For keys {"a","b"} and values
                    // {null, 0}, both values become "", giving {"a":"","b":""}; a value of 5 would
                    // be kept as 5.
                    if (values[i] == null) {
                        values[i] = "";
                    } else if (values[i] instanceof Integer) {
                        if ((int) values[i] <= 0) {
                            values[i] = "";
                        }
                    }
                    properties.put(keys[i], values[i]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return properties;
        }
    }

    private static JSONObject trackJson(List<String> keys, List<Object> values) {
        return trackJson(keys.toArray(new String[0]), values.toArray(new Object[0]));
    }

    private static JSONObject trackJson(Map<String, Object> map) {
        // Splits the map into parallel key and value lists in its iteration order, so map entries
        // get the same handling of null and non-positive Integer values.
        List<String> keys = new ArrayList<>(map.size());
        List<Object> values = new ArrayList<>(map.size());
        for (String key : map.keySet()) {
            keys.add(key);
            values.add(map.get(key));
        }
        return trackJson(keys, values);
    }

    public static void trackSuperProperties(String key, String value) {
        JSONObject superP = new JSONObject();
        try {
            superP.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The property is registered even if put failed, in which case an empty object is sent.
        SensorsDataAPI.sharedInstance().registerSuperProperties(superP);
    }

    public static void trackProfileSet(String key, Object value) {
        JSONObject profile = new JSONObject();
        try {
            profile.put(key, value);
            // Placed inside the try, so the profile update is skipped when the property cannot be
            // added.
            SensorsDataAPI.sharedInstance().profileSet(profile);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void untrackSuperProperties(String key) {
        SensorsDataAPI.sharedInstance().unregisterSuperProperty(key);
    }

    public static void trackAppInstall() {
        track(Event.APP_INSTALL, "install_channel", CommonConstant.CHANNEL);
    }

    public static void trackViewScreen(String className, String title) {
        // The single-key helpers do not blank null or non-positive values, unlike the array and
        // map forms.
        JSONObject properties = trackJson("$title", title);
        SensorsDataAPI.sharedInstance().trackViewScreen(className, properties);
    }

    public static void trackViewAppClick(View view) {
        SensorsDataAPI.sharedInstance().trackViewAppClick(view);
    }

    public static void trackViewAppClick(View view, JSONObject properties) {
        SensorsDataAPI.sharedInstance().trackViewAppClick(view, properties);
    }

    public static void track(String event, String[] keys, Object[] values) {
        // Goes through the array helper, so arrays of mismatched length throw
        // IllegalArgumentException to the caller.
        SensorsDataAPI.sharedInstance().track(event, trackJson(keys, values));
    }

    public static void track(String event, JSONObject jsonObjects) {
        SensorsDataAPI.sharedInstance().track(event, jsonObjects);
    }

    public static void track(String event, String key, String value) {
        SensorsDataAPI.sharedInstance().track(event, trackJson(key, value));
    }

    public static void track(String event, Map<String, Object> map) {
        SensorsDataAPI.sharedInstance().track(event, trackJson(map));
    }

    public static void trackKeyClick(Map<String, Object> map) {
        // A null map is replaced by an empty HashMap, so the event still carries platform_type set
        // to APP.
        Map<String, Object> arg = map == null ? new HashMap<>() : map;
        track(Event.KEY_CLICK, new MapBuilder(arg)
                .put(SUPER_PLATFORM_TYPE, "APP").get());
    }
}
