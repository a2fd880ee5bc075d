/*
 * Shows the teachers of a class as rows with name, description and a round avatar loaded through
 * Glide. A tap on a row passes that teacher to the fragment's startVideoFragment. The adapter only
 * reads the list it was given and never changes it, so new content has to come from the fragment.
 */
package com.taltaro.module_course.ui.course.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.module_course.R;
import com.taltaro.module_course.http.course.CourseDetailClass;
import com.taltaro.module_course.ui.course.detail.CatalogMainFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Objects;

public class CatalogMainRightAdapter extends RecyclerView.Adapter<CatalogMainRightAdapter.RightViewHolder> {
    private CatalogMainFragment fragment;
    private List<CourseDetailClass.Teacher> dataList;

    public CatalogMainRightAdapter(CatalogMainFragment fragment, List<CourseDetailClass.Teacher> dataList) {
        this.fragment = fragment;
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public RightViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RightViewHolder(LayoutInflater.from(fragment.getContext())
                .inflate(R.layout.item_course_detail_catalog_main_right, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CatalogMainRightAdapter.RightViewHolder holder, int position) {
        holder.textTeacher.setText(dataList.get(position).getTeacherName());
        holder.textDescribe.setText(dataList.get(position).getTeacherDesc());
        // requireNonNull throws a NullPointerException if the fragment is not attached to an
        // activity while binding, and tying Glide to the activity cancels the load when that
        // activity is destroyed. centerCrop fills the circular view, and the default avatar shows
        // until the image arrives.
        Glide.with(Objects.requireNonNull(fragment.getActivity())).load(dataList.get(position).getTeacherAvatar()).centerCrop()
                .placeholder(R.mipmap.user_img_default_avatar)
                .into(holder.profile);

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    class RightViewHolder extends RecyclerView.ViewHolder {
        TextView textTeacher;
        TextView textDescribe;
        CircleImageView profile;

        RightViewHolder(View view) {
            super(view);
            textTeacher = view.findViewById(R.id.text_teacher);
            textDescribe = view.findViewById(R.id.text_describe);
            profile = view.findViewById(R.id.profile);
            view.setOnClickListener(v -> {
                // The holder may not be bound to a current item, for example while a change is
                // pending layout, so the click is reported to analytics and nothing else happens.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The position is read again here, and the teacher at that index is handed to the
                // fragment before the click is tracked.
                fragment.startVideoFragment(dataList.get(getAdapterPosition()));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
