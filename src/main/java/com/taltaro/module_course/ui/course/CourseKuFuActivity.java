/*
 * Shows a customer-service contact screen with a code image and a button that opens a chat through
 * the mqqwpa URI. onCreate pushes the custom bar below the notch or the status bar. When the
 * "type" extra is 1, its default, it requests images for the given subject and profession and
 * shows one picked at random. The chosen image's android_skip_url replaces the QQ field, which
 * launchQQ later puts into the chat URI; until a response arrives, the field's initial value is
 * used. For any other type, a bundled default image is shown and no request is made.
 */
package com.taltaro.module_course.ui.course;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.NotchUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.base_ui.BaseActivity;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_course.R;
import com.taltaro.module_course.http.ApiInterface;
import com.taltaro.module_course.http.course.CourseKeFu;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class CourseKuFuActivity extends BaseActivity {

    String QQ = "123456789";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_kefu);
        LinearLayout linearLayout = findViewById(R.id.layout_bar);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        int topPadding = NotchUtils.getNotchHeight(this);
        // A notch height of 0 means there is no notch, so the status bar height is used; either
        // way the bar's top margin clears the system area.
        topPadding = topPadding == 0 ? ScreenUtils.getStatusBarHeight(this) : topPadding;
        lp.setMargins(0, topPadding, 0, 0);
        linearLayout.setLayoutParams(lp);
        ((TextView)findViewById(R.id.title)).setText("联系客服");

        findViewById(R.id.back).setOnClickListener(v->{
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        int subjectId = getIntent().getIntExtra("subjectId", -1);
        int professionId = getIntent().getIntExtra("professionId", -1);
        int type = getIntent().getIntExtra("type", 1);
        // Type defaults to 1, so callers get the remote images unless they pass another type;
        // missing ids (-1) are sent as empty strings rather than "-1".
        if(type == 1)
            App.getRetrofit(ApiInterface.class)
                    .getCourseKufuInfo("qqkefu", (subjectId == -1 ? "" : String.valueOf(subjectId)), (professionId == -1 ? "" : String.valueOf(professionId)))
                    .compose(RxUtils.httpResponseTransformer())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .as(RxUtils.autoDisposeConverter(this))
                    .subscribe(new CommonObserver<CourseKeFu>() {
                        @Override
                        public void onNext(CourseKeFu rep) {
                            // An empty image list leaves the image view and the QQ value as they
                            // were.
                            if (!rep.getImages().isEmpty()) {
                                // Math.random is in [0, 1), so the index stays within 0..size-1;
                                // with 3 images and 0.7 it is floor(2.1) = 2.
                                int randomInt = (int) Math.floor(Math.random() * rep.getImages().size());
                                Glide.with(CourseKuFuActivity.this).load(CommonUtil.getImageUrl(rep.getImages().get(randomInt).getUrl())).placeholder(R.drawable.bg_default_cover).into((ImageView) findViewById(R.id.image_code));
                                // The same random index is used for the image and the chat target,
                                // so the two match.
                                QQ = rep.getImages().get(randomInt).getAndroid_skip_url();
                            }
                        }
                    });
        else
            Glide.with(this).load(R.mipmap.kefu_default).into((ImageView) findViewById(R.id.image_code));
        findViewById(R.id.button).setOnClickListener(v -> {
            launchQQ();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void launchQQ(){

        try {
            // Whatever QQ holds at tap time becomes the uin query value.
            String url = String.format("mqqwpa://im/chat?chat_type=wpa&uin=%s&version=1", QQ);//uin是发送过去的qq号码
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            // Any failure, including no app that handles the URI, ends in a toast instead of a
            // crash.
            T.show("启动QQ失败，请检查是否安装。");
        }
    }


    @Override
    protected void setStatusBarColor() {
        ImmersionBar.with(this).statusBarColor(R.color.statueTransparent). // 设置状态栏颜色为透明色
                statusBarDarkFont(true).      // 设置状态栏图标为深色
                supportActionBar(false).
                init();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("联系客服");
    }

    @Override
    public String getScreenUrl() {
        return "0417/course/kefu/activity";
    }

}
