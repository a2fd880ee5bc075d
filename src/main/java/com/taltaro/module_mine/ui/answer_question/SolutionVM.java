/*
 * Turns the server's pages of answered questions into one flat, mixed list and drives the
 * pull-to-refresh list that shows it. fetchDatas picks the request by the from value, and
 * handleResult runs it on the main thread. parseDatas expands each entry into rows of items, then
 * onNext finishes the refresh or load-more and shows or hides the empty view. pageIndex is shared
 * state: a refresh, the app-wide refresh signal and a posted follow-up question each reset it to
 * 1, load-more increments it, and parseDatas and onNext read it to decide whether to clear the
 * list and which finish call to make. The adapter and refresh layout come from the two binding
 * commands and must be set before a response arrives.
 */
package com.taltaro.module_mine.ui.answer_question;

import android.net.Uri;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.databinding.ObservableArrayList;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltaro.lib_common.GlobalInit;
import com.taltaro.lib_common.entity.AddSolutionResultEntity;
import com.taltaro.lib_common.entity.MenuItemEntity;
import com.taltaro.lib_common.entity.QuestionReqEntity;
import com.taltaro.lib_common.entity.SolutionEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.view.AddQuestionPopupWindow;
import com.taltaro.lib_common.view.SafeLinearLayoutManager;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.model.HttpResult;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.entity.AlreadySolutionListEntity;
import com.taltaro.module_mine.entity.AnswerItemEntity;
import com.taltaro.module_mine.entity.QuestionItemEntity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.List;

