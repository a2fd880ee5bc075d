/*
 * Shows one subject's question page inside the main screen's pager. instance stores the subject
 * id, profession id and name in the arguments. initParam reads them back, and bindViewModel passes
 * those fields to a new QuestionSubVM that it sets on the binding. onViewCreated wires
 * pull-to-refresh to the view model's fetchDatas with load-more turned off, and refreshDataFinish
 * stops the refresh indicator.
 */
package com.taltaro.module_question.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltaro.lib_common.mvvm.base.BaseFragment;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.FragmentQuestionSubBinding;

import timber.log.Timber;

public class QuestionSubFragment extends BaseFragment<FragmentQuestionSubBinding, QuestionSubVM> {

    public static String PAGE_ID = "0102";
    public static String PAGE_TITLE = "题库首页";
    /**
     * True between onViewCreated and onDestroyView.
     */
    public boolean isCreateView = false;

    /**
     * The ids and the name go into the arguments, so a fragment rebuilt through the
     * no-argument constructor keeps them.
     */
    public static QuestionSubFragment instance(int subjectId, int professionId, String subjectName) {
        QuestionSubFragment fg = new QuestionSubFragment(subjectName);
        Bundle bd = new Bundle();
        bd.putInt(KEY_SUBJECT_ID, subjectId);
        bd.putInt(KEY_PROFESSION_ID, professionId);
        bd.putString(KEY_SUBJECT_NAME, subjectName);
        fg.setArguments(bd);
        return fg;
    }

    @Override
    protected String analyticsName() {
        // Plain concatenation, so a null subject name adds the text "null".
        return this.getClass().getName() + subjectName;
    }

    public static final String KEY_SUBJECT_ID = "key_subject_id";
    public static final String KEY_PROFESSION_ID = "key_profession_id";
    private static final String KEY_SUBJECT_NAME = "key_subject_name";
    private int subjectId, professionId;
    private String subjectName;

    /**
     * Android recreates fragments through a public no-argument constructor; subjectName then comes
     * only from the arguments.
     */
    public QuestionSubFragment() {

    }

    public QuestionSubFragment(String semesterName) {
        this.subjectName = semesterName;
    }

    @Override
    public void initParam(Bundle bd) {
        // Keys that are missing read as 0 for the ids.
        subjectId = bd.getInt(KEY_SUBJECT_ID);
        professionId = bd.getInt(KEY_PROFESSION_ID);
        // Falls back to the name given to the constructor when the key is absent.
        subjectName = bd.getString(KEY_SUBJECT_NAME, subjectName);
    }

    @Override
    public int layoutId(Bundle bd) {
        return R.layout.fragment_question_sub;
    }

    @Override
    public QuestionSubVM bindViewModel(FragmentQuestionSubBinding binding) {
        // Uses the fields filled by initParam, so if that has not run they hold 0 and the
        // constructor's name.
        QuestionSubVM vm = new QuestionSubVM(subjectId, professionId, subjectName);
        binding.setVm(vm);
        return vm;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        isCreateView = true;
        Timber.tag("子页面").i(subjectName);
        // Load-more is disabled, which is why onLoadMore below does nothing.
        binding.srl.setEnableLoadMore(false);
        binding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only starts a new fetch; stopping the indicator is left to refreshDataFinish.
                binding.getVm().fetchDatas();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isCreateView = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    void refreshDataFinish() {
        binding.srl.finishRefresh();
    }

}
