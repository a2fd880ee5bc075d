/*
 * Hosts two tabs in a view pager, a SolutionFragment and an UnSolutionFragment, each built with
 * the "from" extra, and lets them intercept the back key. It also wires the TakePhoto library:
 * lifecycle callbacks are forwarded to a permission-checking proxy built on first use, and each
 * successful pick is posted to the app-wide takePhotoResult, which is cleared when the activity is
 * destroyed. Permission requests pass through invoke, which saves a pending call so that
 * onRequestPermissionsResult can hand it back to the library.
 */
package com.taltaro.module_mine.ui.answer_question;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ActivityAnswerQuestionBinding;

import java.io.File;
import java.util.ArrayList;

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

public class SolutionActivity extends BaseActivity<ActivityAnswerQuestionBinding, AnswerQuestionVM> implements TakePhoto.TakeResultListener, InvokeListener {
    ArrayList<Fragment> fragments = new ArrayList<>();
    private String from;

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        // List order sets tab order: index 0 is SolutionFragment and index 1 is
        // UnSolutionFragment, and onBackPressed casts them by those indices.
        from = intent.getStringExtra("from");
        fragments.add(SolutionFragment.instance(from));
        fragments.add(UnSolutionFragment.instance(from));
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_answer_question;
    }

    @Override
    public AnswerQuestionVM bindViewModel(ActivityAnswerQuestionBinding viewDataBinding) {
        AnswerQuestionVM vm = new AnswerQuestionVM();
        viewDataBinding.setVm(vm);
        return vm;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("答疑");
        binding.actionBar.back.setOnClickListener(v -> {
            this.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The two titles pair with the fragments list by index.
        binding.stl.setViewPager(binding.viewPage, new String[]{"已答", "未答"}, this, fragments);
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen only when neither fragment consumed it; && stops early, so when
        // the first fragment handles it the second is never asked.
        if (!((SolutionFragment) fragments.get(0)).isHandlePressed()
                && !((UnSolutionFragment) fragments.get(1)).isHandlePressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Package-private, so classes in this package can switch the tab strip to index pos.
     */
    void selectTab(int pos) {
        binding.stl.setCurrentTab(pos);
    }

    @Override
    public String getScreenUrl() {
        return "0501/user/answer/question/activity";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("答疑列表");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto gets the saved state before super.onCreate, and this call also builds the
        // proxy that takePhotoFromCamera and takePhotoFromGallery later use through the field.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the app-wide result to null after super.onDestroy, so the last pick is not left
        // behind in it.
        GlobalInit.getAppVM().takePhotoResult.setValue(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Capture and gallery results reach TakePhoto through this forwarding.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant outcome into a permission type and passes it, with the saved
        // invokeParam, back to the library.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(SolutionActivity.this, type, invokeParam, this);
    }

    private TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy sends TakePhoto calls through invoke for the permission check before
            // TakePhotoImpl runs them.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        // Runs on every call, so the compression config is rebuilt and applied again each time.
        compressConfig(takePhoto);
        return takePhoto;
    }

    private void compressConfig(TakePhoto takePhoto) {
        // Luban compression with a max size of 300 * 1024 = 307200; enableReserveRaw(false) keeps
        // no uncompressed original.
        LubanOptions option = new LubanOptions.Builder()
                .setMaxSize(300 * 1024)
                .create();
        CompressConfig config = CompressConfig.ofLuban(option).enableReserveRaw(false);
        takePhoto.onEnableCompress(config, false);
    }

    @Override
    public void takeSuccess(TResult result) {
        // postValue allows this to be called off the main thread; observers of takePhotoResult
        // receive the TResult.
        GlobalInit.getAppVM().takePhotoResult.postValue(result);
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }

    private InvokeParam invokeParam;
    private TakePhoto takePhoto;

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(SolutionActivity.this), invokeParam.getMethod());
        // Only a WAIT result, meaning a permission request is pending, stores the call for
        // onRequestPermissionsResult.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    public void takePhotoFromCamera() {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri imageUri = Uri.fromFile(file);
        // Uses the field directly, so getTakePhoto must have run first, as it does in onCreate.
        takePhoto.onPickFromCapture(imageUri);
    }

    public void takePhotoFromGallery() {
        takePhoto.onPickFromGallery();
    }
}
