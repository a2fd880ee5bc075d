/*
 * Binds each course in the activity's shared list to a row with title, rebate amount and cover
 * image; tapping a row opens the share screen or the course's rule web page. The list is held by
 * reference, so the activity's clear/addAll followed by notifyDataSetChanged updates it, and the
 * activity also supplies the inflater, the Glide context and the tracking map.
 */
package com.taltaro.module_mine.ui.generalize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.constant.CommonConstant;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.GlideUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ItemGeneralizeCourseBinding;
import com.taltaro.module_mine.entity.GeneralizeAccountInfoRep;

import java.util.List;

/**
 * 课程列表数据
 */
public class GeneralizeAdapter extends RecyclerView.Adapter {

    /**
     * Same instance as the activity's dataList and never copied, so changes show up after a
     * notify.
     */
    private List<GeneralizeAccountInfoRep.GeneralizeBean> list;
    /**
     * Used as the inflater and Glide context and to build the tracking maps.
     */
    private GeneralizeActivity activity;

    public GeneralizeAdapter(List<GeneralizeAccountInfoRep.GeneralizeBean> list, GeneralizeActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new GeneralizeAdapter.ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_generalize_course, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GeneralizeAccountInfoRep.GeneralizeBean model = list.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.b.textTitle.setText(model.getBody());
        viewHolder.b.textTip.setText(String.format("推广可得学费%s元", CommonUtil.getPriceText(model.getRebateCash())));
        // Loads the cover through the GlideUtils transform, with a default cover shown as
        // placeholder.
        Glide.with(activity)
                .load(CommonUtil.getImageUrl(model.getCoverUrl()))
                .apply(RequestOptions.bitmapTransform(GlideUtils.createFitCenterAllCorner5dp()).placeholder(R.drawable.bg_default_cover))
                .into(viewHolder.b.imgCover);
        // Hides the divider on the first row only, so dividers appear only between items.
        viewHolder.b.viewSplit.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // Listeners are reset on each bind so that a recycled holder acts on this row's model, not
        // an earlier one's.
        viewHolder.b.layout_2.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                Routerfit.register(RouterApi.class).launchGeneralizeShareActivity(model.getCourseId());
                // Reports the course title as key_content under the shared key name.
                SensorsUtils.trackKeyClick(activity.getDefaultKeyClick("去推广", model.getBody()).get());
            }
        });

        viewHolder.b.layoutRule.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Adds this course's id to the rule page URL as the course_id parameter.
                String url = CommonUtil.addParamsForUrl(CommonConstant.HOST_API + GeneralizeActivity.URL_RULE, "course_id", String.valueOf(model.getCourseId()));
                Routerfit.register(RouterApi.class).launchWebView(url);
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends MyViewHolder<ItemGeneralizeCourseBinding> {
        public ViewHolder(ItemGeneralizeCourseBinding b) {
            super(b);
        }
    }
}
