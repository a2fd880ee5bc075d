/*
 * Lazily creates one ImageWatcher per helper. Each setter stores its option and, once the viewer
 * exists, also passes it on, so options set before or after the first show both take effect. The
 * first show creates the viewer, applies the stored options and attaches it over the activity's
 * content; later shows reuse it.
 */
package com.taltaro.lib_common.images_watcher;

import android.app.Activity;
import android.net.Uri;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Puts an {@link ImageWatcher} over an activity's content on first use:
 * <pre>
 * helper = ImageWatcherHelper.with(activity, loader).setErrorImageRes(..).setOnStateChangedListener(..);
 * helper.show(clickedThumb, thumbsByPosition, uris);
 * // in onBackPressed: if (helper.handleBackPressed()) return;
 * </pre>
 */
public class ImageWatcherHelper {

    private final Activity activity;
    private final ImageWatcher.Loader loader;
    /**
     * Null until the first show.
     */
    private ImageWatcher watcher;
    private int statusBarHeight;
    private int errorImageRes;
    private ImageWatcher.OnPictureLongPressListener longPressListener;
    private ImageWatcher.OnStateChangedListener stateChangedListener;

    private ImageWatcherHelper(Activity activity, ImageWatcher.Loader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    public static ImageWatcherHelper with(Activity activity, ImageWatcher.Loader loader) {
        // Fails at creation so a bad argument does not surface later inside the first show.
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }
        if (loader == null) {
            throw new NullPointerException("loader is null");
        }
        return new ImageWatcherHelper(activity, loader);
    }

    /** Status bar height in px to keep clear when the screen draws under the status bar (0: none). */
    public ImageWatcherHelper setTranslucentStatus(int statusBarHeight) {
        this.statusBarHeight = statusBarHeight;
        if (watcher != null) {
            watcher.setTranslucentStatus(statusBarHeight);
        }
        return this;
    }

    public ImageWatcherHelper setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
        if (watcher != null) {
            watcher.setErrorImageRes(errorImageRes);
        }
        return this;
    }

    public ImageWatcherHelper setOnPictureLongPressListener(ImageWatcher.OnPictureLongPressListener listener) {
        this.longPressListener = listener;
        if (watcher != null) {
            watcher.setOnPictureLongPressListener(listener);
        }
        return this;
    }

    public ImageWatcherHelper setOnStateChangedListener(ImageWatcher.OnStateChangedListener listener) {
        // Swaps the old listener for the new one on a live viewer, so only one helper-set listener
        // is registered at a time.
        if (watcher != null) {
            watcher.removeOnStateChangedListener(stateChangedListener);
            watcher.addOnStateChangedListener(listener);
        }
        // Stored as well, so init can register it if the viewer does not exist yet.
        this.stateChangedListener = listener;
        return this;
    }

    public void show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        init().show(i, imageGroupList, urlList);
    }

    public void show(List<Uri> urlList, int initPos) {
        init().show(urlList, initPos);
    }

    /** True when the viewer was open and is now closing (Back consumed). */
    public boolean handleBackPressed() {
        // False when nothing has ever been shown, leaving Back to the activity.
        return watcher != null && watcher.handleBackPressed();
    }

    private ImageWatcher init() {
        if (watcher == null) {
            watcher = new ImageWatcher(activity);
            watcher.setLoader(loader);
            watcher.setTranslucentStatus(statusBarHeight);
            watcher.setErrorImageRes(errorImageRes);
            watcher.setOnPictureLongPressListener(longPressListener);
            watcher.addOnStateChangedListener(stateChangedListener);
            // Prefers the content view, so the viewer covers the app's layout; otherwise it falls
            // back to the window's decor view.
            ViewGroup root = activity.findViewById(android.R.id.content);
            if (root == null) {
                root = (ViewGroup) activity.getWindow().getDecorView();
            }
            // Attached with full width and height so it covers the whole root.
            root.addView(watcher, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return watcher;
    }
}
