/*
 * Screen for asking a question. Photos come from TakePhoto with the same compression setup as the
 * account screen, and each compressed file goes to QuestionVM for upload. The activity lifecycle,
 * result and permission callbacks are passed on to the lazily built TakePhoto instance. Permission
 * checks run through invoke, which keeps a pending request until the user answers.
 */
package com.taltaro.module_mine.ui.answer_question;

import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ActivityQuestionBinding;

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

/**
 * Asking a question: subject, text and up to six images, picked and uploaded as on the feedback
 * screen.
 */
public class QuestionActivity extends BaseActivity<ActivityQuestionBinding, QuestionVM> implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Built lazily by getTakePhoto; reach it through that getter.
     */
    private TakePhoto takePhoto;

    /**
     * Set only when invoke returns WAIT; onRequestPermissionsResult hands it back to the library.
     */
    private InvokeParam invokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto is created and restores its state before super.onCreate runs.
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
        // TakePhoto turns the camera and gallery results into takeSuccess, takeFail or takeCancel
        // calls.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Resumes or drops the request that invoke stored, depending on the answer.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * The proxy calls invoke before each photo method; compression is set again on every call.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        compressConfig(takePhoto);
        return takePhoto;
    }

    /**
     * Luban compression with a maximum size of 30 * 10240 = 307,200 bytes, about 300 KB.
     */
    private void compressConfig(TakePhoto takePhoto) {
        //压缩配置，压缩过后的图片大小最大300KB
        LubanOptions option = new LubanOptions.Builder().setMaxSize(30 * 10240).create();
        CompressConfig config = CompressConfig.ofLuban(option);
        config.enableReserveRaw(false);//设置压缩后的原图禁用 作用：是否保留被压缩的图片
        takePhoto.onEnableCompress(config, false);//设置应用程序内部的压缩工具
    }

    /**
     * Only the compressed file is handed on; QuestionVM handles the upload and the image list.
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
        // Checks the permissions needed by the method named in the request.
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
        return R.layout.activity_question;
    }

    @Override
    public QuestionVM bindViewModel(ActivityQuestionBinding binding) {
        // The view model is built without arguments because this screen takes no intent data.
        QuestionVM vm = new QuestionVM();
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.actionBar.title.setText("我要提问");
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("我要提问");
    }

    @Override
    public String getScreenUrl() {
        return "0505/user/question/activity";
    }
}
