/*
 * Shows one question page as a list of DoQuestionModel items: type 1 holds a question, and type 2
 * and type 3 entries hold comment data taken from the pager model. setData stores the page, mode
 * and origin and either builds the list at once or, before the view exists, queues handData for
 * when it is created. The list starts with load-more banned; loadCommentData appends the comments
 * and lifts the ban, and later load-more requests go to the view model. Comment and reply input
 * comes back through callbacks set on the pager model, which use the reply target saved by
 * showCommentEdit, and the built request is handed to the hosting DoQuestionActivity.
 */
package com.taltaro.module_question.ui.question;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.base_ui.BaseVMFragment;
import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.view.LoadMoreRecyclerView;
import com.taltaro.lib_core.toast.T;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.FragmentDoQuestionBinding;
import com.taltaro.module_question.entity.QuestionAddWrongReq;
import com.taltaro.module_question.entity.QuestionCommentSubmitReq;
import com.taltaro.module_question.ui.question.adapter.DoQuestionDataHandler;
import com.taltaro.module_question.ui.question.adapter.DoQuestionItemAdapter;
import com.taltaro.module_question.ui.question.adapter.DoQuestionModel;
import com.taltaro.module_question.ui.question.adapter.DoQuestionViewPagerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class DoQuestionFragment extends BaseVMFragment<FragmentDoQuestionBinding, DoQuestionFragmentVM> {

    private DoQuestionViewPagerModel viewPagerModel;
    public int currentMode;// 当前模式
    private List<DoQuestionModel> modelList = new ArrayList<>();

    /**
     * Origin of the page, compared with the DoQuestionActivity FROM_ constants to skip the comment
     * view toggle and comment loading.
     */
    public int from;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected DoQuestionFragmentVM bindViewModel() {
        return new DoQuestionFragmentVM();
    }

    @Override
    protected String analyticsName() {
        // Reads viewPagerModel, so setData must have run first.
        return String.format("do question examId:%s questionId:%s_%s", getA().examId, viewPagerModel.questionId, viewPagerModel.index);
    }

    @Override
    public boolean isOpenAnalytics() {
        return false;
    }

    public DoQuestionActivity getA() {
        return (DoQuestionActivity) getActivity();
    }

    public List<DoQuestionModel> getModelList() {
        return modelList;
    }

    /**
     * Reply target saved by showCommentEdit and cleared by the edit cancel callback; when these
     * are null a top-level comment is submitted.
     */
    private String objectId;
    private String replyNickName;
    private String replyObjectId;
    @Override
    public void handleView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Sum of dy since the last idle state; its sign tells which way the finished scroll
            // went.
            int dyState = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (from == DoQuestionActivity.FROM_MESSAGE) {
                    return;
                }
                // Acts only when a scroll that actually moved comes to rest. Scrolling down shows
                // the comment view once the last visible item is past the first; scrolling up
                // shows it unless the first item is back in view at position 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && dyState != 0) {
                    if (dyState > 0) {//向下滚动完成
                        int position = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findLastVisibleItemPosition();
                        Timber.d("向下滚动完成  position>>%s", position);
                        getA().showCommentView(position > 0);
                    } else {
                        int position = ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).findFirstVisibleItemPosition();
                        Timber.d("向上滚动完成  position>>%s", position);
                        getA().showCommentView(position != 0);
                    }
                    // Reset so the next gesture is measured on its own.
                    dyState = 0;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                dyState += dy;
            }
        });
        binding.recyclerView.setLoadMoreListener(new LoadMoreRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No type 2 entry means comments were never added, so the first load-more pulls
                // them from the pager model instead of the server.
                if (ListUtil.findFirstIndex(modelList, p -> p.type == 2) == -1) {
                    loadCommentData();
                    binding.recyclerView.notifyDataChange();
                } else {
                    viewModel.queryMoreComment();
                }

            }
        });
    }

    public void refreshListView(int updateVersion) {
        binding.recyclerView.notifyDataChange(updateVersion);
    }

    /**
     * Reset to zero whenever handData rebuilds the list.
     */
    public int hideCommentCount = 0;

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.fragment_do_question;
    }

    public DoQuestionViewPagerModel getViewPagerModel() {
        return viewPagerModel;
    }

    public void notifyDataSetChanged() {
        binding.recyclerView.notifyDataChange();
    }

    public void setData(DoQuestionViewPagerModel viewPagerModel, int currentMode, int from) {
        this.currentMode = currentMode;
        this.viewPagerModel = viewPagerModel;
        this.from = from;
        // Before the view is created there is no binding, so building the list waits for the
        // created callbacks.
        if (binding == null) {
            createdCallbackList.add((VoidCallback) () -> handData(viewPagerModel.items));
        } else {
            handData(viewPagerModel.items);
        }
    }

    public void handData(List<DoQuestionModel> questionList) {
        if (null == questionList) {
            return;
        }
        modelList.clear();
        hideCommentCount = 0;
        modelList.addAll(questionList);
        // Load-more stays off unless loadCommentData runs below and turns it on.
        binding.recyclerView.isBanLoadMore(true);
        // A copy is walked: loadCommentData below changes modelList.
        ListUtil.find(new ArrayList<>(modelList), p -> 1 == p.type, p -> {
            // When questionIndex is above zero the question starts collapsed.
            if (viewPagerModel.questionIndex > 0) {
                p.isExpand = false;
            }
            boolean showSolution = DoQuestionDataHandler.isShowSolution(p.question, currentMode);
            if (showSolution) {
                loadCommentData();
            }
        });
        // The adapter is made once and wraps modelList itself, so later rebuilds only need a
        // notify.
        if (binding.recyclerView.getAdapter() == null) {
            binding.recyclerView.setAdapter(new DoQuestionItemAdapter(modelList, this));
        } else {
            Objects.requireNonNull(binding.recyclerView.getAdapter()).notifyDataSetChanged();
        }
        // The lambda reads objectId and replyNickName when it runs, so it uses whatever
        // showCommentEdit stored last.
        viewPagerModel.commentSubmit = (s)-> commentSubmit(s, objectId, replyNickName);
        viewPagerModel.editCancelBtnCallback = () -> {
            objectId = null;
            replyNickName = null;
            replyObjectId = null;
        };
    }


    public void loadCommentData() {
        // Pages from the day, month and month record sources show no comments and keep load-more
        // banned.
        if (from != DoQuestionActivity.FROM_DAY && from != DoQuestionActivity.FROM_MONTH_RECORD && from != DoQuestionActivity.FROM_MONTH) {
            // Old comment entries are removed first so repeated calls do not duplicate them; after
            // appending, type 3 entries whose comment has review 2 are filtered out.
            ListUtil.remove(modelList, p -> (p.type == 2 || p.type == 3));
            modelList.addAll(viewPagerModel.commentList);
            ListUtil.remove(modelList, p -> 3 == p.type && p.comment.review == 2);
            binding.recyclerView.isBanLoadMore(false);
        }
    }

    public void banLoadMore() {
        binding.recyclerView.isBanLoadMore(true);
    }

    public void showCommentEdit(String objectId, String replyObjectId, String replyNickName) {
        this.objectId = objectId;
        this.replyNickName = replyNickName;
        this.replyObjectId = replyObjectId;
        getA().commentEdit(String.format("回复%s", replyNickName));
        getA().showEditCancelBtn();
    }

    /**
     * Whether this is a reply is decided by objectId; replyObjectId is taken from the saved field
     * rather than a parameter.
     */
    public void commentSubmit(String comment, String objectId, String replyNickname) {
        if (CommonUtil.isEmpty(comment)) {
            T.show("请填写评论内容");
            return;
        }
        boolean isReply = !CommonUtil.isEmpty(objectId);
        QuestionCommentSubmitReq commentSubmitReq = new QuestionCommentSubmitReq();
        commentSubmitReq.comment = comment;
        // The key joins question id and question index, e.g. 42 and 3 give 42_3.
        commentSubmitReq.ukey = String.format("%s_%s", viewPagerModel.questionId, viewPagerModel.questionIndex);
        // Type 3 is a reply and type 2 a top-level comment.
        commentSubmitReq.commentType = isReply ? 3 : 2;
        if (isReply) {
            commentSubmitReq.objectId = objectId;
            commentSubmitReq.replyNickname = replyNickname;
            commentSubmitReq.replyObjectId = replyObjectId;
        }
        // The activity gets modelList and a callback that redraws this page's list.
        getA().commentSubmit(commentSubmitReq, modelList, () -> {
            if (binding.recyclerView.getAdapter() != null) {
                Objects.requireNonNull(binding.recyclerView.getAdapter()).notifyDataSetChanged();
            }
        });
    }

    public void like(String commentId, boolean isLike) {
        viewModel.like(commentId, isLike);
    }

    public void submitAnswer() {
        // Answers are submitted only in practice mode.
        if (currentMode != DoQuestionActivity.MODE_PRACTICE) {
            return;
        }
        ListUtil.find(modelList, p -> p.type == 1, p -> {
            getA().submitAnswer(viewPagerModel.index);
            // Only question types 1 and 2 are checked; a positive isWrongAnswer result adds a
            // wrong-answer record with the current timestamp and the exam, exam type, subject and
            // question ids.
            if (p.question.questionType == 1 || p.question.questionType == 2) {
                if (DoQuestionDataHandler.isWrongAnswer(p.question) > 0) {
                    if (getA() == null) return;
                    QuestionAddWrongReq.QuestionsBean recordRequestBean = new QuestionAddWrongReq.QuestionsBean();
                    recordRequestBean.setCreateTime(TimeUtil.getTimestamp());
                    recordRequestBean.setExamId(getA().examId);
                    recordRequestBean.setExamType(String.valueOf(getA().examType));
                    recordRequestBean.setQuestionId(String.valueOf(viewPagerModel.questionId));
                    recordRequestBean.setSubjectId(getA().subjectId);
                    getA().addWrongRecord(recordRequestBean);
                }
            }
        });
    }

    @Override
    public void initParam(Bundle bundle) {
    }
}
