/*
 * Shows a paged points-balance history. Each requested page is flattened into one list of summary,
 * date-header and detail rows, and the load-more list is then told whether more pages exist.
 * Paging state (current page, page size, total) is overwritten from each response, and the next
 * page asked for on scroll is derived from it. The row list is created here and handed to the
 * adapter, which renders each row by its type.
 */
package com.taltaro.module_mine.ui.integral;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.view.LoadMoreRecyclerView;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.databinding.ActivityIntegralOverDetailBinding;
import com.taltaro.module_mine.entity.IntegralDetailRep;

import java.util.ArrayList;
import java.util.List;

public class IntegralOverDetailActivity extends BaseVMActivity<ActivityIntegralOverDetailBinding, BaseViewModel<IntegralOverDetailActivity>> {

    /**
     * Page, size and total are replaced by handleData from each server response; these starting
     * values only shape the first request.
     */
    private int currentPage = 1;
    private int total = 0;
    private int pageSize = 10;
    /**
     * Only grows: each page appends rows to this same list instance, which the adapter reads.
     */
    private List<IntegralOverDetailModel> dataList = new ArrayList<>();


    @Override
    public void initParam(Intent intent, Bundle intentBundle) {

    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_integral_over_detail;
    }

    @Override
    public void handleView() {
        binding.actionBar.back.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        binding.actionBar.title.setText("余额明细");

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new IntegralOverDetailAdapter(dataList, this));

        // Asks for the page after the one the server last reported.
        binding.recyclerView.setLoadMoreListener(() -> query(currentPage + 1));
    }

    @Override
    public void viewCreated() {
        super.viewCreated();
        query(currentPage);
    }

    public void query(int page) {
        App.getRetrofit(UserApi.class)
                .getIntegralDetail(page)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<IntegralDetailRep>() {
                    @Override
                    public void onNext(IntegralDetailRep rep) {
                        // handleData runs first so the check below uses the server's page, limit
                        // and total. With limit 10 and total 25, page 2 gives 20 < 25 and loading
                        // continues, while page 3 gives 30 and stops.
                        handleData(rep);

                        // 101: more pages available, 104: no more data
                        if (pageSize * currentPage < total) {
                            binding.recyclerView.notifyDataChange(LoadMoreRecyclerView.STATE_HAS_MORE);
                        } else {
                            binding.recyclerView.notifyDataChange(LoadMoreRecyclerView.STATE_NO_DATA);
                        }
                    }
                });
    }

    private void handleData(IntegralDetailRep rep) {
        // A null response leaves paging state and rows untouched, though query still updates the
        // load-more state afterwards.
        if (rep == null) {
            return;
        }
        currentPage = rep.getPage();
        pageSize = rep.getLimit();
        total = rep.getTotal();

        // The summary row (type 1) is added at most once, from the first response that carries an
        // account, so later pages never repeat it.
        if (rep.getAccount() != null && ListUtil.findFirstIndex(dataList, (model) -> model.type == 1) == -1) {
            IntegralOverDetailModel model = new IntegralOverDetailModel(1);
            model.account = rep.getAccount();
            dataList.add(model);
        }
        if (rep.getDetail() != null) {
            // Each day in the response becomes two rows: a type 2 date header and a type 3 row
            // holding that day's entries. Both carry the same formatted date.
            for (IntegralDetailRep.DetailBean b : rep.getDetail()) {
                IntegralOverDetailModel model = new IntegralOverDetailModel(2);
                model.date = handelTime(b.getTime());
                dataList.add(model);

                IntegralOverDetailModel model1 = new IntegralOverDetailModel(3);
                model1.list = b.getList();
                model1.date = handelTime(b.getTime());
                dataList.add(model1);
            }
        }
    }

    /**
     * An eight-character value laid out as yyyyMMdd becomes yyyy-MM-dd, the pattern the adapter
     * parses to find the weekday. Null or any other length is returned unchanged.
     */
    private String handelTime(String time) {
        if (time != null && time.length() == 8) {
            return String.format("%s-%s-%s", time.substring(0, 4),
                    time.substring(4, 6), time.substring(6, 8));
        }
        return time;
    }

    @Override
    public BaseViewModel<IntegralOverDetailActivity> bindViewModel(ActivityIntegralOverDetailBinding binding) {
        return null;
    }

    @Override
    public String getScreenUrl() {
        return "/integral/over/detail/activity";
    }

}
