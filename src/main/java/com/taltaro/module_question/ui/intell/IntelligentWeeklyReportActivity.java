/*
 * Loads one weekly report and shows it as a flat list that mixes a header, section titles and part
 * items. initParam reads the report id and subjectId from the intent. handleView attaches an
 * adapter that shares modelList, and viewCreated then starts the request. On success the list is
 * rebuilt in place: one header, then for each non-empty part a title followed by that part's
 * items, and then the adapter is notified. The adapters also read id and subjectId straight from
 * this activity when they launch other screens.
 */
package com.taltaro.module_question.ui.intell;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.databinding.ActivityIntellReportBinding;
import com.taltaro.module_question.entity.IntelligentWeeklyReportRep;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class IntelligentWeeklyReportActivity extends BaseVMActivity<ActivityIntellReportBinding, BaseViewModel<IntelligentWeeklyReportActivity>> {


    /**
     * The adapter keeps this exact instance, so it must only be changed in place with clear and
     * add. Assigning a new list would leave the adapter showing the old one.
     */
    List<IntelligentWeeklyReportModel> modelList = new ArrayList<>();
    String id;
    /**
     * This is -1 when the intent has no subjectId extra. It is passed on as-is when the question
     * screen is launched.
     */
    int subjectId;

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        id = intent.getStringExtra("id");
        subjectId = intent.getIntExtra("subjectId", -1);
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_intell_report;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("周测报告");
        binding.actionBar.back.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with the list still empty. Rows appear only once query fills it and
        // calls notify.
        binding.recyclerView.setAdapter(new IntelligentWeeklyReportAdapter(modelList, this));
    }

    @Override
    public BaseViewModel<IntelligentWeeklyReportActivity> bindViewModel(ActivityIntellReportBinding binding) {
        return null;
    }

    @Override
    public void viewCreated() {
        super.viewCreated();
        // The request starts here, after handleView, so the RecyclerView and its adapter exist by
        // the time onNext notifies.
        query();
    }

    public void query() {
        showLoading();
        App.getRetrofit(QuestionApi.class).getIntelligentWeeklyReport(id)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<IntelligentWeeklyReportRep>() {
                    @Override
                    public void onNext(IntelligentWeeklyReportRep rep) {
                        // Clearing first keeps a repeated query from adding a second header and
                        // duplicate sections.
                        modelList.clear();
                        // type 1: header, 2: section title, 3: part item
                        IntelligentWeeklyReportModel header = new IntelligentWeeklyReportModel(1);
                        header.header = rep;
                        modelList.add(header);

                        // Empty parts add no title and no items. For example, an empty part1, two
                        // items in part2 and one in part3 give header, title, item, item, title,
                        // item: six rows.
                        if (!CommonUtil.isEmpty(rep.getPart1())) {
                            IntelligentWeeklyReportModel title = new IntelligentWeeklyReportModel(2);
                            title.title = "上周易错考点";
                            modelList.add(title);
                            createModel(rep.getPart1());
                        }
                        if (!CommonUtil.isEmpty(rep.getPart2())) {
                            IntelligentWeeklyReportModel title = new IntelligentWeeklyReportModel(2);
                            title.title = "历史易错";
                            modelList.add(title);
                            createModel(rep.getPart2());
                        }
                        if (!CommonUtil.isEmpty(rep.getPart3())) {
                            IntelligentWeeklyReportModel title = new IntelligentWeeklyReportModel(2);
                            title.title = "热门考点";
                            modelList.add(title);
                            createModel(rep.getPart3());
                        }

                        // The adapter was set in handleView. requireNonNull throws if it is
                        // missing rather than skipping the refresh without notice.
                        Objects.requireNonNull(binding.recyclerView.getAdapter()).notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Routing the error to onComplete makes dismissLoading run on a failed
                        // request as well, so the loading indicator does not stay up.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        dismissLoading();
                    }
                });
    }

    /**
     * Adds one type-3 row per part, in the order the response gives them, after whatever title was
     * just added.
     */
    private void createModel(List<IntelligentWeeklyReportRep.PartBean> list) {
        for (IntelligentWeeklyReportRep.PartBean item : list) {
            IntelligentWeeklyReportModel model = new IntelligentWeeklyReportModel(3);
            model.part = item;
            modelList.add(model);
        }
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("周测报告");
    }

    @Override
    public String getScreenUrl() {
        return "0117/question/intelligent/weekly/report/activity";
    }
}
