/*
 * Renders a mixed list of answered questions, where the item type of each
 * AlreadySolutionListEntity picks one of six row layouts: question, teacher answer, follow-up
 * question, teacher reply to the follow-up, action menu and student evaluation. Every holder
 * shares the item list, the picture callback and the host view, and each holder's refresh reads
 * the matching sub-entity from items at its position. Only the menu row has behaviour. Its buttons
 * open the more-follow-ups screen, ask the host to add a follow-up, or start, extend or open an
 * evaluation. The path is chosen by the row's commentType and by which host class owns the
 * adapter.
 */
package com.taltaro.module_mine.ui.answer_question;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.entity.MenuItemEntity;
import com.taltaro.lib_common.entity.SolutionEntity;
import com.taltaro.lib_common.mvvm.base.IView;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.view.CommentStarView;
import com.taltaro.lib_common.view.MessagePicturesLayout;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.entity.AlreadySolutionListEntity;
import com.taltaro.module_mine.entity.AnswerItemEntity;
import com.taltaro.module_mine.entity.CommentTypeEntity;
import com.taltaro.module_mine.entity.QuestionItemEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SolutionAdapter extends RecyclerView.Adapter{
    /**
     * Backing list shared with the caller. getItemCount treats null as empty, but every other
     * method reads it directly, so it must be set before any row binds.
     */
    private ObservableArrayList<AlreadySolutionListEntity> items;
    /**
     * Handed to every MessagePicturesLayout, so a tap on a picture in any row reaches the same
     * handler.
     */
    private MessagePicturesLayout.Callback callback;
    /**
     * Host screen. Menu clicks test it with instanceof against SolutionFragment,
     * MySolutionCommentActivity and MoreAddQuestionActivity to decide which host method to call or
     * which screen to open, and a host of any other class skips those host-specific branches.
     */
    private IView view;

    public SolutionAdapter(ObservableArrayList<AlreadySolutionListEntity> items, MessagePicturesLayout.Callback callback, IView view) {
        this.items = items;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's item type is used directly as the view type, so its values must match the
        // case labels 1 to 6 in onCreateViewHolder and onBindViewHolder.
        return items.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Each type inflates its own layout without attaching it to the parent, which leaves
        // adding the row to RecyclerView.
        switch (viewType){
            case 1:
                viewHolder = new QuestionViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_already_solution_question, viewGroup, false));
                break;
            case 2:
                viewHolder = new TeacherAnswerViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_already_solution_answer, viewGroup, false));
                break;
            case 3:
                viewHolder = new AddQuestionViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_already_solution_add_question, viewGroup, false));
                break;
            case 4:
                viewHolder = new AddQuestionReplyViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_already_solution_add_question_reply, viewGroup, false));
                break;
            case 5:
                viewHolder = new MenuViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_already_solution_menu, viewGroup, false));
                break;
            case 6:
                viewHolder = new CommentViewHolder(LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_already_comment, viewGroup, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Dispatch goes through getItemViewType, so each cast matches the holder that
        // onCreateViewHolder built for the same type. Any bound position i is below items.size(),
        // so i % items.size() equals i; with 5 items, position 3 refreshes item 3.
        switch (getItemViewType(i)){
            case 1:
                ((QuestionViewHolder)viewHolder).refresh(i % items.size());
                break;
            case 2:
                ((TeacherAnswerViewHolder)viewHolder).refresh(i % items.size());
                break;
            case 3:
                ((AddQuestionViewHolder)viewHolder).refresh(i % items.size());
                break;
            case 4:
                ((AddQuestionReplyViewHolder)viewHolder).refresh(i % items.size());
                break;
            case 5:
                // Listeners are attached again on every bind because holders are recycled. Each
                // new lambda replaces the previous one and captures the position i of this bind.
                MenuViewHolder menuViewHolder = (MenuViewHolder) viewHolder;
                menuViewHolder.refresh(i % items.size());
                // 查看更多追加提问
                menuViewHolder.moreReply.setOnClickListener(v -> {
                    // The follow-up list screen gets the row's original server record, not the
                    // derived menu entity.
                    SolutionEntity.DataBean dataBean = items.get(i).getOriginalData();
                    Routerfit.register(RouterApi.class).skipMoreAddQuestionActivity(dataBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                // 点击追加提问
                menuViewHolder.addQuestion.setOnClickListener(v -> {
                    // SolutionFragment needs the position to find the row's solution, while
                    // MySolutionCommentActivity.addQuestions takes no argument.
                    if (view instanceof SolutionFragment){
                        ((SolutionFragment)view).addQuestion(i);
                    } else if (view instanceof MySolutionCommentActivity){
                        ((MySolutionCommentActivity)view).addQuestions();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                // 去评价
                menuViewHolder.solutionEvaluation.setOnClickListener(v -> {
                    // commentType 1 starts a first evaluation, 2 adds a follow-up evaluation, and
                    // any other value opens the evaluation screen, matching the labels set in
                    // MenuViewHolder.refresh.
                    MenuItemEntity menuItemEntity = items.get(i).getMenuItemEntity();
                    if (menuItemEntity.commentType == 1){
                        // The false flag here and the true flag in the follow-up branch below are
                        // the only difference between the two evaluation launches. On RESULT_OK
                        // only a SolutionFragment host reloads, through fetchAllDatas(1), which
                        // restarts from page one.
                        Routerfit.register(RouterApi.class).skipAddCommentActivity(false,
                                menuItemEntity.solution_id, (resultCode, data) -> {
                                    if (resultCode == Activity.RESULT_OK){
                                        if (view instanceof SolutionFragment){
                                            ((SolutionFragment)view).fetchAllDatas(1);
                                        }
                                    }
                                });
                    } else if (menuItemEntity.commentType == 2){
                        // Outside MySolutionCommentActivity, a follow-up evaluation first goes to
                        // that activity with the original record; the checks below run only inside
                        // it.
                        if (view instanceof MoreAddQuestionActivity || view instanceof SolutionFragment) {
                            SolutionEntity.DataBean dataBean = items.get(i).getOriginalData();
                            Routerfit.register(RouterApi.class).skipMySolutionCommentActivity(dataBean);
                        } else if (view instanceof MySolutionCommentActivity){
                            SolutionEntity.DataBean dataBean = items.get(i).getOriginalData();
                            // A follow-up evaluation needs a first follow-up that already has a
                            // non-null first reply. With no follow-ups, a toast says a follow-up
                            // must come first. With a follow-up but a null or empty reply list, a
                            // dialog says the teacher has not answered yet. A null first follow-up
                            // does nothing apart from the click tracking.
                            if (dataBean.add_questions != null && !dataBean.add_questions.isEmpty()) {
                                SolutionEntity.AddQuestionBean addQuestionBean = dataBean.add_questions.get(0);
                                if (addQuestionBean != null) {
                                    if (addQuestionBean.reply != null){
                                        if (!addQuestionBean.reply.isEmpty() && addQuestionBean.reply.get(0) != null){
                                            Routerfit.register(RouterApi.class).skipAddCommentActivity(true, menuItemEntity.solution_id, (resultCode, data) -> {
                                                if (resultCode == Activity.RESULT_OK){
                                                    ((MySolutionCommentActivity) view).refreshData();
                                                }
                                            });
                                        } else {
                                            showAddCommentDialog(((MySolutionCommentActivity)view));
                                        }
                                    } else {
                                        showAddCommentDialog(((MySolutionCommentActivity)view));
                                    }
                                }
                            } else {
                                T.show("需要追问之后才能评价");
                            }
                        }
                    } else {
                        // Every other comment type, such as 3 for viewing an existing evaluation,
                        // opens the evaluation screen with the original record.
                        SolutionEntity.DataBean dataBean = items.get(i).getOriginalData();
                        Routerfit.register(RouterApi.class).skipMySolutionCommentActivity(dataBean);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                break;
            case 6:
                CommentViewHolder commentViewHolder = (CommentViewHolder)viewHolder;
                commentViewHolder.refresh(i % items.size());
                break;
        }
    }

    /**
     * Builds a one-button notice on the given context, which must be an activity because a dialog
     * needs an activity window. The button dismisses the dialog and records the click for
     * analytics.
     */
    private void showAddCommentDialog(Context context){
        new MyAlertDialog(context)
                .setTitle("温馨提示")
                .setMessage("老师还没有回答您的追问，还无法追评")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }).show();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Top-level question row: binds title, time and pictures from the item's question entity.
     */
    class QuestionViewHolder extends RecyclerView.ViewHolder {
        private QuestionItemEntity mData;
        TextView title;
        TextView time;
        MessagePicturesLayout image;

        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            image = itemView.findViewById(R.id.image);

            // The picture callback is set once per holder, not on each bind, since every row uses
            // the same one.
            image.setCallback(callback);
        }

        private void refresh(int i) {
            mData = items.get(i).getQuestionEntity();
            title.setText(mData.title);
            time.setText(mData.time);

            // CommonUtil.handleImages turns the stored image URLs into URIs, and the same list
            // fills both arguments of set.
            List<Uri> makeUris = CommonUtil.handleImages(mData.images_url);
            image.set(makeUris, makeUris);
        }
    }

    // 老师回答
    class TeacherAnswerViewHolder extends RecyclerView.ViewHolder {
        private AnswerItemEntity mData;
        CircleImageView teacherHead;
        TextView teacherName;
        TextView teacherTime;
        TextView teacherReplyContent;
        MessagePicturesLayout image;

        public TeacherAnswerViewHolder(@NonNull View itemView) {
            super(itemView);
            teacherHead = itemView.findViewById(R.id.teacher_head);
            teacherName = itemView.findViewById(R.id.teacher_name);
            teacherTime = itemView.findViewById(R.id.teacher_time);
            teacherReplyContent = itemView.findViewById(R.id.teacher_reply_content);
            image = itemView.findViewById(R.id.image);

            image.setCallback(callback);
        }

        private void refresh(int i) {
            mData = items.get(i).getAnswerEntity();
            // Glide is bound to the application context from App.getApp(), so the avatar load
            // follows the app's lifecycle rather than the hosting screen's. teacher_head goes
            // through CommonUtil.getImageUrl before loading.
            Glide.with(App.getApp()).load(CommonUtil.getImageUrl(mData.teacher_head)).into(teacherHead);
            teacherName.setText(mData.teacher_name);
            teacherTime.setText(mData.reply_time);
            teacherReplyContent.setText(mData.reply_content);
            List<Uri> makeUris = CommonUtil.handleImages(mData.images_url);
            image.set(makeUris, makeUris);
        }
    }

    // 学生追问信息
    class AddQuestionViewHolder extends RecyclerView.ViewHolder {
        private QuestionItemEntity mData;
        TextView title;
        TextView time;
        MessagePicturesLayout image;
        public AddQuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            image = itemView.findViewById(R.id.image);
            image.setCallback(callback);
        }

        /**
         * Same binding as QuestionViewHolder.refresh, applied to the follow-up row's own layout.
         */
        private void refresh(int i) {
            mData = items.get(i).getQuestionEntity();
            title.setText(mData.title);
            time.setText(mData.time);
            List<Uri> makeUris = CommonUtil.handleImages(mData.images_url);
            image.set(makeUris, makeUris);
        }
    }

    // 老师对追问的回复
    class AddQuestionReplyViewHolder extends RecyclerView.ViewHolder {
        private AnswerItemEntity mData;
        TextView title;
        TextView time;
        MessagePicturesLayout image;

        public AddQuestionReplyViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            image = itemView.findViewById(R.id.image);
            image.setCallback(callback);
        }

        private void refresh(int i) {
            mData = items.get(i).getAnswerEntity();
            // The reply layout reuses its title and time views for the answer entity's reply
            // content and reply time.
            title.setText(mData.reply_content);
            time.setText(mData.reply_time);
            List<Uri> makeUris = CommonUtil.handleImages(mData.images_url);
            image.set(makeUris, makeUris);
        }
    }

    // 菜单
    class MenuViewHolder extends RecyclerView.ViewHolder {
        private MenuItemEntity mData;
        TextView addQuestion;
        TextView solutionEvaluation;
        TextView moreReply;

        public MenuViewHolder(@NonNull View itemView) {
            super(itemView);
            addQuestion = itemView.findViewById(R.id.add_question);
            solutionEvaluation = itemView.findViewById(R.id.solution_evaluation);
            moreReply = itemView.findViewById(R.id.more_teacher_reply);
        }

        /**
         * Each button's visibility is set explicitly on every bind, because a recycled holder may
         * still show the state of an earlier row.
         */
        private void refresh(int i) {
            mData = items.get(i).getMenuItemEntity();
            if (mData.isMoreReply){
                moreReply.setVisibility(View.VISIBLE);
            } else {
                moreReply.setVisibility(View.GONE);
            }
            if (mData.isShowAddQuestion){
                addQuestion.setVisibility(View.VISIBLE);
            } else {
                addQuestion.setVisibility(View.GONE);
            }
            // The evaluation button is shown first, and only commentType 3 inside
            // MySolutionCommentActivity hides it. A commentType outside 1 to 3 sets no label, so
            // the button keeps whatever text the layout or a previous bind left on it.
            solutionEvaluation.setVisibility(View.VISIBLE);
            int commentType = mData.commentType;
            if (commentType == 1){ // 立即评价
                solutionEvaluation.setText("去评价");
            } else if (commentType == 2){ // 追加评价
                solutionEvaluation.setText("追加评价");
            } else if(commentType == 3){ // 查看评价
                solutionEvaluation.setText("查看评价");
                if (view instanceof MySolutionCommentActivity){
                    solutionEvaluation.setVisibility(View.GONE);
                } else {
                    solutionEvaluation.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    // 学生评价 - 显示 评分 评论 评论类型
    class CommentViewHolder extends RecyclerView.ViewHolder {
        SolutionEntity.CommentBean mData;
        CommentStarView commentStar;
        TextView commentContent;
        RecyclerView commentType;

        CommentTypeAdapter adapter;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            commentStar = itemView.findViewById(R.id.comment_star);
            commentContent = itemView.findViewById(R.id.comment_content);
            commentType = itemView.findViewById(R.id.comment_type);

            // Tags are laid out three per row. The tag adapter is created once per holder, and
            // only its data changes on each bind.
            commentType.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
            adapter = new CommentTypeAdapter(R.layout.item_comment_type);
            commentType.setAdapter(adapter);
        }

        private void refresh(int i) {
            mData = items.get(i).getCommentEntity();
            commentStar.setStore(mData.comment_score);
            // The "评价：" prefix is added only for non-empty content. Otherwise the text is cleared,
            // so a recycled row shows no stale comment.
            if (!TextUtils.isEmpty(mData.comment_content)){
                commentContent.setText("评价：" + mData.comment_content);
            } else {
                commentContent.setText("");
            }

            // Only a non-empty comment_types string fills the tag list, otherwise it is cleared. The string is split on
            // commas. For example, "a,b,c" gives three tags. "a,b," gives two, because
            // String.split drops trailing empty parts. ",a" gives an empty first tag.
            if (adapter != null) {
                String typesString = mData.comment_types;
                if (!TextUtils.isEmpty(typesString)) {
                    String[] split = typesString.split(",");
                    ArrayList<CommentTypeEntity> list = new ArrayList<>();
                    for (String s : split) {
                        CommentTypeEntity commentTypeEntity = new CommentTypeEntity(s);
                        list.add(commentTypeEntity);
                    }
                    adapter.setNewData(list);
                } else {
                    adapter.setNewData(new ArrayList<>());
                }
            }
        }
    }
}
