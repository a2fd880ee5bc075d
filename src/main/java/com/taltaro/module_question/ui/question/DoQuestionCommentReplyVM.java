/*
 * Loads further replies to one comment page by page, sends like and unlike requests, and posts
 * replies, reading the exam, subject, key and comment ids from the bound activity and writing
 * results into its dataList and recycler view. Paging state is split in two: the activity's
 * loadMoreNum sets the size of the next request and is reset to 10 after each response, and
 * isNoMore records that the server list ran out. After a successful reply, commentSubmit uses that
 * flag to fetch exactly one more item so the new reply appears at the end.
 */
package com.taltaro.module_question.ui.question;

import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.view.LoadMoreRecyclerView;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.entity.QuestionCommentSubmitReq;
import com.taltaro.module_question.ui.question.adapter.DoQuestionCommentReplyModel;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class DoQuestionCommentReplyVM extends BaseViewModel<DoQuestionCommentReplyActivity> {

    /**
     * Set once a page comes back shorter than requested and never cleared here; commentSubmit
     * reads it to decide whether to fetch the reply it just posted.
     */
    private boolean isNoMore = false;

    public void queryMoreComment() {
        // The offset leaves two dataList entries out of the count, e.g. 12 entries with
        // loadMoreNum 10 ask for start 10 and end 20.
        int start = bindView.dataList.size() - 2;
        int end = start + bindView.loadMoreNum;
        App.getRetrofit(QuestionApi.class).questionMoreComment(start, end,
                bindView.examId, bindView.subjectId, bindView.examType, null, 3,
                bindView.comment.objectId)
                .compose(RxUtils.httpResponseTransformer()).as(RxUtils.autoDisposeConverter(bindView))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        Map<String, Object> resultMap = DataUtil.castMap(o);
                        List<Map> commentList = DataUtil.castList(resultMap.get("comments"), Map.class);
                        Map<String, Number> likeMap = DataUtil.castMap(resultMap.get("likes"));
                        for (Map comment : commentList) {
                            DoQuestionCommentReplyModel replyModel = new DoQuestionCommentReplyModel();
                            replyModel.type = 3;
                            replyModel.reply = comment;
                            bindView.dataList.add(replyModel);
                            // The like count goes into the same map the model already holds, so
                            // writing it after the add still shows in the list; the likes map is
                            // keyed by each reply's object_id.
                            comment.put("like", DataUtil.castInt(likeMap.get(comment.get("object_id"))));
                        }
                        // A one-item request, made only after a reply is posted, leaves the
                        // load-more state as it is; otherwise a short page, e.g. 7 replies when 10
                        // were asked, marks the end of the list.
                        if (bindView.loadMoreNum > 1) {
                            if (commentList.size() < bindView.loadMoreNum) {
                                bindView.getBinding().recyclerView.notifyDataChange(LoadMoreRecyclerView.STATE_NO_MORE);
                                isNoMore = true;
                            } else {
                                bindView.getBinding().recyclerView.notifyDataChange(LoadMoreRecyclerView.STATE_HAS_MORE);
                            }
                        } else {
                            bindView.getBinding().recyclerView.notifyDataChange();
                        }
                        // Every later page asks for 10 again, including after a one-item request.
                        bindView.loadMoreNum = 10;
                    }
                });
    }

    public void like(String commentId, boolean isLike) {
        QuestionCommentSubmitReq commentSubmitReq = new QuestionCommentSubmitReq();
        // Type 1 adds a like and type 4 removes it; the response is only logged and the list is
        // not changed here.
        commentSubmitReq.commentType = isLike ? 1 : 4;
        commentSubmitReq.objectId = commentId;
        commentSubmitReq.ukey = bindView.uKey;
        commentSubmitReq.examId = bindView.examId;
        commentSubmitReq.examType = bindView.examType;
        commentSubmitReq.subjectId = bindView.subjectId;
        App.getRetrofit(QuestionApi.class).questionComment(commentSubmitReq)
                .compose(RxUtils.httpResponseTransformer()).as(RxUtils.autoDisposeConverter(bindView))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        Timber.d("%s点赞成功", isLike ? "" : "取消");
                    }
                });
    }

    public void commentSubmit(String id, String replyObjectId, String replyNickName, String content) {
        QuestionCommentSubmitReq commentSubmitReq = new QuestionCommentSubmitReq();
        commentSubmitReq.examId = bindView.examId;
        commentSubmitReq.examType = bindView.examType;
        commentSubmitReq.subjectId = bindView.subjectId;
        commentSubmitReq.ukey = bindView.uKey;
        // Type 3 marks a reply to the comment given by id.
        commentSubmitReq.commentType = 3;
        commentSubmitReq.objectId = id;
        commentSubmitReq.replyNickname = replyNickName;
        commentSubmitReq.comment = content;
        commentSubmitReq.replyObjectId = replyObjectId;
        App.getRetrofit(QuestionApi.class).questionComment(commentSubmitReq)
                .compose(RxUtils.httpResponseTransformer()).as(RxUtils.autoDisposeConverter(bindView))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        T.show(String.format("%s成功", CommonUtil.isEmpty(commentSubmitReq.objectId) ? "评论" : "回复"));
                        // The type 2 entry holds the reply count shown in the list, so it is
                        // bumped locally instead of reloading.
                        ListUtil.find(bindView.dataList, p -> p.type == 2, p -> p.num++);
                        // Once all pages are loaded no load-more fires again, so one item is
                        // requested from the current end, which brings in the reply just posted.
                        if (isNoMore) {
                            bindView.loadMoreNum = 1;
                            queryMoreComment();
                        }
                    }
                });
    }

}
