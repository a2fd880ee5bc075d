/*
 * Shows a swipeable gallery of the image URLs passed in the intent, opening at the requested URL
 * and labelling each page as position/total. start() packs the arguments into extras that onCreate
 * reads back. The pager adapter builds one Glide-loaded ImageView per page, and tapping an image
 * closes the screen. In save mode with a save directory, a save button downloads the image
 * currently shown through the app's OkHttp client on a background thread, then reports the outcome
 * in a toast on the UI thread.
 */
package com.calvavik.imgpreview.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.calvavik.imgpreview.ImageBuilder;
import com.calvavik.imgpreview.R;
import com.calvavik.imgpreview.utils.Log;
import com.taltaro.lib_core.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片预览：左右滑动查看多张图片，底部显示当前序号；保存模式下可把当前图片下载到 savePath 目录
 */
public class ImageActivity extends Activity {

    /**
     * Extra keys shared by start() and onCreate(); if only one side changes, onCreate reads null
     * or the default.
     */
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_CURRENT = "current";
    private static final String EXTRA_MODEL = "model";
    private static final String EXTRA_SAVE_PATH = "save_path";

    /**
     * model is compared with ImageBuilder.MODEL_SAVE. The save button appears only when it matches
     * and savePath is non-null.
     */
    public static void start(Activity activity, String[] urls, String currentUrl, int model, String savePath) {
        Intent intent = new Intent(activity, ImageActivity.class)
                .putExtra(EXTRA_URLS, urls)
                .putExtra(EXTRA_CURRENT, currentUrl)
                .putExtra(EXTRA_MODEL, model)
                .putExtra(EXTRA_SAVE_PATH, savePath);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] urls = getIntent().getStringArrayExtra(EXTRA_URLS);
        // indexOf gives -1 when currentUrl is not in the array, and Math.max clamps that to the
        // first page. With urls {a,b,c} and current "b", the pager opens at index 1 and shows 2/3.
        int current = Math.max(0, Arrays.asList(urls).indexOf(getIntent().getStringExtra(EXTRA_CURRENT)));

        setContentView(R.layout.imgpreview_activity_image);
        ViewPager pager = findViewById(R.id.pager);
        TextView index = findViewById(R.id.index);
        String savePath = getIntent().getStringExtra(EXTRA_SAVE_PATH);
        if (getIntent().getIntExtra(EXTRA_MODEL, 0) == ImageBuilder.MODEL_SAVE && savePath != null) {
            View save = findViewById(R.id.save);
            save.setVisibility(View.VISIBLE);
            // The page is read at click time, so the button saves whichever image is showing then.
            save.setOnClickListener(v -> save(urls[pager.getCurrentItem()], savePath));
        }

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                // Tapping any image closes the preview.
                image.setOnClickListener(v -> finish());
                Glide.with(image).load(urls[position]).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // object is the ImageView returned by instantiateItem, so the cast holds.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at zero, so the label adds one.
                index.setText((position + 1) + "/" + urls.length);
            }
        });
        pager.setCurrentItem(current);
        // The label is set directly because onPageSelected does not fire when current is 0, the
        // pager's starting item.
        index.setText((current + 1) + "/" + urls.length);
    }

    /** 通过应用的 OkHttp 下载图片，存为 savePath 目录下同名文件 */
    private void save(String url, String savePath) {
        // The file takes the URL's last path segment as its name, so saving the same URL twice
        // overwrites the earlier file.
        File file = new File(savePath, Uri.parse(url).getLastPathSegment());
        // OkHttp's execute() blocks, so the download runs off the main thread, and the toast is
        // posted back through runOnUiThread.
        new Thread(() -> {
            boolean saved = false;
            try (Response response = App.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-successful response skips the write and leaves saved false, which gives
                // the failure toast without an exception.
                if (response.isSuccessful() && response.body() != null) {
                    // mkdirs creates savePath if it is absent. If it cannot, the FileOutputStream
                    // below throws and the catch reports the failure.
                    file.getParentFile().mkdirs();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                    // Reached only after the whole body has been copied and both streams have
                    // closed.
                    saved = true;
                }
            } catch (Exception e) {
                Log.e("ImageActivity", "保存图片失败 " + url, e);
            }
            // getString runs on the worker thread; only the toast needs the UI thread.
            String message = saved ? getString(R.string.img_saved, file.getPath()) : getString(R.string.img_save_failed);
            runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
