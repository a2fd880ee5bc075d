/*
 * Disk cache that serializes each value, wrapped with an expiry time, into its own file. Each file
 * is named by the MD5 hex of its key and sits under a cacheUtils folder in the app cache
 * directory. Reads check the expiry and delete a stale file on the spot; nothing sweeps in the
 * background. The file-touching instance methods synchronize on the singleton, so reads, writes
 * and removals through it never interleave.
 */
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

    /**
     * volatile makes the double-checked lazy initialization publish a fully built instance.
     */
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

    /** A value with the time it expires at (millis; 0 never). */
    private static final class Entry implements Serializable {
        final long expireAt;
        final Serializable value;

        Entry(long expireAt, Serializable value) {
            this.expireAt = expireAt;
            this.value = value;
        }
    }

    /**
     * Stores the value with no expiry.
     */
    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    /** Keeps the value for saveTime seconds (-1 for ever). */
    public synchronized void put(String key, Serializable value, int saveTime) {
        // Null acts as a delete, so a stored null can never be read back.
        if (value == null) {
            remove(key);
            return;
        }
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            // saveTime is in seconds; for example, 60 at now = 1,000,000 ms stores expireAt
            // 1,060,000. A negative saveTime stores 0, meaning the entry never expires, while 0
            // makes it expire at once.
            out.writeObject(new Entry(saveTime < 0 ? 0 : System.currentTimeMillis() + saveTime * 1000L, value));
        } catch (Exception e) {
            // Write failures are logged and swallowed, and the caller gets no signal.
            Timber.e(e, "缓存写入失败 %s", key);
        }
    }

    public synchronized Object getSerializable(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            // A file that does not deserialize to an Entry throws here and is reported as a miss
            // without being deleted.
            Entry entry = (Entry) in.readObject();
            // A stale file is removed, so the next lookup is a plain miss without deserializing.
            if (entry.expireAt != 0 && entry.expireAt < System.currentTimeMillis()) {
                file.delete();
                return null;
            }
            return entry.value;
        } catch (Exception e) {
            Timber.e(e, "缓存读取失败 %s", key);
            return null;
        }
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String defaultValue) {
        Object value = getSerializable(key);
        // A value that is not a String is treated as absent.
        return value instanceof String ? (String) value : defaultValue;
    }

    public synchronized boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            // %032x left-pads with zeros, so every file name has 32 hex digits even when the
            // digest starts with zero bytes.
            return new File(dir, String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            // A null key also ends up here, wrapped as an IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
