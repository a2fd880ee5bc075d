/*
 * Shows a customer-service contact screen. With intent extra type 1, the default, it requests
 * contact entries for the given subjectId and professionId, picks one at random, and shows either
 * the QQ layout or the WeChat layout, depending on whether that entry has a WeChat number. Any
 * other type shows the QQ layout with a bundled default QR image. The QQ layout opens a chat
 * through launchQQ, which reads the QQ field that showQQ may overwrite. The WeChat layout copies
 * the number and then opens WeChat.
 */
package com.taltaro.module_course.ui.course.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_course.R;
import com.taltaro.module_course.databinding.ActivityKefuBinding;
import com.taltaro.module_course.http.ApiInterface;
import com.taltaro.module_course.http.course.CourseKeFu;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class KefuActivity extends BaseActivity<ActivityKefuBinding, BaseViewModel> {
    /**
     * Number placed in the chat URI by launchQQ. It keeps this initial value unless showQQ
     * replaces it with the entry's android_skip_url.
     */
    String QQ = "123456789";

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_kefu;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener((v) -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.actionBar.title.setText("联系客服");

        // -1 marks a missing extra and is sent as an empty string in the request.
        final int productId = getIntent().getIntExtra("subjectId", -1);
        final int classId = getIntent().getIntExtra("professionId", -1);
        int qrType = getIntent().getIntExtra("type", 1);
        if (qrType == 1) { // 拉取客服二维码数据
            App.getRetrofit(ApiInterface.class)
                    .getCourseKufuInfo("qqkefu", productId == -1 ? "" : String.valueOf(productId), classId != -1 ? String.valueOf(classId) : "")
                    .compose(RxUtils.httpResponseTransformer())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .as(RxUtils.autoDisposeConverter(this))
                    .subscribe(new CommonObserver<CourseKeFu>() {
                        @Override
                        public void onNext(CourseKeFu data) {
                            // With an empty list, neither layout is made visible here.
                            if (!data.getImages().isEmpty()) {
                                // Math.random() is below 1, so the index runs from 0 to size - 1.
                                // With 3 entries, 0.7 gives floor(2.1) = 2.
                                int index = (int) Math.floor(Math.random() * data.getImages().size());
                                CourseKeFu.ImagesBean imagesBean = data.getImages().get(index);
                                // An empty WeChat number selects the QQ layout; any non-empty
                                // number selects WeChat.
                                if (CommonUtil.isEmptyStr(imagesBean.getWx_num())) { // 显示QQ
                                    showQQ(imagesBean);
                                } else { // 显示微信
                                    showWeixin(imagesBean);
                                }
                            }
                        }
                    });
        } else {
            // Same click and long-click wiring as showQQ, but launchQQ uses the initial QQ value,
            // since nothing replaces it on this path.
            binding.layoutQq.setVisibility(View.VISIBLE);
            Glide.with(App.getApp()).load(R.mipmap.kefu_default).into(binding.qrcode);
            binding.button.setOnClickListener((v) -> {
                launchQQ();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            binding.qrcode.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    launchQQ();
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("联系客服");
    }

    @Override
    public BaseViewModel bindViewModel(ActivityKefuBinding binding) {
        return null;
    }

    @Override
    public String getScreenUrl() {
        return "/course/kefu/activity";
    }

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {

    }

    private void showQQ(CourseKeFu.ImagesBean imagesBean) {
        binding.layoutQq.setVisibility(View.VISIBLE);
        Glide.with(App.getApp()).load(CommonUtil.getImageUrl(imagesBean.getUrl())).into(binding.qrcode);
        // Stored before the listeners are set, so both launch paths below use this entry's value.
        QQ = imagesBean.getAndroid_skip_url();
        binding.button.setOnClickListener((v) -> {
            launchQQ();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.qrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                launchQQ();
                return false;
            }
        });
    }

    private void showWeixin(CourseKeFu.ImagesBean imagesBean) {
        binding.scrollView.setVisibility(View.VISIBLE);
        Glide.with(App.getApp()).load(CommonUtil.getImageUrl(imagesBean.getUrl())).into(binding.qrcode1);
        View.OnClickListener listener = v -> {
            // Each of the two tip controls toggles the tip layout between visible and gone.
            binding.layoutTip.setVisibility(binding.layoutTip.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };
        binding.textTip.setOnClickListener(listener);
        binding.imgTip.setOnClickListener(listener);
        binding.button1.setOnClickListener((v) -> {
            // The WeChat number is copied along with a notice before WeChat is opened, so the user
            // can paste it there.
            CommonUtil.copy(this, imagesBean.getWx_num(), "微信号已复制，粘贴可加好友");
            CommonUtil.launchWeixin(this);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.qrcode1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                CommonUtil.copy(KefuActivity.this, imagesBean.getWx_num(), "微信号已复制，粘贴可加好友");
                CommonUtil.launchWeixin(KefuActivity.this);
                return false;
            }
        });
    }

    private void launchQQ() {
        try {
            // Builds a mqqwpa chat URI around the current QQ value and hands it to whichever app
            // handles that scheme.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + QQ + "&version=1";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            T.show("启动QQ失败，请检查是否安装。");
        }
    }
}
