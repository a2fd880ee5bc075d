/*
 * Shows each ExamMonthRep in the list as a month label and, on tap, hands the chosen entry back to
 * the screen that opened ExamMonthHistoryDateActivity. The label comes from parsing the entry's
 * "yyyy-MM" month string into a timestamp and formatting its month number with a 月 suffix. A tap
 * sets the router result to that entry and finishes the host activity. If the host's isLaunch flag
 * is set, the tap first opens the exam history screen for the same entry.
 */
package com.taltaro.module_question.ui.exam_month;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.entity.ExamMonthRep;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ItemExamMonthHistoryDateRightBinding;

import java.util.List;

public class ExamMonthHistoryDateRightAdapter extends RecyclerView.Adapter<ExamMonthHistoryDateRightAdapter.ViewHolder> {
    /**
     * Host activity; it supplies the inflater context and the isLaunch flag, and the click handler
     * finishes it.
     */
    private ExamMonthHistoryDateActivity activity;
    private List<ExamMonthRep> modelList;

    public ExamMonthHistoryDateRightAdapter(List<ExamMonthRep> modelList, ExamMonthHistoryDateActivity activity) {
        this.modelList = modelList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(activity),
                R.layout.item_exam_month_history_date_right, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        int time = TimeUtil.getTimestamp("yyyy-MM", modelList.get(position).getMonth());
        holder.b.text.setText(String.format("%s月", TimeUtil.month(time)));
        // The lambda captures the bound position, so every click reads modelList at that index at
        // click time.
        holder.b.text.setOnClickListener(v -> {
            if (activity.isLaunch) {
                Routerfit.register(RouterApi.class).launchExamMonthHistoryActivity(modelList.get(position));
            }
            // The result is set before finish so that the caller's ActivityCallback receives it.
            // ExamMonthMainActivity only accepts it when the code is RESULT_OK and the data is an
            // ExamMonthRep.
            Routerfit.setResult(Activity.RESULT_OK, modelList.get(position));
            activity.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    class ViewHolder extends MyViewHolder<ItemExamMonthHistoryDateRightBinding> {
        public ViewHolder(ItemExamMonthHistoryDateRightBinding binding) {
            super(binding);
        }
    }
}
