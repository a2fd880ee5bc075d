/*
 * Runs the update check for an Activity, tagging the request "manual" when a dialog may be shown
 * and "auto" otherwise. A successful response stores the page-recorder value and posts the
 * activity data. It then passes the upgrade entry to the AppUpdateUtils singleton, with this
 * object registered for update-info, download and MD5 events, and applies the host config when its
 * mark is "main". An API error with a non-zero code fetches a backup host config, which is applied
 * only if its MD5 signature matches. Code zero shows the "already latest" dialog. The activity and
 * isShowDialog fields keep the values of the most recent check() call, and the asynchronous
 * callbacks read them later.
 */
package com.taltaro.module_update.module;

import android.app.Activity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.entity.update.CheckAppVersionEntity;
import com.taltaro.lib_common.entity.update.HostConfigEntity;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.service.ICheckAppVersionProvider;
import com.taltaro.lib_common.utils.AppUtils;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DeviceUtils;
import com.taltaro.lib_common.utils.HostUtil;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_update.AppUpdateUtils;
import com.taltaro.module_update.R;
import com.taltaro.module_update.interfaces.AppDownloadListener;
import com.taltaro.module_update.interfaces.AppUpdateInfoListener;
import com.taltaro.module_update.interfaces.MD5CheckListener;

import java.util.UUID;

import timber.log.Timber;

public class CheckAppVersionProviderImp implements ICheckAppVersionProvider, AppDownloadListener, AppUpdateInfoListener, MD5CheckListener {
    /**
     * Overwritten by every check() call, so callbacks still pending from an earlier check show
     * their dialogs on the newest activity.
     */
    private Activity activity;
    /**
     * Also picks the upgrade_type sent to the server; when false, showLatestVersionDialog shows
     * nothing.
     */
    private boolean isShowDialog;

    @Override
    public void check(Activity activity, boolean isShowDialog) {
        this.isShowDialog = isShowDialog;
        this.activity = activity;
        String tempVersion = "";
        try {
            tempVersion = AppUtils.getAppInfo().getVersionName();

            if (tempVersion.endsWith(".beta")) {
                tempVersion = tempVersion.substring(0, tempVersion.length() - 5);
            }
        } catch (Exception e) {
            Timber.e(e, "获取版本失败");
        }
        final String version = tempVersion;
        App.getRetrofit(UpdateApi.class)
                .checkAppVersion("android",
                        DeviceUtils.getIMEI(),
                        version,
                        CommonConstant.CHANNEL,
                        AppUtils.getAppInfo().getPackageName(),
                        isShowDialog ? "manual":"auto",
                        "1")
                .compose(RxUtils.httpResponseTransformer())
                .subscribe(new CommonObserver<CheckAppVersionEntity>() {


                    @Override
                    public void onNext(CheckAppVersionEntity entity) {
                        // The page-recorder value and activity data are written only when a
                        // response body is present.
                        if (entity != null) {
                            KVUtils.put("key_pagerecorder", entity.getPAGERECORDER());
                            GlobalInit.getAppVM().celebration.postValue(entity.getActivity());
                        }
                        //检查更新
                        AppUpdateUtils.getInstance().init(App.getApp());
                        AppUpdateUtils.getInstance()
                                .addAppUpdateInfoListener(CheckAppVersionProviderImp.this)
                                .addAppDownloadListener(CheckAppVersionProviderImp.this)
                                .addMd5CheckListener(CheckAppVersionProviderImp.this)
                                .checkUpdate(entity.getUpgrade());
                        // Only a host config marked "main" replaces the configured domains; any
                        // other mark, or no config, leaves them as they are.
                        if (entity.getHostConfig() != null && "main".equals(entity.getHostConfig().getMark())) {
                            HostUtil.startConfigDomain(entity.getHostConfig());
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (e.code != 0) {//code 不为 0 时尝试恢复备用域名
                            handleRecovery();
                        } else {
                            // A zero error code is handled like "no update", so the user sees the
                            // latest-version dialog if this was a manual check.
                            showLatestVersionDialog(activity);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    /**
     * 请求更新回调
     *
     * @param isLatest 是否为最新版本
     *
     */
    @Override
    public void isLatestVersion(boolean isLatest) {
        // A false result does nothing here.
        if (isLatest) {//如果是最新的，手动告知已经是最新版本
            showLatestVersionDialog(activity);
        }
    }

    /**
     * 提示当前已经是最新版本
     */
    private void showLatestVersionDialog(Activity activity){
        // Posted to the UI thread because the callbacks may arrive on another thread and Android
        // dialogs must be created on the main thread.
        activity.runOnUiThread(()-> {
            // The flag is read when the runnable runs, so it reflects the most recent check()
            // call.
            if (isShowDialog) {
                new MyAlertDialog(activity)
                        .setTitle("检查更新")
                        .setMessage("当前已经是最新版本啦！")
                        .setPositiveButton(App.getSafeString(R.string.confirm),(di,i)->{
                            di.dismiss();
                            // After dismissal the click is reported to the Sensors Data analytics
                            // SDK.
                            SensorsDataAutoTrackHelper.trackDialog(di,i);
                        })
                        .show();
            }
        });
    }

    /**
     * These download and MD5 callbacks have empty bodies, so those events cause no action in this
     * class.
     */
    @Override
    public void downloading(int progress) {

    }

    @Override
    public void downloadStart() {

    }

    @Override
    public void downloadComplete(String path) {

    }

    @Override
    public void downloadFail(String msg) {

    }

    @Override
    public void fileMd5CheckFail(String md5, String apkName) {

    }

    @Override
    public void fileMd5CheckSuccess() {

    }

    @Override
    public void reDownload() {

    }

    @Override
    public void pause() {

    }

    /*
      检查更新接口异常，尝试重新从紧急接口获取域名
     */
    private void handleRecovery(){
        Timber.i("**********紧急域名恢复**********");
        // The random UUID is sent as the "t" parameter and is also part of the signed text, which
        // ties a valid response to this request.
        final String random = UUID.randomUUID().toString();
        App.getRetrofit(UpdateApi.class).getHostConfig(HostUtil.getRecoveryHost()+"/app/login/back_host",random)
                .compose(RxUtils.httpResponseTransformer())
                .subscribe(new CommonObserver<HostConfigEntity>() {
                    @Override
                    public void onNext(HostConfigEntity entity) {
                        // The signed text joins the four URLs, the mark, the nonce and a fixed
                        // salt with "##", e.g. "a##b##c##d##main##<uuid>##<salt>", and its MD5
                        // must equal the returned sign.
                        String pre = String.format("%s##%s##%s##%s##%s##%s##%s", entity.getApiUrl(),entity.getImageUrl(),entity.getDataUrl(), entity.getReportUrl(), entity.getMark(), random ,"YOUR_SIGN_SALT" );
                        // On a signature mismatch the error is logged and the domains stay
                        // unchanged.
                        if (!entity.getSign().equals(CommonUtil.md5(pre))) {
                            Timber.e("容灾域名接口签名信息校验失败");
                            return;
                        }
                        HostUtil.startConfigDomain(entity);
                    }
                });
    }
}
