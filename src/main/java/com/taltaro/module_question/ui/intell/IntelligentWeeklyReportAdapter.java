/*
 * Draws the report activity's modelList as three kinds of row, chosen by each model's type: 1 is a
 * header with avatar, nickname, duration and stats; 2 is a section title; 3 is a part item with
 * name, tag, difficulty stars, stats and a status badge. The same type value picks the layout in
 * onCreateViewHolder and the cast in onBindViewHolder, so the two must stay in step. Each model
 * fills only the field for its type (header, title or part). The part item's button opens question
 * practice for that part's site, using the activity's subjectId and report id.
 */
package com.taltaro.module_question.ui.intell;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.ActivityCallback;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ItemIntelligentReportBinding;
import com.taltaro.module_question.databinding.ItemIntelligentReportHeaderBinding;
import com.taltaro.module_question.databinding.ItemIntelligentReportTitleBinding;

import java.util.List;

public class IntelligentWeeklyReportAdapter extends RecyclerView.Adapter {

    private List<IntelligentWeeklyReportModel> modelList;
    private IntelligentWeeklyReportActivity activity;

    public IntelligentWeeklyReportAdapter(List<IntelligentWeeklyReportModel> modelList, IntelligentWeeklyReportActivity activity) {
        this.modelList = modelList;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type is the model's own type field, so holders are reused only between rows of
        // the same kind.
        return modelList.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These branches must match the types the activity assigns. An unknown type gets no holder
        // here.
        if (viewType == 1) {
            return new ViewHolderHeader(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_intelligent_report_header, parent, false));
        } else if (viewType == 2) {
            return new ViewHolderTitle(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_intelligent_report_title, parent, false));
        } else if (viewType == 3) {
            return new ViewHolderItem(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_intelligent_report, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The view type and the item both come from the same position, so the cast below matches
        // the holder that was created for that type.
        int viewType = getItemViewType(position);
        IntelligentWeeklyReportModel item = modelList.get(position);
        if (viewType == 1) {
            ViewHolderHeader h = (ViewHolderHeader) holder;
            // The avatar URL goes through CommonUtil.getImageUrl. The placeholder shows while the
            // image loads.
            Glide.with(activity)
                    .load(CommonUtil.getImageUrl(item.header.getUserInfo().getHeadimgurl()))
                    .placeholder(R.drawable.bg_default_cover)
                    .into(h.b.imagePhoto);
            h.b.textNick.setText(item.header.getUserInfo().getNickname());
            h.b.textTime.setText(String.format("答题用时：%s", item.header.getDuration()));
            h.b.textTip.setText(String.format("正确：%s   正确率：%s", item.header.getCount(), item.header.getCorrect()));

        } else if (viewType == 2) {
            ViewHolderTitle h = (ViewHolderTitle) holder;
            h.b.text.setText(item.title);

        } else if (viewType == 3) {
            ViewHolderItem h = (ViewHolderItem) holder;
            h.b.textTitle.setText(item.part.getName());
            // A tag value of 0 hides the label. Any other value shows it.
            h.b.textTag.setVisibility(item.part.getTag() == 0 ? View.GONE : View.VISIBLE);
            // The difficulty value sets how many of the three stars are lit.
            setStar(h, item.part.getDiff());
            h.b.textTip.setText(String.format("正确：%s   正确率：%s", item.part.getCount(), item.part.getCorrect()));
            // Only the exact status "未掌握" gets the orange dot and the wrong-answer colour. Any
            // other status, including null, gets blue, because equals is called on the literal.
            h.b.viewTipTag.setBackgroundResource("未掌握".equals(item.part.getStatus()) ? R.drawable.shape_circle_orange : R.drawable.shape_circle_blue);
            h.b.textTipTag.setTextColor(activity.loadColor("未掌握".equals(item.part.getStatus()) ? R.color.colorWrong : R.color.labelBlue));
            h.b.textTipTag.setText(item.part.getStatus());
        }
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }

    /**
     * Each holder type only fixes the binding class, so the cast in onBindViewHolder gives typed
     * access to that layout's views through b.
     */
    class ViewHolderHeader extends MyViewHolder<ItemIntelligentReportHeaderBinding> {
        public ViewHolderHeader(ItemIntelligentReportHeaderBinding binding) {
            super(binding);
        }
    }

    class ViewHolderTitle extends MyViewHolder<ItemIntelligentReportTitleBinding> {
        public ViewHolderTitle(ItemIntelligentReportTitleBinding binding) {
            super(binding);
        }
    }


    class ViewHolderItem extends MyViewHolder<ItemIntelligentReportBinding> {
        public ViewHolderItem(ItemIntelligentReportBinding binding) {
            super(binding);
            // The listener is set once per holder, not on every bind. It looks the item up by
            // getAdapterPosition when clicked, so a recycled holder opens the row it currently
            // shows.
            b.btn.setOnClickListener(view -> {
                IntelligentWeeklyReportModel item = modelList.get(getAdapterPosition());

                Routerfit.register(RouterApi.class).launchDoQuestionActivity(activity.subjectId, item.part.getSiteId(), -1,
                        false, null, 6, activity.id, new ActivityCallback() {
                            @Override
                            public void onActivityResult(int resultCode, Object result) {
                            }
                        });

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    /**
     * The first star images up to the star count are lit and the rest are grey. For example, star
     * 2 lights stars one and two and greys star three; 0 or less greys all three; 3 or more lights
     * all three.
     */
    private void setStar(ViewHolderItem h, int star) {
        ImageView[] imageViews = {h.b.imageStar1, h.b.imageStar2, h.b.imageStar3};
        for (int c = 0; c < 3; c++) {
            imageViews[c].setImageResource(c < star ? R.mipmap.zntk_site_star_blue : R.mipmap.zntk_site_star_gray);
        }
    }


}
