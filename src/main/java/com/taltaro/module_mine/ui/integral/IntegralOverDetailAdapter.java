/*
 * Renders the flattened balance-history list by row type: 1 is the balance summary, 2 a date
 * header and 3 a day's entries. Detail rows parse their yyyy-MM-dd date to show a weekday. They
 * then fill a nested linear layout with one inflated line per entry, rebuilt from scratch on every
 * bind. The list is the one the detail activity fills, so rows appear as that activity appends
 * them.
 */
package com.taltaro.module_mine.ui.integral;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.lib_core.base.App;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ItemIntegralOverDetailBinding;
import com.taltaro.module_mine.databinding.ItemIntegralOverDetailDateBinding;
import com.taltaro.module_mine.databinding.ItemIntegralOverDetailLinearBinding;
import com.taltaro.module_mine.databinding.ItemIntegralOverDetailTotalBinding;
import com.taltaro.module_mine.entity.IntegralDetailRep;

import java.util.Calendar;
import java.util.List;

public class IntegralOverDetailAdapter extends RecyclerView.Adapter {

    private List<IntegralOverDetailModel> list;
    private IntegralOverDetailActivity activity;

    public IntegralOverDetailAdapter(List<IntegralOverDetailModel> list, IntegralOverDetailActivity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // Type values come straight from the row models; 1, 2 and 3 are the only ones given a
        // holder below.
        return list.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new TotalViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(activity), R.layout.item_integral_over_detail_total, parent, false
            ));
        } else if (viewType == 2) {
            return new DateViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(activity), R.layout.item_integral_over_detail_date, parent, false
            ));
        } else if (viewType == 3) {
            return new DetailViewHolder(DataBindingUtil.inflate(
                    LayoutInflater.from(activity), R.layout.item_integral_over_detail, parent, false
            ));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IntegralOverDetailModel model = list.get(position);
        if (model.type == 1) {
            TotalViewHolder totalHolder = (TotalViewHolder) holder;
            // Relies on account being non-null, which holds because the activity creates type 1
            // rows only when the response has an account.
            totalHolder.b.textOver.setText(String.format("积分余额：%s", model.account.getLeftIntegral()));
            totalHolder.b.textGet.setText(String.format("总获取：%s", model.account.getTotalIntegral()));
            totalHolder.b.textUse.setText(String.format("总消耗：%s", model.account.getConsumeIntegral()));
        } else if (model.type == 2) {
            DateViewHolder dateHolder = (DateViewHolder) holder;
            dateHolder.b.textDate.setText(model.date);
        } else if (model.type == 3) {

            // The result is treated as seconds, hence the multiply by 1000L. The long literal
            // keeps the product from overflowing int. The date must already be in yyyy-MM-dd form,
            // which the activity's handelTime produces from yyyyMMdd.
            int ts = TimeUtil.getTimestamp("yyyy-MM-dd", model.date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(ts * 1000L);

            DetailViewHolder detailHolder = (DetailViewHolder) holder;
            // Calendar.DAY_OF_WEEK yields 1 for Sunday through 7 for Saturday, and
            // TimeUtil.getWeek turns that number into the label.
            detailHolder.b.textWeek.setText(TimeUtil.getWeek(calendar.get(Calendar.DAY_OF_WEEK)));
            handleLayout(detailHolder.b.layout_2, model.list);
        }
    }

    private void handleLayout(LinearLayout root, List<IntegralDetailRep.DetailBean.ListBean> list) {
        // Cleared first because holders are reused, so entry lines from a previously bound day
        // would otherwise remain; a null list leaves the layout empty.
        root.removeAllViews();
        if (list == null) {
            return;
        }
        for (IntegralDetailRep.DetailBean.ListBean b : list) {
            // Inflated with attachToRoot false and added explicitly below, so each line gets the
            // parent's layout params without being attached twice.
            ItemIntegralOverDetailLinearBinding ib = DataBindingUtil.inflate(
                    LayoutInflater.from(activity), R.layout.item_integral_over_detail_linear, root, false
            );
            ib.text.setText(b.getName());
            // Positive amounts get an explicit plus and one color, while zero and negatives are
            // shown as they are in the other color. For example, 5 shows "+5", -3 shows "-3" and 0
            // shows "0".
            ib.textNum.setText(String.valueOf(b.getNum() > 0 ? "+" + b.getNum() : b.getNum()));
            ib.textNum.setTextColor(App.getSafeColor(b.getNum() > 0 ? R.color.textIntegral1 : R.color.textIntegral2));
            root.addView(ib.getRoot());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class TotalViewHolder extends MyViewHolder<ItemIntegralOverDetailTotalBinding> {

        public TotalViewHolder(ItemIntegralOverDetailTotalBinding binding) {
            super(binding);
        }
    }

    class DateViewHolder extends MyViewHolder<ItemIntegralOverDetailDateBinding> {

        public DateViewHolder(ItemIntegralOverDetailDateBinding binding) {
            super(binding);
        }
    }

    class DetailViewHolder extends MyViewHolder<ItemIntegralOverDetailBinding> {

        public DetailViewHolder(ItemIntegralOverDetailBinding binding) {
            super(binding);
        }
    }
}
