/*
 * Runs the app update flow as one process-wide instance. checkUpdate reports to the info listeners
 * on the main thread and, when a newer version exists, keeps it as pending and starts
 * UpdateDialogActivity over the screen the user is on. A lifecycle follower registered in init
 * tracks that screen and the open dialog screen, so a screen resumed while a version is pending
 * gets a new dialog and the older dialog is finished. When the user accepts, download saves the
 * package on a worker thread, hashes it with MD5, and then opens the installer or deletes the
 * file.
 */
package com.taltaro.module_update;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.taltaro.lib_common.entity.update.CheckAppVersionEntity;
import com.taltaro.lib_core.base.App;
import com.taltaro.module_update.interfaces.AppDownloadListener;
import com.taltaro.module_update.interfaces.AppUpdateInfoListener;
import com.taltaro.module_update.interfaces.MD5CheckListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import timber.log.Timber;

/**
 * 应用更新：有新版本时弹出更新框，下载安装包、校验 MD5 后打开安装界面
 */
public final class AppUpdateUtils {

    private static final AppUpdateUtils INSTANCE = new AppUpdateUtils();

    /**
     * Main-thread handler; the worker thread and checkUpdate post through it, so their listener
     * callbacks and dialog changes run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each init call clears these lists, so only listeners added after the latest init are called.
     */
    private final List<AppUpdateInfoListener> updateInfoListeners = new ArrayList<>();
    private final List<AppDownloadListener> downloadListeners = new ArrayList<>();
    private final List<MD5CheckListener> md5CheckListeners = new ArrayList<>();
    private Application application;
    /** 等待用户处理的新版本，由 UpdateDialogActivity 展示 */
    private CheckAppVersionEntity.AppVersion pendingVersion;
    /** 用户当前所在的界面，更新框盖在它之上 */
    private Activity currentActivity;
    /** 正在展示更新框的界面 */
    private Activity offerActivity;

    private AppUpdateUtils() {
    }

    public static AppUpdateUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 每次检查前调用：之前检查留下的监听（及其持有的页面）不再收到回调
     */
    public void init(Application application) {
        // Registers a follower only for a different Application; a second init with the same
        // object skips this step, so repeated checks do not stack followers.
        if (this.application != application) {
            application.registerActivityLifecycleCallbacks(new OfferFollower());
            currentActivity = null;
            offerActivity = null;
        }
        this.application = application;
        updateInfoListeners.clear();
        downloadListeners.clear();
        md5CheckListeners.clear();
    }

    public AppUpdateUtils addAppUpdateInfoListener(AppUpdateInfoListener listener) {
        updateInfoListeners.add(listener);
        return this;
    }

    public AppUpdateUtils addAppDownloadListener(AppDownloadListener listener) {
        downloadListeners.add(listener);
        return this;
    }

    public AppUpdateUtils addMd5CheckListener(MD5CheckListener listener) {
        md5CheckListeners.add(listener);
        return this;
    }

    /**
     * 检查版本信息：没有新版本时通知已是最新版本，否则在当前界面之上弹出更新框
     */
    public void checkUpdate(CheckAppVersionEntity.AppVersion version) {
        // A null version counts as latest, so hasNewApp is never called on null.
        boolean isLatest = version == null || !version.hasNewApp();
        // Posted, so this may be called from any thread; the pending version is set and the dialog
        // started on the main thread.
        mainHandler.post(() -> {
            // Iterates over a copy, so a listener may add listeners during its callback without
            // breaking the loop.
            for (AppUpdateInfoListener listener : new ArrayList<>(updateInfoListeners)) {
                listener.isLatestVersion(isLatest);
            }
            if (!isLatest) {
                // Set before showOffer, because UpdateDialogActivity reads it in onCreate and
                // finishes at once if it is null.
                pendingVersion = version;
                showOffer();
            }
        });
    }

