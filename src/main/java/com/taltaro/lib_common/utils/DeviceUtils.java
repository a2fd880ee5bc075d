/*
 * Supplies a device identifier plus the manufacturer and model strings. getIMEI prefers the
 * platform ANDROID_ID and falls back to produceDeviceId, which keeps a random ID under a KVUtils
 * key so that later calls reuse it.
 */
package com.taltaro.lib_common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;

import java.util.Locale;
import java.util.UUID;

import timber.log.Timber;

/**
 * 设备信息
 */
public class DeviceUtils {

    /** 随机设备ID的存储键（启动页导入旧版本 token 文件时也会写入） */
    private static final String KEY_RANDOM_DEVICE_ID = "key_random_device_id";

    /**
     * 设备标识：应用不申请电话权限，取 ANDROID_ID，取不到时使用 produceDeviceId()
     */
    @SuppressLint("HardwareIds")
    public static String getIMEI() {
        Context context = App.getApp();
        if (context != null) {
            try {
                // An exception from the resolver is logged and handled like an empty value, so
                // both failure paths end in produceDeviceId.
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (CommonUtil.isNotEmptyStr(androidId)) return androidId;
            } catch (Exception e) {
                Timber.w(e, "读取 ANDROID_ID 失败");
            }
        }
        return produceDeviceId();
    }

    /**
     * 设备厂商
     */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * 设备型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 随机设备ID：首次调用时生成（32位小写十六进制）并保存，之后一直使用保存的值
     */
    public static synchronized String produceDeviceId() {
        // The empty-string default and the instanceof check mean that a missing key, an empty
        // value or a non-String value all lead to a new ID.
        Object stored = KVUtils.get(KEY_RANDOM_DEVICE_ID, "");
        if (stored instanceof String && CommonUtil.isNotEmptyStr((String) stored)) {
            return (String) stored;
        }
        // The 36-character UUID text minus its 4 dashes leaves 32 hex digits, and Locale.ROOT
        // keeps the lowercasing independent of the device language.
        String deviceId = UUID.randomUUID().toString().replace("-", "").toLowerCase(Locale.ROOT);
        // Because the method is synchronized, concurrent first calls in this class cannot both
        // generate an ID; the second caller finds the stored value.
        KVUtils.put(KEY_RANDOM_DEVICE_ID, deviceId);
        return deviceId;
    }
}
