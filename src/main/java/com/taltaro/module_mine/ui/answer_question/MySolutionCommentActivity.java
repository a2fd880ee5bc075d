/*
 * Shows one answered question with the ratings given on it. It starts from the item passed in the
 * intent and builds the rows in fillRows: the question, each teacher reply, every scored comment,
 * and a menu row last. Before the screen refreshes the question, refreshData pages through the
 * answered list until it finds the same id again. It then swaps in the fresh item and rebuilds the
 * rows. Tapping a thumbnail opens the shared image viewer, which uses Glide.
 */
package com.taltaro.module_mine.ui.answer_question;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.ImageView;

import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.entity.MenuItemEntity;
import com.taltaro.lib_common.entity.SolutionEntity;
import com.taltaro.lib_common.images_watcher.ImageWatcherHelper;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.view.MessagePicturesLayout;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.databinding.ActivityMysolutionCommentBinding;
import com.taltaro.module_mine.entity.AlreadySolutionListEntity;
import com.taltaro.module_mine.entity.AnswerItemEntity;
import com.taltaro.module_mine.entity.QuestionItemEntity;

import java.util.List;

/**
 * The ratings of one answered question: the question, the teacher's replies and the comment and
 * follow-up comment given.
 */
public class MySolutionCommentActivity extends BaseVMActivity<ActivityMysolutionCommentBinding, BaseViewModel<MySolutionCommentActivity>> implements MessagePicturesLayout.Callback {
    /**
     * The question being shown; refreshData replaces it with the copy it found in the list.
     */
    private SolutionEntity.DataBean dataBean;
    /**
     * The list shared with SolutionAdapter; fillRows clears and refills it in place.
     */
    private final ObservableArrayList<AlreadySolutionListEntity> items = new ObservableArrayList<>();
    private SolutionAdapter adapter;
    /**
     * Built on the first thumbnail tap and reused for later taps.
     */
    private ImageWatcherHelper iwHelper;

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        dataBean = intent.getParcelableExtra("data");
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_mysolution_comment;
    }

    @Override
    public BaseViewModel<MySolutionCommentActivity> bindViewModel(ActivityMysolutionCommentBinding binding) {
        return null;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(v -> finish());
        binding.actionBar.title.setText("我的评价");
        binding.rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SolutionAdapter(items, this, this);
        binding.rv.setAdapter(adapter);
        // Runs after the adapter is set, so the first fill can notify the adapter.
        fillRows();
    }

    /**
     * Loads the question again (among the answered ones, page by page) and shows it as it now is.
     */
    void refreshData() {
        // The search starts at page 1.
        refreshData(1);
    }

    private void refreshData(int page) {
        App.getRetrofit(UserApi.class).getSolutions(1, page)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<SolutionEntity>() {
                    @Override
                    public void onNext(SolutionEntity entity) {
                        // Stops the search when no item is held, or when a page comes back empty,
                        // which ends the paging.
                        if (dataBean == null || entity.data == null || entity.data.isEmpty()) {
                            return;
                        }
                        for (SolutionEntity.DataBean bean : entity.data) {
                            // A matching id swaps in the fresh item and rebuilds the rows. With no
                            // match on the page, the next page is requested; for example, a match
                            // on page 3 takes three requests.
                            if (TextUtils.equals(bean.id, dataBean.id)) {
                                dataBean = bean;
                                fillRows();
                                return;
                            }
                        }
                        refreshData(page + 1);
                    }
                });
    }

    /**
     * Lists the question (1), its replies (2), the comments given (6) and the menu (5) with the
     * follow-up comment, as the answered list builds it.
     */
    private void fillRows() {
        // Clears the list even when dataBean is null, which leaves an empty screen.
        items.clear();
        if (dataBean != null) {
            items.add(new AlreadySolutionListEntity(1, new QuestionItemEntity(dataBean.question, dataBean.imgs_url, dataBean.create_time)));
            // Without teacher info, each reply row gets an empty avatar and an empty name.
            SolutionEntity.TeacherDescriptionBean teacher = dataBean.teacher_info == null ? null : dataBean.teacher_info.teacher_description;
            List<SolutionEntity.ReplyBean> reply = dataBean.reply;
            if (reply != null) {
                for (SolutionEntity.ReplyBean r : reply) {
                    items.add(new AlreadySolutionListEntity(2, new AnswerItemEntity(teacher == null ? "" : teacher.avatar,
                            teacher == null ? "" : teacher.teacher_name, r.reply_time, r.reply_content, r.reply_imgs_url)));
                }
            }
            // Only comments with a score above zero get a row; a comment with score 0 is counted
            // as not given.
            if (dataBean.comment != null && dataBean.comment.comment_score > 0) {
                items.add(new AlreadySolutionListEntity(6, dataBean.comment));
            }
            if (dataBean.add_comment != null && dataBean.add_comment.comment_score > 0) {
                items.add(new AlreadySolutionListEntity(6, dataBean.add_comment));
            }
            // 1 when there is no scored comment, 2 when there is a comment but no scored
            // follow-up, and 3 when both exist. For example, a comment scored 5 with add_comment
            // null gives 2.
            int commentType = dataBean.comment == null || dataBean.comment.comment_score == 0 ? 1
                    : dataBean.add_comment == null || dataBean.add_comment.comment_score == 0 ? 2 : 3;
            AlreadySolutionListEntity menu = new AlreadySolutionListEntity(5, new MenuItemEntity(false,
                    dataBean.add_count > 0, commentType, dataBean.id, dataBean.subject_id, dataBean.from));
            // The menu row also keeps the whole item, so its handlers can reach the full question.
            menu.setOriginalData(dataBean);
            items.add(menu);
        }
        // Null only before handleView has set the adapter.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A follow-up question is asked on the follow-up thread screen.
     */
    void addQuestions() {
        // The current item is passed to the follow-up screen.
        Routerfit.register(RouterApi.class).skipMoreAddQuestionActivity(dataBean);
    }

    @Override
    public void onThumbPictureClick(ImageView i, SparseArray<ImageView> imageGroupList, List<Uri> urlList) {
        if (iwHelper == null) {
            iwHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader());
        }
        iwHelper.show(i, imageGroupList, urlList);
    }

    @Override
    public String getScreenUrl() {
        return "/user/my/solution/comment/activity";
    }
}
