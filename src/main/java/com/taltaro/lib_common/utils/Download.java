/*
 * Downloads a URL with OkHttp into a temp folder on external storage and reports progress, success
 * or failure through CallbackDownload. getInstance shares one OkHttpClient across callers,
 * although the constructor is public. The request runs on an OkHttp background thread, while each
 * callback is posted through a Handler created on the calling thread. execute therefore needs a
 * thread with a Looper, normally the main thread.
 */
package com.taltaro.lib_common.utils;

import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class Download {
    /**
     * Created lazily by getInstance.
     */
    private static Download instance;
    private OkHttpClient mOkHttpClient;
    private final String TAG = Download.class.getSimpleName();
    /**
     * Each method runs on the thread that called execute, through that call's Handler.
     */
    public interface CallbackDownload{
        void success(String path);
        void fail(String err);
        void progress(int progress);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized Download getInstance() {
        if(instance == null) {
            instance = new Download();
        }
        return instance;
    }

    public Download() {
        mOkHttpClient = new OkHttpClient();
    }

    public void execute(final String url, final String name, final CallbackDownload callbackDownload) {
        // Binds to the calling thread's Looper; on a thread without one, new Handler() throws.
        final Handler handler = new Handler();
        final Request request = new Request.Builder().url(url).build();
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.w(TAG, e.toString());
                handler.post(()->callbackDownload.fail(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] buffer = new byte[2048];
                int len = 0;
                // The target file is name inside a temp folder under FileUtil.getSDPath, and it is
                // created before the HTTP status is checked.
                String destFileDir = FileUtil.getSDPath() + "/temp";
                FileUtil.createFile(destFileDir, name);
                InputStream inStream = null; // 输入流
                FileOutputStream fileOutputStream = null;
                try {
                    // Any status outside 200–299 is reported as, for example, "HTTP 404", and
                    // nothing is written.
                    if (!response.isSuccessful()) {
                        final String err = "HTTP " + response.code();
                        response.close();
                        handler.post(()->callbackDownload.fail(err));
                        return;
                    }
                    inStream = response.body().byteStream();
                    // Progress is a percentage of this length, so 1024 of 4096 bytes gives 25.
                    long total = response.body().contentLength();

                    File file = new File(destFileDir, name);
                    fileOutputStream = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = inStream.read(buffer)) != -1) {
                        fileOutputStream.write(buffer, 0, len);
                        sum += len;
                        // Float division and then truncation to int, so 2048 of 3000 bytes gives
                        // 68.
                        int progress = (int) ((float) sum * 1.0f / total * 100);
                        // One progress post per buffer read, so the same percentage can be posted
                        // several times.
                        handler.post(()->callbackDownload.progress(progress));
                    }
                    // 下载完成
                    fileOutputStream.flush();
                    // Success is posted only after the read loop reaches end of stream and the
                    // data is flushed.
                    handler.post(()->callbackDownload.success(file.getAbsolutePath()));
                } catch (Exception e) {
                    // Read and write errors go to fail here; onFailure covers network errors that
                    // occur before any response arrives.
                    Timber.w(TAG, e.toString());
                    handler.post(()->callbackDownload.fail(e.toString()));
                }finally {
                    // Both streams are closed in finally on every path, and any errors from
                    // closing are ignored.
                    if (inStream != null){
                        try{inStream.close();}catch (IOException e){}
                    }

                    if (fileOutputStream != null){
                        try{fileOutputStream.close();}catch (IOException e){}
                    }
                }
            }
        });
    }

}
