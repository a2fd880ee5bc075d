/*
 * Runs two server calls for the question page bound as bindView: queryMoreComment fetches the next
 * batch of comments for the page's ukey and appends the shown ones both to the fragment's row list
 * and to the page model, and like sends a like or unlike for one comment. Both calls go through
 * the shared HTTP response transformer and are disposed with the fragment's lifecycle. The paging
 * offset counts the rows already listed plus the comments the server returned but this code hid,
 * so page.hiddenCommentCount must grow with every hidden comment.
 */
package com.taltaro.module_question.ui.question;

import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.view.LoadMoreRecyclerView;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.entity.QuestionCommentSubmitReq;
import com.taltaro.module_question.ui.question.adapter.DoQuestionDataHandler;
import com.taltaro.module_question.ui.question.adapter.DoQuestionModel;
import com.taltaro.module_question.ui.question.adapter.DoQuestionViewPagerModel;

import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * ViewModel of one question page: pages the newest comments of the page from the server (after
 * those already shown) and sends likes.
 */
public class DoQuestionFragmentVM extends BaseViewModel<DoQuestionFragment> {

    /**
     * Each request asks for 10 comments, and a reply with fewer than 10 is taken as the last
     * batch.
     */
    private static final int PAGE_SIZE = 10;

    public void queryMoreComment() {
        DoQuestionViewPagerModel page = bindView.getViewPagerModel();
        List<DoQuestionModel> modelList = bindView.getModelList();
        // The code treats a negative index as no header in the list, and then starts at 0.
        // Example: the header at index 4 in 10 rows with 2 hidden comments gives start = 10 - 4 -
        // 1 + 2 = 7, so the request asks for 7 to 17.
        int header = ListUtil.findFirstIndex(modelList, p -> p.type == 2 && p.isNewItemHeader);
        // The newest comments already shown are those after the "最新讨论" header.
        int start = header < 0 ? 0 : modelList.size() - header - 1 + page.hiddenCommentCount;
        // examId, subjectId and examType come from the host activity, not from the page model, so
        // every page of one paper sends the same values.
        DoQuestionActivity a = bindView.getA();
        // Sends start and start + PAGE_SIZE as the range, the page's ukey, and a constant 2 and
        // null as the last two arguments.
        App.getRetrofit(QuestionApi.class).questionMoreComment(start, start + PAGE_SIZE,
                a.examId, a.subjectId, a.examType, DoQuestionDataHandler.getUKey(page), 2, null)
                .compose(RxUtils.httpResponseTransformer()).as(RxUtils.autoDisposeConverter(bindView))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        Map<String, Object> resultMap = DataUtil.castMap(o);
                        List<Map> commentList = DataUtil.castList(resultMap.get("comments"), Map.class);
                        Map likes = DataUtil.castMap(resultMap.get("likes"));
                        for (Map map : commentList) {
                            // Each map becomes a type-3 row; its isLike is set only when likes
                            // holds the comment's id with a value above 0.
                            DoQuestionModel comment = DoQuestionDataHandler.convertCommentItemByMap(map, likes);
                            // Comments with review 2 are not shown but are counted, because the
                            // server's offset includes them; without the count the next request
                            // would fetch already seen comments again.
                            if (comment.comment.review != 2) {
                                // Added to both lists so the page model holds the same comment
                                // rows as the shown list.
                                modelList.add(comment);
                                page.commentList.add(comment);
                            } else {
                                page.hiddenCommentCount++;
                            }
                        }
                        // The no-more state uses the raw count returned, hidden comments included:
                        // 10 returned with 3 hidden still reports more.
                        bindView.refreshListView(commentList.size() < PAGE_SIZE
                                ? LoadMoreRecyclerView.STATE_NO_MORE : LoadMoreRecyclerView.STATE_HAS_MORE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After a failure the list stays in the has-more state so loading can be
                        // tried again; super.onError runs first for the shared error handling.
                        bindView.refreshListView(LoadMoreRecyclerView.STATE_HAS_MORE);
                    }
                });
    }

    /**
     * Sends a single like or unlike for commentId under the page's ukey; no row is changed here,
     * so the shown like state is whatever the caller has set.
     */
    public void like(String commentId, boolean isLike) {
        DoQuestionActivity a = bindView.getA();
        QuestionCommentSubmitReq req = new QuestionCommentSubmitReq();
        // A like sends type 1 and removing a like sends type 4.
        req.commentType = isLike ? 1 : 4;
        req.objectId = commentId;
        req.ukey = DoQuestionDataHandler.getUKey(bindView.getViewPagerModel());
        req.examId = a.examId;
        req.examType = a.examType;
        req.subjectId = a.subjectId;
        // Only success is handled, with a log line; a failure goes to CommonObserver's onError,
        // which this observer does not override.
        App.getRetrofit(QuestionApi.class).questionComment(req)
                .compose(RxUtils.httpResponseTransformer()).as(RxUtils.autoDisposeConverter(bindView))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        Timber.d("%s点赞成功", isLike ? "" : "取消");
                    }
                });
    }
}
