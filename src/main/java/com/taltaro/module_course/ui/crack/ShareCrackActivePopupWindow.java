/*
 * Builds a centered popup shown after a share, with its text and button action fixed once in the
 * constructor from status and isRank. Status 1 sends the user to the main screen; status 2 either
 * opens the ranking (as a web page when rankUrl is non-empty, otherwise the native screen for
 * courseId) or just closes. show() must be called afterwards: it sets the content view and size,
 * dims the activity and restores the dim on dismiss. Any other status keeps the layout's default
 * text with no button listener.
 */
package com.taltaro.module_course.ui.crack;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.view.PopupWindow;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_course.R;
import com.taltaro.module_course.databinding.PopupShareCrackActiveBinding;
import com.taltaro.module_course.ui.course.detail.MainDetailActivity;

public class ShareCrackActivePopupWindow extends PopupWindow {
    private PopupShareCrackActiveBinding binding;
    private MainDetailActivity activity;
    /**
     * Expected to be STATUS_1 or STATUS_2; any other value skips both branches in initView.
     */
    private int status = 0;
    private int courseId;
    private int isRank;
    private String rankUrl;

    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;

    public ShareCrackActivePopupWindow(MainDetailActivity activity, int status, int courseId, int isRank, String rankUrl) {
        super(activity);
        this.activity = activity;
        this.status = status;
        this.courseId = courseId;
        this.isRank = isRank;
        this.rankUrl = rankUrl;
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.popup_share_crack_active, null, false);
        binding.imgClose1.setOnClickListener(v -> dismiss());
        if (status == STATUS_1) {
            binding.text.setText("到“我的课程”惊喜查看和学习。\n您可继续分享好课，得学习大礼");
            binding.textBtn.setText("去往我的课程");
            binding.textBtn.setOnClickListener(v -> {
                dismiss();
                // Sets the shared home-refresh flag before routing, so the main screen reloads
                // when it opens.
                GlobalInit.getAppVM().refreshHomePage.setValue(true);
                Routerfit.register(RouterApi.class).skipMainActivity(1, 0, false);
            });
        } else if (status == STATUS_2) {
            if (isRank == 1) {
                binding.text.setText("您还可继续分享好课，提升影响力得学习大礼");
                binding.textBtn.setText("查看我的影响力");
                binding.textBtn.setOnClickListener(v -> {
                    dismiss();
                    // A non-empty rankUrl takes priority; without one, the user falls back to the
                    // native rank screen for this course.
                    if (CommonUtil.isNotEmptyStr(rankUrl)) Routerfit.register(RouterApi.class).launchWebView(rankUrl);
                    else Routerfit.register(RouterApi.class).launchCrashRankActivity(courseId);
                });
            } else {
                binding.textBtn.setText("知道了");
                binding.text.setText("感谢您参加本次活动");
                binding.textBtn.setOnClickListener(v -> dismiss());
            }
        }
    }

    public void show() {
        setFocusable(true);
        setContentView(binding.getRoot());
        setOutsideTouchable(true);
        // A fully transparent background means only the inflated layout's own shapes are drawn.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setWidth(ScreenUtils.dip2px(270));
        setHeight(ScreenUtils.dip2px(400));
        // Dims the activity behind the popup. The dismiss listener set below is what undoes it, so
        // both calls must stay paired.
        setBackgroundAlpha(activity);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        setOnDismissListener(() -> resumeBackgroundAlpha(activity));
    }
}
