/*
 * Backs the rating form: it loads the selectable comment types into a three-column grid, lets the
 * user toggle them, and on submit checks the star score, the text and the chosen types before
 * sending one request. The adapter is created by bindAdapter and is read both by the type-list
 * response in onCreate and by postComment, so the binding must have run before either. bindView is
 * the hosting AddCommentActivity, whose commentStar must already be set by its handleView. On a
 * successful post the screen sets an OK result and finishes.
 */
package com.taltaro.module_mine.ui.answer_question;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.entity.CommentTypeEntity;

import java.util.List;

import timber.log.Timber;

public class AddCommentVM extends BaseViewModel<AddCommentActivity> {

    private BaseQuickAdapter<CommentTypeEntity, BaseViewHolder> adapter;
    private boolean isAddComment;
    private String solution_id;

    /**
     * Two-way bound comment text from the layout; an empty or null value blocks submission.
     */
    public ObservableField<String> comment = new ObservableField<>();

    public BindingCommand<RecyclerView> bindAdapter =
            new BindingCommand<>(rv -> {
                rv.setLayoutManager(new GridLayoutManager(activity, 3));
                adapter = new CommentTypeAdapter(R.layout.item_comment_type);
                rv.setAdapter(adapter);
                // Each tap flips isSelected on the tapped entry and redraws only that row, so
                // several types can be selected at once.
                rv.addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (AddCommentVM.this.adapter.getData().get(position).isSelected) {
                            AddCommentVM.this.adapter.getData().get(position).isSelected = false;
                        } else {
                            AddCommentVM.this.adapter.getData().get(position).isSelected = true;
                        }
                        AddCommentVM.this.adapter.notifyItemChanged(position);
                    }
                });
            });

    public BindingCommand<View> postComment =
            new BindingCommand<>(v -> {
                // A score of zero means no star was chosen, so nothing is sent.
                if (bindView.commentStar.getStore() == 0) {
                    T.show("请点亮评价的小星星");
                    return;
                }
                if (TextUtils.isEmpty(comment.get())) {
                    T.show("评价内容不能为空");
                    return;
                }

                // Collects the selected names in list order, comma separated: with x and y
                // selected, sb holds "x,y," and the trailing comma is then dropped to give "x,y".
                List<CommentTypeEntity> lists = adapter.getData();
                StringBuilder sb = new StringBuilder();
                for (CommentTypeEntity entity : lists) {
                    if (entity.isSelected) {
                        sb.append(entity.name).append(",");
                    }
                }
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                // After trimming, an empty builder means no type was selected.
                if (sb.length() == 0) {
                    T.show("请至少选择一项评价类型");
                    return;
                }

                Timber.i("答疑评价是否是追评？%s", isAddComment);
                // Both branches send the same score, text, type string and solution id; the
                // follow-up branch calls the overload that takes an extra argument of 1.
                if (isAddComment) {
                    App.getRetrofit(UserApi.class)
                            .postComment(bindView.commentStar.getStore(), comment.get(), sb.toString(), solution_id, 1)
                            .compose(RxUtils.httpResponseTransformer())
                            .as(RxUtils.autoDisposeConverter(activity))
                            .subscribe(new CommonObserver<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    T.show("感谢您的评价");
                                    // Only onNext sets the OK result and closes the screen, so
                                    // this happens just for a response that passed
                                    // httpResponseTransformer.
                                    Routerfit.setResult(Activity.RESULT_OK, null);
                                    bindView.finish();
                                }
                            });
                } else {
                    App.getRetrofit(UserApi.class)
                            .postComment(bindView.commentStar.getStore(), comment.get(), sb.toString(), solution_id)
                            .compose(RxUtils.httpResponseTransformer())
                            .as(RxUtils.autoDisposeConverter(activity))
                            .subscribe(new CommonObserver<Object>() {
                                @Override
                                public void onNext(Object o) {
                                    T.show("感谢您的评价");
                                    Routerfit.setResult(Activity.RESULT_OK, null);
                                    bindView.finish();
                                }
                            });

                }


            });

    public AddCommentVM(boolean isAddComment, String solution_id) {
        this.isAddComment = isAddComment;
        this.solution_id = solution_id;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        // Fetches the type list once when the model is created; setNewData replaces the grid's
        // contents with the response.
        App.getRetrofit(UserApi.class).getCommentTypes()
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<List<CommentTypeEntity>>() {
                    @Override
                    public void onNext(List<CommentTypeEntity> lists) {
                        adapter.setNewData(lists);
                    }
                });
    }
}
