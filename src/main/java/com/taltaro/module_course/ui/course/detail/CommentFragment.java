/*
 * Shows a course's comments in a load-more RecyclerView backed by one list of CommentModel
 * entries. Type 1 carries the course's product binding, type 2 is a split entry placed after it,
 * and type 3 holds one comment each. setData hands a CourseDetail and a first comment page to
 * handleData, which rebuilds the head entries and the comment entries separately. Later pages come
 * from queryComment, started by the list's load-more listener or by triggerLoadMore; it appends
 * comments and compares their count with the server total to set the list's more or no-more state.
 */
package com.taltaro.module_course.ui.course.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltaro.lib_common.base_ui.BaseFragment;
import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.view.LoadMoreRecyclerView;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_course.R;
import com.taltaro.module_course.http.ApiInterface;
import com.taltaro.module_course.http.course.CourseComment;
import com.taltaro.module_course.http.course.CourseDetail;
import com.taltaro.module_course.ui.course.detail.adapter.CommentAdapter;
import com.taltaro.module_course.ui.course.detail.adapter.CommentModel;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CommentFragment extends BaseFragment {
    private static final String TAG = CommentFragment.class.getSimpleName();

    private LoadMoreRecyclerView recyclerView;

    /**
     * The same list object is passed to CommentAdapter; each edit below is followed by a
     * notifyDataChange call on the list.
     */
    private List<CommentModel> dataList = new ArrayList<>();
    /**
     * Last page that loaded. handleData resets it to 1 and queryComment moves it only after a page
     * arrives, so a failed request is retried with the same page number.
     */
    private int currentPage = 1;
    private CourseDetail data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An already inflated root is returned as is, so initView and executeCallback run only
        // once per fragment instance.
        if (root == null) {
            root = inflater.inflate(R.layout.fragment_course_detail_comment, container, false);
            initView();
            executeCallback();
        }
        return root;
    }

    private void initView() {
        recyclerView = root.findViewById(R.id.recyclerView);
        recyclerView.setBanScrollListener(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new CommentAdapter(this, dataList));
        recyclerView.setLoadMoreListener(() -> {
            // queryComment reads data.getId(), so load-more does nothing until setData has
            // supplied a course.
            if (data == null) {
                return;
            }
            Timber.d("触发加载更多");
            queryComment(currentPage + 1);
        });
    }

    @Override
    protected String analyticsName() {
        return getClass().getName();
    }

    public void triggerLoadMore() {
        recyclerView.triggerLoadMore();
    }

    private void queryComment(final int page) {
        App.getRetrofit(ApiInterface.class)
                .getCourseVideoComment(data.getId(), page)
                .compose(RxUtils.httpResponseTransformer())
                .subscribeOn(AndroidSchedulers.mainThread())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<CourseComment>() {
                    @Override
                    public void onNext(CourseComment data) {
                        // Updated only on success, so the next load-more asks for the page after
                        // the one that actually arrived.
                        currentPage = page;
                        buildCommentData(data.getComments());
                        // Only type-3 entries are comments, so the head entries are left out of
                        // the count. Example: with a total of 25 and pages of 10, the counts run
                        // 10, 20, then 25, and only the last gives STATE_NO_MORE.
                        int count = ListUtil.countInt(dataList, commentModel -> commentModel.getType() == 3);
                        recyclerView.notifyDataChange(count < data.getTotal() ? LoadMoreRecyclerView.STATE_HAS_MORE : LoadMoreRecyclerView.STATE_NO_MORE);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        this.onComplete();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }

    void setData(CourseDetail data, CourseComment commentPage) {
        // Before the view exists, the update is queued in createdCallbackList, which onCreateView
        // passes to executeCallback after initView.
        if (getView() == null) {
            createdCallbackList.add((VoidCallback) () -> handleData(data, commentPage));
        } else {
            handleData(data, commentPage);
        }
    }

    private void handleData(CourseDetail data, CourseComment commentPage) {
        Timber.tag(TAG).d("评论数据触发更新 >> " + data + commentPage);
        // Every entry other than type 3 is dropped and rebuilt; comments already loaded stay in
        // place.
        if (data != null) {
            this.data = data;
            ListUtil.remove(dataList, model -> model.getType() != 3);
            buildRecommendData(dataList);
            recyclerView.notifyDataChange();
        }
        if (commentPage != null) {
            // A new page replaces all loaded comments and restarts paging at 1. Since the list
            // then holds only this page, the page's own size is compared with the total.
            ListUtil.remove(dataList, model -> model.getType() == 3);
            currentPage = 1;
            buildCommentData(commentPage.getComments());
            recyclerView.notifyDataChange(commentPage.getComments().size() < commentPage.getTotal() ? LoadMoreRecyclerView.STATE_HAS_MORE : LoadMoreRecyclerView.STATE_NO_MORE);
        }
    }

    private void buildCommentData(List<CourseComment.Comment> comments) {
        for (CourseComment.Comment comment : comments) {
            CommentModel model = new CommentModel();
            model.setType(3);
            model.setComment(comment);
            dataList.add(model);
        }
    }

    private void buildSplitData(int index, List<CommentModel> dataList) {
        CommentModel model = new CommentModel();
        model.setType(2);
        dataList.add(index, model);
    }

    private void buildRecommendData(List<CommentModel> dataList) {
        // Without a product binding, neither the type-1 entry nor its split entry is added, so
        // comments start at index 0.
        if (data.getProductBind() != null) {
            CommentModel model = new CommentModel();
            model.setType(1);
            model.setRecommend(data.getProductBind());
            model.getRecommend().setDescribe(data.getBindWord());
            // Goes in front of any comments already in the list, and the split entry follows it at
            // index 1.
            dataList.add(0, model);
            buildSplitData(1, dataList);
        }
    }
}
