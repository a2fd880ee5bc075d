/*
 * Shows a course's classes as a single-selection list whose highlighted row follows the selected
 * flag stored on each CourseDetailClass item. A tap on a row passes that class and its teachers to
 * the fragment, clears the flag on every item, sets it on the tapped one, stores its id and name
 * on the host activity when it is a MainDetailActivity, then redraws all rows. The flags live on
 * the list objects, so the fragment and the adapter see the same selection.
 */
package com.taltaro.module_course.ui.course.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.module_course.R;
import com.taltaro.module_course.http.course.CourseDetailClass;
import com.taltaro.module_course.ui.course.detail.CatalogMainFragment;
import com.taltaro.module_course.ui.course.detail.MainDetailActivity;

import java.util.List;

public class CatalogMainLeftAdapter extends RecyclerView.Adapter<CatalogMainLeftAdapter.ViewHolder> {
    private CatalogMainFragment fragment;
    private List<CourseDetailClass> dataList;

    public CatalogMainLeftAdapter(CatalogMainFragment fragment, List<CourseDetailClass> dataList) {
        this.fragment = fragment;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public CatalogMainLeftAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new ViewHolder(LayoutInflater.from(fragment.getContext())
                .inflate(R.layout.item_course_detail_catalog_main_left, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CatalogMainLeftAdapter.ViewHolder holder, int position) {
        holder.textView.setText(dataList.get(position).getClassName());
        // Both branches set a colour, so a recycled row never keeps the highlight of the item it
        // showed before.
        holder.itemView.setBackgroundColor(dataList.get(position).isSelected() ? fragment.loadColor(R.color.background)
                : fragment.loadColor(R.color.backgroundSecondary));
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        ViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.text);
            view.setOnClickListener(v -> {
                // NO_POSITION means the holder is not bound to a current item, for example while a
                // change is pending layout, so the click is still reported to analytics but
                // otherwise ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The fragment is called before the flags change, so it still sees the previous
                // selection in the list.
                fragment.selectLeftClass(dataList.get(position), dataList.get(position).getTeachers());
                // Clearing every flag before setting one keeps at most one item selected, even
                // when the tapped class was already selected.
                for (CourseDetailClass cdc : dataList) {
                    cdc.setSelected(false);
                }
                dataList.get(position).setSelected(true);
                // The cast is skipped when the fragment is not attached or sits in another
                // activity.
                if (fragment.getActivity() instanceof MainDetailActivity) {
                    ((MainDetailActivity) fragment.getActivity()).currentClassId = dataList.get(position).getClassId();
                    ((MainDetailActivity) fragment.getActivity()).currentClassName = dataList.get(position).getClassName();
                }
                // The whole list is redrawn because the adapter does not track which row was
                // highlighted before.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
