/*
 * Shows a paged list of promotion records that can be filtered by a time window and by purchase
 * status. handleView wires up the list, its load-more callback and two option pickers. Each picker
 * writes startTime/endTime or status, resets currentPage to 1 and calls query. query sends the
 * page number and current filters to UserApi; on reply it either replaces dataList (page 1) or
 * appends to it, then tells the LoadMoreRecyclerView whether more pages exist. currentPage and
 * queryGeneration are shared by all callbacks, so late replies for an older page or filter are
 * dropped.
 */
package com.taltaro.module_mine.ui.generalize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_common.view.LoadMoreRecyclerView;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.api.UserApi;
import com.taltaro.module_mine.databinding.ActivityGeneralizeRecordBinding;
import com.taltaro.module_mine.entity.GeneralizeRecordRep;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class GeneralizeRecordActivity extends BaseVMActivity<ActivityGeneralizeRecordBinding, BaseViewModel<GeneralizeRecordActivity>> {
    /**
     * Shared by reference with GeneralizeRecordAdapter, so clearing or adding here changes what
     * the list shows once the recycler view is notified.
     */
    private List<GeneralizeRecordRep.RecordBean> dataList = new ArrayList<>();

    /**
     * Last page requested. It starts at 0 so the first load-more pre-increment asks for page 1,
     * and filter changes reset it to 1.
     */
    private int currentPage = 0;

    /**
     * Both empty means no time filter; the time picker sets them together as yyyy-MM-dd strings.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Purchase filter sent to the server: 0 for all, 2 for the yes option, 1 for the no option.
     */
    private int status = 0;

    /**
     * A reply with fewer records than this marks the end of the list.
     */
    private int pageSize = 10;

    private OptionsPickerView<String> timePicker;
    private OptionsPickerView<String> typePicker;

    /**
     * Lets the very first page-1 query skip the loading dialog; later page-1 queries, which come
     * from filter changes, show it.
     */
    private boolean isFirstQuery = true;
    /**
     * Advanced by every page-1 query so replies for an earlier filter can be told apart.
     */
    private int queryGeneration = 0;

    /**
     * Option labels filled in initParam. The picker listeners read the chosen label back by index,
     * so this order must match the index checks in handleView.
     */
    private List<String> timeSelectList = new ArrayList<>();
    private List<String> typeSelectList = new ArrayList<>();

    @Override
    public void initParam(Intent intent, Bundle bundle) {
        timeSelectList.add("全部");
        timeSelectList.add("近一月");
        timeSelectList.add("近三月");
        timeSelectList.add("近一年");

        typeSelectList.add("全部");
        typeSelectList.add("是");
        typeSelectList.add("否");
    }

    @Override
    public int layoutId(Bundle bundle) {
        return R.layout.activity_generalize_record;
    }

    @Override
    public void handleView() {
        //初始化标题
        binding.actionBar.back.setOnClickListener(view -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.actionBar.title.setText("推广记录");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new GeneralizeRecordAdapter(dataList, this));
        // The pre-increment advances currentPage before the request, so the page in flight equals
        // currentPage when its reply is checked.
        binding.recyclerView.setLoadMoreListener(() -> query(++currentPage));
        binding.recyclerView.triggerLoadMore(); // the first page
        binding.imgTypeTip.setOnClickListener(new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                T.show("推广期：发出邀请到对方购课的时间");
            }
        });
        timePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                binding.textTimeSelect.setText(String.format("%s▾", timeSelectList.get(options1)));
                binding.textTimeSelect.setTextColor(App.getSafeColor(R.color.textColorGeneralizeSelect));
                // endTime is taken before the calendar is moved back, so the window ends on the
                // calendar's initial day and starts one, three or twelve months earlier.
                Calendar calendar = TimeUtil.getInitCalendar();

                endTime = TimeUtil.getTimeStr("yyyy-MM-dd", calendar.getTime());

                if (options1 == 1) {
                    calendar.add(Calendar.MONTH, -1);
                    startTime = TimeUtil.getTimeStr("yyyy-MM-dd", calendar.getTime());
                } else if (options1 == 2) {
                    calendar.add(Calendar.MONTH, -3);
                    startTime = TimeUtil.getTimeStr("yyyy-MM-dd", calendar.getTime());
                } else if (options1 == 3) {
                    calendar.add(Calendar.MONTH, -12);
                    startTime = TimeUtil.getTimeStr("yyyy-MM-dd", calendar.getTime());
                } else if (options1 == 0) {
                    startTime = "";
                    endTime = "";
                }

                // Restarting at page 1 makes query advance queryGeneration, so replies to earlier
                // filters or pages are discarded.
                currentPage = 1;
                query(currentPage);
            }
        }).build();

        timePicker.setPicker(timeSelectList);
        timePicker.setSelectOptions(0);

        typePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                binding.textTypeSelect.setText(String.format("%s▾", typeSelectList.get(options1)));
                binding.textTypeSelect.setTextColor(App.getSafeColor(R.color.textColorGeneralizeSelect));

                // Maps picker index to server status: index 1 (yes) sends 2, the value the adapter
                // treats as purchased, and index 2 (no) sends 1.
                if (options1 == 0) {
                    status = 0;
                } else if (options1 == 1) {
                    status = 2;
                } else if (options1 == 2) {
                    status = 1;
                }
                currentPage = 1;
                query(currentPage);
            }
        }).build();
        typePicker.setPicker(typeSelectList);
        typePicker.setSelectOptions(0);

        //选时间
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

    @Override
    public BaseViewModel<GeneralizeRecordActivity> bindViewModel(ActivityGeneralizeRecordBinding baseViewDataBinding) {
        return null;
    }

    @Override
    public String getScreenUrl() {
        return "/generalize/record/activity";  //页面Url
    }

    /**
     * Requests one page with the current startTime, endTime, status and pageSize. Callers must set
     * currentPage to page first, because a reply is applied only while its page and generation are
     * both still current.
     */
    public void query(int page) {
        if (page == 1 && !isFirstQuery) {
            showLoading();
        }

        isFirstQuery = false;
        // Only page-1 queries start a new generation. Load-more pages reuse the current one, so a
        // filter change made during a load-more makes that reply stale too.
        final int generation = page == 1 ? ++queryGeneration : queryGeneration;

        App.getRetrofit(UserApi.class).generalizeRecord(page, startTime, endTime, status, pageSize)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<GeneralizeRecordRep>() {
                    @Override
                    public void onNext(GeneralizeRecordRep rep) {
                        // Runs before the staleness check, so the loading state is cleared for any
                        // reply, stale or not.
                        dismissLoading();

                        // Drops replies for a page that is no longer current, e.g. load-more page
                        // 3 arriving after a filter reset to 1, and replies for an earlier filter.
                        if (page != currentPage || generation != queryGeneration) {
                            return;
                        }
                        // A null reply or a null list leaves dataList and the load-more state
                        // unchanged.
                        if (rep == null) {
                            return;
                        }

                        if (rep.getRecordList() == null) {
                            return;
                        }

                        // An empty first page shows the empty-text view instead of the list. An
                        // empty later page goes to the else branch, adds nothing and, with 0 <
                        // pageSize items, switches to no more.
                        if (page == 1 && rep.getRecordList().isEmpty()) {
                            binding.recyclerView.setVisibility(View.INVISIBLE);
                            binding.textNone.setVisibility(View.VISIBLE);
                        } else {
                            binding.textNone.setVisibility(View.GONE);
                            binding.recyclerView.setVisibility(View.VISIBLE);

                            if (page == 1) {
                                dataList.clear();
                            }

                            // Example with pageSize 10: a page of 7 records gives STATE_NO_MORE,
                            // while a full page of 10 gives STATE_HAS_MORE and lets the next
                            // scroll request the following page.
                            dataList.addAll(rep.getRecordList());

                            // 100: 没有更多数据，101: 还可继续加载
                            if (rep.getRecordList().size() < pageSize) {
                                binding.recyclerView.notifyDataChange(LoadMoreRecyclerView.STATE_NO_MORE);
                            } else {
                                binding.recyclerView.notifyDataChange(LoadMoreRecyclerView.STATE_HAS_MORE);
                            }

                            if (page == 1) {
                                // After a filter change the list starts again at its top.
                                binding.recyclerView.scrollToPosition(0);
                            }
                        }
                    }

                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        dismissLoading();
                        // Errors for a stale page or generation are ignored, so they cannot roll
                        // back currentPage for a newer query.
                        if (page == currentPage && generation == queryGeneration) {
                            // Example: a failed page 3 sets currentPage to 2, and the next
                            // pre-increment asks for 3 again. A failed page 1 sets it to 0, so the
                            // retry is page 1.
                            currentPage = page - 1;
                            // Answers the pending load-more, so the next scroll asks for this page again.
                            binding.recyclerView.notifyDataChange();
                        }
                    }
                });
    }
}
