/*
 * A paged list of withdrawal records, shown with the time and status filters both set to all. The
 * load-more listener raises currentPage and asks for that page. Each reply appends its rows to
 * dataList, and the reply's size tells the view whether more pages remain. A failed request moves
 * currentPage back so the same page is asked for again. The inline adapter reads dataList
 * directly.
 */
package com.taltaro.module_mine.ui.generalize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.base_ui.BaseVMFragment;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.view.LoadMoreRecyclerView;
import com.taltaro.lib_common.view.MyViewHolder;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.databinding.FragmentGeneralizeCashRecordBinding;
import com.taltaro.module_mine.databinding.ItemGeneralizeCashRecordFragment1Binding;
import com.taltaro.module_mine.entity.GeneralizeCashRecordRep;

import java.util.ArrayList;
import java.util.List;

/**
 * Withdrawal records, ten a page, all times and states.
 */
public class GeneralizeCashRecordFragment1 extends BaseVMFragment<FragmentGeneralizeCashRecordBinding, BaseViewModel<GeneralizeCashRecordFragment1>> {
    /**
     * Both the page size sent to the server and the threshold that tells whether more pages
     * remain.
     */
    private final int limit = 10;
    /**
     * Starts at 0 so that the first pre-increment asks for page 1.
     */
    private int currentPage = 0;
    /**
     * Grows by one page per reply; the adapter reads it directly.
     */
    private final List<GeneralizeCashRecordRep.RecordBean> dataList = new ArrayList<>();

    @Override
    public void initParam(Bundle savedInstanceState) {
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.fragment_generalize_cash_record;
    }

    @Override
    public void handleView() {
        binding.textTimeTip.setText("提现时间");
        binding.textTimeSelect.setText("全部");
        binding.textTypeTip.setText("提现状态");
        binding.textTypeSelect.setText("全部");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<MyViewHolder<ItemGeneralizeCashRecordFragment1Binding>>() {
            @NonNull
            @Override
            public MyViewHolder<ItemGeneralizeCashRecordFragment1Binding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new MyViewHolder<>(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.item_generalize_cash_record_fragment1, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull MyViewHolder<ItemGeneralizeCashRecordFragment1Binding> holder, int position) {
                GeneralizeCashRecordRep.RecordBean bean = dataList.get(position);
                holder.b.textTitle.setText("提现");
                holder.b.textTime.setText(bean.getCreateTime());
                // Withdrawals are shown with a minus sign before the formatted amount.
                holder.b.textPrice.setText(String.format("-%s", CommonUtil.getPriceText2(bean.getTxCash())));
                // Status 1 shows as arrived; any other value shows as processing.
                holder.b.textStatus.setText(bean.getStatus() == 1 ? "已到账" : "处理中");
            }

            @Override
            public int getItemCount() {
                return dataList.size();
            }
        });
        // Pre-increment: currentPage goes from 0 to 1 on the first load and from 1 to 2 on the
        // next.
        binding.recyclerView.setLoadMoreListener(() -> query(++currentPage));
        // Loads the first page through the same listener, so paging starts from one path.
        binding.recyclerView.triggerLoadMore(); // the first page
    }

    private void query(int page) {
        // Time and status filters are fixed at empty strings and 0, which matches the "all" labels
        // set above.
        App.getRetrofit(UserApi.class).generalizeCashRecord(page, "", "", 0, limit)
                .compose(RxUtils.httpResponseTransformer()).as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<GeneralizeCashRecordRep>() {
                    @Override
                    public void onNext(GeneralizeCashRecordRep rep) {
                        // A null reply or null list returns at once, leaving the list and the
                        // load-more state as they are.
                        if (rep == null || rep.getRecordList() == null) return;
                        // Only an empty first page shows the no-records text; an empty later page
                        // just ends the paging.
                        if (page == 1 && rep.getRecordList().isEmpty()) {
                            binding.textNone.setVisibility(View.VISIBLE);
                            binding.textNone.setText("暂无提现记录");
                        }
                        dataList.addAll(rep.getRecordList());
                        // A short page ends the list: 7 rows, fewer than 10, gives NO_MORE. A full
                        // page of 10 gives HAS_MORE, so one more request is made even if it comes
                        // back empty.
                        binding.recyclerView.notifyDataChange(rep.getRecordList().size() < limit ? LoadMoreRecyclerView.STATE_NO_MORE : LoadMoreRecyclerView.STATE_HAS_MORE);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // The failed page is asked for again on the next scroll.
                        currentPage = page - 1;
                        // Called without a state, so the view ends its loading state and a later
                        // scroll can retry.
                        binding.recyclerView.notifyDataChange();
                    }
                });
    }

    @Override
    protected String analyticsName() {
        return null;
    }

    @Override
    protected BaseViewModel<GeneralizeCashRecordFragment1> bindViewModel() {
        return null;
    }
}
