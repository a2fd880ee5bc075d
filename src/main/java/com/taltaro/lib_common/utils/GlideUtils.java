package com.taltaro.lib_common.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.taltaro.lib_core.utils.ScreenUtils;

/**
 * Glide bitmap transformations used by the lists: fit the picture inside the view (fit center),
 * then round its corners, e.g.
 * {@code RequestOptions.bitmapTransform(GlideUtils.createFitCenterAllCorner5dp())}.
 */
public class GlideUtils {

    private GlideUtils() {
    }

    /** Fit center, all four corners rounded by 5dp. */
    public static Transformation<Bitmap> createFitCenterAllCorner5dp() {
        return createFitCenterAllCorner(5);
    }

    /** Fit center, all four corners rounded by 10dp. */
    public static Transformation<Bitmap> createFitCenterAllCorner10dp() {
        return createFitCenterAllCorner(10);
    }

    /** Fit center, the two top corners rounded by 10dp (bottom corners square). */
    public static Transformation<Bitmap> createFitCenterTopCorner10dp() {
        return createFitCenterTopCorner(10);
    }

    public static Transformation<Bitmap> createFitCenterAllCorner(float radiusDp) {
        return new MultiTransformation<>(new FitCenter(), new RoundedCorners(Math.max(1, ScreenUtils.dip2px(radiusDp))));
    }

    public static Transformation<Bitmap> createFitCenterTopCorner(float radiusDp) {
        float r = ScreenUtils.dip2px(radiusDp);
        return new MultiTransformation<>(new FitCenter(), new GranularRoundedCorners(r, r, 0, 0));
    }
}
