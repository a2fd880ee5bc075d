/*
 * Binds each promotion record in the given list into an item row showing nickname, purchase tip,
 * invite time, reward amount, limit text and avatar. The list is the one the record screen owns
 * and refills, so getItemCount and onBindViewHolder always read its current contents. On purchased
 * rows, a detail link opens a PopupGeneralizeCourseDetail with the record's course info.
 */
package com.taltaro.module_mine.ui.generalize;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.lib_core.base.App;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ItemGeneralizeRecordBinding;
import com.taltaro.module_mine.entity.GeneralizeRecordRep;

import java.util.List;

public class GeneralizeRecordAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, so the activity's clears and appends show up here after the recycler view
     * is notified.
     */
    private List<GeneralizeRecordRep.RecordBean> list;
    private GeneralizeRecordActivity activity;

    public GeneralizeRecordAdapter(List<GeneralizeRecordRep.RecordBean> list, GeneralizeRecordActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated through data binding with attachToParent false, because RecyclerView
        // attaches them itself.
        return new ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.item_generalize_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GeneralizeRecordRep.RecordBean model = list.get(position);
        ViewHolder viewHolder = ((ViewHolder) holder);

        viewHolder.b.textNick.setText(CommonUtil.isEmptyStr(model.getNickname()) ? "" : model.getNickname());

        // isPurchased 为 2 表示已购课
        viewHolder.b.textTip.setText(model.getIsPurchased() == 2 ? String.format("%s日内已购课", model.getExpireTime()) : String.format("%s日内未购课", model.getExpireTime()));
        // Purchased rows use the title color and others the hint color; the expire time fills the
        // day count in either tip.
        viewHolder.b.textTip.setTextColor(App.getSafeColor(model.getIsPurchased() == 2 ? R.color.textTitle : R.color.textHint));
        viewHolder.b.textTime.setText(String.format("邀请时间：%s", model.getInviteTime()));
        // 未购课时奖励金额显示为 0
        model.setRewardCash(model.getIsPurchased() != 2 ? 0 : model.getRewardCash());
        // The line above forces rewardCash to 0 on the record stored in the shared list for
        // unpurchased rows, so those show plain 0. A positive amount gets a leading plus sign and
        // the price color.
        viewHolder.b.textPrice.setText(model.getRewardCash() > 0 ? String.format("+%s", CommonUtil.getPriceText2(model.getRewardCash())) : CommonUtil.getPriceText2(model.getRewardCash()));
        // Shown when isPurchased is above 1, which covers the purchased value 2.
        viewHolder.b.textDetail.setVisibility(model.getIsPurchased() > 1 ? View.VISIBLE : View.GONE);
        viewHolder.b.textPrice.setTextColor(App.getSafeColor(model.getRewardCash() > 0 ? R.color.textColorGeneralizePrice1 : R.color.text));

        // An empty or missing limit description hides the row and clears its text, so a recycled
        // view keeps no stale text.
        viewHolder.b.textLimit.setVisibility(CommonUtil.isEmptyStr(model.getToplimitDesc()) ? View.GONE : View.VISIBLE);
        viewHolder.b.textLimit.setText(CommonUtil.isEmptyStr(model.getToplimitDesc()) ? "" : model.getToplimitDesc());

        // The default avatar shows while the image loads or when none is set.
        Glide.with(activity)
                .load(CommonUtil.getImageUrl(model.getHeadimgurl()))
                .placeholder(R.drawable.user_img_default_avatar)
                .into(viewHolder.b.imgHead);

        viewHolder.b.textDetail.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Without course info, the click does nothing.
                if (model.getCourseInfo() == null) {
                    return;
                }
                PopupGeneralizeCourseDetail popup = new PopupGeneralizeCourseDetail(model.getCourseInfo(), model.getIsPurchased(), model.getExpireTime());
                popup.show(activity.getSupportFragmentManager(), "");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the size of the shared list as the activity changes it.
        return list.size();
    }

    class ViewHolder extends MyViewHolder<ItemGeneralizeRecordBinding> {

        public ViewHolder(ItemGeneralizeRecordBinding itemGeneralizeRecordBinding) {
            super(itemGeneralizeRecordBinding);
        }
    }
}
