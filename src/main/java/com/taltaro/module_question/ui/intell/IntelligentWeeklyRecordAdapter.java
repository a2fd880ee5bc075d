/*
 * Shows a list of weekly test records, one row per entry. An entry counts as done when its id is
 * non-empty. That one flag sets the title colour and decides whether the row shows the not-done
 * label or the stats line and report button. Tapping the button opens the weekly report screen
 * with the entry's id and the owning activity's subjectId. The list is held by reference, so its
 * owner must notify the adapter after changing it.
 */
package com.taltaro.module_question.ui.intell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ItemIntelligentWeeklyRecordBinding;
import com.taltaro.module_question.entity.IntelligentWeeklyRecordRep;

import java.util.List;

public class IntelligentWeeklyRecordAdapter extends RecyclerView.Adapter<MyViewHolder<ItemIntelligentWeeklyRecordBinding>> {

    /**
     * This is the caller's list itself, read again on every bind, so any later change shows up
     * only after a notify call.
     */
    List<IntelligentWeeklyRecordRep> list;
    private IntelligentWeeklyRecordActivity activity;

    public IntelligentWeeklyRecordAdapter(List<IntelligentWeeklyRecordRep> list, IntelligentWeeklyRecordActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder<ItemIntelligentWeeklyRecordBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_intelligent_weekly_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder<ItemIntelligentWeeklyRecordBinding> holder, int position) {
        IntelligentWeeklyRecordRep item = list.get(position);
        // A non-empty id marks a done record. For example, id "" gives the hint colour and the
        // not-done label, and hides the tip and the button.
        boolean isCheck = CommonUtil.isNotEmptyStr(item.getId());
        holder.b.textTitle.setText(item.getTitle());
        holder.b.textTitle.setTextColor(activity.loadColor(isCheck ? R.color.textTitle : R.color.textHint));
        holder.b.textUndo.setVisibility(!isCheck ? View.VISIBLE : View.GONE);

        holder.b.textTip.setVisibility(isCheck ? View.VISIBLE : View.GONE);
        // Undone rows get an empty tip so that a recycled holder drops the stats of the row it
        // showed before.
        String tip = "";
        if (isCheck) {
            tip = String.format("总题：%s  正确率：%s  用时：%s", item.getCount(), item.getCorrect(), item.getDuration());
        }
        holder.b.textTip.setText(tip);
        holder.b.btn.setVisibility(isCheck ? View.VISIBLE : View.GONE);
        // The listener is set again on each bind and captures this row's item. subjectId is read
        // from the activity when the click happens, not when the row is bound.
        holder.b.btn.setOnClickListener(view -> {
            Routerfit.register(RouterApi.class).launchIntelligentWeeklyReportActivity(item.getId(), activity.subjectId);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
