/*
 * Shows a bottom share popup over CrackRankActivity with a given title and message, plus buttons
 * for chat and moments sharing. The buttons are wired only when a CourseShare is supplied;
 * otherwise the popup displays the text alone and the buttons do nothing. A tap rewrites the
 * chosen bean's link to a full URL with device=app and shares it through
 * DetailBaseActivity.shareWXByData using the caller's IWXAPI. The popup dismisses itself once the
 * share reports a result, whether it succeeded or not. Unlike the detail-screen adapter, it does
 * not report the share to the server or clear any crack-share state.
 */
package com.taltaro.module_course.ui.crack;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.view.PopupWindow;
import com.taltaro.module_course.R;
import com.taltaro.module_course.databinding.PopupShareCrackSimpleBinding;
import com.taltaro.module_course.http.course.CourseShare;
import com.taltaro.module_course.ui.course.detail.DetailBaseActivity;

import timber.log.Timber;

public class ShareCrackSimplePopup extends PopupWindow {

    private CrackRankActivity activity;
    private IWXAPI api;
    private PopupShareCrackSimpleBinding binding;
    private CourseShare share;
    private String msgTitle;
    private String msg;

    public ShareCrackSimplePopup(CrackRankActivity activity, IWXAPI api, CourseShare share,  String msgTitle, String  msg) {
        super(activity);
        this.activity = activity;
        this.api = api;
        this.share = share;
        this.msg = msg;
        this.msgTitle = msgTitle;
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.popup_share_crack_simple, null, false);
        binding.layoutShare.textTitle.setText(msgTitle);
        binding.layoutShare.text.setText(msg);
        // With a null share, no click listeners are set, so taps on the share buttons have no
        // effect.
        if (share != null) {
            binding.layoutShare.layoutShareWx.setOnClickListener(v -> {
                CourseShare.WxBean wxBean = share.getWx();
                if (wxBean != null && !CommonUtil.isEmptyStr(wxBean.getLink())) {
                    wxBean.setLink(CommonUtil.addParamsForUrl(CommonUtil.getUrlByPath(wxBean.getLink()), "device", "app"));
                    // Scene 0 for chat here and 1 for moments below, matching the adapter's two
                    // buttons.
                    DetailBaseActivity.shareWXByData(api, activity, 0, wxBean,
                            result -> {
                        Timber.d("分享结果 %s", result);
                        dismiss();
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // The early return keeps each tap tracked exactly once, since the fallthrough
                    // path tracks it too.
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            binding.layoutShare.layoutShareWxPyq.setOnClickListener(v -> {
                // A missing moments bean or an empty link leaves the popup open and only records
                // the click.
                CourseShare.WxBean wxBean = share.getPyq();
                if (wxBean != null && !CommonUtil.isEmptyStr(wxBean.getLink())) {
                    wxBean.setLink(CommonUtil.addParamsForUrl(CommonUtil.getUrlByPath(wxBean.getLink()), "device", "app"));
                    DetailBaseActivity.shareWXByData(api, activity, 1, wxBean,
                            result -> {
                            Timber.d("分享结果 %s", result);
                            dismiss();
                    });
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    public void show () {
        showFromBottom(binding.getRoot(), activity);
    }
}
