/*
 * Renders a comment thread. The list holds one comment row (type 1), a reply-count title row (type
 * 2) and reply rows (type 3), each with its view type taken from the model. The comment row reads
 * a typed comment object, while reply rows read loosely typed values from a map by key and cast
 * them through DataUtil. A like tap flips the like state and thumbs count on the model itself,
 * reports the change to the host activity's like method and refreshes the list. The reply icons
 * open the host's comment editor, aimed at the comment or at a reply.
 */
package com.taltaro.module_question.ui.question.adapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_core.base.App;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ItemDoQuestionCommentReplyCommentBinding;
import com.taltaro.module_question.databinding.ItemDoQuestionCommentReplyMainBinding;
import com.taltaro.module_question.databinding.ItemDoQuestionCommentReplyTitleBinding;
import com.taltaro.module_question.ui.question.DoQuestionCommentReplyActivity;

import java.util.List;

public class DoQuestionCommentReplyAdapter extends RecyclerView.Adapter {
    /**
     * Host screen supplying like, showCommentEdit, loadColor and the recycler view that is
     * refreshed after a like.
     */
    private DoQuestionCommentReplyActivity activity;
    /**
     * Shared list; the reply button reads the comment from its first entry, so index 0 must be the
     * comment row.
     */
    private List<DoQuestionCommentReplyModel> dataList;

