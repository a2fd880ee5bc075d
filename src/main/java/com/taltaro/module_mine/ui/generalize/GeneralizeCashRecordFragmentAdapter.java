/*
 * Binds reward records to rows that show the buyer's nickname with the order body, the time, the
 * amount with a plus sign, and a status. The status text comes from the owning
 * GeneralizeCashRecordFragment. The list is the caller's own, so the caller must notify the
 * adapter after changing it.
 */
package com.taltaro.module_mine.ui.generalize;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ItemGeneralizeCashRecordFragmentBinding;
import com.taltaro.module_mine.entity.GeneralizeRewardRecordRep;

import java.util.List;

/**
 * Rows of the reward list: the course, the buyer, the time, the amount and its status.
 */
public class GeneralizeCashRecordFragmentAdapter extends RecyclerView.Adapter<MyViewHolder<ItemGeneralizeCashRecordFragmentBinding>> {
    /**
     * The caller's list, not a copy; add rows there and then notify this adapter.
     */
    private final List<GeneralizeRewardRecordRep.RewardListBean> list;
    /**
     * Used only to turn a status code into its display text.
     */
    private final GeneralizeCashRecordFragment fragment;

    public GeneralizeCashRecordFragmentAdapter(List<GeneralizeRewardRecordRep.RewardListBean> list, GeneralizeCashRecordFragment fragment) {
        this.list = list;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public MyViewHolder<ItemGeneralizeCashRecordFragmentBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_generalize_cash_record_fragment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder<ItemGeneralizeCashRecordFragmentBinding> holder, int position) {
        GeneralizeRewardRecordRep.RewardListBean bean = list.get(position);
        // Two spaces separate the nickname from the order body.
        holder.b.textTitle.setText(String.format("%s  %s", bean.getNickname(), bean.getBody()));
        holder.b.textTime.setText(bean.getCreateTime());
        // Rewards are shown with a plus sign, the opposite of the minus sign on withdrawal rows.
        holder.b.textPrice.setText(String.format("+%s", CommonUtil.getPriceText2(bean.getRewardCash())));
        // The status text comes from the fragment's getStatusDesc for each bound row.
        holder.b.textStatus.setText(fragment.getStatusDesc(bean.getStatus()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
