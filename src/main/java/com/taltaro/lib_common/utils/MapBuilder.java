package com.taltaro.lib_common.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 链式构建 Map
 */
public class MapBuilder<K, V> {

    private final Map<K, V> map;

    public MapBuilder() {
        this(new HashMap<>());
    }

    /**
     * 在已有的 map 上继续添加
     */
    public MapBuilder(Map<K, V> map) {
        this.map = map;
    }

    public MapBuilder<K, V> put(K key, V value) {
        map.put(key, value);
        return this;
    }

    /**
     * With ignoreEmpty, a null or empty value is left out.
     */
    public MapBuilder<K, V> put(K key, V value, boolean ignoreEmpty) {
        if (ignoreEmpty && (value == null || "".equals(value))) {
            return this;
        }
        return put(key, value);
    }

    public Map<K, V> get() {
        return map;
    }
}
