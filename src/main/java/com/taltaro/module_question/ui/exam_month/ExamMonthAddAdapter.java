/*
 * Renders ExamMonthAddActivity's flat row list with two view types taken from each model's type
 * field: 1 is a profession header and 2 is a subject row. Checkbox clicks flip isChoose on the
 * shared model objects and then redraw every row, so the activity reads the result from its own
 * list. Profession id 4 is handled differently from the rest. Its header shows a checkbox that
 * toggles all its subjects together, and its subject rows hide their own checkboxes. For any other
 * profession the header has no checkbox, and each subject is ticked on its own row.
 */
package com.taltaro.module_question.ui.exam_month;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ItemExamMonthAddBinding;
import com.taltaro.module_question.databinding.ItemExamMonthAddTitleBinding;

import java.util.List;

public class ExamMonthAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ExamMonthAddModel> modelList;
    private ExamMonthAddActivity activity;

    public ExamMonthAddAdapter(List<ExamMonthAddModel> modelList, ExamMonthAddActivity activity) {
        this.modelList = modelList;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type is used directly as the view type, so creation and binding branch on
        // the same values 1 and 2.
        return modelList.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            ItemExamMonthAddTitleBinding b = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_exam_month_add_title, parent, false);
            return new ViewHolderTitle(b);
        } else if (viewType == 2) {
            ItemExamMonthAddBinding b = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_exam_month_add, parent, false);
            return new ViewHolderItem(b);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        ExamMonthAddModel model = modelList.get(position);
        if (viewType == 1) {
            ViewHolderTitle viewHolderTitle = (ViewHolderTitle) holder;

            viewHolderTitle.b.textTitle.setText(model.name);

            viewHolderTitle.b.checkbox.setVisibility(model.id == 4 ? View.VISIBLE : View.GONE);
            viewHolderTitle.b.checkbox.setChecked(model.isChoose);
            // canChoose stays false when every subject of the profession was already signed up, so
            // the header is shown checked and disabled.
            viewHolderTitle.b.checkbox.setEnabled(model.canChoose);
            // Flips the header, then copies the new state onto every subject row with the same
            // profession id.
            viewHolderTitle.b.checkbox.setOnClickListener(v-> {
                model.isChoose = !model.isChoose;
                ListUtil.find(modelList,
                        s -> s.type == 2 && s.id == model.id,
                        s -> {
                            s.isChoose = model.isChoose;
                        });
                // A full redraw is needed because subject rows elsewhere in the list changed too.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else if (viewType == 2) {
            ViewHolderItem viewHolderItem = (ViewHolderItem) holder;

            viewHolderItem.b.textTitle.setText(model.subject.getSubjectName());

            viewHolderItem.b.checkbox.setVisibility(model.id == 4 ? View.GONE : View.VISIBLE);
            viewHolderItem.b.checkbox.setChecked(model.isChoose);
            // Subjects already signed up have canChoose false and cannot be unticked here.
            viewHolderItem.b.checkbox.setEnabled(model.canChoose);
            viewHolderItem.b.checkbox.setOnClickListener(v->{
                // Only this row changes; the profession header's state is not recomputed.
                model.isChoose = !model.isChoose;
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }


    class ViewHolderItem extends MyViewHolder<ItemExamMonthAddBinding> {

        public ViewHolderItem(@NonNull ItemExamMonthAddBinding b) {
            super(b);
        }
    }

    class ViewHolderTitle extends MyViewHolder<ItemExamMonthAddTitleBinding> {

        public ViewHolderTitle(@NonNull ItemExamMonthAddTitleBinding b) {
            super(b);
        }
    }
}
