/*
 * Shows a subject's exam chapters either as a flat list or grouped into two levels, with optional
 * progress for each exam. initParam reads the entity list and the options, then builds the
 * disk-cache key for progress. handleView turns the entities into DoQuestionCatalogVM.dataList,
 * and the adapter shows that same list. viewCreated asks the view model for progress (cached
 * first) when isGetProgress is set, and pull-to-refresh goes through the view model too. The
 * public fields are read or set by the view model through its bound view.
 */
package com.taltaro.module_question.ui.question;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.entity.ExamQuestionEntity;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ActivityDoQuestionCatalogBinding;
import com.taltaro.module_question.ui.question.adapter.DoQuestionCatalogAdapter;
import com.taltaro.module_question.ui.question.adapter.DoQuestionCatalogModel;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

//目录列表
public class DoQuestionCatalogActivity extends BaseVMActivity<ActivityDoQuestionCatalogBinding, DoQuestionCatalogVM> {
    List<ExamQuestionEntity> list;
    public int subjectId;
    public int from;
    public int examType;
    boolean isTree;
    public String title;
    public boolean isGetProgress;
    /**
     * The view model's refresh sets this to true, and each onResume resets it to false.
     */
    public boolean isRefreshExam = false;
    public String cacheKey;

    @Override
    public void initParam(Intent bundle, Bundle savedInstanceState) {
        list = (List<ExamQuestionEntity>) bundle.getSerializableExtra("list");
        // When the extras are missing, subjectId and examType default to -1. from defaults to 1,
        // which tracking treats as the plain chapter list.
        subjectId = bundle.getIntExtra("subjectId", -1);
        from = bundle.getIntExtra("from", 1);
        examType = bundle.getIntExtra("examType", -1);
        isTree = bundle.getBooleanExtra("isTree", false);
        title = getIntent().getStringExtra("title");
        isGetProgress = getIntent().getBooleanExtra("isGetProgress", false);

        // The key joins the subject and the title, for example subjectId 12 with title "A" gives
        // "allprogress/12/A". A missing title gives "allprogress/12/null".
        cacheKey = String.format("allprogress/%s/%s", subjectId, title);
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_do_question_catalog;
    }

    @Override
    public DoQuestionCatalogVM bindViewModel(ActivityDoQuestionCatalogBinding binding) {
        return new DoQuestionCatalogVM();
    }


    @Override
    protected void onResume() {
        super.onResume();
        isRefreshExam = false;
    }

    @Override
    public void handleView() {
        // The models are built before the adapter is created, so the adapter starts with the full
        // list.
        handleData(list);

        binding.actionBar.title.setText(title);
        binding.actionBar.back.setOnClickListener(v -> {
            finish();
        });

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the view model's own list, so progress written onto those nodes
        // appears once the view model calls notifyDataSetChanged.
        binding.recyclerView.setAdapter(new DoQuestionCatalogAdapter(viewModel.dataList, this));

        binding.refreshLayout.setOnRefreshListener(layout -> {
            viewModel.refresh();
        });
    }

    @Override
    public void viewCreated() {
        super.viewCreated();

        // queryAllProgress(true) shows any cached progress at once and then still asks the server.
        if (isGetProgress) {
            viewModel.queryAllProgress(true);
        }
    }

    private void handleData(List<ExamQuestionEntity> list) {
        // A null list leaves dataList empty, so the screen shows no rows.
        if (list == null) {
            return;
        }
        // Grouping works by group_name. The first entity of a group becomes both a type 1 parent
        // and a separate type 2 child of that parent, and later entities with the same name are
        // added as more children. For example, A(g1), B(g1), C(g2) gives parents g1[A, B] and
        // g2[C].
        if (isTree) {
            for (ExamQuestionEntity bean : list) {
                int index = ListUtil.findFirstIndex(viewModel.dataList,
                        s->s.group_name.equals(bean.group_name));
                DoQuestionCatalogModel parent = null;
                if (index == -1) {
                    parent = DoQuestionCatalogModel.toFromExamQuestionEntity(bean);
                    parent.type = 1;
                    viewModel.dataList.add(parent);
                } else {
                    parent = viewModel.dataList.get(index);
                }
                DoQuestionCatalogModel parent2 = DoQuestionCatalogModel.toFromExamQuestionEntity(bean);
                parent2.type = 2;
                parent.children.add(parent2);
            }
        } else {
            // Without grouping, each entity becomes a type 2 row at the top level in input order.
            for (ExamQuestionEntity bean : list) {
                DoQuestionCatalogModel parent2 = DoQuestionCatalogModel.toFromExamQuestionEntity(bean);
                parent2.type = 2;
                viewModel.dataList.add(parent2);
            }
        }
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        // from values 2 and 3 share the wrong-question/favourite chapter label. 1 and any other
        // value get the plain chapter-list label.
        switch (from) {
            case 1:
                return SensorsUtils.trackSubject("章节列表");
            case 2:
            case 3:
                return SensorsUtils.trackSubject("错题/收藏章节列表");
            default:
                return SensorsUtils.trackSubject("章节列表");
        }
    }

    @Override
    public String getScreenUrl() {
        return "0103/question/do/catalog/activity";
    }
}
