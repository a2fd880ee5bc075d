/*
 * Plays a video from a URL in a popup near the bottom of the activity window. The constructor
 * inflates the layout and initializes the player against the activity. show() sets the content
 * view, size and position, then starts playback, so nothing plays until show() is called.
 */
package com.taltaro.module_question.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.player.view.AliyunVideoSource;
import com.taltaro.lib_common.view.PopupWindow;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.PopupVideoPlayBinding;

public class PopupVideoPlay extends PopupWindow {

    private PopupVideoPlayBinding binding;
    /**
     * Set by the constructor and copied into a new video source on each show().
     */
    private String url = "";
    private Activity activity;

    public PopupVideoPlay(Activity activity, String url ) {
        this.url = url;
        this.activity = activity;
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.popup_video_play,
                null, false);

        // The player is initialized once, here, with the activity, 6000 and the main layout;
        // show() relies on this having run.
        binding.video.init(activity, 6000, binding.layoutMain);
    }

    public void show() {
        setContentView(binding.getRoot());

        setFocusable(true);
        setOutsideTouchable(true);

        /* 设置弹出窗体的布局的属性为相对布局宽和高 */
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ScreenUtils.dip2px(300));

        // Anchored to the decor view with bottom gravity, so the y offset of dip2px(51) raises the
        // popup above the window's bottom edge.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, ScreenUtils.dip2px(51));

        // A new source is built on every show with the stored URL and an empty title, so showing
        // the popup again replays the same URL.
        AliyunVideoSource source = new AliyunVideoSource();
        source.url = url;
        source.title = "";
        binding.video.play(source);
    }
}
