/*
 * Presents a whole month of lives as one list row. The item count is 1 whenever the shared list
 * has entries and 0 otherwise, and binding that row fills its column with one entry per live, in
 * list order.
 */
package com.taltaro.module_question.ui.intell;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ItemIntelligent1LiveBinding;
import com.taltaro.module_question.entity.IntelligentLiveRep;

import java.util.List;

public class IntelligentLiveHistoryAdapter extends RecyclerView.Adapter<MyViewHolder<ItemIntelligent1LiveBinding>> {
    /**
     * Same instance that the activity refills, so its notifyDataSetChanged call is enough to
     * redraw.
     */
    private List<IntelligentLiveRep> list;
    private IntelligentLiveHistoryActivity activity;

    public IntelligentLiveHistoryAdapter(List<IntelligentLiveRep> list, IntelligentLiveHistoryActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder<ItemIntelligent1LiveBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_intelligent_1_live, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder<ItemIntelligent1LiveBinding> holder, int position) {
        // Cleared first because a rebound holder still carries the views from its last bind;
        // without this, each refresh would append a second copy of every entry.
        holder.b.layoutColumn.removeAllViews();
        for (IntelligentLiveRep rep : list) {
            IntelligentQuestionAdapter.addLiveView(activity, holder.b.layoutColumn, rep);
        }
    }

    @Override
    public int getItemCount() {
        // A single row is enough because onBindViewHolder walks the entire list itself.
        return list.size() > 0 ? 1 : 0;
    }
}
