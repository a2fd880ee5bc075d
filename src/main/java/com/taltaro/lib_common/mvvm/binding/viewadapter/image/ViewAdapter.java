package com.taltaro.lib_common.mvvm.binding.viewadapter.image;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taltaro.lib_common.utils.CommonUtil;

/**
 * ImageView binding: loads an image URL with Glide.
 */
public class ViewAdapter {

    /**
     * url: the image (a server path is resolved with CommonUtil.getImageUrl); isCircle: crop to a
     * circle; placeholder: shown while loading and when url is empty; error: shown when loading
     * fails. An empty url shows the placeholder (or nothing).
     */
    @BindingAdapter(value = {"url", "isCircle", "placeholder", "error"}, requireAll = false)
    public static void setImageViewUrl(ImageView imageView, String url, boolean isCircle, Drawable placeholder, Drawable error) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext()).clear(imageView);
            imageView.setImageDrawable(placeholder);
            return;
        }
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error != null ? error : placeholder);
        options = isCircle ? options.circleCrop() : options.centerCrop();
        Glide.with(imageView.getContext())
                .load(CommonUtil.getImageUrl(url))
                .apply(options)
                .into(imageView);
    }
}
