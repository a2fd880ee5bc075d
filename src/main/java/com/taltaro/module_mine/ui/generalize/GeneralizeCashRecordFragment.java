/*
 * Shows a paged list of bonus records, filtered by a time range and a status chosen from two
 * option pickers. The list's load-more callback requests the next page, and any filter change
 * restarts at page 1. Every page-1 request advances a generation counter, so replies for an
 * abandoned page or filter are dropped. A failed page rolls currentPage back so the next scroll
 * retries it. Page size is fixed at 10, and a shorter page ends paging.
 */
package com.taltaro.module_mine.ui.generalize;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.taltaro.lib_common.base_ui.BaseVMFragment;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_common.view.LoadMoreRecyclerView;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.databinding.FragmentGeneralizeCashRecordBinding;
import com.taltaro.module_mine.entity.GeneralizeRewardRecordRep;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GeneralizeCashRecordFragment extends BaseVMFragment<FragmentGeneralizeCashRecordBinding, BaseViewModel<GeneralizeCashRecordFragment>> {
    /**
     * Page number of the latest request; it stays 0 until the first load-more turns it into 1.
     */
    private int currentPage = 0;
    /**
     * A reply with fewer rows than this is taken as the last page.
     */
    private final int limit = 10;
    /**
     * Date bounds in yyyy-MM-dd, set by the time picker; both start empty.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Server status code for the filter, not the picker position; the type picker does the
     * translation.
     */
    private int status = 0;

    /**
     * Suppresses the loading indicator on the very first load only.
     */
    private boolean isFirstQuery = true;

    /**
     * Advanced by every page-1 query so replies for an earlier filter can be told apart.
     */
    private int queryGeneration = 0;

    private OptionsPickerView<String> timePicker;
    private OptionsPickerView<String> typePicker;
    /**
     * Picker labels; the pickers report a chosen label by its position in these lists, as
     * options1.
     */
    private List<String> timeSelectList = new ArrayList<>();
    private List<String> typeSelectList = new ArrayList<>();

    private List<GeneralizeRewardRecordRep.RewardListBean> dataList = new ArrayList<>();

    @Override
    public void initParam(Bundle savedInstanceState) {
        //时间，0全部，1近一月，2近三月，3近一年
        timeSelectList.add("全部");
        timeSelectList.add("近一月");
        timeSelectList.add("近三月");
        timeSelectList.add("近一年");
        //状态，1已提现，2冻结中，3可提现，4已退回
        typeSelectList.add("全部");
        // Positions 2 and 3 hold 可提现 and 冻结中, the reverse of their status codes 3 and 2, so the
        // type picker translates positions.
        typeSelectList.add("已提现");
        typeSelectList.add("可提现");
        typeSelectList.add("冻结中");
        typeSelectList.add("已退回");
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.fragment_generalize_cash_record;
    }

    @Override
    public void handleView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares dataList, so query updates the list shown by changing this list in
        // place.
        binding.recyclerView.setAdapter(new GeneralizeCashRecordFragmentAdapter(dataList, this));
        binding.textTimeTip.setText("奖励时间");
        binding.textTypeTip.setText("奖金状态");

        // Pre-increments, so each load-more asks for the page after the last one requested.
        binding.recyclerView.setLoadMoreListener(() -> query(++currentPage));
        // Fires the listener once, which turns currentPage from 0 into 1 and loads the first page.
        binding.recyclerView.triggerLoadMore(); // the first page

        timePicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                binding.textTimeSelect.setText(String.format("%s▾", timeSelectList.get(options1)));
                binding.textTimeSelect.setTextColor(App.getSafeColor(R.color.textColorGeneralizeSelect));
                //时间，0全部，1近一月，2近三月，3近一年
                Calendar now = TimeUtil.getInitCalendar();
                // The range ends at the current day, and the start is rolled back from the same
                // calendar.
                endTime = TimeUtil.getTimeStr("yyyy-MM-dd", now.getTime());
                if (options1 == 1) {
                    //一月
                    now.add(Calendar.MONTH, -1);
                    startTime = TimeUtil.getTimeStr("yyyy-MM-dd", now.getTime());
                } else if (options1 == 2) {
                    //3月
                    now.add(Calendar.MONTH, -3);
                    startTime = TimeUtil.getTimeStr("yyyy-MM-dd", now.getTime());
                } else if (options1 == 3) {
                    //1年
                    now.add(Calendar.MONTH, -12);
                    startTime = TimeUtil.getTimeStr("yyyy-MM-dd", now.getTime());
                } else if (options1 == 0) {
                    // 全部 resets both bounds to the empty strings they started with.
                    startTime = "";
                    endTime = "";
                }
                // Restarts at page 1; query then advances the generation, so older in-flight
                // replies are ignored.
                query(currentPage = 1);
            }
        }).build();
        timePicker.setPicker(timeSelectList);
        timePicker.setSelectOptions(0);

        typePicker = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //状态，1已提现，2冻结中,3可提现，4已退回
                binding.textTypeSelect.setText(String.format("%s▾", typeSelectList.get(options1)));
                binding.textTypeSelect.setTextColor(App.getSafeColor(R.color.textColorGeneralizeSelect));
                // Translates picker position to status code: positions 0 to 4 send 0, 1, 3, 2 and
                // 4. For example, choosing 可提现 at position 2 sends status 3.
                if (options1 == 0) {
                    status = 0;
                } else if (options1 == 1) {
                    status = 1;
                } else if (options1 == 2) {
                    status = 3;
                } else if (options1 == 3) {
                    status = 2;
                } else if (options1 == 4) {
                    status = 4;
                }
                query(currentPage = 1);
            }
        }).build();
        typePicker.setPicker(typeSelectList);
        // Preselects 全部, matching the status 0 the field starts with.
        typePicker.setSelectOptions(0);

        binding.textTimeSelect.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                timePicker.show();
            }
        });

        binding.textTypeSelect.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                typePicker.show();
            }
        });
    }

    /**
     * Requests one page with the current filters. A page-1 call starts a new generation and later
     * pages reuse it, so a reply is applied only while both its page and its generation are still
     * current.
     */
    public void query(int page) {
        // The first query comes from triggerLoadMore and shows no loading overlay; later page-1
        // queries come from filter changes and show it.
        if (page == 1 && !isFirstQuery) {
            showLoading();
        }
        isFirstQuery = false;
        final int generation = page == 1 ? ++queryGeneration : queryGeneration;
        App.getRetrofit(UserApi.class).generalizeRewardRecord(page, startTime, endTime, status, limit)
                .compose(RxUtils.httpResponseTransformer()).as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<GeneralizeRewardRecordRep>() {
                    @Override
                    public void onNext(GeneralizeRewardRecordRep rep) {
                        dismissLoading();
                        // A reply for a page other than the current one, or for an earlier filter,
                        // is stale, for example a load-more that finished after a filter change, and is ignored.
                        if (page != currentPage || generation != queryGeneration) return;
                        // A missing reply or list shows nothing and leaves the load-more state as
                        // it was.
                        if (rep == null) return;
                        if (rep.getRewardList() == null) return;
                        // An empty first page shows the empty text instead of the list and returns
                        // before the load-more state is updated.
                        if (page == 1 && rep.getRewardList().isEmpty()) {
                            binding.recyclerView.setVisibility(View.INVISIBLE);
                            binding.textNone.setVisibility(View.VISIBLE);
                            binding.textNone.setText("暂无奖金详情");
                            return;
                        }
                        binding.textNone.setVisibility(View.GONE);
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        // Page 1 replaces the list, and later pages append to it.
                        if (page == 1) dataList.clear();
                        dataList.addAll(rep.getRewardList());
                        // For example, 7 rows end paging, while exactly 10 keep it open, so the
                        // next scroll may fetch an empty page, which then ends it.
                        if (rep.getRewardList().size() < limit) {
                            //没了
                            binding.recyclerView.notifyDataChange(LoadMoreRecyclerView.STATE_NO_MORE);
                        } else {
                            //有 加载更多
                            binding.recyclerView.notifyDataChange(LoadMoreRecyclerView.STATE_HAS_MORE);
                        }
                        // After a filter change the new results start at the top.
                        if (page == 1) binding.recyclerView.scrollToPosition(0);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        dismissLoading();
                        // Only a failure for the current request is rolled back; a stale failure
                        // changes nothing.
                        if (page == currentPage && generation == queryGeneration) {
                            // For example, a failed page 3 sets currentPage to 2, so the next
                            // load-more asks for page 3 again.
                            currentPage = page - 1;
                            // Answers the pending load-more, so the next scroll asks for this page again.
                            binding.recyclerView.notifyDataChange();
                        }
                    }
                });
    }

    @Override
    protected String analyticsName() {
        return null;
    }

    @Override
    protected BaseViewModel<GeneralizeCashRecordFragment> bindViewModel() {
        return null;
    }

    /**
     * 状态，1已提现，2冻结中,3可提现，4已退回
     */
    public String getStatusDesc(int status) {
        // Labels for status codes 1 to 4, in code order rather than picker order; any other code
        // gives an empty string.
        switch (status) {
            case 1:
                return "已提现";
            case 2:
                return "冻结中";
            case 3:
                return "可提现";
            case 4:
                return "已退回";
        }
        return "";
    }
}
