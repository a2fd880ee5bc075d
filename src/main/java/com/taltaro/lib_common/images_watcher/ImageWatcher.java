/*
 * show copies the URIs into its own list, installs a fresh pager adapter on the clamped start page
 * and fades the view in. dismiss fades it out and, when that finishes, hides the view and drops
 * the adapter. Both directions go through runStateAnimation, which drives alpha and reports
 * progress and completion to the state listeners. The adapter builds one page per URI and asks the
 * Loader to fill it. The showing flag, the single animator and the clicked thumbnail are shared by
 * these paths.
 */
package com.taltaro.lib_common.images_watcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture viewer laid over the screen (normally through {@link ImageWatcherHelper}):
 * black background, one page per picture to swipe through, "n/total" at the bottom, a spinner
 * while a picture loads and the error image when it fails. A tap or Back closes it (fading out),
 * a long press goes to the {@link OnPictureLongPressListener}. Pictures come from the
 * {@link Loader}.
 */
public class ImageWatcher extends FrameLayout {

    /** actionTag of the state callbacks: the viewer is opening (animating in, then shown). */
    public static final int STATE_ENTER_DISPLAYING = 3;
    /** actionTag of the state callbacks: the viewer is closing (animating out, then gone). */
    public static final int STATE_EXIT_HIDING = 4;

    /**
     * Length in milliseconds of both the fade-in and the fade-out.
     */
    private static final long ANIM_DURATION = 250;

    /** Loads one picture and reports through the callback. */
    public interface Loader {
        void load(Context context, Uri uri, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Drawable resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, Uri uri, int pos);
    }

    public interface OnStateChangedListener {
        /** During the open / close animation; animatedValue runs from 0 to 1. */
        void onStateChangeUpdate(ImageWatcher imageWatcher, ImageView clicked, int position, Uri uri, float animatedValue, int actionTag);

        /** When the open / close animation has ended. */
        void onStateChanged(ImageWatcher imageWatcher, int position, Uri uri, int actionTag);
    }