public class SolutionVM extends BaseViewModel<SolutionFragment> implements AddQuestionPopupWindow.PostQuestionCallBack,
        AddQuestionPopupWindow.TakePhotoCallBack {

    /**
     * Holds three kinds of row, tagged 1 for a question, 2 for a teacher reply and 5 for the menu
     * under each question; the adapter is given this same list rather than a copy.
     */
    ObservableArrayList<AlreadySolutionListEntity> items = new ObservableArrayList<>();
    private SolutionAdapter adapter;
    private final String from;
    /**
     * Page number sent with each request; 1 is also the value that makes parseDatas clear items
     * and onNext end a refresh rather than a load-more.
     */
    int pageIndex = 1;
    private SmartRefreshLayout smartRefreshLayout;

    public SolutionVM(String from) {
        this.from = from;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        super.onCreate(owner);
        // Registered before the first fetch so that a refresh signal from elsewhere resets to page
        // 1 and reloads; a false value is ignored.
        GlobalInit.getAppVM().refreshSolutionPage.observe(activity, it -> {
            if (it) {
                pageIndex = 1;
                fetchDatas(pageIndex);
            }
        });
        fetchDatas(pageIndex);
    }

    /**
     * The argument is the page number, since every caller passes pageIndex. With from
     * "QuestionSubVM" the request also carries the subject id saved under
     * key_user_select_subject_id, or 0 if none is saved; with "UserMainVM" it does not; any other
     * from sends no request.
     */
    void fetchDatas(int user_select_subject_id_idx) {
        switch (from) {
            case "QuestionSubVM":
                int mSubjectId = (Integer) KVUtils.get("key_user_select_subject_id", Integer.valueOf(0));
                handleResult(App.getRetrofit(UserApi.class).getSolutions(1, user_select_subject_id_idx, mSubjectId));
                break;
            case "UserMainVM":
                handleResult(App.getRetrofit(UserApi.class).getSolutions(1, user_select_subject_id_idx));
                break;
        }

    }

    private void handleResult(Observable<HttpResult<SolutionEntity>> solutions) {

        // parseDatas runs in doOnNext, after observeOn, so the adapter's items change on the main
        // thread and the rows are already in items when onNext calls notifyDataSetChanged.
        solutions.compose(RxUtils.httpResponseTransformer(false))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<SolutionEntity>() {
                    @Override
                    public void accept(SolutionEntity solutionEntity) throws Exception {
                        parseDatas(solutionEntity);
                    }
                })
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<SolutionEntity>() {
                    @Override
                    public void onNext(SolutionEntity t) {
                        // A page that has rows counts as success: page 1 ends the refresh, and
                        // later pages end the load-more.
                        if (null != t.data && t.data.size() > 0) {
                            //成功
                            if (pageIndex == 1) {
                                smartRefreshLayout.finishRefresh(true);
                            } else {
                                smartRefreshLayout.finishLoadMore(true);
                            }
                            bindView.hideEmptyView();
                            adapter.notifyDataSetChanged();
                        } else {
                            // On a refresh parseDatas has already cleared items, so the old rows
                            // are removed before the empty view shows.
                            if (pageIndex == 1) {
                                adapter.notifyDataSetChanged();
                                bindView.showEmptyView();
                                smartRefreshLayout.finishRefresh(false);
                            } else {
                                // An empty later page keeps the rows already shown and tells the
                                // layout there is nothing more to load.
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }

                    }
                });

    }

    private void parseDatas(SolutionEntity solutionEntity) {
        List<SolutionEntity.DataBean> datas = solutionEntity.data;
        // A refresh clears the list even when the page is empty; an empty later page leaves it as is.
        if (pageIndex == 1) {
            items.clear();
        }
        if (null == datas || datas.size() <= 0) return;
        // Each entry adds one question row, then one row per reply, then one menu row, so an entry
        // with two replies adds four rows tagged 1, 2, 2, 5.
        for (SolutionEntity.DataBean dataBean : datas) {
            String question = dataBean.question;
            String imgs_url = dataBean.imgs_url;
            String create_time = dataBean.create_time;
            QuestionItemEntity questionItem = new QuestionItemEntity(question, imgs_url, create_time);
            AlreadySolutionListEntity questionListItem = new AlreadySolutionListEntity(1, questionItem);
            items.add(questionListItem);

            List<SolutionEntity.ReplyBean> reply = dataBean.reply;
            if (null != reply && reply.size() > 0) {
                // Avatar and name come from the entry, not from the reply, so every reply row of
                // one entry shows the same teacher; both are empty strings when teacher_info or
                // its description is missing.
                SolutionEntity.TeacherInfoBean teacher_info = dataBean.teacher_info;
                SolutionEntity.TeacherDescriptionBean teacher_description = null;
                if (null != teacher_info) {
                    teacher_description = teacher_info.teacher_description;
                }
                for (SolutionEntity.ReplyBean replyBean : reply) {
                    String teacherHead = teacher_description == null ? "" : teacher_description.avatar;
                    String teacherName = teacher_description == null ? "" : teacher_description.teacher_name;
                    String teacherTime = replyBean.reply_time;
                    String teacherReplyContent = replyBean.reply_content;
                    String image = replyBean.reply_imgs_url;
                    AnswerItemEntity answerItem = new AnswerItemEntity(teacherHead, teacherName, teacherTime, teacherReplyContent, image);
                    AlreadySolutionListEntity answerListItem = new AlreadySolutionListEntity(2, answerItem);
                    items.add(answerListItem);
                }
            }
            // Menu state is 1 when the first comment has no score, 2 when it is scored and 3 when
            // the added comment is scored as well. The added comment is checked only after a
            // scored first comment: comment score 4 with add_comment score 0 gives 2, and comment
            // score 0 gives 1 whatever add_comment holds.
            int item_choose_type = 1;
            if (null != dataBean.comment && dataBean.comment.comment_score != 0) {
                item_choose_type = 2;
                if (null != dataBean.add_comment && dataBean.add_comment.comment_score != 0) {
                    item_choose_type = 3;
                }
            }
            boolean result = dataBean.add_count > 0;
            boolean add_question_status = null != dataBean.add_questions && dataBean.add_questions.size() > 0;
            String menuSolutionId = dataBean.id;
            int menuSubjectId = dataBean.subject_id;
            String menuFrom = dataBean.from;
            MenuItemEntity menuItem = new MenuItemEntity(add_question_status, result, item_choose_type, menuSolutionId, menuSubjectId, menuFrom);
            AlreadySolutionListEntity menuListItem = new AlreadySolutionListEntity(5, menuItem);
            menuListItem.setOriginalData(dataBean);
            items.add(menuListItem);
        }
    }

    /**
     * Forwarded to the fragment, which owns the full-screen image viewer; the adapter reaches it
     * through the method reference passed in bindAdapter.
     */
    public void showBigImages(ImageView ivPic, SparseArray<ImageView> children, List<Uri> urls) {
        bindView.showBigImages(ivPic, children, urls);
    }

    /**
     * Runs when data binding hands over the refresh layout. It stores the layout for onNext to
     * finish refreshes through, and it wires pull-down to reload page 1 and pull-up to request the
     * next page.
     */
    public BindingCommand<SmartRefreshLayout> smartRefresh = new BindingCommand<>(refreshLayout -> {
        smartRefreshLayout = refreshLayout;
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableScrollContentWhenLoaded(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                fetchDatas(pageIndex);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                fetchDatas(pageIndex);
            }
        });
    });

    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(recyclerView -> {
        recyclerView.setLayoutManager(new SafeLinearLayoutManager(activity));
        // Because the adapter shares items, rows that parseDatas adds appear after
        // notifyDataSetChanged with no copying.
        adapter = new SolutionAdapter(items, SolutionVM.this::showBigImages, bindView);
        recyclerView.setAdapter(adapter);
    });


    /**
     * position must point at a menu row. The follow-up request is built from that row's solution
     * id, subject id and from, and this VM receives the popup's post and photo callbacks.
     */
    void addQuestions(int position) {
        AlreadySolutionListEntity solutionListItem = items.get(position);
        MenuItemEntity menuItemEntity = solutionListItem.getMenuItemEntity();
        QuestionReqEntity questionReqEntity = new QuestionReqEntity(menuItemEntity.solution_id, menuItemEntity.subject_id, menuItemEntity.from);
        AddQuestionPopupWindow popupWindow = new AddQuestionPopupWindow(2, bindView.getActivity(), questionReqEntity);
        popupWindow.setPostQuestionCallBack(SolutionVM.this);
        popupWindow.setTakePhotoCallBack(SolutionVM.this);
        popupWindow.show();

    }

    @Override
    public void success(AddSolutionResultEntity addSolutionResultEntity, String from, String subjectId) {
        pageIndex = 1;
        fetchDatas(pageIndex);
    }

    @Override
    public void failed() {

    }


    @Override
    public void fromCamera() {
        // The cast assumes this VM lives in a SolutionActivity; any other host throws
        // ClassCastException here and in fromCapture.
        SolutionActivity activity = (SolutionActivity) bindView.getActivity();
        activity.takePhotoFromCamera();
    }

    @Override
    public void fromCapture() {
        SolutionActivity activity = (SolutionActivity) bindView.getActivity();
        activity.takePhotoFromGallery();
    }
}
