/*
 * Shows a message's pictures as a grid of square thumbnails, three per row, using nine ImageViews
 * created once in the constructor. set copies both lists, makes the first count views visible,
 * records them in visiblePictures and loads each thumbnail with Glide. onMeasure and onLayout then
 * size and place only the first visiblePictures.size() views, so that map must hold keys 0 to
 * count-1 without gaps. A tap on a visible view reports the full-size list, or the thumbnails when
 * no full-size list was given.
 */
package com.taltaro.lib_common.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taltaro.lib_common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of up to {@link #MAX_DISPLAY_COUNT} square picture thumbnails (3 per row) in a message or
 * answer. set(thumbs, urls) shows the thumbnails; tapping one calls
 * {@link Callback#onThumbPictureClick} with the tapped view, the shown thumbnails by position and
 * the full-size picture list (for ImageWatcher). Hidden (GONE) when there are no pictures.
 */
public class MessagePicturesLayout extends ViewGroup implements View.OnClickListener {

    public static final int MAX_DISPLAY_COUNT = 9;
    private static final int COLUMNS = 3;

    public interface Callback {
        void onThumbPictureClick(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList);
    }

    private final int spacing;
    private final List<ImageView> imageViews = new ArrayList<>();
    private final SparseArray<ImageView> visiblePictures = new SparseArray<>();
    private final List<Uri> thumbList = new ArrayList<>();
    private final List<Uri> dataList = new ArrayList<>();
    private Callback callback;

    public MessagePicturesLayout(Context context) {
        this(context, null);
    }

    public MessagePicturesLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessagePicturesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Four dp rounded to the nearest pixel, e.g. density 2.625 gives 10.5 + 0.5, stored as 11.
        spacing = (int) (4 * getResources().getDisplayMetrics().density + 0.5f);
        // All nine children exist from the start; set only toggles their visibility, so the child
        // count never changes.
        for (int i = 0; i < MAX_DISPLAY_COUNT; i++) {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setVisibility(GONE);
            iv.setOnClickListener(this);
            addView(iv);
            imageViews.add(iv);
        }
        setVisibility(GONE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Shows urlThumbList as thumbnails (at most nine); urlList holds the full pictures in the same
     * order (the same list may be passed twice). Null lists show nothing.
     */
    public void set(List<Uri> urlThumbList, List<Uri> urlList) {
        thumbList.clear();
        dataList.clear();
        if (urlThumbList != null) {
            thumbList.addAll(urlThumbList);
        }
        if (urlList != null) {
            dataList.addAll(urlList);
        }
        visiblePictures.clear();
        // Thumbnails past nine are not shown, e.g. twelve thumbnails show nine.
        int count = Math.min(thumbList.size(), MAX_DISPLAY_COUNT);
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView iv = imageViews.get(i);
            if (i < count) {
                iv.setVisibility(VISIBLE);
                visiblePictures.put(i, iv);
                Glide.with(getContext())
                        .load(thumbList.get(i))
                        .apply(new RequestOptions().centerCrop()
                                .placeholder(R.drawable.bg_default_cover)
                                .error(R.drawable.bg_default_cover))
                        .into(iv);
            } else {
                iv.setVisibility(GONE);
                iv.setImageDrawable(null);
            }
        }
        setVisibility(count > 0 ? VISIBLE : GONE);
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }
        int index = imageViews.indexOf(v);
        // Taps on views past the visible count are ignored.
        if (index < 0 || index >= visiblePictures.size()) {
            return;
        }
        // The callback gets the tapped view itself, not its index; an empty full-size list is
        // replaced by the thumbnails.
        callback.onThumbPictureClick((ImageView) v, visiblePictures, dataList.isEmpty() ? thumbList : dataList);
    }

    private int cellSize(int width) {
        // Integer division drops the remainder, e.g. width 1080, no padding, spacing 11: (1080 -
        // 22) / 3 = 352, leaving 2 px unused; a negative result becomes 0.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit from the parent, the screen width is used.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int count = visiblePictures.size();
        int cell = cellSize(width);
        // Rounds up to whole rows, e.g. four pictures give (4 + 2) / 3 = 2 rows.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int childSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            imageViews.get(i).measure(childSpec, childSpec);
        }
        // E.g. two rows of 352 with spacing 11 give 715 plus vertical padding; no pictures give 0.
        // resolveSize then keeps the height within the parent's limit.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The cell is worked out again from the final width, so it matches the measured cells when
        // the parent keeps the measured width.
        int cell = cellSize(r - l);
        for (int i = 0; i < visiblePictures.size(); i++) {
            int row = i / COLUMNS;
            int col = i % COLUMNS;
            // E.g. index 4 is row 1, column 1: left = paddingLeft + cell + spacing.
            int left = getPaddingLeft() + col * (cell + spacing);
            int top = getPaddingTop() + row * (cell + spacing);
            imageViews.get(i).layout(left, top, left + cell, top + cell);
        }
    }
}
