/*
 * Plays one video whose title and URL come from the intent. handleView sets the title, makes back
 * finish the activity, and initialises the player view with the main layout. It then switches the
 * status bar between transparent and normal as full screen is entered and left, and starts
 * playback from an AliyunVideoSource. onDestroy stops the player, and the tracking properties give
 * the analytics SDK a subject label for this page.
 */
package com.taltaro.module_question.ui;

import android.content.Intent;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.player.view.AliyunVideoSource;
import com.player.view.ViewStateCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ActivityVideoPlayBinding;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class VideoPlayActivity extends BaseVMActivity<ActivityVideoPlayBinding, BaseViewModel<VideoPlayActivity>> {

    String title;
    String url;

    @Override
    public String getScreenUrl() {
        return "0112/question/video/play/activity";
    }
    
    @Override
    public void initParam(Intent in, Bundle b) {
        // getStringExtra returns null for a missing extra, and that value then goes to the title
        // view and the video source.
        title = in.getStringExtra("title");
        url = in.getStringExtra("url");
    }

    @Override
    public int layoutId(Bundle p) {
        return R.layout.activity_video_play;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText(title);
        binding.actionBar.back.setOnClickListener($->{
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick($);
        });
        // Receives the activity, the number 6000 and the main layout before the state callback is
        // set and playback begins.
        binding.viewVideo.init(this, 6000, binding.layoutMain);
        binding.viewVideo.setStateCallback(new ViewStateCallback() {
            @Override
            public void fullScreen() {
                // Entering full screen resets the immersion-bar setup and makes the status bar
                // transparent. exitFullScreen restores it through the base activity's
                // setStatusBarColor.
                ImmersionBar.with(VideoPlayActivity.this).reset().transparentStatusBar().init();
            }

            @Override
            public void exitFullScreen() {
                setStatusBarColor();
            }
        });
        // The source carries both url and title, and the url is also logged at debug level through
        // Timber before play is called.
        AliyunVideoSource source = new AliyunVideoSource();
        source.url = url;
        source.title = title;
        Timber.d("视频播放地址 %s",source.url);
        binding.viewVideo.play(source);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped after the base class's own onDestroy has run.
        binding.viewVideo.stop();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // Adds a subject property to this page's analytics data, naming its content as a
        // monthly-exam video explanation.
        return SensorsUtils.trackSubject("月考视频解析");
    }

    @Override
    public BaseViewModel<VideoPlayActivity> bindViewModel(ActivityVideoPlayBinding binding) {
        return null;
    }
}
