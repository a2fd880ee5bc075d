/*
 * Static helpers that coerce loosely typed values, such as maps parsed from JSON, into typed
 * results with fallback defaults. Copies and object conversion go through a JSON round trip on the
 * shared Gson instance. The getValue family wraps a Supplier so that either an exception or a null
 * yields a default. tryCatch runs a callback and logs any failure.
 */
package com.taltaro.lib_common.utils;

import com.taltaro.lib_common.function.Supplier;
import com.taltaro.lib_common.function.VoidCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class DataUtil {

    /**
     * Serializes data to JSON and parses it back as classOfT, so the result is a new object built
     * by Gson rather than the input itself.
     */
    public static <T> T copy(Object data, Class<T> classOfT){
        return GsonUtil.get().fromJson(GsonUtil.get().toJson(data), classOfT);
    }

    /**
     * Returns null for null, String or List input because none of them can map onto an object
     * type; anything else converts through a JSON round trip.
     */
    public static <T> T castObject(Object param, Class<T> classOfT){
        if(param == null)
            return null;
        if(param instanceof String)
            return null;
        if(param instanceof List)
            return null;
        return GsonUtil.get().fromJson(GsonUtil.get().toJson(param), classOfT);
    }

    /**
     * Returns the input itself when it is a Map, otherwise a new empty HashMap, so callers never
     * get null.
     */
    public static Map castMap(Object param){
        if(param instanceof Map)
            return (Map) param;
        return new HashMap<>();
    }

    /**
     * Copies the entries into a new HashMap; the key cast is unchecked, so a key of the wrong type
     * only fails later, when the caller reads it as T.
     */
    public static <T> Map<T, Object> castMap(Object param, Class<T> classofT){
        Map<T, Object> res = new HashMap<>();
        if(param instanceof Map) {
            Map t = (Map) param;
            for (Object key : t.keySet())
                res.put((T) key, t.get(key));
        }
        return res;
    }

    /**
     * Only String and Integer are converted, so 5 gives "5" but 5.0, a Long or null gives "".
     */
    public static String castString(Object param){
        if(param instanceof String)
            return (String) param;
        if(param instanceof Integer)
            return String.valueOf((int)param);
        return "";
    }

    /**
     * Unchecked cast: the list is returned as is, and its elements are never checked against
     * classofT.
     */
    public static <T> List<T> castList(Object param, Class<? super T> classofT){
        if(param instanceof List)
            return (List<T>) param;
        return new ArrayList<>();
    }

    /**
     * Double covers numbers that Gson parsed as doubles and truncates toward zero, so 3.9 gives 3.
     * An empty string gives 0, but a non-numeric string throws NumberFormatException.
     */
    public static int castInt(Object param){
        if(param instanceof String && CommonUtil.isNotEmptyStr((String)param))
            return Integer.parseInt((String) param);
        if(param instanceof Integer)
            return (int) param;
        if(param instanceof Double)
            return ((Double) param).intValue();
        return 0;
    }

    /**
     * Unlike castInt, an empty or non-numeric string throws here, and an Integer gives 0 because
     * only Double is matched.
     */
    public static double castDouble(Object param){
        if(param instanceof String)
            return Double.parseDouble((String) param);
        if(param instanceof Double)
            return (double) param;
        return 0d;
    }

    /**
     * Returns null for null input rather than the JSON text "null".
     */
    public static String toJsonString(Object object){
        if(object == null)
            return null;
        return GsonUtil.get().toJson(object);
    }

    /**
     * Falls back to defaultT both when the supplier throws and when it returns null; the exception
     * is logged as a warning, not rethrown.
     */
    public static <T> T getValue(Supplier<T> supplier, T defaultT){
        T result = defaultT;
        try {
            T obj = supplier.get();
            result = obj == null ? result : obj;
        } catch (Exception e){
            Timber.w(e, "获取值出错");
        }
        return result;
    }

    public static <T> T getValue(Supplier<T> supplier){
        return getValue(supplier, null);
    }

    public static String getStrValue(Supplier<String> supplier, String defaultT) {
        return getValue(supplier, defaultT);
    }

    public static String getStrValue(Supplier<String> supplier) {
        return getValue(supplier, "");
    }

    /**
     * The 0 default replaces a null result, so unboxing to int cannot throw.
     */
    public static int getIntValue(Supplier<Integer> supplier) {
        return getValue(supplier, 0);
    }

    public static boolean getBooleanValue(Supplier<Boolean> supplier) {
        return getValue(supplier, false);
    }

    /**
     * A null callback does nothing; any exception is logged at error level with msg, or with an
     * empty message when msg is null.
     */
    public static void tryCatch(VoidCallback voidCallback, String msg){
        if(voidCallback == null)
            return;
        try {
            voidCallback.done();
        } catch (Exception e){
            Timber.e(e, msg == null ? "" : msg);
        }
    }

    /**
     * Strips one trailing occurrence of end, so ("a,b,", ",") gives "a,b". A null argument returns
     * str unchanged.
     */
    public static String removeEndSymbol(String str, String end){
        if(str == null || end == null)
            return str;
        if(!str.endsWith(end))
            return str;
        return str.substring(0, str.length() - end.length());
    }

}