    /** 在当前界面之上打开更新框；之前开的更新框（这时可能还没建好）在新的建好时关掉 */
    private void showOffer() {
        // With a tracked screen, the dialog starts on top of it in the same task; the application
        // context needs FLAG_ACTIVITY_NEW_TASK to start an activity at all.
        if (currentActivity != null) {
            currentActivity.startActivity(new Intent(currentActivity, UpdateDialogActivity.class));
        } else {
            application.startActivity(new Intent(application, UpdateDialogActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    CheckAppVersionEntity.AppVersion getPendingVersion() {
        return pendingVersion;
    }

    /** 用户选了以后再说 */
    void later() {
        // Clearing it stops onActivityResumed from reopening the dialog on later screens.
        pendingVersion = null;
    }

    /**
     * 跟随用户所在的界面：新版本还没处理时又有界面盖上来（如闪屏打开主界面），更新框移到它之上
     */
    private class OfferFollower implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Each new dialog screen finishes the one before it, so at most one stays open even
            // when showOffer ran twice before either was created.
            if (activity instanceof UpdateDialogActivity) {
                if (offerActivity != null) {
                    offerActivity.finish();
                }
                offerActivity = activity;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resuming the dialog screen neither replaces currentActivity nor starts yet another
            // dialog.
            if (activity instanceof UpdateDialogActivity) {
                return;
            }
            currentActivity = activity;
            if (pendingVersion != null) {
                showOffer();
            }
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Drops references to destroyed screens, so no intent is started from a dead activity.
            if (activity == offerActivity) {
                offerActivity = null;
            }
            if (activity == currentActivity) {
                currentActivity = null;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }

    /**
     * 在更新框所在界面下载安装包，校验 MD5 后打开安装界面
     */
    void download(Activity activity, CheckAppVersionEntity.AppVersion version) {
        // Cleared first, so screens resumed during the download do not offer the same version
        // again.
        pendingVersion = null;
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setTitle("正在下载新版本");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The dialog cannot be cancelled; it is dismissed by the posted result, whether success or
        // failure.
        progressDialog.setCancelable(false);
        progressDialog.setMax(100);
        progressDialog.show();
        for (AppDownloadListener listener : downloadListeners) {
            listener.downloadStart();
        }
        // Names the file after the last path segment of the URL; a URL ending in /pkg/app-2.apk
        // gives cache/update/app-2.apk.
        String apkName = Uri.parse(version.getApkUrl()).getLastPathSegment();
        File apk = new File(new File(application.getCacheDir(), "update"), apkName);
        new Thread(() -> {
            try {
                // Each progress value is posted on its own, giving one update per buffer read
                // while the length is known.
                save(version.getApkUrl(), apk, progress -> mainHandler.post(() -> {
                    progressDialog.setProgress(progress);
                    for (AppDownloadListener listener : downloadListeners) {
                        listener.downloading(progress);
                    }
                }));
                String md5 = md5(apk);
                mainHandler.post(() -> {
                    progressDialog.dismiss();
                    activity.finish();
                    for (AppDownloadListener listener : downloadListeners) {
                        listener.downloadComplete(apk.getPath());
                    }
                    // Compares without regard to case, since md5 returns lowercase hex and an
                    // uppercase expected digest should still match.
                    if (md5.equalsIgnoreCase(version.getApkMd5())) {
                        for (MD5CheckListener listener : md5CheckListeners) {
                            listener.fileMd5CheckSuccess();
                        }
                        install(apk);
                    } else {
                        // The mismatched file is removed before the listeners hear of the failure.
                        apk.delete();
                        for (MD5CheckListener listener : md5CheckListeners) {
                            listener.fileMd5CheckFail(md5, apkName);
                        }
                    }
                });
            } catch (Exception e) {
                // A failure in the download or the hashing ends here, including the HTTP error
                // thrown by save; e.getMessage() may be null.
                Timber.e(e, "下载安装包失败");
                mainHandler.post(() -> {
                    progressDialog.dismiss();
                    activity.finish();
                    for (AppDownloadListener listener : downloadListeners) {
                        listener.downloadFail(e.getMessage());
                    }
                });
            }
        }).start();
    }

    private interface Progress {
        void update(int percent);
    }

    private static void save(String url, File file, Progress progress) throws Exception {
        file.getParentFile().mkdirs();
        Request request = new Request.Builder().url(url).build();
        try (Response response = App.getOkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IllegalStateException("HTTP " + response.code());
            }
            // contentLength is -1 when no length is sent; then no progress is reported, but the
            // copy still completes.
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Multiplies before dividing in long arithmetic; 4096 of 8192 bytes gives
                        // 50, and the last chunk gives 100.
                        progress.update((int) (done * 100 / total));
                    }
                }
            }
        }
    }

    private static String md5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
        }
        // BigInteger with signum 1 reads the 16 digest bytes as positive, and %032x pads to 32 hex
        // digits, so a leading byte 0x0f still gives "0f".
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }

    private void install(File apk) {
        // getUriForFile throws if no FileProvider with this authority is set up to cover the cache
        // update folder.
        Uri uri = FileProvider.getUriForFile(application, application.getPackageName() + ".fileprovider", apk);
        // The read grant lets the installer open the content URI; NEW_TASK is needed because the
        // start comes from the application context.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        application.startActivity(intent);
    }
}
