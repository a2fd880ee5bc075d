/*
 * Parses JSON strings into Gson trees or into plain Java maps, lists and scalars, and builds JSON
 * object strings. Each public method that takes a JSON string goes through parse, which turns
 * null, blank or malformed input into null; each caller maps that null to "", 0 or an empty
 * collection. toMap, toList and toJavaObject call one another recursively to convert nested
 * objects and arrays. One Gson and one JsonParser are shared for the whole process, and Builder
 * serializes with the same Gson.
 */
package com.taltaro.lib_common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * JSON 工具。get() 是不带命名策略的普通 Gson（字段名原样输出），与 App.getGson() 的网络 Gson 不同。
 * toMap / toListMap 解析出的整数是 Integer（超出 int 范围为 Long），小数是 Double，
 * 对象是 Map&lt;String, Object&gt;，数组是 List&lt;Object&gt;；结果都是可修改的集合，解析失败返回空集合。
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();
    private static final JsonParser JSON_PARSER = new JsonParser();

    /**
     * 共享的普通 Gson
     */
    public static Gson get() {
        return GSON;
    }

    /**
     * 共享的 JsonParser
     */
    public static JsonParser getJsonParser() {
        return JSON_PARSER;
    }

    /**
     * 读取 JSON 对象中 key 对应的字符串，不存在或为 null 时返回 ""；值是对象或数组时返回其 JSON
     */
    public static String getString(JsonElement json, String key) {
        // Input that is not an object, such as an array or a primitive, gives "" instead of an
        // error.
        if (json == null || key == null || !json.isJsonObject()) return "";
        JsonElement value = json.getAsJsonObject().get(key);
        if (value == null || value.isJsonNull()) return "";
        // A primitive gives its text, so 12 and true come back as "12" and "true"; objects and
        // arrays fall through to their JSON text.
        if (value.isJsonPrimitive()) return value.getAsString();
        return value.toString();
    }

    /**
     * 读取 JSON 字符串中 key 对应的字符串，解析失败、不存在或为 null 时返回 ""
     */
    public static String getString(String json, String key) {
        JsonElement element = parse(json);
        return element == null ? "" : getString(element, key);
    }

    /**
     * JSON 数组的元素个数，不是 JSON 数组（或为空、解析失败）时返回 0
     */
    public static int isJsonArray(String json) {
        // Returns a count, not a flag: "[1,2,3]" gives 3, while "[]" and "{}" both give 0.
        JsonElement element = parse(json);
        if (element == null || !element.isJsonArray()) return 0;
        return element.getAsJsonArray().size();
    }

    /**
     * JSON 对象转 Map，不是对象或解析失败时返回空 Map
     */
    public static Map<String, Object> toMap(String json) {
        JsonElement element = parse(json);
        if (element == null || !element.isJsonObject()) return new LinkedHashMap<>();
        return toMap(element.getAsJsonObject());
    }

    /**
     * JSON 数组转 List&lt;Map&gt;，不是数组或解析失败时返回空列表；不是对象的元素对应一个空 Map，保证下标不变
     */
    public static List<Map<String, Object>> toListMap(String json) {
        List<Map<String, Object>> result = new ArrayList<>();
        JsonElement element = parse(json);
        if (element == null || !element.isJsonArray()) return result;
        for (JsonElement item : element.getAsJsonArray()) {
            // For "[{\"a\":1},2]" the result is [{a=1}, {}], so list positions stay aligned with
            // the source array.
            result.add(item != null && item.isJsonObject() ? toMap(item.getAsJsonObject()) : new LinkedHashMap<>());
        }
        return result;
    }

    /**
     * JSON 数组转 List&lt;String&gt;：基本类型取其文本，null 为 null，对象和数组取其 JSON；不是数组时返回空列表
     */
    public static List<String> toListString(String json) {
        List<String> result = new ArrayList<>();
        JsonElement element = parse(json);
        if (element == null || !element.isJsonArray()) return result;
        for (JsonElement item : element.getAsJsonArray()) {
            // A JSON null becomes a Java null entry, not the string "null".
            if (item == null || item.isJsonNull()) {
                result.add(null);
            } else if (item.isJsonPrimitive()) {
                result.add(item.getAsString());
            } else {
                result.add(item.toString());
            }
        }
        return result;
    }

    /**
     * JSON 数组转 List&lt;Integer&gt;（如 "[1,2]" 或 "[\"1\",\"2\"]"），无法转为整数的元素跳过；不是数组时返回空列表
     */
    public static List<Integer> toListInt(String json) {
        List<Integer> result = new ArrayList<>();
        JsonElement element = parse(json);
        if (element == null || !element.isJsonArray()) return result;
        for (JsonElement item : element.getAsJsonArray()) {
            if (item == null || !item.isJsonPrimitive()) continue;
            try {
                // BigDecimal accepts both bare and quoted numbers after trimming, and
                // intValueExact rejects a nonzero fraction or a value outside int range. So "2.0"
                // gives 2, while "2.5", "3000000000" and true are skipped.
                result.add(new BigDecimal(item.getAsString().trim()).intValueExact());
            } catch (NumberFormatException | ArithmeticException e) {
                Timber.w("toListInt 跳过非整数元素 %s", item);
            }
        }
        return result;
    }

    /**
     * 解析 JSON 字符串，null、空串或格式错误时返回 null
     */
    private static JsonElement parse(String json) {
        // Blank input returns before the parser runs; any parse exception is logged with the raw
        // input and mapped to null.
        if (json == null || json.trim().isEmpty()) return null;
        try {
            return JSON_PARSER.parse(json);
        } catch (Exception e) {
            Timber.w("JSON 解析失败 %s", json);
            return null;
        }
    }

    private static Map<String, Object> toMap(JsonObject object) {
        // LinkedHashMap keeps the key order of the JSON text.
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            map.put(entry.getKey(), toJavaObject(entry.getValue()));
        }
        return map;
    }

    private static List<Object> toList(JsonArray array) {
        List<Object> list = new ArrayList<>();
        for (JsonElement item : array) {
            list.add(toJavaObject(item));
        }
        return list;
    }

    private static Object toJavaObject(JsonElement element) {
        // The checks run in order: null, then the containers, then boolean and string, which
        // leaves only numbers for the BigDecimal branch.
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonObject()) return toMap(element.getAsJsonObject());
        if (element.isJsonArray()) return toList(element.getAsJsonArray());
        JsonPrimitive primitive = element.getAsJsonPrimitive();
        if (primitive.isBoolean()) return primitive.getAsBoolean();
        if (primitive.isString()) return primitive.getAsString();
        BigDecimal number = primitive.getAsBigDecimal();
        // A number counts as integral when it has no fractional part, so 5, 5.0 and 1E2 become 5,
        // 5 and 100. Zero passes through signum whatever its scale.
        if (number.signum() == 0 || number.stripTrailingZeros().scale() <= 0) {
            try {
                // Tries Integer first, then Long; 3000000000 becomes a Long. An integer beyond
                // long range becomes a Double and may lose precision.
                return number.intValueExact();
            } catch (ArithmeticException e) {
                try {
                    return number.longValueExact();
                } catch (ArithmeticException e1) {
                    return number.doubleValue();
                }
            }
        }
        // A number with a fractional part, such as 1.5, becomes a Double.
        return number.doubleValue();
    }

    /**
     * 组装 JSON 对象字符串：new Builder().set("ret", 0).set("data", data).getStr()
     */
    public static class Builder {
        /**
         * Insertion order is kept, so fields come out in set order; setting a key a second time
         * replaces its value and keeps its position.
         */
        private final Map<String, Object> map = new LinkedHashMap<>();

        /**
         * 设置一个字段，值按 Gson 规则序列化
         */
        public Builder set(String key, Object value) {
            map.put(key, value);
            return this;
        }

        /**
         * 得到 JSON 对象字符串
         */
        public String getStr() {
            // Gson omits null values by default, so set("k", null) produces no "k" field.
            return GSON.toJson(map);
        }
    }
}
