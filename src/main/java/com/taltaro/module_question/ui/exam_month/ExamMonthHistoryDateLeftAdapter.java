/*
 * Draws the year column of ExamMonthHistoryDateActivity, one row per year group, showing the
 * selected row (isClick) on the background colour and the others on the secondary background
 * colour. Tapping a row makes it the only selected year, redraws the column and sends that year's
 * months to the activity through updateRight.
 */
package com.taltaro.module_question.ui.exam_month;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ItemExamMonthHistoryDateLeftBinding;

import java.util.List;

public class ExamMonthHistoryDateLeftAdapter extends RecyclerView.Adapter<ExamMonthHistoryDateLeftAdapter.ViewHolder> {
    private List<ExamMonthHistoryDateModel> modelList;
    private ExamMonthHistoryDateActivity activity;

    public ExamMonthHistoryDateLeftAdapter(List<ExamMonthHistoryDateModel> modelList, ExamMonthHistoryDateActivity activity) {
        this.modelList = modelList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemExamMonthHistoryDateLeftBinding b = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_exam_month_history_date_left, parent, false);
        return new ViewHolder(b);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.b.text.setText(String.valueOf(modelList.get(position).year));
        holder.b.layoutMain.setBackgroundColor(activity.loadColor(modelList.get(position).isClick ? R.color.background : R.color.backgroundSecondary));
        holder.b.layoutMain.setOnClickListener(v-> {
            // Clears every flag before setting the tapped one, so exactly one year stays
            // highlighted.
            for (ExamMonthHistoryDateModel month : modelList) {
                month.isClick = false;
            }
            modelList.get(position).isClick = true;
            notifyDataSetChanged();
            activity.updateRight(modelList.get(position).list);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    class ViewHolder extends MyViewHolder<ItemExamMonthHistoryDateLeftBinding> {

        public ViewHolder(@NonNull ItemExamMonthHistoryDateLeftBinding b) {
            super(b);
        }
    }
}
