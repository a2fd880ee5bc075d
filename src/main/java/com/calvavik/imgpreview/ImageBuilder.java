/*
 * Collects preview settings through chained setters, then start either opens ImageActivity with
 * them or, when no URLs are set, shows a long toast.
 */
package com.calvavik.imgpreview;

import android.app.Activity;
import android.widget.Toast;

import com.calvavik.imgpreview.ui.ImageActivity;

public class ImageBuilder {
    public static final int MODEL_SAVE = 1;
    public  static  final int MODEL_DELETE =2;
    private String[] urls;
    private String savePath;
    private String currentUrl;
    private int model;
    private Activity activity;

    public ImageBuilder(Activity atv){
        this.activity = atv;
    }

    public ImageBuilder setUrls(String[] urls) {
        this.urls = urls;
        return this;
    }

    public ImageBuilder setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
        return this;
    }

    public ImageBuilder setModel(int model) {
        this.model = model;
        return this;
    }

    public ImageBuilder setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public void start(){
        // Null and empty arrays both take the toast branch, so ImageActivity only starts with at
        // least one URL.
        if(urls!=null && urls.length>0){
            // An unset or empty current URL falls back to the first URL, e.g. urls {a, b} opens at
            // a.
            if(currentUrl==null || currentUrl.isEmpty())
                currentUrl = urls[0];
            ImageActivity.start(activity,urls,currentUrl,model,savePath);
        }else{
            Toast.makeText(activity, R.string.img_empty ,Toast.LENGTH_LONG).show();
        }
    }
}
