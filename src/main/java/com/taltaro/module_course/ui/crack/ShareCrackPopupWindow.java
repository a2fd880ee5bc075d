/*
 * Builds and shows the bottom popup for crack sharing on the course detail screen. The row list is
 * assembled once in the constructor from a single CourseCrackShare and handed to ShareCrackAdapter
 * together with this popup, so the rows can dismiss it. The avatar and description rows are always
 * present. The claim row is added only when the share target is met and the course is not yet
 * drawn. The share row is added only when share info exists.
 */
package com.taltaro.module_course.ui.crack;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.view.PopupWindow;
import com.taltaro.module_course.R;
import com.taltaro.module_course.databinding.PopupShareCrackBinding;
import com.taltaro.module_course.http.course.CourseCrackShare;
import com.taltaro.module_course.ui.course.detail.MainDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ShareCrackPopupWindow extends PopupWindow {

    private MainDetailActivity activity;
    private int courseId;
    private CourseCrackShare crackShare;
    private List<ShareCrackModel> list = new ArrayList<>();
    private PopupShareCrackBinding binding;
    private String rankUrl;

    public ShareCrackPopupWindow(MainDetailActivity activity, int courseId, CourseCrackShare crackShare,
                                 String rankUrl) {
        super(activity);
        this.activity = activity;
        this.courseId = courseId;
        this.crackShare = crackShare;
        this.rankUrl = rankUrl;
        // The binding is created here, so show() relies on the constructor having run initView.
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.popup_share_crack, null, false);
        binding.imgClose.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        list.add(new ShareCrackModel(ShareCrackModel.TYPE_AVATAR, crackShare));
        list.add(new ShareCrackModel(ShareCrackModel.TYPE_DESC, crackShare));
        // For example, a target of 5 with 5 or more claims and no draw yet adds the claim row.
        // This matches the state in which the share row's rank link appears.
        if (crackShare.getShareTargetNum() <= crackShare.getShareUserNum()
                && crackShare.getIsDrawCourse() != 1) {
            list.add(new ShareCrackModel(ShareCrackModel.TYPE_ACTIVE, crackShare));
        }
        // Adding the share row only when share info exists lets the adapter read getWxshareInfo()
        // without a null check.
        if (crackShare.getWxshareInfo() != null) {
            list.add(new ShareCrackModel(ShareCrackModel.TYPE_SHARE, crackShare));
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The activity is passed as the context, so the adapter's MainDetailActivity-only actions
        // (claim, share, shop source tag) are enabled here.
        binding.recyclerView.setAdapter(new ShareCrackAdapter(list, activity, this, courseId, rankUrl));
    }

    public void show () {
        showFromBottom(binding.getRoot(), activity);
    }
}
