/*
 * Resolves app storage paths, creates, reads, copies and deletes files, downloads images through
 * Glide and saves bitmaps to the shared gallery. The path helpers return strings that callers
 * join: getSDPath() or getSDPathOldVideo() as the base, then getRootPath or getOldRootPath, then a
 * subdirectory. Image downloads run on one shared pool of daemon threads, and their results come
 * back through a main-looper Handler. Caught failures are logged through Timber and reported as
 * "", false or the fail callback instead of being thrown.
 */
package com.taltaro.lib_common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.taltaro.lib_common.function.Consumer;
import com.taltaro.lib_core.base.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * 文件工具。"SD 路径" 使用应用私有存储（有外部存储时为 getExternalFilesDir，否则为 getFilesDir），
 * 不需要存储权限；视频等目录为 getSDPath() + getRootPath(包名) + 子目录。
 */
public class FileUtil {

    /** 加载网络图片的后台线程 */
    private static final ExecutorService IMAGE_EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        // Daemon threads keep a pending download from holding the process open, and the cached
        // pool reuses idle threads before it creates new ones.
        Thread thread = new Thread(runnable, "FileUtil-image");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * 应用存储根目录（外部私有目录，不可用时为内部 files 目录），末尾不带 "/"
     */
    public static String getSDPath() {
        Context context = App.getApp();
        // Without the App context no directory can be resolved, so "" is returned; a joined path
        // then starts at the "/" + package segment.
        if (context == null) {
            Timber.w("App 未初始化，无法获取存储目录");
            return "";
        }
        File dir = null;
        // getExternalFilesDir returns null when shared storage is unavailable, and it may also
        // throw; both cases fall back to the internal files directory.
        try {
            dir = context.getExternalFilesDir(null);
        } catch (Exception e) {
            Timber.w(e, "外部存储不可用");
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // getAbsolutePath adds no trailing separator, which matches the leading "/" that
        // getRootPath supplies.
        return dir.getAbsolutePath();
    }

    /**
     * 旧版本存放视频的存储根目录（共享外部存储根目录），末尾不带 "/"
     */
    @SuppressWarnings("deprecation")
    public static String getSDPathOldVideo() {
        File dir = Environment.getExternalStorageDirectory();
        // Falls back to the app-private root when the platform reports no external storage
        // directory.
        return dir == null ? getSDPath() : dir.getAbsolutePath();
    }

    /**
     * 应用文件的相对根目录 "/包名"，拼在 getSDPath() 之后使用
     */
    public static String getRootPath(String packageName) {
        // For example, package "a.b" gives "/a.b", so the full root is getSDPath() + "/a.b".
        return "/" + packageName;
    }

    /**
     * 旧版本文件的相对根目录 "/包名"（目录结构与新版本相同，只是存储根目录不同），
     * 拼在 getSDPath() 或 getSDPathOldVideo() 之后使用
     */
    public static String getOldRootPath(String packageName) {
        return "/" + packageName;
    }

    /**
     * 在 dirPath 目录下创建文件（目录不存在时一并创建），文件已存在时保留原文件
     */
    public static File createFile(String dirPath, String fileName) {
        File dir = new File(dirPath);
        // mkdirs also creates missing parent directories; a failure is only logged and the method
        // carries on.
        if (!dir.exists() && !dir.mkdirs()) {
            Timber.w("创建目录失败 %s", dirPath);
        }
        File file = new File(dir, fileName);
        try {
            // An existing file is kept as it is and not truncated. The same File is returned
            // whether or not creation succeeded, so callers that depend on the file must check
            // exists().
            if (!file.exists() && !file.createNewFile()) {
                Timber.w("创建文件失败 %s", file.getPath());
            }
        } catch (IOException e) {
            Timber.e(e, "创建文件失败 %s", file.getPath());
        }
        return file;
    }

    /**
     * 读取文本文件的全部内容（UTF-8），读取失败返回 ""
     */
    public static String readTxt(File file) {
        // Null input, a missing path or a directory all give "". The whole file is read into
        // memory before decoding, and bytes that are not valid UTF-8 become replacement characters
        // instead of raising an error.
        if (file == null || !file.isFile()) return "";
        try (InputStream in = new FileInputStream(file)) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Timber.e(e, "读取文件失败 %s", file.getPath());
            return "";
        }
    }

