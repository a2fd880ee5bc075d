/*
 * Shows one comment with its reply count and first two replies. It can load more replies, post a
 * reply and like comments through DoQuestionCommentReplyVM. showCommentEdit saves the reply
 * target, and the send key later passes that target to commentSubmit. like and addResult record
 * each like change in resultList, keeping one entry per comment id. finish returns that list to
 * the caller with RESULT_OK, so the previous screen can update its comments.
 */
package com.taltaro.module_question.ui.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.entity.QuestionCommentEntity;
import com.taltaro.lib_common.entity.QuestionCommentResultEntity;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_core.toast.T;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ActivityDoQusetionCommentReplyBinding;
import com.taltaro.module_question.ui.question.adapter.DoQuestionCommentReplyAdapter;
import com.taltaro.module_question.ui.question.adapter.DoQuestionCommentReplyModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//回复列表详情
@SensorsDataIgnoreTrackAppViewScreen
public class DoQuestionCommentReplyActivity extends BaseVMActivity<ActivityDoQusetionCommentReplyBinding, DoQuestionCommentReplyVM> {
    QuestionCommentEntity comment;
    /**
     * These default to -1 when the extras are absent.
     */
    int subjectId, examId, examType;
    public int loadMoreNum = 10;
    /**
     * The rows have three types: 1 is the top comment, 2 is the reply-count header, and 3 is a
     * single reply. The adapter reads this list.
     */
    List<DoQuestionCommentReplyModel> dataList = new ArrayList<>();
    /**
     * This holds at most one entry per comment id, because addResult replaces an older entry. It
     * is what finish returns.
     */
    ArrayList<QuestionCommentResultEntity> resultList = new ArrayList<>();
    String uKey;

    @Override
    public void initParam(Intent bundle, Bundle savedInstanceState) {
        comment = (QuestionCommentEntity) bundle.getSerializableExtra("comment");
        subjectId = bundle.getIntExtra("subjectId", -1);
        examId = bundle.getIntExtra("examId", -1);
        examType = bundle.getIntExtra("examType", -1);
        uKey = bundle.getStringExtra("uKey");
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_do_qusetion_comment_reply;
    }

    @Override
    public DoQuestionCommentReplyVM bindViewModel(ActivityDoQusetionCommentReplyBinding binding) {
        return new DoQuestionCommentReplyVM();
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("讨论详情");
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
        });

        //一级评论
        DoQuestionCommentReplyModel model = new DoQuestionCommentReplyModel();
        // handleView needs the "comment" extra, since it reads replyTotal and iterates replys
        // straight away.
        model.comment = comment;
        model.type = 1;
        dataList.add(model);

        //评论数标题
        model = new DoQuestionCommentReplyModel();
        model.type = 2;
        model.num = comment.replyTotal;
        dataList.add(model);

        //层级评论
        int i = 0;
        for (Map map : comment.replys) {
            i++;
            //取2条
            if (i > 2) {
                break;
            }
            model = new DoQuestionCommentReplyModel();
            model.type = 3;
            model.reply = map;
            dataList.add(model);
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DoQuestionCommentReplyAdapter adapter = new DoQuestionCommentReplyAdapter(dataList, this);
        binding.recyclerView.setAdapter(adapter);
        // Further replies are fetched by the view model when the list asks for more.
        binding.recyclerView.setLoadMoreListener(()-> {
            viewModel.queryMoreComment();
        });

        // Cancel hides the input box and the keyboard but keeps any typed text.
        binding.textEditCancel.setOnClickListener(v -> {
            closeKeyboard(binding.editComment);
            binding.layoutBottomComment.setVisibility(View.GONE);
        });
        binding.editComment.setOnEditorActionListener((v, actionId, event)-> {
            // Only the send action is handled; returning false for other actions leaves them to
            // the editor.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                //提交评论
                if (CommonUtil.isEmpty(binding.editComment.getText().toString())) {
                    T.show("请填写回复内容");
                    return false;
                }
                // The target is the one saved by the most recent showCommentEdit call.
                viewModel.commentSubmit(objectId, replyObjectId, replyNickName, binding.editComment.getText().toString());

                // After a submit, the keyboard is closed and the box is cleared and hidden, ready
                // for the next target.
                closeKeyboard(binding.editComment);
                binding.editComment.setText("");
                binding.layoutBottomComment.setVisibility(View.GONE);
                return true;
            }
            return false;
        });
    }

    @Override
    public void viewCreated() {
        super.viewCreated();
    }

    /**
     * The like request is sent, and the change (with the comment's new thumbs count) is also
     * recorded so the calling screen can update that comment.
     */
    public void like(String objectId, boolean isLike, int thumbs) {
        viewModel.like(objectId, isLike);
        addResult(new QuestionCommentResultEntity(objectId, thumbs, isLike));
    }

    /**
     * showCommentEdit sets these, and the send action reads them.
     */
    private String objectId, replyNickName, replyObjectId;

    public void showCommentEdit(String objectId, String replyObjectId, String replyNickName) {
        this.objectId = objectId;
        this.replyNickName = replyNickName;
        this.replyObjectId = replyObjectId;

        binding.layoutBottomComment.setVisibility(View.VISIBLE);
        // The hint names the user being replied to; for example, the nickname "abc" gives "回复
        // abc".
        binding.editComment.setHint(String.format("回复 %s", replyNickName));
        showKeyboard(binding.editComment);
    }

    /**
     * The latest result per id is kept, so the calling screen gets a comment's final like state.
     */
    public void addResult(QuestionCommentResultEntity bean) {
        //过滤重复
        int index = ListUtil.findFirstIndex(resultList, s->
                bean.id.equals(s.id));
        if (index == -1) {
            resultList.add(bean);
        } else {
            resultList.set(index, bean);
        }
    }

    @Override
    public void finish() {
        // Every finish returns the list, including an empty one when nothing was liked.
        Routerfit.setResult(Activity.RESULT_OK, resultList);
        super.finish();
    }

    @Override
    public String getScreenUrl() {
        return "/question/do/comment/reply/activity";
    }
}
