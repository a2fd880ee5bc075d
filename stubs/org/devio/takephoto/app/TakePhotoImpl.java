// Stand-in for TakePhoto (not served): picks an image from the gallery or the camera into a file result.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the gallery (ACTION_GET_CONTENT) or the camera (ACTION_IMAGE_CAPTURE) and turns the answer
 * into a file: a gallery pick is copied into the app's cache. A result over the compression limit
 * fails.
 */
public class TakePhotoImpl implements TakePhoto {
    static final int REQUEST_GALLERY = 1001;
    static final int REQUEST_CAPTURE = 1002;

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private Uri captureUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable("takephoto_capture_uri");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("takephoto_capture_uri", captureUri);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showProgress) {
        compressConfig = config;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        captureUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            File file;
            if (requestCode == REQUEST_CAPTURE) {
                file = new File(captureUri.getPath());
            } else {
                Uri uri = data == null ? null : data.getData();
                if (uri == null) {
                    listener.takeFail(null, "没有选择图片");
                    return;
                }
                file = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = activity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
            }
            TResult result = new TResult(new TImage(file.getAbsolutePath()));
            if (!file.isFile()) {
                listener.takeFail(result, "图片不存在");
            } else if (compressConfig != null && compressConfig.getMaxSize() > 0 && file.length() > compressConfig.getMaxSize()) {
                listener.takeFail(result, "图片过大");
            } else {
                listener.takeSuccess(result);
            }
        } catch (Exception e) {
            listener.takeFail(null, String.valueOf(e.getMessage()));
        }
    }
}