    public DoQuestionCommentReplyAdapter(List<DoQuestionCommentReplyModel> dataList, DoQuestionCommentReplyActivity activity) {
        this.dataList = dataList;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        return dataList.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 get their own layouts; any other type gets the reply layout, though only
        // type 3 is bound.
        if (viewType == 1)
            return new ViewHolderComment(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_do_question_comment_reply_comment, parent, false));
        else if (viewType == 2)
            return new ViewHolderTitle(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_do_question_comment_reply_title, parent, false));
        else
            return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_do_question_comment_reply_main, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, int position) {
        int type = getItemViewType(position);
        DoQuestionCommentReplyModel model = dataList.get(position);
        if (type == 1) {
            ViewHolderComment holder = (ViewHolderComment) holders;
            holder.b.textCommentNick.setText(model.comment.nickname);
            // A recycled holder still holds the previous row's text view, so it is cleared before
            // one selectable text view is added; without this, texts would pile up.
            holder.b.layoutContent.removeAllViews();
            TextView textView = new TextView(activity);
            textView.setTextIsSelectable(true);
            textView.setText(model.comment.comment);
            textView.setTextColor(App.getSafeColor(R.color.textTitle));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.b.layoutContent.addView(textView);
            holder.b.textCommentTime.setText(TimeUtil.getTimeStr("yyyy-MM-dd", model.comment.time));
            // Zero or fewer thumbs leave the count blank instead of showing 0.
            holder.b.textGoodNum.setText(model.comment.thumbs > 0 ? String.valueOf(model.comment.thumbs) : "");
            holder.b.imageGood.setImageResource(model.comment.isLike ? R.mipmap.good_selected : R.mipmap.good);
            holder.b.textGoodNum.setTextColor(activity.loadColor(model.comment.isLike ? R.color.colorWrong : R.color.textHint));
            Glide.with(activity).load(CommonUtil.getImageUrl(model.comment.headimgurl)).placeholder(R.mipmap.user_img_default_avatar).into(holder.b.imageCommentPhoto);
            // The listener is stored on the model and created once per model, so later binds reuse
            // it. Because it captures its own model, it acts on the right row even after the
            // holder is recycled.
            if (model.onClickListener == null) {
                model.onClickListener = new ViewOnClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // The toggle updates the model before calling the activity: not liked with
                        // 4 thumbs becomes liked with 5, and the activity receives true and 5
                        // before the list is redrawn.
                        boolean like = !model.comment.isLike;
                        model.comment.isLike = like;
                        model.comment.thumbs = model.comment.thumbs + (like ? 1 : -1);
                        activity.like(model.comment.objectId, like, model.comment.thumbs);
                        activity.getBinding().recyclerView.notifyDataChange();
                    }
                };
                holder.b.imageGood.setOnClickListener(model.onClickListener);
            } else
                holder.b.imageGood.setOnClickListener(model.onClickListener);
        } else if (type == 2) {
            ViewHolderTitle holder = (ViewHolderTitle) holders;
            // num 12 shows as "12条回复".
            holder.b.text.setText(String.format("%s条回复", model.num));
        } else if (type == 3) {
            ViewHolder holder = (ViewHolder) holders;
            // Reply values come from the map: like equal to 1 means the reply is liked, and thumbs
            // and time are cast to ints.
            int good = DataUtil.castInt(model.reply.get("thumbs"));
            boolean isGoodSelected = DataUtil.castInt(model.reply.get("like")) == 1;
            String nickname = DataUtil.castString(model.reply.get("nickname"));
            holder.b.textCommentReplyNick.setText(nickname);
            holder.b.textCommentReplyNick1.setText(DataUtil.castString(model.reply.get("reply_nickname")));
            holder.b.layoutContent.removeAllViews();
            TextView textView = new TextView(activity);
            textView.setTextIsSelectable(true);
            textView.setText(DataUtil.castString(model.reply.get("comment")));
            textView.setTextColor(App.getSafeColor(R.color.textTitle));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            holder.b.layoutContent.addView(textView);
            holder.b.textCommentTime.setText(TimeUtil.getTimeStr("yyyy-MM-dd", DataUtil.castInt(model.reply.get("time"))));
            holder.b.textGoodNum.setText(good > 0 ? String.valueOf(good) : "");
            holder.b.textGoodNum.setTextColor(activity.loadColor(isGoodSelected ? R.color.colorWrong : R.color.textHint));
            holder.b.imageGood.setImageResource(isGoodSelected ? R.mipmap.good_selected : R.mipmap.good);
            Glide.with(activity).load(CommonUtil.getImageUrl(DataUtil.castString(model.reply.get("headimgurl")))).placeholder(R.mipmap.user_img_default_avatar).into(holder.b.imageCommentPhoto);
            if (model.onClickListener == null) {
                model.onClickListener = new ViewOnClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // like is stored as 1 or 0: a current 1 becomes 0 and anything else
                        // becomes 1. For example, like 0 with thumbs 4 stores like 1 and thumbs 5,
                        // and activity.like gets true and 5.
                        int like = DataUtil.castInt(model.reply.get("like")) == 1 ? 0 : 1;
                        String objectId = DataUtil.castString(model.reply.get("object_id"));
                        model.reply.put("like", like);
                        int good = DataUtil.castInt(model.reply.get("thumbs"));
                        model.reply.put("thumbs", good + (like != 0 ? 1 : -1));
                        activity.like(objectId, like != 0, good + (like != 0 ? 1 : -1));
                        activity.getBinding().recyclerView.notifyDataChange();
                    }
                };
                holder.b.imageGood.setOnClickListener(model.onClickListener);
            } else
                holder.b.imageGood.setOnClickListener(model.onClickListener);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 回复
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ItemDoQuestionCommentReplyMainBinding b;

        public ViewHolder(ItemDoQuestionCommentReplyMainBinding binding) {
            super(binding.getRoot());
            b = binding;
            b.imageComment.setOnClickListener(v -> {
                // Replies are written under the thread's comment, taken from entry 0, with this
                // reply's object_id and nickname as the target.
                DoQuestionCommentReplyModel model = dataList.get(getAdapterPosition());
                String replyId = DataUtil.castString(model.reply.get("object_id"));
                activity.showCommentEdit(dataList.get(0).comment.objectId, replyId, DataUtil.castString(model.reply.get("nickname")));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * 评论
     */
    class ViewHolderComment extends RecyclerView.ViewHolder {
        ItemDoQuestionCommentReplyCommentBinding b;

        public ViewHolderComment(ItemDoQuestionCommentReplyCommentBinding binding) {
            super(binding.getRoot());
            b = binding;
            b.imageComment.setOnClickListener(v -> {
                DoQuestionCommentReplyModel model = dataList.get(getAdapterPosition());
                // Replying to the comment itself passes no reply id.
                activity.showCommentEdit(model.comment.objectId, null, model.comment.nickname);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    /**
     * 回复标题
     */
    class ViewHolderTitle extends RecyclerView.ViewHolder {
        /**
         * The title row has no click handling; its text is set in onBindViewHolder.
         */
        ItemDoQuestionCommentReplyTitleBinding b;

        public ViewHolderTitle(ItemDoQuestionCommentReplyTitleBinding binding) {
            super(binding.getRoot());
            b = binding;
        }
    }
}
