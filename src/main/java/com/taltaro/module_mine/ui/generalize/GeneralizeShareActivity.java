/*
 * Shows a course's promotion share card and sends it to WeChat as an image message. initParam
 * reads the course id and registers the WeChat API, then viewCreated calls query. query fills the
 * title and text and downloads the share image into the drawable field. The two share buttons call
 * shareWx with the chat or moments scene, and shareWx only sends once query has set both rep and
 * drawable. Each share click is also reported to analytics through getDefaultKeyClick.
 */
package com.taltaro.module_mine.ui.generalize;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.MapBuilder;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.databinding.ActivityGeneralizeShareBinding;
import com.taltaro.module_mine.entity.GeneralizeShareRep;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Future;

import timber.log.Timber;

public class GeneralizeShareActivity extends BaseVMActivity<ActivityGeneralizeShareBinding, BaseViewModel<GeneralizeShareActivity>> {
    /**
     * Read from the courseId extra, 0 when absent; used for the query and for the rule page's
     * course_id parameter.
     */
    private int courseId;

    /**
     * Set by a successful query; shareWx does nothing while it is null.
     */
    private GeneralizeShareRep rep;

    private IWXAPI api;

    /**
     * The downloaded share image, kept so shareWx can turn it into message bytes.
     */
    private Drawable drawable;

    @Override
    public void initParam(Intent intent, Bundle bundle) {
        courseId = intent.getIntExtra("courseId", 0);

        // Registers the app id with the WeChat SDK before any share request is sent through api.
        api = WXAPIFactory.createWXAPI(this, CommonConstant.WEIXIN_APP_ID, true);
        api.registerApp(CommonConstant.WEIXIN_APP_ID);
    }

    @Override
    public int layoutId(Bundle bundle) {
        return R.layout.activity_generalize_share;
    }

    @Override
    public void viewCreated() {
        super.viewCreated();

        // Loads the share data as soon as the view exists, since both share buttons depend on its
        // result.
        query(courseId);
    }

    @Override
    public void handleView() {
        //初始化标题
        binding.actionBar.back.setOnClickListener(view -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.actionBar.title.setText("推广赚学费");
        binding.actionBar.textMenu.setText("推广规则");
        binding.actionBar.textMenu.setTextColor(App.getSafeColor(R.color.textColorGeneralizeMenu));
        binding.actionBar.textMenu.setOnClickListener(view -> {
            // Appends course_id to the rule page URL and opens it in a web view through the
            // router.
            String params = CommonUtil.addParamsForUrl(CommonConstant.HOST_API + GeneralizeActivity.URL_RULE, "course_id", String.valueOf(courseId));
            Routerfit.register(RouterApi.class).launchWebView(params);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });

        binding.layoutShareWx.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                // WXSceneSession sends to a single chat, while the other button's WXSceneTimeline
                // posts to moments.
                shareWx(SendMessageToWX.Req.WXSceneSession);
                // Reports the click with the button name as both key name and key content.
                SensorsUtils.trackKeyClick(getDefaultKeyClick("微信好友").get());
            }
        });

        binding.layoutShareWxPyq.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                shareWx(SendMessageToWX.Req.WXSceneTimeline);
                SensorsUtils.trackKeyClick(getDefaultKeyClick("微信朋友圈").get());
            }
        });
    }

    @Override
    public BaseViewModel<GeneralizeShareActivity> bindViewModel(ActivityGeneralizeShareBinding baseViewDataBinding) {
        return null;
    }

    @Override
    public String getScreenUrl() {
        return "/generalize/share/activity";  //页面Url
    }

    public void query(int courseId) {
        // Loading is dismissed in both onNext and onError.
        showLoading();
        App.getRetrofit(UserApi.class).generalizeShare(courseId)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<GeneralizeShareRep>() {
                    @Override
                    public void onNext(GeneralizeShareRep rep) {
                        dismissLoading();

                        if (rep == null) {
                            return;
                        }

                        // Stored before the image download starts, so shareWx can proceed as soon
                        // as the image arrives.
                        GeneralizeShareActivity.this.rep = rep;

                        binding.textTitle.setText(GeneralizeShareActivity.this.rep.getShareTitle());
                        binding.textDesc.setText(GeneralizeShareActivity.this.rep.getShareContent());

                        //查询图片显示
                        try {
                            // Observable.just takes a value that already exists, so Glide's
                            // submit() runs on the main thread while the chain is built. Only the
                            // blocking Future.get runs on the new thread, and the Drawable is
                            // delivered back on the main thread.
                            Observable.just(
                                    Glide.with(GeneralizeShareActivity.this)
                                            .load(CommonUtil.getImageUrl(GeneralizeShareActivity.this.rep.getShareImg()))
                                            .submit())
                                    .subscribeOn(Schedulers.newThread())
                                    .map(Future::get)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CommonObserver<Drawable>() {
                                        @Override
                                        public void onNext(Drawable drawable) {
                                            // A non-null image is both shown and kept for sharing;
                                            // until then, shareWx reports that the image is still
                                            // being fetched.
                                            if (drawable != null) {
                                                Glide.with(GeneralizeShareActivity.this)
                                                        .load(drawable)
                                                        .into(binding.imgShare);

                                                GeneralizeShareActivity.this.drawable = drawable;
                                            }
                                        }
                                    });
                        } catch (Exception e) {
                            // This catch only covers exceptions thrown while building the chain. A
                            // failing Future.get goes to the inner observer's onError instead,
                            // which leaves drawable null.
                            Timber.e(e, "显示图片异常");
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        dismissLoading();
                    }
                });
    }

    /**
     * Returns early before query has set rep, and shows a toast while the image is still missing.
     * Otherwise it converts the drawable to a bitmap byte array, wraps it in an image message with
     * the share title and description, and sends it to the given scene.
     */
    private void shareWx(int wxSceneSession) {
        if (rep == null) {
            return;
        }

        if (drawable == null) {
            T.show("分享图片获取中");
            return;
        }

        try {
            WXImageObject imageObject = new WXImageObject();
            imageObject.imageData = CommonUtil.Bitmap2Bytes(CommonUtil.drawableToBitmap(drawable), 500);

            WXMediaMessage msg = new WXMediaMessage(imageObject);
            msg.title = rep.getShareTitle();
            msg.description = rep.getShareDesc();

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            req.transaction = "";
            // Targets the chat or moments scene passed in by the clicked button.
            req.scene = wxSceneSession;

            api.sendReq(req);
        } catch (Exception e) {
            // Any failure while converting or sending is only logged; the user sees no message.
            Timber.e(e, "分享微信失败");
        }
    }

    /**
     * Builds the analytics map with a fixed subject plus the clicked button's name and content.
     */
    public MapBuilder<String, Object> getDefaultKeyClick(String keyName, String keyContent) {
        return new MapBuilder<String, Object>()
                .put("subject", "分享好友（推广有赏）")
                .put("key_name", keyName)
                .put("key_content", keyContent);
    }

    public MapBuilder<String, Object> getDefaultKeyClick(String keyName) {
        // Uses the button name as its content too, so 微信好友 fills both key_name and key_content.
        return getDefaultKeyClick(keyName, keyName);
    }
}
