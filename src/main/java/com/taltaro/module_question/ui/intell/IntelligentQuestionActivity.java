/*
 * Builds the rows of a subject's intelligent question screen from three independent requests:
 * overview, weekly and live. Each response puts its rows into modelList, the same list the adapter
 * was given, and increments count. refreshView redraws only after count reaches 3, then sorts the
 * rows by type, so the screen order does not depend on which response arrives first. Types 1 and 2
 * come from the overview, 3 from the weekly request, and 4, plus 6 when any live exists, from the
 * live request.
 */
package com.taltaro.module_question.ui.intell;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.databinding.ActivityIntellQuestionBinding;
import com.taltaro.module_question.entity.IntelligentExamAccessRep;
import com.taltaro.module_question.entity.IntelligentExamRep;
import com.taltaro.module_question.entity.IntelligentLiveRep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class IntelligentQuestionActivity extends BaseVMActivity<ActivityIntellQuestionBinding, BaseViewModel<IntelligentQuestionActivity>> {
    int subjectId;
    String title;
    /**
     * The adapter holds this same list instance. Rows are changed in place, and the adapter sees
     * them only after refreshView notifies it.
     */
    List<IntelligentQuestionModel> modelList = new ArrayList<>();
    // 已返回数据的请求数（概览、每周、直播）
    private int count = 0;

    @Override
    public void initParam(Intent extras, Bundle savedState) {
        subjectId = extras.getIntExtra("subjectId", -1);
        title = extras.getStringExtra("title");
    }

    @Override
    public int layoutId(Bundle savedState) {
        return R.layout.activity_intell_question;
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText(title);
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new IntelligentQuestionAdapter(modelList, this));
    }

    @Override
    public void viewCreated() {
        super.viewCreated();

        query();
    }

    /**
     * The three requests run at the same time, and their responses may arrive in any order.
     */
    public void query() {
        queryOverview();
        queryWeekly();
        queryLive();
    }

    public void queryOverview() {
        App.getRetrofit(QuestionApi.class)
                .getIntelligentOverview(subjectId)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<IntelligentExamRep>() {
                    @Override
                    public void onNext(IntelligentExamRep overview) {
                        // The overview gives two rows, of types 1 and 2, that share the same
                        // response object. A repeated query replaces the old ones.
                        ListUtil.remove(modelList, m -> m.type == 1 || m.type == 2);
                        IntelligentQuestionModel model1 = new IntelligentQuestionModel(1);
                        model1.overview = overview;
                        modelList.add(model1);

                        IntelligentQuestionModel model2 = new IntelligentQuestionModel(2);
                        model2.overview = overview;
                        modelList.add(model2);

                        count++;
                        refreshView();
                    }
                });
    }

    public void queryWeekly() {
        App.getRetrofit(QuestionApi.class)
                .getIntelligentWeekly(subjectId)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<IntelligentExamAccessRep>() {
                    @Override
                    public void onNext(IntelligentExamAccessRep weekly) {
                        // If a weekly response comes after all three have already arrived, the
                        // previous type 3 row is dropped and one count is taken back. The
                        // increment below then leaves count where it was.
                        if (count >= 3) {
                            count--;
                            ListUtil.remove(modelList, m -> m.type == 3);
                        }

                        IntelligentQuestionModel model = new IntelligentQuestionModel(3);
                        model.weekly = weekly;
                        modelList.add(model);

                        count++;
                        refreshView();
                    }
                });
    }

    public void queryLive() {
        App.getRetrofit(QuestionApi.class)
                .getIntelligentLive(subjectId)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(this))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object object) {
                        // A type 4 row is always added, even when there are no lives. A type 6 row
                        // is added only if at least one live exists. A repeated query replaces the
                        // old ones.
                        ListUtil.remove(modelList, m -> m.type == 4 || m.type == 6);
                        IntelligentQuestionModel model1 = new IntelligentQuestionModel(4);
                        modelList.add(model1);

                        // The live response is untyped. Its "lives" entry is read as a map whose
                        // values are each converted to IntelligentLiveRep; the keys themselves are
                        // ignored.
                        Map objectMap = DataUtil.castMap(object);
                        Object liveObj = objectMap.get("lives");
                        Map liveMap = DataUtil.castMap(liveObj);
                        List<IntelligentLiveRep> repList = new ArrayList<>();
                        for (Object key : liveMap.keySet()) {
                            repList.add(DataUtil.castObject(liveMap.get(key), IntelligentLiveRep.class));
                        }
                        // Lives are sorted by ascending play status; for example, statuses 2, 0, 1
                        // become 0, 1, 2.
                        Collections.sort(repList, (r1, r2) -> r1.getPlayStatus() - r2.getPlayStatus());

                        if (!repList.isEmpty()) {
                            IntelligentQuestionModel model = new IntelligentQuestionModel(6);
                            model.liveRepList = repList;
                            modelList.add(model);
                        }

                        count++;
                        refreshView();
                    }
                });
    }

    public void refreshView() {
        // Before all three responses are in, rows are added silently. Sorting by type then fixes
        // the order; for example, arrival order 3, 4, 6, 1, 2 becomes 1, 2, 3, 4, 6.
        if (count >= 3) {
            Collections.sort(modelList, (m1, m2) -> m1.type - m2.type);
            Objects.requireNonNull(binding.recyclerView.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public String getScreenUrl() {
        return "0113/question/intelligent/activity";
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("智能题库首页");
    }

    @Override
    public BaseViewModel<IntelligentQuestionActivity> bindViewModel(ActivityIntellQuestionBinding binding) {
        // No view model is used; the requests are made straight from this activity.
        return null;
    }
}
