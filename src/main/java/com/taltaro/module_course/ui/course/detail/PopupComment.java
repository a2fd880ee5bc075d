/*
 * Shows a dialog where the user picks a score from 1 to 10, optionally types a comment, and
 * submits both for one video. The constructor stores five ids in fields and also in the fragment
 * arguments, so onCreate can restore them when the dialog is rebuilt. initViews builds the ten
 * score buttons, which share currentScore as the selected value. The submit button turns that
 * state into a CourseCommentReq and sends it with Retrofit. A successful response passes the
 * request to commentSuccessCallback, and onDestroyView runs destoryCallback.
 */
package com.taltaro.module_course.ui.course.detail;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.function.Consumer;
import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.view.MyDialogFragment;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_course.R;
import com.taltaro.module_course.databinding.PopupVideoCommentBinding;
import com.taltaro.module_course.databinding.PopupVideoCommentItemBtnBinding;
import com.taltaro.module_course.http.ApiInterface;
import com.taltaro.module_course.http.course.CourseCommentReq;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class PopupComment extends MyDialogFragment {
    private PopupVideoCommentBinding binding;

    /**
     * Holds one binding per score button, so a click can reset every button before highlighting
     * the chosen one.
     */
    private List<PopupVideoCommentItemBtnBinding> btnBindingList = new ArrayList<>();
    private int videoId; //视频id
    private int courseId; //课程id
    private int teacherId; //讲师id
    private int classId; //班次id
    private int videoTime; //观看时间
    /**
     * Stays 0 until a button is clicked, and the buttons set it to 1 through 10; submit refuses to
     * send while it is still 0.
     */
    private int currentScore; //当前评分

    private VoidCallback destoryCallback; //销毁回调
    Consumer<CourseCommentReq> commentSuccessCallback; //评分成功回调

    public PopupComment(int videoId, int courseId, int videoTime, int teacherId, int classId) {
        this.videoId = videoId;
        this.courseId = courseId;
        this.videoTime = videoTime;
        this.teacherId = teacherId;
        this.classId = classId;
        Bundle args = new Bundle();
        // The ids are packed in a fixed order (videoId, courseId, videoTime, teacherId, classId),
        // and onCreate reads them back by the same indices, so both places must keep that order.
        args.putIntArray("ids", new int[]{videoId, courseId, videoTime, teacherId, classId});
        setArguments(args);
    }

    /**
     * Used when Android recreates the dialog; the ids are then read back from the restored
     * arguments.
     */
    public PopupComment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the ids only when arguments exist; the array is read as having at least five
        // entries.
        if (getArguments() != null) {
            int[] ids = getArguments().getIntArray("ids");
            videoId = ids[0];
            courseId = ids[1];
            videoTime = ids[2];
            teacherId = ids[3];
            classId = ids[4];
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates a fresh binding on each call, so every listener is attached to the views that
        // are actually returned.
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        // The layout is inflated with no parent, and the root is returned from onCreateView for
        // the dialog to attach.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.popup_video_comment, null, false);
        binding.imgClose.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Builds ten buttons labelled 1 to 10; for example, i = 9 gives the text "10".
        for (int i = 0; i < 10; i++) {
            PopupVideoCommentItemBtnBinding btnBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.popup_video_comment_item_btn, binding.layoutBtn, false);
            // The item's view child is hidden only on the tenth button (i = 9) and shown on the
            // other nine.
            btnBinding.view.setVisibility(i >= 9 ? View.GONE : View.VISIBLE);
            btnBinding.textBtn.setText(String.valueOf(i + 1));
            // Copies the index into a final local so each lambda keeps its own button's score.
            final int pos = i;
            btnBinding.textBtn.setOnClickListener(v -> {
                currentScore = pos + 1;
                // Resets every button to the unselected colour and background first, then restyles
                // only the clicked one, so at most one button looks selected.
                for (PopupVideoCommentItemBtnBinding it : btnBindingList) {
                    it.textBtn.setTextColor(App.getSafeColor(R.color.textHint));
                    it.textBtn.setBackgroundResource(R.drawable.shape_bg_video_comment_btn);
                }
                btnBinding.textBtn.setTextColor(App.getSafeColor(R.color.white));
                btnBinding.textBtn.setBackgroundResource(R.drawable.shape_bg_video_comment_btn_select);
                // Swaps the left and right labels for the centred description; for example,
                // clicking "7" sets currentScore to 7 and shows getDesc(7).
                binding.textDescLeft.setVisibility(View.GONE);
                binding.textDescRight.setVisibility(View.GONE);
                binding.textDesc.setVisibility(View.VISIBLE);
                binding.textDesc.setText(getDesc(currentScore));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            btnBindingList.add(btnBinding);
            binding.layoutBtn.addView(btnBinding.getRoot());
        }
        // Before any score is picked, the left and right labels are the ones shown.
        binding.textDescLeft.setVisibility(View.VISIBLE);
        binding.textDescRight.setVisibility(View.VISIBLE);

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current text length against 300; for example, 42 characters display as
                // "42/300".
                binding.textEditHint.setText(String.format("%s/300", binding.editText.getText().toString().length()));
            }
        });

        binding.textSubmit.setOnClickListener(v -> {
            // With no score picked, only a toast is shown and no request is sent.
            if (currentScore == 0) {
                T.show("请选择一个分数进行提交");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            CourseCommentReq req = new CourseCommentReq();
            req.courseId = String.valueOf(courseId);
            req.videoId = String.valueOf(videoId);
            req.commentStar = String.valueOf(currentScore);
            req.videoTime = String.valueOf(videoTime);
            req.commentContent = binding.editText.getText().toString();
            // Teacher and class ids default to empty strings and are filled only when both are
            // positive; for example, teacherId 5 with classId 0 sends both as "".
            req.teacherId = "";
            req.classId = "";
            if (teacherId > 0 && classId > 0) {
                req.teacherId = String.valueOf(teacherId);
                req.classId = String.valueOf(classId);
            }
            // On success this shows a toast and hands the sent request to the callback; it does
            // not dismiss the dialog, and error handling is left to CommonObserver.
            App.getRetrofit(ApiInterface.class).videoComment(req).compose(RxUtils.httpResponseTransformer()).subscribe(new CommonObserver<Object>() {
                @Override
                public void onNext(Object resp) {
                    T.show("评价成功");
                    if (commentSuccessCallback != null) {
                        commentSuccessCallback.accept(req);
                    }
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public void dismiss() {
        Timber.d("dismiss");
        super.dismiss();
    }

    @Override
    public void onDestroyView() {
        // Runs the destroy callback before the framework tears the view down, each time the view
        // is destroyed.
        if (destoryCallback != null) {
            destoryCallback.done();
        }
        Timber.d("onDestroyView");
        super.onDestroyView();
    }

    public void setDestoryCallback(VoidCallback destoryCallback) {
        this.destoryCallback = destoryCallback;
    }

    public void setCommentSuccessCallback(Consumer<CourseCommentReq> commentSuccessCallback) {
        this.commentSuccessCallback = commentSuccessCallback;
    }

    /**
     * Maps the score into four bands: 1–3, 4–6, 7–8 and 9–10. Any other value, including 0, falls
     * through to an empty string.
     */
    public String getDesc(int score) {
        switch (score) {
            case 1:
            case 2:
            case 3:
                return "很差，不愿推荐";
            case 4:
            case 5:
            case 6:
                return "一般，不值推荐";
            case 7:
            case 8:
                return "不错，值得推荐";
            case 9:
            case 10:
                return "很棒，强烈推荐";
        }
        return "";
    }

}
