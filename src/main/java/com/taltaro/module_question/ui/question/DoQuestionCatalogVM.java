/*
 * Loads each exam's progress for the chapter catalogue and writes it onto the tree of
 * DoQuestionCatalogModel nodes that the activity's adapter shows. queryAllProgress can first apply
 * a list cached on disk under the activity's cacheKey. It then requests progress for every exam_id
 * in the tree, turns the response map into Progress objects, caches them for
 * TimeUtil.getSecondOfHour(2), and applies them. All reads and writes of activity state go through
 * bindView.
 */
package com.taltaro.module_question.ui.question;

import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.observer.CommonObserver;
import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.TimeUtil;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.http.exception.ApiException;
import com.taltaro.lib_core.utils.CacheDiskUtils;
import com.taltaro.lib_core.utils.RxUtils;
import com.taltaro.module_question.api.QuestionApi;
import com.taltaro.module_question.entity.AllProgressReq;
import com.taltaro.module_question.ui.question.adapter.DoQuestionCatalogModel;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DoQuestionCatalogVM extends BaseViewModel<DoQuestionCatalogActivity> {
    /**
     * The activity fills this list, and the adapter shows it. Top-level nodes may carry children,
     * and every traversal here walks both levels.
     */
    List<DoQuestionCatalogModel> dataList = new ArrayList<>();

    void refresh() {
        // When progress is on, refresh re-queries without the cache, and the observer closes the
        // refresh indicator. Otherwise no request runs, so the indicator is closed through
        // finishRefresh(1000).
        if (bindView.isGetProgress) {
            queryAllProgress(false);
        } else {
            bindView.getBinding().refreshLayout.finishRefresh(1000);
        }

        // This is set in both branches so the activity can tell a refresh took place; onResume
        // clears it.
        bindView.isRefreshExam = true;
    }

    public void queryAllProgress(boolean isCache) {
        //从缓存获取
        if (isCache) {
            // Nothing is applied when there is no cached list under the key.
            ArrayList<DoQuestionCatalogModel.Progress> resultList = (ArrayList<DoQuestionCatalogModel.Progress>) CacheDiskUtils.getInstance().getSerializable(bindView.cacheKey);
            if (resultList != null) {
                handleData(resultList);
            }
        }

        AllProgressReq req = new AllProgressReq();
        req.setSubjectId(String.valueOf(bindView.subjectId));

        // The ids come as a set, so an exam that appears at both tree levels is requested only
        // once.
        req.getExamIds().addAll(getExamIds());
        App.getRetrofit(QuestionApi.class)
                .getAllProgress(req)
                .compose(RxUtils.httpResponseTransformer())
                .as(RxUtils.autoDisposeConverter(activity))
                .subscribe(new CommonObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The response maps each exam id to an object with progress and done. For
                        // example, {"5": {"progress": 3, "done": 1}} becomes a Progress with
                        // examId 5, progress 3 and done 1.
                        Map map = DataUtil.castMap(o);
                        ArrayList<DoQuestionCatalogModel.Progress> resultList = new ArrayList<>();
                        for (Object key : map.keySet()) {
                            DoQuestionCatalogModel.Progress progress = new DoQuestionCatalogModel.Progress();
                            progress.examId = DataUtil.castInt(key);
                            Map map1 = DataUtil.castMap(map.get(key));
                            progress.progress = DataUtil.castInt(map1.get("progress"));
                            progress.done = DataUtil.castInt(map1.get("done"));
                            resultList.add(progress);
                        }

                        //缓存
                        CacheDiskUtils.getInstance().put(bindView.cacheKey, resultList, TimeUtil.getSecondOfHour(2));

                        handleData(resultList);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // onComplete is called by hand so the refresh indicator also closes when
                        // the request fails.
                        super.onError(e);
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        bindView.getBinding().refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * A group parent and its first child are built from the same entity, so they share an exam_id;
     * the HashSet keeps that id once.
     */
    private HashSet<String> getExamIds() {
        HashSet<String> examIds = new HashSet<>();
        ListUtil.forEachTree(dataList, s->s.children, s->{
            examIds.add(s.exam_id);
        });
        return examIds;
    }

    /**
     * Progress is reset on every node in the tree. Then each node whose exam_id, compared as an int,
     * matches a result takes that progress.
     */
    private void handleData(ArrayList<DoQuestionCatalogModel.Progress> resultList) {
        //先清空
        ListUtil.forEachTree(dataList, s->s.children, s->{
            // Clearing first means a node missing from the new results shows no progress rather
            // than an older value.
            s.progress = null;
        });

        ListUtil.forEachTree(dataList, s->s.children, s->{
            // The node's string exam_id is converted to an int before the comparison, so "7"
            // matches examId 7.
            ListUtil.find(resultList, o->o.examId == DataUtil.castInt(s.exam_id), find -> s.progress = find);
        });

        //刷新列表
        bindView.getBinding().recyclerView.getAdapter().notifyDataSetChanged();
    }
}
