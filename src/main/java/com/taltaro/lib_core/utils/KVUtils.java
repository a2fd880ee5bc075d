/*
 * Wraps MMKV as a static key-value store. Every method picks its store the same way: a null file
 * ID means the default store, and any other ID opens that named store. put and get dispatch on the
 * runtime type of the value, or of the default value, to the matching typed encode or decode call,
 * so a read should pass a default of the type the key was written with. Entities round-trip as
 * JSON strings in the default store. init must run before any other call.
 */
package com.taltaro.lib_core.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;
import com.taltaro.lib_core.base.App;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

/**
 * 键值对轻量级存取库
 */
public final class KVUtils {

    /**
     * 初始化 MMKV
     */
    public static void init(Context context) {
        // MMKV refuses to open any store before this runs, so call it once at startup ahead of
        // every other method here.
        MMKV.initialize(context);
    }

    /**
     * 默认文件中存储数据
     *
     * @param key 键
     * @return 是否存储成功
     */
    public static boolean put(String key, Object object) {
        // Goes to the default store, so the process-mode flag has no effect.
        return put(null, key, object);
    }

    /**
     * 存储特定MMKV文件中的数据
     *
     * @param mmapID 文件 ID
     * @param key    键
     * @param object 值
     * @return 是否存储成功
     */
    public static boolean put(@Nullable String mmapID, String key, Object object) {
        return put(mmapID, false, key, object);
    }

