// Stand-in for the MMKV library (not served here): a key-value store kept in memory and written on every
// change to one file per ID under <filesDir>/mmkv/ (a serialized HashMap, written atomically).
package com.tencent.mmkv;

import android.content.Context;
import android.util.AtomicFile;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {
    private static final String TAG = "MMKV";
    private static final String DEFAULT_ID = "mmkv.default";

    public static final int SINGLE_PROCESS_MODE = 1;
    /** Accepted, but the store does not coordinate between processes. */
    public static final int MULTI_PROCESS_MODE = 2;

    private static File rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final AtomicFile file;
    private final HashMap<String, Object> values;

    private MMKV(File f) {
        file = new AtomicFile(f);
        values = read(file);
    }

    /** Sets the root dir and drops the open instances, so they are read from their files again. */
    public static String initialize(Context context) {
        synchronized (instances) {
            rootDir = new File(context.getFilesDir(), "mmkv");
            if (!rootDir.isDirectory() && !rootDir.mkdirs()) {
                Log.w(TAG, "cannot create " + rootDir);
            }
            instances.clear();
            return rootDir.getAbsolutePath();
        }
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        return mmkvWithID(mmapID, SINGLE_PROCESS_MODE);
    }

    public static MMKV mmkvWithID(String mmapID, int mode) {
        synchronized (instances) {
            if (rootDir == null) throw new IllegalStateException("call MMKV.initialize(context) first");
            MMKV kv = instances.get(mmapID);
            if (kv == null) {
                // Here one file per ID holds the whole store. MMKV keeps a memory-mapped data file
                // plus a .crc file for each ID.
                kv = new MMKV(new File(rootDir, fileName(mmapID)));
                instances.put(mmapID, kv);
            }
            return kv;
        }
    }

    private static String fileName(String id) {
        try {
            return URLEncoder.encode(id, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static HashMap<String, Object> read(AtomicFile f) {
        if (!f.getBaseFile().exists()) return new HashMap<>();
        try (FileInputStream in = f.openRead(); ObjectInputStream ois = new ObjectInputStream(in)) {
            return (HashMap<String, Object>) ois.readObject();
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            Log.w(TAG, "cannot read " + f.getBaseFile() + ", starting empty", e);
            return new HashMap<>();
        }
    }

    /** Writes the whole map; must hold this. */
    private boolean save() {
        FileOutputStream out = null;
        try {
            out = file.startWrite();
            ObjectOutputStream oos = new ObjectOutputStream(out);
            oos.writeObject(values);
            oos.flush();
            file.finishWrite(out);
            return true;
        } catch (IOException e) {
            if (out != null) file.failWrite(out);
            Log.w(TAG, "cannot write " + file.getBaseFile(), e);
            return false;
        }
    }

    /** A null value removes the key. */
    private synchronized boolean put(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return save();
    }

    private synchronized Object get(String key) {
        return values.get(key);
    }

    public boolean encode(String key, byte[] value) {
        return put(key, value == null ? null : value.clone());
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new HashSet<>(value));
    }

    public byte[] decodeBytes(String key) {
        Object v = get(key);
        return v instanceof byte[] ? ((byte[]) v).clone() : null;
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        Object v = get(key);
        return v instanceof Float ? (Float) v : defaultValue;
    }

    public double decodeDouble(String key, double defaultValue) {
        Object v = get(key);
        return v instanceof Double ? (Double) v : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Object v = get(key);
        return v instanceof Long ? (Long) v : defaultValue;
    }

    public String decodeString(String key, String defaultValue) {
        Object v = get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public Set<String> decodeStringSet(String key) {
        return decodeStringSet(key, null);
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = get(key);
        return v instanceof Set ? new HashSet<>((Set<String>) v) : defaultValue;
    }

    public void remove(String key) {
        removeValueForKey(key);
    }

    public synchronized void removeValueForKey(String key) {
        if (values.containsKey(key)) {
            values.remove(key);
            save();
        }
    }

    public synchronized void removeValuesForKeys(String[] keys) {
        for (String key : keys) values.remove(key);
        save();
    }

    public synchronized String[] allKeys() {
        return values.keySet().toArray(new String[0]);
    }

    public synchronized void clear() {
        values.clear();
        save();
    }
}