    /**
     * 删除文件或目录（目录连同其内容），路径为空或不存在时返回 false
     */
    public static boolean delFile(String path) {
        if (CommonUtil.isEmptyStr(path)) return false;
        File file = new File(path);
        // An existing path is the only case that reaches deleteRecursively, so false here means
        // there was nothing to delete.
        if (!file.exists()) return false;
        return deleteRecursively(file);
    }

    /**
     * Deletes depth-first because File.delete fails on a non-empty directory. The results for
     * child entries are ignored, so the return value covers only this entry; a child that remains
     * makes the parent's delete return false.
     */
    private static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null on an I/O error, which is handled like an empty directory.
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        boolean deleted = file.delete();
        if (!deleted) Timber.w("删除文件失败 %s", file.getPath());
        return deleted;
    }

    /**
     * 用 Glide 在后台线程下载图片，成功或失败都在主线程回调（失败回调错误信息）
     */
    public static void getImageBitmap(String url, Consumer<Bitmap> success, Consumer<String> fail) {
        // The Handler is bound to the main looper rather than to the calling thread, so the
        // callbacks run on the UI thread whichever thread calls this method.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        IMAGE_EXECUTOR.execute(() -> {
            Bitmap bitmap = null;
            String error;
            try {
                // submit().get() blocks this pool thread until Glide finishes the request or fails
                // with an exception.
                bitmap = Glide.with(App.getApp()).asBitmap().load(url).submit().get();
                error = bitmap == null ? "图片为空" : null;
            } catch (Exception e) {
                Timber.e(e, "下载图片失败 %s", url);
                // An exception without a message falls back to toString, so a failure always
                // carries non-null text; a null message is what marks success.
                error = e.getMessage() == null ? e.toString() : e.getMessage();
            }
            // Final copies are needed because the posted lambda cannot capture the reassigned
            // locals.
            final Bitmap result = bitmap;
            final String message = error;
            mainHandler.post(() -> {
                // Either callback may be null, and it is then skipped without notice.
                if (message == null) {
                    if (success != null) success.accept(result);
                } else if (fail != null) {
                    fail.accept(message);
                }
            });
        });
    }

    /**
     * 保存图片到系统相册（Pictures 目录），成功返回 true
     */
    @SuppressWarnings("deprecation")
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) return false;
        // The file name is "IMG_" followed by the current time in milliseconds and ".jpg".
        String fileName = "IMG_" + System.currentTimeMillis() + ".jpg";
        try {
            // Before Android 10 (Q), the legacy insertImage writes and registers the image in one
            // call and returns null on failure.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, fileName, null);
                return url != null;
            }
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // IS_PENDING = 1 hides the row from other apps while the bytes are written; it is
            // cleared only after a successful write.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return false;
            boolean written;
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // The image is written as JPEG at quality 100, and a null output stream counts as
                // a failed write.
                written = out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            if (!written) {
                // Deletes the pending row so that no empty placeholder stays in the gallery.
                resolver.delete(uri, null, null);
                return false;
            }
            // Only IS_PENDING is sent in the update, which publishes the finished image.
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
            return true;
        } catch (Exception e) {
            Timber.e(e, "保存图片到相册失败");
            return false;
        }
    }

    /**
     * 将 assets 中的 fileName 复制到 dirPath 目录下（覆盖同名文件），成功返回 true
     */
    public static boolean copyAndroidDatFile(Context context, String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            Timber.w("创建目录失败 %s", dirPath);
            return false;
        }
        File target = new File(dir, fileName);
        // Copying into a ".tmp" sibling and renaming it afterwards means a failed copy leaves any
        // existing target untouched.
        File temp = new File(dir, fileName + ".tmp");
        try (InputStream in = context.getAssets().open(fileName);
             OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            Timber.e(e, "复制 assets 文件失败 %s", fileName);
            // Removes the partial temporary file so that a later call starts clean.
            if (temp.exists() && !temp.delete()) Timber.w("删除临时文件失败 %s", temp.getPath());
            return false;
        }
        // The old target is deleted before the rename. A failed delete is only logged, and the
        // rename then decides the result.
        if (target.exists() && !target.delete()) {
            Timber.w("删除旧文件失败 %s", target.getPath());
        }
        if (!temp.renameTo(target)) {
            Timber.w("重命名文件失败 %s", target.getPath());
            return false;
        }
        return true;
    }

    /**
     * Reads to the end of the stream in 8 KB chunks, so memory grows with the input size; the
     * caller owns the stream and closes it.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }
}
