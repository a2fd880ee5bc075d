// Stand-in for the banner 1.x library (com.youth.banner, not served): loads one slide's image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** The app loads each slide: path is the element of the list given to Banner.setImages. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view a slide is shown in. */
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
