/*
 * Hosts the rating form for one solution: it reads the follow-up flag and solution id from the
 * launching Intent, hands them to AddCommentVM, binds that model into the layout, and exposes the
 * star view that the model reads when submitting.
 */
package com.taltaro.module_mine.ui.answer_question;

import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.view.CommentStarView;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ActivityAddCommentBinding;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for rating an answered question. When isAddComment is true (a follow-up rating) the
 * title reads "追加评价", otherwise "答疑评价".
 */
public class AddCommentActivity extends BaseActivity<ActivityAddCommentBinding, AddCommentVM> {

    /**
     * Package-visible so AddCommentVM can read the score through bindView.commentStar; it stays
     * null until handleView assigns it.
     */
    CommentStarView commentStar;

    private boolean isAddComment;
    private String solution_id;

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        // Missing extras give false here and null for solution_id; bindViewModel reads both
        // fields, so this must run before it.
        isAddComment = intent.getBooleanExtra("isAddComment", false);
        solution_id = intent.getStringExtra("solution_id");
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_comment;
    }

    @Override
    public AddCommentVM bindViewModel(ActivityAddCommentBinding binding) {
        AddCommentVM vm = new AddCommentVM(isAddComment, solution_id);
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void handleView() {

        // The screen is finished before the click is reported to the analytics helper.
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.actionBar.title.setText(isAddComment ? "追加评价" : "答疑评价");

        commentStar = binding.commentStar;
        commentStar.setClick();
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("答疑评价");
    }

    @Override
    public String getScreenUrl() {
        return "0503/user/add/comment/activity";
    }
}
