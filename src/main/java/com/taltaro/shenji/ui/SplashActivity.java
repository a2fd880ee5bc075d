/*
 * Launch screen that decides where the app goes next. onCreate starts an app version check, then
 * on the very first launch records the install, tries to restore a login from a token file in the
 * app's data directory, and opens either the main screen or the skipLoginWithWeiXinActivity
 * screen; later launches open the main screen after a one-second delay. Restoring a login stores a
 * refresh token and a device id and fires two requests that record whether the account is bound to
 * Weixin and to a phone.
 */
package com.taltaro.shenji.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;

import com.google.gson.JsonElement;
import com.selnotro.yifei.route.Routerfit;
import com.umeng.message.UmengNotifyClickActivity;
import com.taltaro.lib_common.api.HttpCommonApi;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.api.ServiceApi;
import com.taltaro.lib_common.entity.UserInfoEntity;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.FileUtil;
import com.taltaro.lib_common.utils.GsonUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.SettingUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.shenji.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URLDecoder;
import java.util.Map;

import timber.log.Timber;

public class SplashActivity extends UmengNotifyClickActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        try {
            if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)!=0) {
                //已有任务被带到前台时直接结束启动页
                finish();
                return;
            }
        } catch (Exception e) {
            Timber.e(e);
        }

        checkAppVersion();
        // The flag defaults to true, so an install with no stored value counts as the first
        // launch; it is set false right after the token file is processed.
        boolean isFirstLaunch = (Boolean) KVUtils.get("key_first_launch", true);
        if (isFirstLaunch) {
            Timber.d("第一次启动APP");
            SensorsUtils.trackAppInstall();

            // Must run before getLoginState below: a refresh token found in the file sets the
            // login state to true, which opens main page 1 instead of the login screen.
            loadTokenInfo();
            KVUtils.put("key_first_launch", false);
            boolean loginState = SettingUtils.getLoginState();
            if (loginState) {
                launchMain(1);
            } else {
                Routerfit.register(RouterApi.class).skipLoginWithWeiXinActivity(true);
                finish();
            }
            // finish() does not stop this method, so the clipboard is still read after either
            // branch above.
            resolveClipboard();
        } else {
            launchMain(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // The fade is applied on every finish, including the early exit in onCreate and the
        // delayed one in launchMain.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 检查app版本
     */
    private void checkAppVersion() {
        // subscribeOn(io) moves the provider's check off the main thread; the emitted 0 is only a
        // trigger and onNext ignores it.
        Observable.just(0)
                .subscribeOn(Schedulers.io())
                .doOnNext(integer -> {
                    Routerfit.register(ServiceApi.class).getCheckAppVersionProvider()
                            .check(this, false);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonObserver<Integer>() {
                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        Timber.e(e);
                    }

                    @Override
                    public void onNext(Integer integer) {

                    }
                });
    }

    /**
     * 尝试从日志文件夹下面加载相关登录信息
     */
    private void loadTokenInfo() {
        try {
            String parentPath = App.getApp().getCacheDir().getParent();
            Timber.d("parent path  %s", parentPath);
            File file = new File(parentPath + "/box", "log.txt");
            boolean exist = file.exists();
            Timber.d("token file %s", exist);
            if (!exist) {
                Timber.w("token file 不存在");
                return;
            }
            String content = FileUtil.readTxt(file);
            // The content is Base64 text of URL-encoded JSON, decoded in that order before it is
            // parsed into a map.
            String source = new String(Base64.decode(content.getBytes(), Base64.DEFAULT));
            String decodeValue = URLDecoder.decode(source, "UTF-8");
            Timber.d("解密后 token file");
            Map<String, Object> map = GsonUtil.toMap(decodeValue);
            String deviceId = DataUtil.castString(map.get("b"));
            // Key "b" is stored as the device id and "a" as the refresh token; either may be
            // absent, and each is stored only when non-empty.
            String refreshToken = DataUtil.castString(map.get("a"));
            if (CommonUtil.isNotEmptyStr(deviceId)) {
                KVUtils.put("key_random_device_id", deviceId);
            }
            if (CommonUtil.isNotEmptyStr(refreshToken)) {
                KVUtils.put("key_refresh_token", refreshToken);
                SettingUtils.setLoginState(true);
                FileUtil.delFile(file.getPath());
            }
            // Both checks are issued whenever the file exists and parsing succeeded, with or
            // without a token; an exception anywhere above skips them but keeps any values already
            // stored. The file is deleted only when a token was found.
            checkUserIsBindWeixin();
            checkUserIsBindPhone();
        } catch (Exception e) {
            Timber.e(e, "处理token文件失败");
        }
    }

    /**
     * 查询用户是否绑定了微信
     */
    private void checkUserIsBindWeixin() {
        App.getRetrofit(HttpCommonApi.class).getUserInfo()
                .compose(RxUtils.httpResponseTransformer())
                .subscribe(new CommonObserver<UserInfoEntity>() {
                    @Override
                    public void onNext(UserInfoEntity user) {
                        if (user != null) {
                            // Worked case: user_type 2 with wx_bind 0 leaves the Weixin state
                            // untouched but sets the phone state; user_type 1 sets the Weixin
                            // state whatever wx_bind is. Neither state is set false here, and
                            // errors are ignored.
                            if (user.getWx_bind() == 1 || user.getUser_type() != 2) {
                                SettingUtils.setBindWeixinState(true);
                            }
                        }
                        if (user != null) {
                            if (user.getUser_type() == 2) {
                                SettingUtils.setBindPhoneState(true);
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {

                    }
                });
    }

    /**
     * 解析剪切板
     */
    private void resolveClipboard() {
        try {
            String source = CommonUtil.getClipContent();
            // Only clipboard text starting with the share prefix is parsed; the remainder is
            // Base64 JSON whose "channel" string is stored. A missing channel or bad Base64 throws
            // and is caught below.
            if (source.startsWith("zhiliaoshare/string;")) {
                source = source.replace("zhiliaoshare/string;", "");
                byte[] value = Base64.decode(source.getBytes("UTF-8"), Base64.DEFAULT);
                String result = new String(value);
                Timber.d("解密后 %s", result);
                JsonElement parse = GsonUtil.getJsonParser().parse(result);
                String channel = parse.getAsJsonObject().get("channel").getAsString();
                if (CommonUtil.isNotEmptyStr(channel)) {
                    Timber.d("解析渠道为 %s", channel);
                    KVUtils.put("KEY_COURSE_GIFT_CHANNEL", channel);
                }
            }
        } catch (Exception e) {
            Timber.e(e, "解析剪切板失败");
        }
    }

    private void checkUserIsBindPhone() {
        App.getRetrofit(HttpCommonApi.class).userIsBindPhone()
                .compose(RxUtils.httpResponseTransformer())
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        SettingUtils.setBindPhoneState(true);
                    }

                    @Override
                    protected void onError(ApiException throwable) {
                        // Only error code 1006 records the phone as unbound; other errors keep the
                        // current state. The Weixin check can also set this state to true, so the
                        // response handled last decides.
                        if (throwable.code == 1006) {
                            SettingUtils.setBindPhoneState(false);
                        }
                    }
                });
    }

    private void launchMain(int pageIndex) {
        // new Handler() posts to the main looper because onCreate runs on the main thread; after
        // 1000 ms the main screen opens at pageIndex and this activity finishes.
        new Handler().postDelayed(() -> {
            RouterApi provider =
                    Routerfit.register(RouterApi.class);
            provider.skipMainActivity(pageIndex, 0, false);
            finish();
        }, 1000);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        if (intent == null) {
            return;
        }
        try {
            // The push body is only logged.
            String message = intent.getStringExtra("body");
            Timber.d("push onMessage %s", message);
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