    /**
     * 存储特定MMKV文件中的数据
     *
     * @param mmapID        文件 ID
     * @param multiProgress 是否支持多进程读写
     * @param key           键
     * @param object        值
     * @return 是否存储成功
     */
    public static boolean put(@Nullable String mmapID, boolean multiProgress, String key, Object object) {
        // A null or empty key writes nothing and reports false before any store is opened.
        if (TextUtils.isEmpty(key)) return false;
        MMKV mmkv;
        // The multiProgress flag only affects named stores; with a null ID it is ignored.
        if (mmapID == null) {
            mmkv = MMKV.defaultMMKV();
        } else {
            if (multiProgress) {
                mmkv = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE);
            } else {
                mmkv = MMKV.mmkvWithID(mmapID, MMKV.SINGLE_PROCESS_MODE);
            }
        }
        boolean result = false;
        // Dispatch is on the runtime class, checked in this order. A null value or any other
        // class, such as Short or a custom object, matches no branch and returns false without
        // writing. A Set<String> passed as Object also lands here, because the Set overload is
        // chosen only when the argument's static type is Set<String>.
        if (object instanceof byte[]) {
            result = mmkv.encode(key, (byte[]) object);
        } else if (object instanceof Integer) {
            result = mmkv.encode(key, (Integer) object);
        } else if (object instanceof Float) {
            result = mmkv.encode(key, (Float) object);
        } else if (object instanceof Double) {
            result = mmkv.encode(key, (Double) object);
        } else if (object instanceof Long) {
            result = mmkv.encode(key, (Long) object);
        } else if (object instanceof String) {
            result = mmkv.encode(key, (String) object);
        } else if (object instanceof Boolean) {
            result = mmkv.encode(key, (Boolean) object);
        }
        return result;
    }

    /**
     * 存储 Set<String> 数据
     */
    public static boolean put(String key, Set<String> value) {
        if (TextUtils.isEmpty(key)) return false;
        MMKV mmkv = MMKV.defaultMMKV();
        return mmkv.encode(key, value);
    }

    /**
     * 默认文件中取出数据
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return Object
     */
    public static Object get(String key, Object defaultValue) {
        return get(null, key, defaultValue);
    }

    /**
     * 从指定 MMKV 文件中取出数据
     *
     * @param mmapID       文件 id
     * @param key          键
     * @param defaultValue 默认值
     * @return Object
     */
    public static Object get(@Nullable String mmapID, String key, Object defaultValue) {
        // An empty key yields null, not defaultValue.
        if (TextUtils.isEmpty(key)) return null;
        MMKV mmkv;
        if (mmapID == null) {
            mmkv = MMKV.defaultMMKV();
        } else {
            // Opened without a mode argument, unlike the write path, which names its mode
            // explicitly.
            mmkv = MMKV.mmkvWithID(mmapID);
        }
        // The default's class selects the decoder: get("count", 0) calls decodeInt and returns an
        // Integer, while get("name", "") returns a String. For byte arrays the default's contents
        // are not used. A null default or an unlisted class returns null.
        if (defaultValue instanceof byte[]) {
            return mmkv.decodeBytes(key);
        } else if (defaultValue instanceof Integer) {
            return mmkv.decodeInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Float) {
            return mmkv.decodeFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Double) {
            return mmkv.decodeDouble(key, (Double) defaultValue);
        } else if (defaultValue instanceof Long) {
            return mmkv.decodeLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof String) {
            return mmkv.decodeString(key, (String) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return mmkv.decodeBool(key, (Boolean) defaultValue);
        }
        return null;
    }

    /**
     * 取出 T 实体
     */
    public static <T> T getEntity(String key, Class<T> clazz) {
        if (TextUtils.isEmpty(key)) return null;
        // Reads with an empty-string default so that a missing key still comes back as a String,
        // then treats an empty string as absent.
        String json = (String) get(key, "");
        if (TextUtils.isEmpty(json)) return null;
        return App.getGson().fromJson(json, clazz);
    }

    /**
     * 存储 T 实体
     */
    public static void putEntity(String key, Object value) {
        if (TextUtils.isEmpty(key)) return;
        // A null value is skipped and any stored entry is left as is; the JSON string takes the
        // String branch of put.
        if (value != null) put(key, App.getGson().toJson(value));
    }

    /**
     * 取出 Set<String>
     *
     * @return Set<String>
     */
    @Nullable
    public static Set<String> getStringSet(String key, Set<String> defaultValues) {
        if (TextUtils.isEmpty(key)) return null;
        return MMKV.defaultMMKV().decodeStringSet(key, defaultValues);
    }

    /**
     * 取出 Set<String>
     *
     * @return Set<String>
     */
    @Nullable
    public static Set<String> getStringSet(String key) {
        if (TextUtils.isEmpty(key)) return null;
        return MMKV.defaultMMKV().decodeStringSet(key);
    }

    /**
     * 删除默认文件中键值对
     *
     * @param key 键
     */
    public static void remove(String key) {
        remove(null, key);
    }

    /**
     * 删除指定 MMKV 文件中键值对
     *
     * @param mmapID 文件 id
     * @param key    键
     */
    public static void remove(@Nullable String mmapID, String key) {
        if (TextUtils.isEmpty(key)) return;
        MMKV mmkv;
        if (mmapID == null) {
            mmkv = MMKV.defaultMMKV();
        } else {
            mmkv = MMKV.mmkvWithID(mmapID);
        }
        mmkv.remove(key);
    }

    /**
     * 删除默认文件中键值对
     *
     * @param key 键
     */
    public static void removeValue(String key) {
        removeValue(null, key);
    }

    /**
     * 删除指定 MMKV 文件中键值对
     *
     * @param mmapID 文件 id
     * @param key    键
     */
    public static void removeValue(@Nullable String mmapID, String key) {
        if (TextUtils.isEmpty(key)) return;
        MMKV mmkv;
        if (mmapID == null) {
            mmkv = MMKV.defaultMMKV();
        } else {
            mmkv = MMKV.mmkvWithID(mmapID);
        }
        mmkv.removeValueForKey(key);
    }

    /**
     * 删除默认文件中键值对
     *
     * @param keys 键
     */
    public static void removeValues(String[] keys) {
        removeValues(null, keys);
    }

    /**
     * 删除指定 MMKV 文件中键值对
     *
     * @param mmapID 文件 id
     * @param keys   键
     */
    public static void removeValues(@Nullable String mmapID, String[] keys) {
        // Only a null array is rejected; individual keys are not checked for emptiness, unlike the
        // single-key removers.
        if (keys == null) return;
        MMKV mmkv;
        if (mmapID == null) {
            mmkv = MMKV.defaultMMKV();
        } else {
            mmkv = MMKV.mmkvWithID(mmapID);
        }
        mmkv.removeValuesForKeys(keys);
    }

    /**
     * 默认文件全部清空
     */
    public static void clear() {
        // Java prefers the non-varargs overload for clear(null), so this calls clear(String) and
        // wipes the default store with no keys kept.
        clear(null);
    }

    /**
     * 清空指定 MMKV 文件，保留 cacheList 中的键
     */
    public static void clear(@Nullable String mmapID, String... cacheList) {
        MMKV mmkv;
        if (mmapID == null) {
            mmkv = MMKV.defaultMMKV();
        } else {
            mmkv = MMKV.mmkvWithID(mmapID);
        }
        // Removes every key not named in cacheList: with keys a, b and c and a cacheList of b,
        // only a and c are deleted. Keep-list entries that are absent from the store are ignored.
        String[] allKeys = mmkv.allKeys();
        ArrayList<String> keys = new ArrayList<>(Arrays.asList(allKeys));
        keys.removeAll(Arrays.asList(cacheList));
        mmkv.removeValuesForKeys(keys.toArray(new String[]{}));
    }

    /**
     * 指定 MMKV 文件全部清空
     *
     * @param mmapID 文件 id
     */
    public static void clear(@Nullable String mmapID) {
        MMKV mmkv;
        if (mmapID == null) {
            mmkv = MMKV.defaultMMKV();
        } else {
            mmkv = MMKV.mmkvWithID(mmapID);
        }
        mmkv.clear();
    }
}
