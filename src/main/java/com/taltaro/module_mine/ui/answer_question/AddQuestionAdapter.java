/*
 * Shows a solution's thread of follow-up questions and replies in one RecyclerView, choosing a row
 * layout from each entry's getItemType value: 3 gives a question row and 2 a reply row. Each
 * holder reads text, time and image URLs from its entry and fills a MessagePicturesLayout, and
 * every picture layout gets the callback passed to the constructor.
 */
package com.taltaro.module_mine.ui.answer_question;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.view.MessagePicturesLayout;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.entity.AlreadySolutionListEntity;
import com.taltaro.module_mine.entity.AnswerItemEntity;
import com.taltaro.module_mine.entity.QuestionItemEntity;

import java.util.ArrayList;
import java.util.List;

public class AddQuestionAdapter extends RecyclerView.Adapter {

    private ArrayList<AlreadySolutionListEntity> items;
    private final MessagePicturesLayout.Callback callback;

    public AddQuestionAdapter(ArrayList<AlreadySolutionListEntity> items, MessagePicturesLayout.Callback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        // The entry's own type drives both the layout choice in onCreateViewHolder and the cast in
        // onBindViewHolder, so the two must stay in step.
        return items.get(position).getItemType();
    }

    // view type 3: follow-up question, 2: reply
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 3) {
            return new QuestionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_already_solution_add_question, parent, false));
        } else if (viewType == 2) {
            return new AnswerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_already_solution_add_question_reply, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Since position is below items.size() here, the modulo leaves it unchanged: 4 % 6 = 4.
        if (getItemViewType(position) == 3) {
            ((QuestionViewHolder) holder).refresh(position % items.size());
        } else if (getItemViewType(position) == 2) {
            ((AnswerViewHolder) holder).refresh(position % items.size());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and getItemViewType is not reached.
        return items == null ? 0 : items.size();
    }

    class AnswerViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView time;
        MessagePicturesLayout image;
        private AnswerItemEntity answerEntity;

        public AnswerViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            image = itemView.findViewById(R.id.images);
            // Set once per holder, so the same callback serves every reuse of this row.
            image.setCallback(callback);
        }

        private void refresh(int position) {
            // Each bind replaces answerEntity, so a recycled holder shows the entry it was last
            // bound to.
            answerEntity = items.get(position).getAnswerEntity();
            title.setText(answerEntity.reply_content);
            time.setText(answerEntity.reply_time);

            // handleImages turns images_url into a Uri list, and the same list is passed as both
            // arguments of image.set.
            List<Uri> imageUrl = CommonUtil.handleImages(answerEntity.images_url);
            image.set(imageUrl, imageUrl);
        }
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        MessagePicturesLayout image;

        private QuestionItemEntity mData;


        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            time = itemView.findViewById(R.id.time);
            image = itemView.findViewById(R.id.image);
            image.setCallback(callback);
        }

        private void refresh(int position) {
            // Reads the question entity of the entry at this position; its title, time and
            // images_url fill the row.
            mData = items.get(position).getQuestionEntity();
            title.setText(mData.title);
            time.setText(mData.time);
            List<Uri> imageUrl = CommonUtil.handleImages(mData.images_url);
            image.set(imageUrl, imageUrl);

        }
    }
}
