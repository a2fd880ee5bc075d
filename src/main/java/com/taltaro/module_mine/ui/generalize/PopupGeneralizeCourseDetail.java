/*
 * Shows one promotion purchase record in a centered dialog that is 270 dp wide with wrapped
 * height: buyer nickname and avatar, purchase time, price and course name. It can also show a
 * notice that no cashback was paid because the purchase window, given in days, had passed. The
 * record, a status code and the day count are written to the arguments in the constructor and read
 * back in onCreate, so a recreated dialog shows the same record. The avatar is loaded with Glide,
 * with a default image as placeholder.
 */
package com.taltaro.module_mine.ui.generalize;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.view.MyDialogFragment;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.PopupGeneralizeCourseDetailBinding;
import com.taltaro.module_mine.entity.GeneralizeRecordRep;

/**
 * 推广明细列表---详情弹窗
 */
public class PopupGeneralizeCourseDetail extends MyDialogFragment {
    private PopupGeneralizeCourseDetailBinding binding;
    /**
     * Stored with putSerializable, so the bean type must be Serializable.
     */
    private GeneralizeRecordRep.CourseInfoBean infoBean;
    private int isPurchased; // 值为3时显示超时未返现提示
    private int day; // 提示中显示的购课时限天数

    public PopupGeneralizeCourseDetail(GeneralizeRecordRep.CourseInfoBean infoBean, int isPurchased, int day) {
        this.infoBean = infoBean;
        this.isPurchased = isPurchased;
        this.day = day;
        Bundle args = new Bundle();
        args.putSerializable("infoBean", infoBean);
        args.putInt("isPurchased", isPurchased);
        args.putInt("day", day);
        setArguments(args);
    }

    /**
     * Used when Android recreates the dialog; the record is then read back from the restored
     * arguments.
     */
    public PopupGeneralizeCourseDetail() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast yields null if the key is missing, and initViews then stops before filling
            // the view.
            infoBean = (GeneralizeRecordRep.CourseInfoBean) getArguments().getSerializable("infoBean");
            isPurchased = getArguments().getInt("isPurchased");
            day = getArguments().getInt("day");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        return binding.getRoot();
    }

    @Override
    public void setWindowLayoutParams(WindowManager.LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
        lp.width = ScreenUtils.dip2px(270);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    private void initViews() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.popup_generalize_course_detail, null, false);
        // Returning here leaves the layout's default text and also leaves the close icon without a
        // click listener, because that listener is set below.
        if (null == infoBean) {
            return;
        }
        binding.imgClose.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.textNick.setText(DataUtil.castString(infoBean.getNickname()));
        binding.textTime.setText(infoBean.getBuyTime());
        // The total fee is formatted for display by CommonUtil.getPriceText2.
        binding.textPrice.setText(CommonUtil.getPriceText2(infoBean.getTotalFee()));
        binding.textCourse.setText(DataUtil.castString(infoBean.getBody()));
        // 若购买时限已经过期显示
        binding.textTip.setVisibility(isPurchased == 3 ? View.VISIBLE : View.GONE);
        // The text is set even when the notice is hidden. For example, day = 7 gives
        // "...已超过7日...", because %s formats the int as a decimal number.
        binding.textTip.setText(String.format("* 抱歉，该用户购课时限已超过%s日，没有返现。如有疑问，请联系工作人员。", day));

        // getContext() is null once the fragment is detached, and Glide.with needs a context, so
        // the avatar is skipped in that case.
        if (null != getContext()) {
            Glide.with(getContext())
                    .load(CommonUtil.getImageUrl(infoBean.getHeadimgurl()))
                    .placeholder(R.drawable.user_img_default_avatar)
                    .into(binding.imgHead);
        }
    }
}
