/*
 * Gives the follow-up thread list one row per question, each inflated from
 * item_already_solution_question; the row count follows the list it was given.
 */
package com.taltaro.module_mine.ui.answer_question;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.module_mine.R;
import com.taltaro.module_mine.entity.MoreAddQuestionListEntity;

/**
 * Rows of the follow-up thread, one question row each.
 */
public class MoreAddSolutionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the owner's own list, not a copy, so items the owner adds or removes change
     * getItemCount.
     */
    private final ObservableArrayList<MoreAddQuestionListEntity> items;

    public MoreAddSolutionAdapter(ObservableArrayList<MoreAddQuestionListEntity> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_already_solution_question, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
