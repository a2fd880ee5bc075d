/*
 * Measures and deletes the app's cache directories. Both getTotalCacheSize and clearAllCache cover
 * the internal cache dir, and the external cache dir only while external storage is mounted.
 * getFolderSize sums file lengths recursively, and getFormatSize turns the byte count into a
 * 1024-based label with two decimals. Deletion empties the cache dirs but keeps the dirs
 * themselves.
 */
package com.taltaro.lib_common.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

import timber.log.Timber;

/**
 * The app's cache: everything under the internal cache dir and, when external storage is
 * mounted, the external cache dir. Stored settings and the key-value store (files dir) are not
 * touched.
 */
public class ClearCacheUtils {

    private ClearCacheUtils() {
    }

    /**
     * Size of the cache for display: "0K" under 1 KB, otherwise e.g. "12.50KB", "3.20MB", "1.05GB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null. getFolderSize treats null as size 0, and
        // deleteChildren treats it as success.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Deletes the contents of the cache dirs. True when everything could be deleted.
     */
    public static boolean clearAllCache(Context context) {
        boolean ok = deleteChildren(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // &= evaluates deleteChildren even when the internal part already failed, so both
            // caches are always attempted.
            ok &= deleteChildren(context.getExternalCacheDir());
        }
        return ok;
    }

    private static boolean deleteChildren(File dir) {
        if (dir == null || !dir.isDirectory()) {
            // A null, missing or non-directory path counts as success, since there is nothing to
            // delete.
            return true;
        }
        boolean ok = true;
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Every child is attempted even after one fails; ok only records whether any
                // failed.
                ok &= deleteRecursively(child);
            }
        }
        return ok;
    }

    private static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Child results are not collected. A child left behind makes the directory's
                    // own delete fail, so the directory's return value still reports it.
                    deleteRecursively(child);
                }
            }
        }
        // A file that no longer exists counts as deleted, for example one removed by someone else
        // in the meantime.
        boolean deleted = file.delete() || !file.exists();
        if (!deleted) {
            Timber.w("could not delete %s", file);
        }
        return deleted;
    }

    public static long getFolderSize(File file) {
        // Null or missing gives 0, and a plain file gives its length. Directories are summed with
        // no depth limit.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Below 1024 bytes the result is "0K". For example, 1536 bytes is 1.5 KB and gives
        // "1.50KB", and 5242880 bytes gives "5.00MB".
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraBytes) + "TB";
    }

    private static String scale(double value) {
        // Double.toString supplies the shortest decimal form, so HALF_UP rounds the displayed
        // digits rather than the binary value. toPlainString avoids exponent notation.
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
