/*
 * Shows a screen for joining a group to get exam materials. It reads a professionId from the
 * intent, styles three lines of text, then requests group entries from QuestionApi once the view
 * is created. One entry is picked at random: an entry with a WeChat id shows the WeChat layout,
 * and any other entry shows the QQ-group layout. Each layout loads the entry's QR image with
 * Glide. Its buttons and long presses either copy the id and open WeChat, or open a QQ join link
 * built from the entry's key.
 */
package com.taltaro.module_question.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.databinding.ActivityGetKefuGroupBinding;
import com.taltaro.module_question.entity.KeFuGroupRep;

/**
 * Excludes this screen from the analytics SDK's automatic page-view event.
 */
@SensorsDataIgnoreTrackAppViewScreen
public class GetKeFuGroupActivity extends BaseVMActivity<ActivityGetKefuGroupBinding, BaseViewModel<GetKeFuGroupActivity>> {

  /**
   * Is 0 when the intent lacks the extra, and is sent unchanged as the request's argument.
   */
  private int professionId;

  @Override
  public String getScreenUrl() {
    return "/course/kefu/group/activity";
  }


  @Override
  public void initParam(Intent in, Bundle b) {
    professionId = in.getIntExtra("professionId", 0);
  }

  @Override
  public int layoutId(Bundle b) {
    return R.layout.activity_get_kefu_group;
  }

  @Override
  public void handleView() {

    binding.actionBar.title.setText("领取考点资料");
    binding.actionBar.back.setOnClickListener($ -> {
      onBackPressed();
      SensorsDataAutoTrackHelper.trackViewOnClick($);
    });

    // In each call the second argument is a substring of the first, and the helper gets 1.2f and
    // the title colour for it.
    binding.text1.setText(CommonUtil.getSpannableForBigText("没有备考资料?","备考资料",1.2f,loadColor(R.color.textTitle),false));
    binding.text2.setText(CommonUtil.getSpannableForBigText("立即加群，领取电子讲义","电子讲义",1.2f,loadColor(R.color.textTitle),false));
    binding.text3.setText(CommonUtil.getSpannableForBigText("还有免费的答疑服务!","答疑服务",1.2f,loadColor(R.color.textTitle),false));

  }

  @Override
  public void viewCreated(){
    super.viewCreated();
    // Runs in viewCreated, after handleView has set up the text. The response passes through the
    // shared HTTP transformer, and autoDisposeConverter ties the subscription to this activity's
    // lifecycle.
    App.getRetrofit(QuestionApi.class)
        .getKeFuGroup(professionId)
        .compose(RxUtils.httpResponseTransformer())
        .as(RxUtils.autoDisposeConverter(this))
        .subscribe(new CommonObserver<KeFuGroupRep>() {
          @Override
          public void onNext(KeFuGroupRep bean) {
            // An empty list makes neither group layout visible, so the screen keeps only the
            // static text.
            if (!bean.getImages().isEmpty()){
              // Math.random() lies in [0, 1), so the floored index lies in 0 to size-1. For
              // example, size 3 with random 0.7 gives floor(2.1) = 2, the last entry.
              int index = (int) Math.floor(Math.random() * bean.getImages().size());
              //根据后台是否设置微信号来决定显示UI
              KeFuGroupRep.Image image = bean.getImages().get(index);
              if (CommonUtil.isEmptyStr(image.getWxNum())){
                showQQ(image);
              }else {
                showWeixin(image);
              }
            }
          }
        });
  }

  /**
   * 微信UI
   */
  private void showWeixin(KeFuGroupRep.Image imagesBean) {
    // Only the WeChat layout is made visible here, and the QQ scroll view is not touched.
    binding.layoutWx.setVisibility(View.VISIBLE);
    Glide.with(App.getApp()).load(CommonUtil.getImageUrl(imagesBean.getUrl()))
        .into(binding.qrcode1);
    //提示按钮
    View.OnClickListener onClickListener = $->{
                // The text and the icon share this one listener, which flips the tip between
                // VISIBLE and GONE, so repeated taps open and close it.
                binding.layoutTip.setVisibility(binding.layoutTip.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                SensorsDataAutoTrackHelper.trackViewOnClick($);
    };
    binding.textTip.setOnClickListener(onClickListener);
    binding.imgTip.setOnClickListener(onClickListener);

    //打开微信按钮
    binding.button1.setOnClickListener($->{
      // The id is copied to the clipboard with a hint message before WeChat opens, so the user can
      // paste it there.
      CommonUtil.copy(this,imagesBean.getWxNum(),"微信号已复制，粘贴可加好友");
      CommonUtil.launchWeixin(this);
      SensorsDataAutoTrackHelper.trackViewOnClick($);
    });
    //长按二维码
    binding.qrcode1.setOnLongClickListener(view->{
      CommonUtil.copy(this,imagesBean.getWxNum(),"微信号已复制，粘贴可加好友");
      CommonUtil.launchWeixin(this);
      // Returning false leaves the long press unconsumed. This path also records no analytics
      // click, unlike the button.
      return false;
    });
  }

  /**
   * qq群UI
   */
  private void showQQ(KeFuGroupRep.Image image) {
    binding.scrollViewQq.setVisibility(View.VISIBLE);
    Glide.with(App.getApp()).load(CommonUtil.getImageUrl(image.getUrl()))
        .into(binding.qrcode);
    // Read once and captured by both the long-press handler and the button, so both open the same
    // link.
    String key = image.getAndroidSkipUrl();
    //长按二维码
    binding.qrcode.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        launchQQ(key);
        return false;
      }
    });
    //立即加群
    binding.button.setOnClickListener($->{
      launchQQ(key);
      SensorsDataAutoTrackHelper.trackViewOnClick($);
    });
  }

  /**
   * Appends the key to a fixed, already percent-encoded deep-link prefix and sets the result as
   * the data of an intent with no explicit target, so any installed app that handles that scheme
   * may receive it.
   */
  private void launchQQ(String key) {
    Intent intent = new Intent();
    //key为后台返回的加群字符串
    intent.setData(Uri.parse(
        "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
            + key));
    try {
      // 此处用try-catch调用，是防止有些手机未安装手Q或安装的版本不支持使用此功能。
      startActivity(intent);
    } catch (Exception e) {
      T.show("未安装手Q或安装的版本不支持");
    }
  }

  @Override
  public BaseViewModel<GetKeFuGroupActivity> bindViewModel(
      ActivityGetKefuGroupBinding binding) {
    return null;
  }
}
