// Stand-in for the OkGo HTTP library (not served here): the response cache, kept in memory and in one
// file per cache key under <cacheDir>/okgo_cache/.
package com.lzy.okgo.db;

import android.content.Context;
import android.util.Log;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public final class CacheManager {
    private static final String TAG = "OkGo";
    private static final CacheManager INSTANCE = new CacheManager();

    /**
     * Entries are kept in this map and in one serialized file per key, named by the key's MD5.
     * OkGo itself keeps its cache entries in a SQLite database.
     */
    private final Map<String, Entry> memory = new HashMap<>();

    /** A cached response body. */
    public static final class Entry implements Serializable {
        private static final long serialVersionUID = 1L;
        private final String key;
        private final long savedAt;
        private final byte[] body;
        private final String contentType;

        Entry(String key, long savedAt, byte[] body, String contentType) {
            this.key = key;
            this.savedAt = savedAt;
            this.body = body;
            this.contentType = contentType;
        }

        public byte[] getBody() {
            return body;
        }

        /** May be null. */
        public String getContentType() {
            return contentType;
        }
    }

    private CacheManager() {
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    /** The entry for key if there is one not older than maxAgeMs (negative: any age), else null. */
    public synchronized Entry get(String key, long maxAgeMs) {
        Entry e = memory.get(key);
        if (e == null) {
            e = readFile(key);
            if (e != null) memory.put(key, e);
        }
        if (e == null) return null;
        if (maxAgeMs >= 0 && System.currentTimeMillis() - e.savedAt > maxAgeMs) return null;
        return e;
    }

    public synchronized void put(String key, byte[] body, String contentType) {
        Entry e = new Entry(key, System.currentTimeMillis(), body, contentType);
        memory.put(key, e);
        File f = file(key);
        if (f == null) return;
        File tmp = new File(f.getPath() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(e);
        } catch (IOException ex) {
            Log.w(TAG, "cannot write cache file " + f, ex);
            tmp.delete();
            return;
        }
        if (!tmp.renameTo(f)) Log.w(TAG, "cannot write cache file " + f);
    }

    /** Empties the memory cache and deletes the cache files. */
    public synchronized void clear() {
        memory.clear();
        File dir = dir();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
    }

    private Entry readFile(String key) {
        File f = file(key);
        if (f == null || !f.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            Entry e = (Entry) in.readObject();
            return key.equals(e.key) ? e : null;
        } catch (IOException | ClassNotFoundException | ClassCastException ex) {
            Log.w(TAG, "cannot read cache file " + f, ex);
            return null;
        }
    }

    private File dir() {
        Context context = OkGo.getInstance().getContext();
        if (context == null) return null; // OkGo.init not called: memory only
        File dir = new File(context.getCacheDir(), "okgo_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) return null;
        return dir;
    }

    private File file(String key) {
        File dir = dir();
        return dir == null ? null : new File(dir, md5(key));
    }

    private static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
