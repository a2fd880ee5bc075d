/*
 * Shows the answer sheet for a list of questions and reports the user's choice back to the caller.
 * initParam reads the question list, mode, time used, cancel-button flag and title from the
 * Intent, and DoQuestionDataHandler turns them into modelList. handleView lays that same list out
 * in a five-column grid and wires the clear, retry and view-solution buttons. Each button only
 * sets a flag on the shared result object. finish then hands that object to the router as a
 * RESULT_OK result, so even the back arrow returns it.
 */
package com.taltaro.module_question.ui.question;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.base_ui.BaseVMActivity;
import com.taltaro.lib_common.entity.QuestionAnswerResult;
import com.taltaro.lib_common.entity.QuestionEntity;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.view.MyAlertDialog;
import com.taltaro.lib_core.toast.T;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ActivityDoQuestionAnswerBinding;
import com.taltaro.module_question.ui.question.adapter.DoQuestionAnswerAdapter;
import com.taltaro.module_question.ui.question.adapter.DoQuestionAnswerModel;
import com.taltaro.module_question.ui.question.adapter.DoQuestionDataHandler;

import java.util.ArrayList;
import java.util.List;

@SensorsDataIgnoreTrackAppViewScreen
public class DoQuestionAnswerActivity extends BaseVMActivity<ActivityDoQuestionAnswerBinding, BaseViewModel<DoQuestionAnswerActivity>> {
    /**
     * Display modes read from the "type" extra. Only TYPE_EXAM_FINISH changes this screen
     * directly, by showing the bottom bar; the mode is also passed to the data handler.
     */
    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_EXAM = 1;
    public final static int TYPE_EXAM_FINISH = 2;
    List<QuestionEntity> dataList;
    public int type = TYPE_NORMAL;
    /**
     * Comes from the "useTime" extra and is 0 when the extra is absent; it is only passed on to
     * the data handler.
     */
    public int useTime;//耗时
    String title;
    boolean showCancelBtn = false;
    private GridLayoutManager gridLayoutManager;
    /**
     * This one list is filled by the data handler and read by the adapter and the span lookup, and
     * the clear action resets it in place. Replacing the instance would leave the adapter showing
     * the old list.
     */
    private List<DoQuestionAnswerModel> modelList = new ArrayList<>();

    @Override
    public void initParam(Intent bundle, Bundle savedInstanceState) {
        setStatusBarColor(R.color.actionBarBlueColor);
        // This is an unchecked cast. When the "list" extra is absent, null is handed to the data
        // handler as is.
        dataList = (List<QuestionEntity>) bundle.getSerializableExtra("list");
        type = bundle.getIntExtra("type", TYPE_NORMAL);
        useTime = bundle.getIntExtra("useTime", 0);
        showCancelBtn = bundle.getBooleanExtra("showCancelBtn", false);
        title = bundle.getStringExtra("title");

        handleData();
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_do_question_answer;
    }

    /**
     * The buttons collect the user's choice here as flags, and finish returns it to the caller.
     */
    public QuestionAnswerResult result = new QuestionAnswerResult();

    @Override
    public void handleView() {
        binding.title.setText(title);
        binding.back.setOnClickListener(v -> {
            finish();
        });

        // Each row has five spans, and each model sets its own width through spanCount. For
        // example, a model with spanCount 5 fills a whole row, while five models with spanCount 1
        // share one row. GridLayoutManager rejects a span size larger than 5.
        gridLayoutManager = new GridLayoutManager(this, 5);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int index) {
                return modelList.get(index).spanCount;
            }
        });
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(new DoQuestionAnswerAdapter(modelList, this));

        binding.layoutDelete.setVisibility(showCancelBtn?View.VISIBLE:View.GONE);
        binding.layoutDelete.setOnClickListener(v -> {
            new MyAlertDialog(this).setMessage("确认清除当前所有做题记录？")
                    .setPositiveButton("立即清除", R.color.colorRed, (dialog, which) -> {
                        // Clearing only zeroes the counters on the existing models; no item is
                        // removed. The flag tells the caller to clear its own records too.
                        result.isClearRecord = true;
                        for (DoQuestionAnswerModel model : modelList) {
                            model.isDoShortAnswer = 0;
                            model.totalHalfRightNum = 0;
                            model.totalWrongNum = 0;
                            model.totalRightNum = 0;
                            model.halfRightNum = 0;
                            model.wrongNum = 0;
                            model.rightNum = 0;
                        }
                        // The models are edited in place, so a full redraw is needed for the
                        // zeroed counts to appear.
                        binding.recyclerView.getAdapter().notifyDataSetChanged();
                        T.show("清除成功");
                    })
                    .setCancelButton()
                    .show();
        });

        // The retry and view-solution buttons are only offered after an exam has finished.
        binding.layoutBottom.setVisibility(type == TYPE_EXAM_FINISH?View.VISIBLE:View.GONE);
        binding.textAgain.setOnClickListener(v -> {
            // Setting the flag before calling finish matters, because finish reads result when it
            // sends it back.
            result.isRestartExam = true;
            finish();
        });
        binding.textResolve.setOnClickListener(v -> {
            result.isViewResolve = true;
            finish();
        });
    }

    private void handleData() {
        DoQuestionDataHandler.handleAnswerData(dataList, modelList, type, useTime);
    }

    @Override
    public void finish() {
        // When records were cleared, index is raised to at least 1. For example, an index of 0
        // becomes 1, while an index of 3 is kept.
        if (result.isClearRecord && result.index < 1) {
            result.index = 1;
        }
        // This runs on every call to finish, so the caller gets a result even when no button set a
        // flag.
        Routerfit.setResult(Activity.RESULT_OK, result);
        super.finish();
    }

    @Override
    public BaseViewModel<DoQuestionAnswerActivity> bindViewModel(ActivityDoQuestionAnswerBinding binding) {
        return null;
    }

    @Override
    public String getScreenUrl() {
        return "/question/do/answer/activity";
    }
}
