/*
 * Renders one question page and its discussion in a RecyclerView. View type 1 is the question
 * body, 2 a comment section header, 3 a comment with up to two replies, and any other value an
 * empty placeholder. onBindViewHolder runs the handle* helpers in a fixed order against the shared
 * modelList and the fragment's current mode and view-pager model. Click handlers change the model
 * objects in place (answers, likes, expand state) and then ask the fragment to refresh, so each
 * change appears when the list is bound again rather than by editing views one at a time.
 */
package com.taltaro.module_question.ui.question.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.ActivityCallback;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.entity.QuestionCommentResultEntity;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.lib_core.utils.ScreenUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ItemDoQuestionCommentBinding;
import com.taltaro.module_question.databinding.ItemDoQuestionCommentHeaderBinding;
import com.taltaro.module_question.databinding.ItemDoQuestionCommentReplyBinding;
import com.taltaro.module_question.databinding.ItemDoQuestionMainBinding;
import com.taltaro.module_question.databinding.ItemDoQuestionMainOptionBinding;
import com.taltaro.module_question.ui.question.DoQuestionActivity;
import com.taltaro.module_question.ui.question.DoQuestionFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import timber.log.Timber;

public class DoQuestionItemAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's own list reference, not a copy. handleRedo removes entries from it, and
     * the comment holders' listeners look entries up in it by adapter position.
     */
    List<DoQuestionModel> modelList;
    private DoQuestionFragment fragment;

    public DoQuestionItemAdapter(List<DoQuestionModel> modelList, DoQuestionFragment fragment) {
        this.modelList = modelList;
        this.fragment = fragment;
    }



    @Override
    public int getItemViewType(int position) {
        // The model's type field is the view type. The values 1, 2 and 3 must match the branches
        // in onCreateViewHolder and onBindViewHolder.
        return modelList.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than 1, 2 or 3 falls through to ViewHolderNone, which uses the shared
        // empty item layout and binds nothing.
        if (viewType == 1) {
            return new ViewHolderQuestion(DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()), R.layout.item_do_question_main, parent, false));
        } else if (viewType == 2) {
            return new ViewHolderCommentHeader(DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()), R.layout.item_do_question_comment_header, parent, false));
        } else if (viewType == 3) {
            return new ViewHolderCommentItem(DataBindingUtil.inflate(LayoutInflater.from(fragment.getActivity()), R.layout.item_do_question_comment, parent, false));
        } else {
            return new ViewHolderNone(LayoutInflater.from(fragment.getActivity()).inflate(com.taltaro.lib_common.R.layout.item_none, parent, false));

        }
    }





    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DoQuestionModel model = modelList.get(position);
        int holderType = this.getItemViewType(position);
        if (holderType == 1) {
            ViewHolderQuestion viewHolderQuestion = (ViewHolderQuestion) holder;
            viewHolderQuestion.binding.textTitle.setText(model.question.title);
            handleDescribe(viewHolderQuestion, model);
            handleOption(viewHolderQuestion, model);
            handleOptionButton(viewHolderQuestion, model);
            handleShortAnswer(viewHolderQuestion, model);
            handleResolve(viewHolderQuestion, model);
            handleRedo(viewHolderQuestion, model);
        } else if (this.getItemViewType(position) == 2) {
            ViewHolderCommentHeader viewHolderCommentHeader = (ViewHolderCommentHeader) holder;
            // Only the title "最新讨论" gets the count appended in full-width parentheses; for
            // example, commentTitleNum 12 gives "最新讨论（12）". Any other title is shown unchanged.
            viewHolderCommentHeader.binding.textCommentHeader.setText(
                    "最新讨论".equals(model.commentTitle) ? String.format("最新讨论（%s）", model.commentTitleNum) : model.commentTitle
            );
        } else if (this.getItemViewType(position) == 3) {
            ViewHolderCommentItem viewHolderCommentItem = (ViewHolderCommentItem) holder;
            // Forced visible on every bind, so a recycled holder never keeps a hidden main layout.
            viewHolderCommentItem.binding.layoutMain.setVisibility(View.VISIBLE);



            // review == 1 marks a deleted comment: the like count and the like and reply icons are
            // hidden, placeholder text replaces the content, and replies are suppressed below.
            if (model.comment.review == 1) {
                viewHolderCommentItem.binding.textGoodNum.setVisibility(View.GONE);
                viewHolderCommentItem.binding.imageGood.setVisibility(View.GONE);
                viewHolderCommentItem.binding.imageComment.setVisibility(View.GONE);
            } else {
                viewHolderCommentItem.binding.textGoodNum.setVisibility(View.VISIBLE);
                viewHolderCommentItem.binding.imageGood.setVisibility(View.VISIBLE);
                viewHolderCommentItem.binding.imageComment.setVisibility(View.VISIBLE);
            }


            viewHolderCommentItem.binding.textCommentNick.setText(model.comment.nickname);

            // The content TextView is rebuilt on every bind. Clearing the container first stops a
            // recycled holder from stacking one TextView per bind.
            viewHolderCommentItem.binding.layoutContent.removeAllViews();
            TextView tvContent = new TextView(fragment.getA());
            tvContent.setTextIsSelectable(true);
            tvContent.setText(model.comment.review == 1 ? "该评论已删除" : model.comment.comment);
            tvContent.setTextColor(App.getSafeColor(R.color.textTitle));
            tvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            viewHolderCommentItem.binding.layoutContent.addView(tvContent);

            viewHolderCommentItem.binding.textCommentTime.setText(TimeUtil.getTimeStr("yyyy-MM-dd", model.comment.time));
            // A count of zero or less shows as empty text instead of "0".
            viewHolderCommentItem.binding.textGoodNum.setText(model.comment.thumbs > 0 ? String.valueOf(model.comment.thumbs) : "");
            viewHolderCommentItem.binding.imageGood.setImageResource(model.comment.isLike ? R.mipmap.good_selected : R.mipmap.good);
            viewHolderCommentItem.binding.textGoodNum.setTextColor(fragment.loadColor(model.comment.isLike ? R.color.colorWrong : R.color.textHint));
            // Glide is tied to the fragment, so the avatar load follows the fragment's lifecycle.
            // The default avatar shows until the image arrives.
            Glide.with(fragment).load(CommonUtil.getImageUrl(model.comment.headimgurl)).placeholder(R.mipmap.user_img_default_avatar).into(viewHolderCommentItem.binding.imageCommentPhoto);

            // Replies show only when review is exactly 0. A review value other than 0 or 1 keeps
            // the like controls visible but hides replies.
            this.handleCommentReply(viewHolderCommentItem, model, model.comment.review == 0);

        }

    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * Inflates at most two reply rows from the comment's raw reply maps into a container emptied
     * on each bind, and adds a "view all" link when replyTotal is above two. The elapsed time is
     * logged.
     */
    private void handleCommentReply(ViewHolderCommentItem viewHolderCommentItem, DoQuestionModel model, boolean canShowReply) {
        long s = System.currentTimeMillis();
        // The whole reply block is hidden when there are no replies or when the comment is
        // deleted.
        if (model.comment.replyTotal >= 1 && canShowReply) {
            viewHolderCommentItem.binding.layoutCommentReplay.setVisibility(View.VISIBLE);

            List<Map<String, Object>> list = model.comment.replys;
            // For example, replyTotal 5 shows the link "查看全部5条回复", while replyTotal 2 hides it
            // even though both rows are drawn.
            boolean isTooMore = 2 < model.comment.replyTotal;
            viewHolderCommentItem.binding.textCommentReplyMore.setVisibility(isTooMore ? View.VISIBLE : View.GONE);
            viewHolderCommentItem.binding.textCommentReplyMore.setText(String.format("查看全部%s条回复", model.comment.replyTotal));
            // Rows are inflated fresh on each bind, so the old ones must be removed first or they
            // would pile up.
            viewHolderCommentItem.binding.layoutCommentReplayItem.removeAllViews();
            int idx = 0;
            for (Map map : list) {
                // idx is pre-incremented, so it counts from 1. The third map breaks out of the
                // loop, leaving only the first two entries of the list shown.
                if (++idx > 2) {
                    break;
                }
                ItemDoQuestionCommentReplyBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(fragment.getA()), R.layout.item_do_question_comment_reply, viewHolderCommentItem.binding.layoutCommentReplayItem, false);
                viewHolderCommentItem.binding.layoutCommentReplayItem.addView(inflate.getRoot());
                // Reply maps are read by string key. "like" is stored as the int 1 when liked,
                // which is the same format the like click and the activity result write back.
                int thumbs = DataUtil.castInt(map.get("thumbs"));
                boolean isLike = DataUtil.castInt(map.get("like")) == 1;
                final String objectId = DataUtil.castString(map.get("object_id"));
                final String nickName = DataUtil.castString(map.get("nickname"));

                inflate.textCommentReplyNick.setText(nickName);
                inflate.textCommentReplyNick1.setText(DataUtil.castString(map.get("reply_nickname")));
                inflate.textCommentReplayContent.setText(DataUtil.castString(map.get("comment")));
                inflate.textCommentTime.setText(TimeUtil.getTimeStr("yyyy-MM-dd", DataUtil.castInt(map.get("time"))));
                inflate.textGoodReplyNum.setText(thumbs > 0 ? String.valueOf(thumbs) : "");
                inflate.imageGoodReply.setImageResource(isLike ? R.mipmap.good_selected : R.mipmap.good);
                inflate.textGoodReplyNum.setTextColor(fragment.loadColor(isLike ? R.color.colorWrong : R.color.textHint));
                // The divider stays visible under every row while the "view all" link shows.
                // Otherwise it is hidden only on the row whose idx equals the list size; for
                // example, with two replies and a total of 2, row 1 keeps the divider and row 2
                // hides it.
                inflate.viewSplit.setVisibility(isTooMore || idx != list.size() ? View.VISIBLE : View.INVISIBLE);

                inflate.imageCommentReply.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Opens the comment editor aimed at this reply. It passes the parent
                        // comment's id, the reply's object_id and the reply author's nickname.
                        fragment.showCommentEdit(model.comment.objectId, objectId, nickName);
                    }
                });


                inflate.imageGoodReply.setOnClickListener(new ViewOnClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Reads like and thumbs from the map again instead of using the values
                        // captured at bind, because earlier clicks may already have changed the
                        // map. For example, thumbs 3 and like 0 become like 1 and thumbs 4, with
                        // the selected icon and the colorWrong count. Only this row's views are
                        // updated; the list is not refreshed.
                        int thumbs = DataUtil.castInt(map.get("thumbs"));
                        boolean isLike = DataUtil.castInt(map.get("like")) == 1;
                        map.put("like", isLike ? 0 : 1);
                        inflate.imageGoodReply.setImageResource(!isLike ? R.mipmap.good_selected : R.mipmap.good);
                        fragment.like(objectId, !isLike);
                        thumbs = isLike ? thumbs - 1 : thumbs + 1;
                        map.put("thumbs", thumbs);
                        inflate.textGoodReplyNum.setText(thumbs > 0 ? String.valueOf(thumbs) : "");
                        inflate.textGoodReplyNum.setTextColor(fragment.loadColor(!isLike ? R.color.colorWrong : R.color.textHint));
                    }
                });
            }
            // Debug log of the milliseconds spent building the reply rows.
            Timber.d("加载回复耗时%s", (System.currentTimeMillis() - s));

        } else {
            viewHolderCommentItem.binding.layoutCommentReplay.setVisibility(View.GONE);
        }
    }


    /**
     * Holder for unknown view types; onBindViewHolder does nothing for it.
     */
    public class ViewHolderNone extends RecyclerView.ViewHolder {


        public ViewHolderNone(View itemView) {
            super(itemView);
        }
    }


    public class ViewHolderCommentHeader extends RecyclerView.ViewHolder {
        ItemDoQuestionCommentHeaderBinding binding;

        public ViewHolderCommentHeader(ItemDoQuestionCommentHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Listeners are attached once in the constructor and find their model through
     * getAdapterPosition at click time. A recycled holder therefore always acts on the comment
     * currently bound to it, not the one it was created for.
     */
    public class ViewHolderCommentItem extends RecyclerView.ViewHolder {
        ItemDoQuestionCommentBinding binding;

        public ViewHolderCommentItem(ItemDoQuestionCommentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            binding.imageComment.setOnClickListener(new ViewOnClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // Opens the editor as a reply to the comment itself, so the reply target id is
                    // null and the nickname is the comment author's.
                    DoQuestionModel model = modelList.get(getAdapterPosition());
                    fragment.showCommentEdit(model.comment.objectId,null,model.comment.nickname);
                }
            });

            binding.imageGood.setOnClickListener(new ViewOnClickListener() {
                @Override
                public void onMultiClick(View v) {
                    DoQuestionModel model = modelList.get(getAdapterPosition());
                    // Toggles like and adjusts thumbs by one; for example, 7 thumbs and not liked
                    // becomes liked with 8. The new state is sent through fragment.like, and the
                    // refresh redraws the icon and count from the model.
                    boolean isLike = !model.comment.isLike;
                    model.comment.isLike = isLike;
                    model.comment.thumbs = isLike ? model.comment.thumbs + 1 : model.comment.thumbs - 1;
                    fragment.like(model.comment.objectId, isLike);
                    fragment.notifyDataSetChanged();
                }
            });

            binding.textCommentReplyMore.setOnClickListener(new ViewOnClickListener() {
                @Override
                public void onMultiClick(View v) {
                    DoQuestionModel model = modelList.get(getAdapterPosition());

                    // Opens the full reply list for this comment, passing the subject, exam, the
                    // key built from the current view-pager model and the exam type. The callback
                    // copies like changes made there back into this list.
                    Routerfit.register(RouterApi.class).launchDoQuestionCommentReplyActivity(fragment.getA().subjectId, fragment.getA().examId, DoQuestionDataHandler.getUKey(fragment.getViewPagerModel()), fragment.getA().examType, model.comment, new ActivityCallback() {
                        @Override
                        public void onActivityResult(int resultCode, Object data) {
                            if (resultCode==Activity.RESULT_OK){
                                // On RESULT_OK the data is cast to a list of results. Each
                                // result's id is matched against the comment's objectId and
                                // against every reply map's "object_id". thumb and like are copied
                                // over, with like stored as 1 or 0 in the maps to match what
                                // handleCommentReply reads. The fragment refreshes only when the
                                // list is non-empty.
                                ArrayList<QuestionCommentResultEntity> list = (ArrayList<QuestionCommentResultEntity>) data;
                                if (list!=null&&!list.isEmpty()) {
                                    for (QuestionCommentResultEntity entity : list) {
                                        if (entity.id.equals(model.comment.objectId)) {
                                            model.comment.thumbs = entity.thumb;
                                            model.comment.isLike = entity.like;
                                        }

                                        if (model.comment.replys!=null){
                                            for (Map map : model.comment.replys) {
                                                if (entity.id.equals(map.get("object_id"))) {
                                                    map.put("thumbs", entity.thumb);
                                                    map.put("like", entity.like ? 1 : 0);
                                                }
                                            }
                                        }

                                    }
                                    fragment.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            });
        }
    }


    /**
     * Holder for the question body. answerWatcher is kept so the next bind can detach it before
     * attaching a watcher for the new model.
     */
    public class ViewHolderQuestion extends RecyclerView.ViewHolder {
        ItemDoQuestionMainBinding binding;
        TextWatcher answerWatcher;

        public ViewHolderQuestion(ItemDoQuestionMainBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The minimum height fills the visible area: the real screen height minus the status
            // bar, the activity's bottom bar and action bar heights, and 20dp. For example, 2400 −
            // 80 − 150 − 168 − 60 (20dp at density 3) gives 1942 px.
            int miniHeight = ScreenUtils.getScreenRealHeight(fragment.getA()) - ScreenUtils.getStatusBarHeight(fragment.getA()) - fragment.getA().heightBottom - fragment.getA().heightActionBar - ScreenUtils.dip2px(20);
            Timber.d("最小高度 %s", miniHeight);
            binding.layoutMain.setMinimumHeight(miniHeight);
            // A plain lambda, unlike the other buttons, which use ViewOnClickListener. It shares
            // the question and records a key-click event with the label "问朋友".
            binding.textFriend.setOnClickListener(v -> {
                fragment.getA().shareFriend();
                SensorsUtils.trackKeyClick(fragment.getA().getDefaultKeyClick("问朋友").get());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            binding.textVideo.setOnClickListener(new ViewOnClickListener() {
                @Override
                public void onMultiClick(View v) {
                    fragment.getA().videoPlay();
                }
            });

            binding.textError.setOnClickListener(new ViewOnClickListener() {
                @Override
                public void onMultiClick(View v) {
                    fragment.getA().reportError();
                }
            });
        }

    }

    /**
     * The solution block shows only when isShowSolution accepts the question in the current mode.
     * The solution HTML is chosen by the sub-question index and the complex flag. The video button
     * shows only when a non-empty video URL is found for that index.
     */
    private void handleResolve(ViewHolderQuestion viewHolderQuestion, DoQuestionModel model) {
        if (DoQuestionDataHandler.isShowSolution(model.question, fragment.currentMode)) {
            viewHolderQuestion.binding.layoutQuestionResolve.setVisibility(View.VISIBLE);
            viewHolderQuestion.binding.textRightAnswer.setText(String.format("正确答案   %s", model.question.questionAnswer));
            viewHolderQuestion.binding.textAnswerAnalysis.setHtml(DoQuestionDataHandler.loadSolution(model.question.solution, fragment.getViewPagerModel().questionIndex, fragment.getViewPagerModel().isComplex));
            viewHolderQuestion.binding.textAnswerAnalysis.setTextSizeSp(16);
            String videoUrl = DoQuestionDataHandler.loadVideoUrl(model.question.videos, fragment.getViewPagerModel().questionIndex);
            viewHolderQuestion.binding.textVideo.setVisibility(CommonUtil.isEmpty(videoUrl) ? View.GONE : View.VISIBLE);
        } else {
            viewHolderQuestion.binding.layoutQuestionResolve.setVisibility(View.GONE);
        }
    }

    /**
     * Redo is offered only when the page came from the default or intelligent entry, the mode is
     * practice, and the question is already answered.
     */
    private void handleRedo(ViewHolderQuestion viewHolderQuestion, DoQuestionModel model) {
        if ((fragment.from == DoQuestionActivity.FROM_DEFAULT || fragment.from == DoQuestionActivity.FROM_INTELLIGENT)  && fragment.currentMode == DoQuestionActivity.MODE_PRACTICE && model.question.isUserAnswerFinished) {
            viewHolderQuestion.binding.textRedo.setVisibility(View.VISIBLE);
            viewHolderQuestion.binding.textRedo.setOnClickListener(v -> {
                DoQuestionDataHandler.clearRecord(model);
                // Removes every comment header and comment item, leaving only the question in the
                // list before the refresh. Further comment loading is then disabled.
                ListUtil.remove(modelList, item -> item.type == 3 || item.type == 2);
                fragment.banLoadMore();
                fragment.getA().redo();
                fragment.getA().showCommentView(false);
                fragment.notifyDataSetChanged();
                SensorsUtils.track("question_redo", new String[]{"exam_id", "exam_type", "question_id"},
                        new Object[]{fragment.getA().examId, fragment.getA().examType, fragment.getViewPagerModel().questionId});
                // The tip is shown on each redo until the user taps the positive button, which is
                // the only place the flag is stored. Dismissing it any other way leaves it to
                // appear again.
                if (!((boolean) KVUtils.get("key_do_question_redo_tip", false))) {
                    new MyAlertDialog(fragment.getA()).setTitle("温馨提示").setMessage("清除本节所有题的做题记录，\n请点击左下方答题卡。").setPositiveButton("我知道了", (dialog, which) -> {
                        KVUtils.put("key_do_question_redo_tip", true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }).show();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            viewHolderQuestion.binding.textRedo.setVisibility(View.GONE);
        }
    }

    /**
     * Questions with type 3 get the shared stem, numbered from index + 1 (index 0 gives "1. "),
     * plus the current sub-question's own text labelled "第N小题：" (questionIndex 1 gives "第2小题："),
     * and a collapse toggle whose state lives in model.isExpand so it survives rebinds.
     */
    private void handleDescribe(ViewHolderQuestion viewHolderQuestion, DoQuestionModel model) {
        if (model.question.type == 3) {
            viewHolderQuestion.binding.imageExpand.setVisibility(View.VISIBLE);
            viewHolderQuestion.binding.viewExpand.setVisibility(View.VISIBLE);
            viewHolderQuestion.binding.textDescribe.setHtmlForNumber(model.question.description, String.format("%s. ", fragment.getViewPagerModel().index + 1));
            viewHolderQuestion.binding.textDescribeOther.setVisibility(View.VISIBLE);
            viewHolderQuestion.binding.textDescribeOther.setHtml(DoQuestionDataHandler.loadComplexDescribe(model.question.options, fragment.getViewPagerModel().questionIndex), String.format("第%s小题：", fragment.getViewPagerModel().questionIndex + 1));
            handleExpand(viewHolderQuestion, model.isExpand);
            viewHolderQuestion.binding.imageExpand.setOnClickListener(v -> {
                model.isExpand = !model.isExpand;
                handleExpand(viewHolderQuestion, model.isExpand);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            viewHolderQuestion.binding.textDescribe.setHtmlForNumber(model.question.description, String.format("%s. ", fragment.getViewPagerModel().index + 1));
            viewHolderQuestion.binding.textDescribeOther.setVisibility(View.GONE);
            viewHolderQuestion.binding.imageExpand.setVisibility(View.GONE);
            viewHolderQuestion.binding.viewExpand.setVisibility(View.GONE);
        }
        viewHolderQuestion.binding.textDescribe.setTextSizeSp(16);
        viewHolderQuestion.binding.textDescribeOther.setTextSizeSp(16);
        // Reassigned on every bind, so the view-pager model's callback refreshes only the
        // description of the holder bound last.
        fragment.getViewPagerModel().pagerChangeCallback = () -> {
            viewHolderQuestion.binding.textDescribe.refreshView();
        };
    }

    /**
     * Collapsed clamps the description to 100dp with no bottom padding and a down arrow. Expanded
     * wraps its content with 20dp of bottom padding and an up arrow. The cast requires the
     * description to sit in a RelativeLayout.
     */
    private void handleExpand(ViewHolderQuestion viewHolderQuestion, boolean isExpand) {
        if (!isExpand) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolderQuestion.binding.textDescribe.getLayoutParams();
            layoutParams.height = ScreenUtils.dip2px(100);
            viewHolderQuestion.binding.textDescribe.setLayoutParams(layoutParams);
            viewHolderQuestion.binding.imageExpand.setImageResource(R.mipmap.arrow_other_down);
            viewHolderQuestion.binding.textDescribe.setPadding(ScreenUtils.dip2px(25), ScreenUtils.dip2px(17), ScreenUtils.dip2px(17), ScreenUtils.dip2px(0));
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolderQuestion.binding.textDescribe.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            viewHolderQuestion.binding.textDescribe.setLayoutParams(layoutParams);
            viewHolderQuestion.binding.imageExpand.setImageResource(R.mipmap.arrow_other_top);
            viewHolderQuestion.binding.textDescribe.setPadding(ScreenUtils.dip2px(25), ScreenUtils.dip2px(17), ScreenUtils.dip2px(17), ScreenUtils.dip2px(20));
        }
    }

    /**
     * The confirm button exists only for multiple-choice (questionType 2) in practice mode before
     * the answer is finished. Single choice finishes on the first tap in handleOptionClick, so it
     * needs no button.
     */
    private void handleOptionButton(ViewHolderQuestion viewHolderQuestion, DoQuestionModel model) {
        if (model.question.questionType == 2 && fragment.currentMode == DoQuestionActivity.MODE_PRACTICE && !model.question.isUserAnswerFinished) {
            viewHolderQuestion.binding.buttonOption.setVisibility(View.VISIBLE);
            viewHolderQuestion.binding.buttonOption.setOnClickListener(v -> {
                // Marks the answer finished before loading comments and refreshing, so the next
                // bind hides this button and can show the solution.
                model.question.isUserAnswerFinished = true;
                fragment.loadCommentData();
                fragment.notifyDataSetChanged();
                fragment.submitAnswer();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            viewHolderQuestion.binding.buttonOption.setVisibility(View.GONE);
        }
    }

    /**
     * The short-answer box is shown only for questionType 4.
     */
    private void handleShortAnswer(ViewHolderQuestion viewHolderQuestion, DoQuestionModel model) {
        if (model.question.questionType == 4) {
            viewHolderQuestion.binding.layoutShortAnswer.setVisibility(View.VISIBLE);
            // The old watcher must be detached before setText. Otherwise, when the holder is
            // reused for another question, writing this model's answer would fire the watcher
            // still bound to the previous model and overwrite its answer.
            if (viewHolderQuestion.answerWatcher != null) {
                viewHolderQuestion.binding.editAnswer.removeTextChangedListener(viewHolderQuestion.answerWatcher);
            }
            viewHolderQuestion.binding.editAnswer.setText(model.question.userAnswer);

            viewHolderQuestion.answerWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every keystroke is stored straight into the model, so the answer survives
                    // recycling and is what submitAnswer later sends.
                    model.question.userAnswer = s.toString();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            viewHolderQuestion.binding.editAnswer.addTextChangedListener(viewHolderQuestion.answerWatcher);
            // Editing is allowed in practice mode until the answer is finished, and always in exam
            // mode. Exam mode hides the submit button, so answers there are only kept through the
            // watcher.
            if ((fragment.currentMode == DoQuestionActivity.MODE_PRACTICE && !model.question.isUserAnswerFinished) || fragment.currentMode == DoQuestionActivity.MODE_EXAM) {
                viewHolderQuestion.binding.editAnswer.setEnabled(true);
                viewHolderQuestion.binding.buttonShortAnswer.setVisibility(fragment.currentMode == DoQuestionActivity.MODE_EXAM ? View.GONE : View.VISIBLE);
                viewHolderQuestion.binding.buttonShortAnswer.setOnClickListener(v -> {
                    viewHolderQuestion.binding.editAnswer.setEnabled(false);
                    model.question.isUserAnswerFinished = true;
                    fragment.loadCommentData();
                    fragment.submitAnswer();
                    fragment.notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            } else {
                viewHolderQuestion.binding.editAnswer.setEnabled(false);
                viewHolderQuestion.binding.buttonShortAnswer.setVisibility(View.GONE);

            }
        } else {
            viewHolderQuestion.binding.layoutShortAnswer.setVisibility(View.GONE);
        }
    }

    /**
     * Option rows are found in layoutOption by their key tag and reused across binds. A new row
     * gets its text, size and click listener only when it is first inflated; each bind then
     * updates just its status and colour through handleOptionStatus.
     */
    private void handleOption(ViewHolderQuestion viewHolderQuestion, DoQuestionModel model) {
        Map<String, Object> oMap = DoQuestionDataHandler.loadOption(model.question.options, fragment.getViewPagerModel().questionIndex);
        for (String key : oMap.keySet()) {
            View v = viewHolderQuestion.binding.layoutOption.findViewWithTag(key);
            ItemDoQuestionMainOptionBinding binding;
            if (v!=null) {
                binding = DataBindingUtil.getBinding(v);
            } else {
                binding = DataBindingUtil.inflate(LayoutInflater.from(fragment.getA()), R.layout.item_do_question_main_option, viewHolderQuestion.binding.layoutOption, false);
                binding.getRoot().setTag(key);
                viewHolderQuestion.binding.layoutOption.addView(binding.getRoot());
                binding.textContent.setTextSizeSp(17);
                binding.textContent.setHtml( DataUtil.castString(oMap.get(key)));
                binding.textContent.banMovement();
                binding.getRoot().setOnClickListener(v1 -> {
                    handleOptionClick(model, key);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                });
            }
            // requireNonNull throws at this point if a tagged view carries no data binding.
            handleOptionStatus(Objects.requireNonNull(binding), model, key);
        }
    }

    /**
     * Clicks are ignored in browse mode, and in practice mode once the answer is finished. Exam
     * mode keeps accepting changes after a question is marked finished.
     */
    private void handleOptionClick(DoQuestionModel model, String key) {
        if ((fragment.currentMode != DoQuestionActivity.MODE_BROWSE) && (!model.question.isUserAnswerFinished || fragment.currentMode == DoQuestionActivity.MODE_EXAM)) {

            // Single choice (questionType 1) replaces any earlier choice with this key and submits
            // at once. Multiple choice toggles the key, and in exam mode adding a key marks the
            // question finished without submitting.
            if (model.question.questionType == 1) {
                model.question.userAnswer = "";
                DoQuestionDataHandler.addUserOption(model, key);
                model.question.isUserAnswerFinished = true;
                fragment.submitAnswer();
            } else if (model.question.questionType == 2) {
                if (DoQuestionDataHandler.isSelectedOption(model.question.userAnswer, key)) {
                    DoQuestionDataHandler.removeUserOption(model, key);
                } else {
                    DoQuestionDataHandler.addUserOption(model, key);
                    if (fragment.currentMode == DoQuestionActivity.MODE_EXAM) {
                        model.question.isUserAnswerFinished = true;
                    }
                }
            }
            // Comments are requested only when this click makes the solution visible, for example
            // after the first single-choice tap in practice mode.
            if (DoQuestionDataHandler.isShowSolution(model.question, fragment.currentMode)) {
                fragment.loadCommentData();
            }
            fragment.notifyDataSetChanged();
        }
    }

    /*
     * 处理选项的状态及文字颜色
     */
    private void handleOptionStatus(ItemDoQuestionMainOptionBinding binding, DoQuestionModel model, String key) {
        // loadOptionStatus picks the status from the model, the mode and the key. Statuses 2 and 5
        // share colorRight, 3 uses colorWrong, 4 uses textActiveBlue, and any other value uses the
        // normal title colour.
        int status = DoQuestionDataHandler.loadOptionStatus(model, fragment.currentMode, key);
        binding.textOption.setStatus(status, key);
        if (status == 2 || status == 5) {
            binding.textContent.setTextColor(fragment.loadColor(R.color.colorRight));
        } else if (status == 3) {
            binding.textContent.setTextColor(fragment.loadColor(R.color.colorWrong));
        } else if (status == 4) {
            binding.textContent.setTextColor(fragment.loadColor(R.color.textActiveBlue));
        } else {
            binding.textContent.setTextColor(fragment.loadColor(R.color.textTitle));
        }
    }
}
