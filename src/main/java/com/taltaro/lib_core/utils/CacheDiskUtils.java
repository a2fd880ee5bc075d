package com.taltaro.lib_core.utils;

import com.taltaro.lib_core.base.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import timber.log.Timber;

/**
 * 磁盘缓存：每个 key 一个文件，位于应用缓存目录 cacheUtils 下
 */
public final class CacheDiskUtils {

    private static volatile CacheDiskUtils instance;
    private final File dir;

    private CacheDiskUtils(File dir) {
        this.dir = dir;
    }

    public static CacheDiskUtils getInstance() {
        if (instance == null) {
            synchronized (CacheDiskUtils.class) {
                if (instance == null) {
                    instance = new CacheDiskUtils(new File(App.getApp().getCacheDir(), "cacheUtils"));
                }
            }
        }
        return instance;
    }

    public synchronized void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            Timber.e(e, "缓存写入失败 %s", key);
        }
    }

    public synchronized Object getSerializable(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            Timber.e(e, "缓存读取失败 %s", key);
            return null;
        }
    }

    public String getString(String key) {
        Object value = getSerializable(key);
        return value instanceof String ? (String) value : null;
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(dir, String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
