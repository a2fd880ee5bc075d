/*
 * Lists a subject's exam points as expandable rows and reloads them on first show, on
 * pull-to-refresh, and when the adapter's practice screen returns RESULT_OK. query() wraps each
 * fetched point in a type 1 model. For points that were expanded before the reload, it re-adds
 * type 2 child models right after the parent, then swaps the result into the list the adapter
 * shares. Every finish call reports RESULT_OK through the router.
 */
package com.taltaro.module_question.ui.intell;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.databinding.ActivityIntellPointBinding;
import com.taltaro.module_question.entity.IntelligentPointRep;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考点练习
 */
public class IntelligentPointActivity extends BaseVMActivity<ActivityIntellPointBinding, BaseViewModel<IntelligentPointActivity>> {

    /**
     * Read from the "subjectId" extra, -1 when missing; the adapter also reads it when opening a
     * practice screen.
     */
    int subjectId;
    /**
     * Flat display list shared by reference with the adapter; each expanded type 1 parent is
     * directly followed by its type 2 children, which the adapter's collapse relies on.
     */
    List<IntelligentPointModel> modelList = new ArrayList<>();

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        subjectId = intent.getIntExtra("subjectId", -1);
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_intell_point;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText("考点练习");
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new IntelligentPointAdapter(this, modelList));

        // Pull-to-refresh ends up in query, whose onComplete stops the indicator whether the
        // request succeeds or fails.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> query());
    }

    @Override
    public void viewCreated() {
        super.viewCreated();
        // Starts the refresh that the listener above turns into the first query call.
        binding.refreshLayout.autoRefresh();
    }

    public void query() {
        App.getRetrofit(QuestionApi.class).getIntelligentPoint(subjectId)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<List<IntelligentPointRep>>() {

                    @Override
                    public void onNext(List<IntelligentPointRep> data) {
                        // 记住展开状态
                        List<IntelligentPointModel> newList = new ArrayList<>();
                        for (IntelligentPointRep rep : data) {
                            IntelligentPointModel model = new IntelligentPointModel(1);
                            model.point = rep;
                            newList.add(model);

                            // Looks for the old parent row with the same point id. When one is
                            // found, its expand flag carries over, and if it was expanded the
                            // children are appended now, right after model, which keeps each
                            // expanded parent followed by its children.
                            ListUtil.find(modelList, value -> {
                                        IntelligentPointModel y = value;
                                        return y.type == 1 && y.point.getId() == model.point.getId();
                                    },
                                    value -> {
                                        IntelligentPointModel y = value;
                                        model.expand = y.expand;
                                        if (model.expand) {
                                            for (IntelligentPointRep.ChildBean childBean : model.point.getChild()) {
                                                IntelligentPointModel model2 = new IntelligentPointModel(2);
                                                model2.child = childBean;
                                                newList.add(model2);
                                            }
                                        }
                                    });
                        }
                        // Replaces the contents in place instead of assigning a new list, because
                        // the adapter holds this instance.
                        modelList.clear();
                        modelList.addAll(newList);
                        Objects.requireNonNull(binding.recyclerView.getAdapter()).notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Routes failures through onComplete so the refresh indicator is finished
                        // either way.
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        binding.refreshLayout.finishRefresh();
                    }
                });
    }

    /** The bank home reloads its counts on RESULT_OK. */
    @Override
    public void finish() {
        // Runs on every finish, including the action bar back button, so the caller gets RESULT_OK
        // whenever this screen closes.
        Routerfit.setResult(RESULT_OK, null);
        super.finish();
    }

    @Override
    public BaseViewModel<IntelligentPointActivity> bindViewModel(ActivityIntellPointBinding binding) {
        return null;
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("考点练习");
    }

    @Override
    public String getScreenUrl() {
        return "0118/question/intelligent/point/activity";
    }
}
