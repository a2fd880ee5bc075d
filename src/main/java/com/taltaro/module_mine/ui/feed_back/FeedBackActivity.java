/*
 * Runs the feedback screen: it hosts a TakePhoto helper that picks or captures an image,
 * compresses it and hands the compressed file to FeedBackVM for upload. getTakePhoto builds the
 * helper lazily and wraps it so each call first passes through invoke for a permission check. The
 * activity forwards its create, save-state, activity-result and permission callbacks to the
 * helper. When invoke reports WAIT, the pending call is kept in invokeParam so
 * onRequestPermissionsResult can hand it back to PermissionManager once the user answers.
 */
package com.taltaro.module_mine.ui.feed_back;

import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ActivityFeedBackBinding;

import java.io.File;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BaseActivity<ActivityFeedBackBinding, FeedBackVM> implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Null until the first getTakePhoto call builds it.
     */
    private TakePhoto takePhoto;

    /**
     * The TakePhoto call held while a permission request is pending; set only in invoke, when the
     * check returns WAIT.
     */
    private InvokeParam invokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calling getTakePhoto here builds the helper and gives it the saved bundle before the
        // base class's onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the raw grant results into a permission type, then passes the held invokeParam
        // back to PermissionManager with this activity as the listener.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy sends each TakePhoto call through invoke so the permission check runs
            // first; the activity is both the context and the result listener.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // Runs on every call, not only at creation, so the compression settings are applied again
        // each time the helper is fetched.
        compressConfig(takePhoto);
        return takePhoto;
    }

    /**
     * 压缩
     */
    private void compressConfig(TakePhoto takePhoto) {
        //压缩配置，压缩过后的图片大小最大300KB
        LubanOptions option = new LubanOptions.Builder().setMaxSize(30 * 10240).create();
        // The Luban option above caps output at 30 * 10240 = 307200 bytes, the 300KB in the note.
        CompressConfig config = CompressConfig.ofLuban(option);
        config.enableReserveRaw(false);//设置压缩后的原图禁用 作用：是否保留被压缩的图片
        takePhoto.onEnableCompress(config, false);//设置应用程序内部的压缩工具
    }

    /**
     * Reads the compressed path, which is filled because compressConfig turns compression on; the
     * file goes to FeedBackVM.uploadImage.
     */
    @Override
    public void takeSuccess(TResult result) {
        //取得图片之后上传
        binding.getVm().uploadImage(new File(result.getImage().getCompressPath()));
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {

    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_feed_back;
    }

    @Override
    public FeedBackVM bindViewModel(ActivityFeedBackBinding binding) {
        FeedBackVM vm = new FeedBackVM();
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void handleView() {
        // Besides closing the screen, the back button reports the click to analytics.
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.actionBar.title.setText("意见反馈");
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("意见反馈");
    }

    @Override
    public String getScreenUrl() {
        return "/user/feed/back/activity";
    }
}
