/*
 * Renders the answer-sheet screen as one RecyclerView whose rows are DoQuestionAnswerModel items,
 * each drawn by the holder matching its type field. Part headers show per-part counts and, in
 * activity.type 2, a score line; question cells are numbered tiles coloured by answer result;
 * statistics and report rows show totals and the overall score. How each row looks depends both on
 * the model and on activity.type, read at bind time. Tapping a question cell writes its index into
 * activity.result and closes the activity.
 */
package com.taltaro.module_question.ui.question.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ItemDoQuestionAnswerBinding;
import com.taltaro.module_question.databinding.ItemDoQuestionAnswerReportBinding;
import com.taltaro.module_question.databinding.ItemDoQuestionAnswerStatisticsBinding;
import com.taltaro.module_question.databinding.ItemDoQuestionAnswerTitleBinding;
import com.taltaro.module_question.ui.question.DoQuestionAnswerActivity;

import java.util.List;

public class DoQuestionAnswerAdapter extends RecyclerView.Adapter {
    private List<DoQuestionAnswerModel> modelList;
    private DoQuestionAnswerActivity activity;

    public DoQuestionAnswerAdapter(List<DoQuestionAnswerModel> modelList, DoQuestionAnswerActivity activity) {
        this.modelList = modelList;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind comes straight from the model, so the numbers must match the constants in
        // DoQuestionAnswerModel (1 part, 2 question, 3 statistics, 4 report).
        return modelList.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 1) {
            ItemDoQuestionAnswerTitleBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_do_question_answer_title, parent, false);
            holder = new ViewHolderPart(binding);
        } else if (viewType == 3) {
            ItemDoQuestionAnswerStatisticsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_do_question_answer_statistics, parent, false);
            holder = new ViewHolderStatistics(binding);
        } else if (viewType == 4) {
            ItemDoQuestionAnswerReportBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_do_question_answer_report, parent, false);
            holder = new ViewHolderReport(binding);
        } else {
            // Every view type other than 1, 3 and 4 gets the question-cell layout, not only type
            // 2.
            ItemDoQuestionAnswerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_do_question_answer, parent, false);
            holder = new ViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        DoQuestionAnswerModel item = modelList.get(position);

        if (type == 1) {
            ViewHolderPart viewHolder = (ViewHolderPart) holder;
            // activity.type picks the header style: type 1 hides the right/wrong counts, type 0
            // hides the description, and only type 2 shows the score line.
            viewHolder.partBinding.layoutAnswer.setVisibility(activity.type == 1 ? View.GONE : View.VISIBLE);
            viewHolder.partBinding.textPartDescription.setVisibility(activity.type == 0 ? View.GONE : View.VISIBLE);
            viewHolder.partBinding.textPartScore.setVisibility(activity.type == 2 ? View.VISIBLE : View.GONE);
            // scoreArray is read at indices 0 to 3 in the order full score, points gained, points
            // deducted, final score, so a non-null array needs at least four entries.
            viewHolder.partBinding.textPartScore.setText(null == item.scoreArray ? "" : String.format("满分：%s  得分：%s  扣分：%s  最后得分：%s", CommonUtil.formatDouble(item.scoreArray[0]), CommonUtil.formatDouble(item.scoreArray[1]), CommonUtil.formatDouble(item.scoreArray[2]), CommonUtil.formatDouble(item.scoreArray[3])));
            viewHolder.partBinding.textPartTitle.setText(item.partTitle);
            viewHolder.partBinding.textPartDescription.setText(item.partDescription);
            viewHolder.partBinding.textRight.setText(String.format("  答对（%s）", item.rightNum));
            viewHolder.partBinding.textWrong.setText(String.format("  答错（%s）", item.wrongNum));
            // Right and wrong counts are always shown, but the half-right label only when its
            // count is above zero.
            viewHolder.partBinding.textHalfRight.setVisibility(item.halfRightNum > 0 ? View.VISIBLE : View.GONE);
            viewHolder.partBinding.textHalfRight.setText(String.format("  半对（%s）", item.halfRightNum));
        } else if (type == 2) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.itemBinding.text.setText(String.valueOf(item.index));

            int resIdBg = R.drawable.shape_bg_do_question_answer;
            int resIdColor = R.color.textHint;
            // A cell with no counts and no short answer keeps the hint style, meaning unanswered.
            if (item.rightNum > 0 || item.wrongNum > 0 || item.halfRightNum > 0 || item.isDoShortAnswer > 0) {
                // In activity.type 1 any answered cell gets the blue half-right style, so results
                // are not revealed.
                if (activity.type == 1) {
                    resIdBg = R.drawable.shape_bg_do_question_answer_half_right;
                    resIdColor = R.color.textActiveBlue;
                } else {
                    // Right wins over wrong, and wrong over half-right. Example: rightNum 0,
                    // wrongNum 2, halfRightNum 1 gives the wrong style; only halfRightNum or
                    // isDoShortAnswer above zero gives blue.
                    if (item.rightNum > 0) {
                        resIdBg = R.drawable.shape_bg_do_question_answer_right;
                        resIdColor = R.color.colorRight;
                    } else if (item.wrongNum > 0) {
                        resIdBg = R.drawable.shape_bg_do_question_answer_wrong;
                        resIdColor = R.color.colorWrong;
                    } else {
                        resIdBg = R.drawable.shape_bg_do_question_answer_half_right;
                        resIdColor = R.color.textActiveBlue;
                    }
                }
            }
            viewHolder.itemBinding.text.setBackgroundResource(resIdBg);
            // Background and text colour are always set together, so a recycled cell never keeps
            // the style of its previous row.
            viewHolder.itemBinding.text.setTextColor(activity.loadColor(resIdColor));
        } else if (type == 3) {
            ViewHolderStatistics viewHolder = (ViewHolderStatistics) holder;
            viewHolder.statisticsBinding.textRight.setText(String.format("  答对（%s）", item.totalRightNum));
            viewHolder.statisticsBinding.textWrong.setText(String.format("  答错（%s）", item.totalWrongNum));
            // Same rule as the part header: the half-right total is hidden when zero.
            viewHolder.statisticsBinding.textHalfRight.setVisibility(item.totalHalfRightNum > 0 ? View.VISIBLE : View.GONE);
            viewHolder.statisticsBinding.textHalfRight.setText(String.format("  半对（%s）", item.totalHalfRightNum));
        } else if (type == 4) {
            ViewHolderReport viewHolder = (ViewHolderReport) holder;
            viewHolder.reportBinding.textScore.setText(CommonUtil.formatDouble(item.scoreTotal));
            viewHolder.reportBinding.textTip.setText(item.tip);
            // The accuracy is formatted as a number with "%" appended, so scorePercent is expected
            // already scaled to 0–100; useTime is passed to TimeUtil.formatSecondHaveHour.
            viewHolder.reportBinding.textScoreDescribe.setText(String.format("满分：%s  |  正确率：%s  |  用时：%s", CommonUtil.formatDouble(item.scoreFull), CommonUtil.formatDouble(item.scorePercent) + "%", TimeUtil.formatSecondHaveHour(item.useTime)));
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ItemDoQuestionAnswerBinding itemBinding;

        public ViewHolder(@NonNull ItemDoQuestionAnswerBinding itemView) {
            super(itemView.getRoot());
            this.itemBinding = itemView;
            this.itemBinding.getRoot().setOnClickListener(new ViewOnClickListener() {
                @Override
                public void onMultiClick(View v) {
                    // The position is read at click time, so the index stored is that of the row
                    // now at this holder, not the one at creation.
                    activity.result.index = modelList.get(getAdapterPosition()).index;
                    activity.finish();
                }
            });
        }
    }

    class ViewHolderPart extends RecyclerView.ViewHolder {
        ItemDoQuestionAnswerTitleBinding partBinding;

        public ViewHolderPart(@NonNull ItemDoQuestionAnswerTitleBinding itemView) {
            super(itemView.getRoot());
            this.partBinding = itemView;
        }
    }

    class ViewHolderStatistics extends RecyclerView.ViewHolder {
        ItemDoQuestionAnswerStatisticsBinding statisticsBinding;

        public ViewHolderStatistics(@NonNull ItemDoQuestionAnswerStatisticsBinding itemView) {
            super(itemView.getRoot());
            this.statisticsBinding = itemView;
        }
    }

    class ViewHolderReport extends RecyclerView.ViewHolder {
        ItemDoQuestionAnswerReportBinding reportBinding;

        public ViewHolderReport(@NonNull ItemDoQuestionAnswerReportBinding itemView) {
            super(itemView.getRoot());
            this.reportBinding = itemView;
        }
    }
}
