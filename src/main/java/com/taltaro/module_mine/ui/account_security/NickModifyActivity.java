/*
 * Lets the user change their nickname, limiting the input to 32 bytes as it is typed and posting
 * the new nickname with the current avatar URL. initParam reads the current nickname and photo
 * from the launching intent. handleView fills the edit box with that nickname only after the
 * byte-limit watcher is attached, so the initial text is checked too. On a successful response the
 * screen hands the new nickname back to its caller and closes.
 */
package com.taltaro.module_mine.ui.account_security;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.databinding.ActivityNickModifyBinding;
import com.taltaro.module_mine.entity.UserInfoReq;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NickModifyActivity extends BaseVMActivity<ActivityNickModifyBinding, BaseViewModel<NickModifyActivity>> {

    /**
     * Nickname passed in by the caller; it only seeds the edit box and is never written back.
     */
    private String nick;
    /**
     * Avatar URL passed in by the caller and sent back unchanged in the update request.
     */
    private String photo;

    @Override
    public void initParam(Intent data, Bundle savedInstanceState) {
        nick = data.getStringExtra("nick");
        photo = data.getStringExtra("photo");
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_nick_modify;
    }

    @Override
    public void handleView() {
        binding.actionbar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.actionbar.title.setText("修改昵称");

        //设置输入框监听器
        binding.edit.addTextChangedListener(new TextWatcher() {

            // Snapshot of the text before each edit, used to undo an edit that goes over the
            // limit.
            String origin = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                origin = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts encoded bytes, not characters; with Android's default UTF-8, ten Chinese
                // characters use 30 bytes and leave 2, while 32 ASCII letters leave 0.
                int curNum = 32 - s.toString().getBytes().length;
                // The counter never shows a negative number, even while the over-limit text is
                // still in the box.
                binding.textNum.setText(String.valueOf(curNum > 0 ? curNum : 0));
                //限制字节数, 超出则恢复原文本
                if (curNum < 0 && !s.toString().equals(origin)) {
                    binding.edit.setText(origin);
                    // start is where the rejected edit began, so the cursor returns to that spot
                    // in the restored text.
                    binding.edit.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.edit.setText(nick);

        binding.submit.setOnClickListener(v -> {
            updateUserNick();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void updateUserNick() {
        // Blank input shows a prompt and sends no request.
        if (CommonUtil.isEmptyStr(binding.edit.getText().toString())) {
            T.show("请输入昵称");
            return;
        }
        UserInfoReq req = new UserInfoReq();
        req.setNickname(binding.edit.getText().toString());
        req.setHeadimgurl(photo);

        // The loading indicator is dismissed in onNext, and in onComplete on both the success and
        // the error path.
        showLoading();
        App.getRetrofit(UserApi.class).updateUserInfo(req).compose(RxUtils.httpResponseTransformer()).as(RxUtils.autoDisposeConverter(this))
             .subscribe(new CommonObserver<Object>() {
                 @Override
                 public void onNext(Object o) {
                     dismissLoading();
                     Timber.d("更新用户信息成功");
                     // The caller receives RESULT_OK and the nickname that was sent, so it can
                     // update its display without reloading.
                     Routerfit.setResult(RESULT_OK, req.getNickname());
                     finish();
                 }

                 @Override
                 protected void onError(ApiException e) {
                     super.onError(e);
                     // Calling onComplete here reuses its dismissLoading, so a failed request also
                     // clears the spinner.
                     onComplete();
                 }

                 @Override
                 public void onComplete() {
                     super.onComplete();
                     dismissLoading();
                 }
             });
    }

    @Override
    public String getScreenUrl() {
        return "/user/account/nick/modify/activity";
    }

    @Override
    public BaseViewModel<NickModifyActivity> bindViewModel(ActivityNickModifyBinding binding) {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("昵称修改");
    }
}
