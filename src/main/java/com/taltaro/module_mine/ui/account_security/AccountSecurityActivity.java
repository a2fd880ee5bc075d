/*
 * Lets the user change their avatar by picking or shooting a photo and uploading it. The user
 * shown on the screen comes from the launching intent and goes to AccountSecurityVM. A TakePhoto
 * instance is built on first use, and the activity's lifecycle, result and permission callbacks
 * are passed on to it. When a photo is ready, takeSuccess uploads the compressed file and hands
 * the server path to the view model. Permission checks wait through invoke, which keeps the
 * pending request so onRequestPermissionsResult can resume it.
 */
package com.taltaro.module_mine.ui.account_security;

import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.entity.UploadImageResultEntity;
import com.taltaro.lib_common.entity.UserInfoEntity;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_core.http.model.HttpResult;
import com.taltaro.lib_core.http.upload.RxUploadUtil;
import com.taltaro.lib_core.http.upload.UploadObserver;
import com.taltaro.lib_core.http.upload.UploadParam;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ActivityAccountSecurityBinding;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
 * Account and security: avatar, nickname, registration, bound phone and WeChat, logout. A picked
 * avatar is uploaded and then saved as the user's.
 */
public class AccountSecurityActivity extends BaseActivity<ActivityAccountSecurityBinding, AccountSecurityVM> implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Built lazily by getTakePhoto; reach it through that getter so it is never used while still
     * null.
     */
    private TakePhoto takePhoto;

    /**
     * The photo request that is waiting on a permission answer; set only in invoke when the check
     * returns WAIT, and read back in onRequestPermissionsResult.
     */
    private InvokeParam invokeParam;

    /**
     * The user passed in by the launching intent; it stays null when the "user" extra is absent.
     */
    private UserInfoEntity userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The TakePhoto instance is created and given the saved state before super.onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its own pending state into the bundle, so a capture can resume if the
        // activity is recreated.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera and gallery results come back here, and TakePhoto turns them into
        // takeSuccess, takeFail or takeCancel calls.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The library reads the grant results, then resumes or drops the request that invoke
        // stored in invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /**
     * Wraps TakePhotoImpl in a proxy that calls invoke before each photo method so permissions are
     * checked first. The compression setup runs again on every call, not only when the instance is
     * first built.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        compressConfig(takePhoto);
        return takePhoto;
    }

    /**
     * Sets up Luban compression with a maximum size of 30 * 10240 = 307,200 bytes, about 300 KB,
     * so takeSuccess receives a compressed path.
     */
    private void compressConfig(TakePhoto takePhoto) {
        //压缩配置，压缩过后的图片大小最大300KB
        LubanOptions option = new LubanOptions.Builder().setMaxSize(30 * 10240).create();
        CompressConfig config = CompressConfig.ofLuban(option);
        config.enableReserveRaw(false);//设置压缩后的原图禁用 作用：是否保留被压缩的图片
        takePhoto.onEnableCompress(config, false);//设置应用程序内部的压缩工具
    }

    @Override
    public void takeSuccess(TResult result) {
        //取得图片之后上传
        binding.getVm().showLoading("上传中");
        // Uploads the compressed file as the "images" part along with from=app, runs the request
        // on the io scheduler and handles the answer on the main thread.
        RxUploadUtil.uploadFile("/wxpub/solution/upload_img",
                new UploadParam("images", new File(result.getImage().getCompressPath())),
                new UploadParam("from", "app"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadObserver<HttpResult<UploadImageResultEntity>>() {
                    @Override
                    public void _onNext(HttpResult<UploadImageResultEntity> uploaded) {
                        binding.getVm().dismissLoading();
                        // The upload counts as done only when the result reports success and also
                        // carries data; anything else shows the failure toast.
                        if (uploaded.isSuccess() && uploaded.getData() != null) {
                            // The uploaded image's server path goes to the view model, with null
                            // for the second argument.
                            binding.getVm().updateUserPhotoOrNick(uploaded.getData().getPath(), null);
                        } else {
                            T.show("图片加载失败，请重新操作");
                        }
                    }

                    @Override
                    public void _onError(Throwable e) {
                        // Both the error path and the success path close the loading dialog opened
                        // at the start of takeSuccess.
                        binding.getVm().dismissLoading();
                        T.show("图片加载失败，请重新操作");
                    }
                });
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Asks the library whether the permissions for the requested photo method are granted.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            // On WAIT the request is kept so that handlePermissionsResult can run it once the user
            // answers.
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        // getParcelableExtra returns null when there is no "user" extra, and that null then
        // reaches the view model.
        userInfo = intent.getParcelableExtra("user");
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_account_security;
    }

    @Override
    public AccountSecurityVM bindViewModel(ActivityAccountSecurityBinding binding) {
        // Depends on initParam having already stored userInfo; otherwise the view model is built
        // with null.
        AccountSecurityVM vm = new AccountSecurityVM(userInfo);
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void handleView() {
        binding.actionbar.back.setOnClickListener(v -> {
            // The screen is finished first, and the click is then reported to the Sensors
            // analytics SDK.
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.actionbar.title.setText("账号与安全");
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("账号与安全");
    }

    @Override
    public String getScreenUrl() {
        return "0425/user/account/security/activity";
    }
}