    private final ViewPager pager;
    private final TextView indexText;
    /**
     * Own copy of the shown URIs; show replaces its contents, so later changes to the caller's
     * list do not reach the pages.
     */
    private final List<Uri> urls = new ArrayList<>();
    /**
     * Kept free of duplicates and iterated over copies, so a listener may remove itself from
     * inside a callback.
     */
    private final List<OnStateChangedListener> stateListeners = new ArrayList<>();
    private Loader loader;
    private int errorImageRes;
    private OnPictureLongPressListener longPressListener;
    /**
     * Set only by the thumbnail form of show and cleared once a close animation completes.
     */
    private ImageView clickedThumb;
    /**
     * Turns false as soon as closing starts, so isShowing is already false while the view is still
     * fading out.
     */
    private boolean showing;
    /**
     * The one running open or close animation; starting another cancels it.
     */
    private ValueAnimator animator;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        // Hidden until show makes it visible.
        setVisibility(INVISIBLE);
        // A clickable overlay consumes the touches it receives, so they do not reach views beneath
        // it.
        setClickable(true);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexText = new TextView(context);
        indexText.setTextColor(Color.WHITE);
        indexText.setTextSize(16);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 32 dp converted to pixels, for example 64 px at density 2.
        lp.bottomMargin = (int) (32 * getResources().getDisplayMetrics().density);
        addView(indexText, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the n/total counter in step with swipes.
                updateIndex();
            }
        });
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
    }

    /** Moves the content down by the status bar height (px) when the screen draws under it. */
    public void setTranslucentStatus(int statusBarHeight) {
        // Only the top padding changes, so the pager and counter sit below the status bar.
        setPadding(0, statusBarHeight, 0, 0);
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        this.longPressListener = listener;
    }

    public void addOnStateChangedListener(OnStateChangedListener listener) {
        // Null and repeated listeners are ignored, so each listener is notified once per event.
        if (listener != null && !stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void removeOnStateChangedListener(OnStateChangedListener listener) {
        stateListeners.remove(listener);
    }

    /**
     * Opens the viewer on the picture of the tapped thumbnail. imageGroupList maps list positions
     * to their thumbnails; the tapped one's position is the start page (0 when it is not in it).
     */
    public boolean show(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        // Default start page when the tapped view is not among the thumbnails.
        int position = 0;
        if (imageGroupList != null) {
            for (int k = 0; k < imageGroupList.size(); k++) {
                // Matches by identity and takes that entry's key as the list position; with keys
                // 0, 2 and 5, tapping the view stored at key 5 starts on page 5.
                if (imageGroupList.valueAt(k) == i) {
                    position = imageGroupList.keyAt(k);
                    break;
                }
            }
        }
        clickedThumb = i;
        return show(urlList, position);
    }

    /** Opens the viewer on urlList at initPos. False (nothing shown) for an empty list. */
    public boolean show(List<Uri> urlList, int initPos) {
        if (urlList == null || urlList.isEmpty()) {
            return false;
        }
        urls.clear();
        urls.addAll(urlList);
        // Clamps the start page into range: with 3 URIs, initPos 7 becomes 2 and -1 becomes 0.
        int position = Math.max(0, Math.min(initPos, urls.size() - 1));
        // A new adapter makes the pager rebuild its pages for the new list.
        pager.setAdapter(new Adapter());
        pager.setCurrentItem(position, false);
        // Sets the counter directly instead of relying on the page-change listener.
        updateIndex();
        showing = true;
        setVisibility(VISIBLE);
        // Moves the viewer above any siblings added after it.
        bringToFront();
        runStateAnimation(0f, 1f, STATE_ENTER_DISPLAYING, null);
        return true;
    }

    /** Closes the viewer when it is open; true when it was (Back is then consumed). */
    public boolean handleBackPressed() {
        if (!showing) {
            return false;
        }
        // Back is consumed even though the view stays visible until the fade-out ends.
        dismiss();
        return true;
    }

    public void dismiss() {
        // A second close request, such as a tap followed by Back, is ignored.
        if (!showing) {
            return;
        }
        showing = false;
        // The cleanup runs only if this fade-out completes; when show interrupts it, the cancel
        // skips the cleanup, so the adapter show just installed is not removed.
        runStateAnimation(1f, 0f, STATE_EXIT_HIDING, () -> {
            setVisibility(INVISIBLE);
            // Removing the adapter removes the pages.
            pager.setAdapter(null);
            clickedThumb = null;
        });
    }

    public boolean isShowing() {
        return showing;
    }

    public int getCurrentPosition() {
        return pager.getCurrentItem();
    }

    public Uri getDisplayingUri() {
        int p = getCurrentPosition();
        // Null when the current index falls outside the URI list.
        return p >= 0 && p < urls.size() ? urls.get(p) : null;
    }

    private void updateIndex() {
        // The counter is hidden for a single picture; the text is 1-based, so the first of three
        // pages reads 1/3.
        indexText.setVisibility(urls.size() > 1 ? VISIBLE : GONE);
        indexText.setText((pager.getCurrentItem() + 1) + "/" + urls.size());
    }

    private void runStateAnimation(float from, float to, int actionTag, Runnable end) {
        // Cancelling makes the old animator report a cancel, which stops its end action and its
        // onStateChanged.
        if (animator != null) {
            animator.cancel();
        }
        // Captured once so every callback of one animation reports the same page, URI and
        // thumbnail, even if the user swipes meanwhile.
        final int position = getCurrentPosition();
        final Uri uri = getDisplayingUri();
        final ImageView clicked = clickedThumb;
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(a -> {
            float v = (float) a.getAnimatedValue();
            // Alpha follows the animated value, 0 to 1 when opening and 1 to 0 when closing.
            setAlpha(v);
            // Listeners get the fraction, which runs from 0 to 1 in both directions, unlike the
            // value.
            float fraction = a.getAnimatedFraction();
            for (OnStateChangedListener l : new ArrayList<>(stateListeners)) {
                l.onStateChangeUpdate(this, clicked, position, uri, fraction, actionTag);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // One flag per animation; Android calls onAnimationEnd after onAnimationCancel, so
            // this tells a completed run from an interrupted one.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha snaps to the target even on cancel; the replacing animation resets it on
                // its first frame.
                setAlpha(to);
                if (end != null && !cancelled) {
                    end.run();
                }
                // Completion is announced only for animations that were not cancelled.
                if (!cancelled) {
                    for (OnStateChangedListener l : new ArrayList<>(stateListeners)) {
                        l.onStateChanged(ImageWatcher.this, position, uri, actionTag);
                    }
                }
            }
        });
        animator.start();
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's root view is also its key object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            FrameLayout page = new FrameLayout(context);
            ImageView image = new ImageView(context);
            // Scales the whole picture to fit inside the page.
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ProgressBar progress = new ProgressBar(context);
            // The spinner stays hidden until the loader reports that loading started.
            progress.setVisibility(GONE);
            page.addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            Uri uri = urls.get(position);
            // A tap on the picture or on the empty area around it closes the viewer.
            image.setOnClickListener(v -> dismiss());
            image.setOnLongClickListener(v -> {
                if (longPressListener != null) {
                    longPressListener.onPictureLongPress(image, uri, position);
                }
                // Returning true consumes the long press even with no listener, so it does not
                // also count as a tap.
                return true;
            });
            page.setOnClickListener(v -> dismiss());
            // Without a loader the page stays empty.
            if (loader != null) {
                loader.load(context, uri, new LoadCallback() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        progress.setVisibility(GONE);
                        image.setImageDrawable(resource);
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        progress.setVisibility(VISIBLE);
                        // A null placeholder leaves the current image in place.
                        if (placeholder != null) {
                            image.setImageDrawable(placeholder);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        progress.setVisibility(GONE);
                        // The loader's error drawable wins; otherwise errorImageRes is used if
                        // non-zero; otherwise the image is left unchanged.
                        if (errorDrawable != null) {
                            image.setImageDrawable(errorDrawable);
                        } else if (errorImageRes != 0) {
                            image.setImageResource(errorImageRes);
                        }
                    }
                });
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page the adapter returned from instantiateItem.
            container.removeView((View) object);
        }
    }
}
