/*
 * Shows one tab of the host screen: four category rows, each with the number of question ids it
 * holds, and opens the question catalog for a tapped row. Data arrives through setData, which
 * waits until the view exists. Click handlers read the lists at click time, so they see whatever
 * handleData stored last. Pull-to-refresh, the toast text and the launch arguments all depend on
 * the host, reached via getA(), being a StarQuestionActivity.
 */
package com.taltaro.module_question.ui.question;

import android.os.Bundle;
import android.view.View;

import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.base_ui.BaseVMFragment;
import com.taltaro.lib_common.entity.ExamQuestionEntity;
import com.taltaro.lib_common.function.Supplier;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.ViewOnClickListener;
import com.taltaro.lib_core.toast.T;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.FragmentStartQuestionBinding;

import java.util.List;

public class StarQuestionFragment extends BaseVMFragment<FragmentStartQuestionBinding, BaseViewModel<StarQuestionFragment>> {

    /**
     * Bundle key for type, used both in the arguments and in the saved state.
     */
    private static final String KEY_TYPE = "key_type";
    private String type;

    /**
     * type is appended to the analytics name so the two tabs report separately. It travels in the
     * arguments too, so it survives recreation.
     */
    public StarQuestionFragment(String type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putString(KEY_TYPE, type);
        setArguments(args);
    }

    /**
     * Used when Android recreates the fragment; type is then read back from the restored arguments.
     */
    public StarQuestionFragment() {
    }

    List<ExamQuestionEntity> zjlxList;
    List<ExamQuestionEntity> mnsjList;
    List<ExamQuestionEntity> lnztList;
    List<ExamQuestionEntity> vipList;

    @Override
    protected String analyticsName() {
        // For example, the all tab reports the class name followed by 全部.
        return getClass().getName() + type;
    }

    @Override
    public void initParam(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            type = savedInstanceState.getString(KEY_TYPE, type);
        }
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.fragment_start_question;
    }

    @Override
    protected BaseViewModel<StarQuestionFragment> bindViewModel() {
        // No view model is used; the data comes from the host activity.
        return null;
    }

    @Override
    public void handleView() {
        // The host reloads, and the callback ends this tab's refresh animation.
        binding.refreshLayout.setOnRefreshListener(v -> getA().refresh(() -> binding.refreshLayout.finishRefresh()));
        // Each row passes a supplier rather than the list, so a click sees a list set by a later
        // handleData. The int is the exam type handed to the catalog and the boolean is its tree
        // flag.
        binding.layoutZjlx.setOnClickListener(getViewOnClickListener(() -> zjlxList, "章节练习", 1, true));
        binding.layoutMnsj.setOnClickListener(getViewOnClickListener(() -> mnsjList, "模拟试卷", 2, false));
        binding.layoutLnzt.setOnClickListener(getViewOnClickListener(() -> lnztList, "历年真题", 3, false));
        binding.layoutVip.setOnClickListener(getViewOnClickListener(() -> vipList, "VIP押题", 5, true));
    }

    public FragmentStartQuestionBinding getBinding() {
        return binding;
    }

    public StarQuestionActivity getA() {
        // Casts the host, so hosting this fragment in another activity throws ClassCastException;
        // once detached, getActivity returns null.
        return (StarQuestionActivity) getActivity();
    }

    public void setData(List<ExamQuestionEntity> zjlxList,
                        List<ExamQuestionEntity> mnsjList,
                        List<ExamQuestionEntity> lnztList,
                        List<ExamQuestionEntity> vipList) {
        // Before the view exists binding is null, so the update is queued on createdCallbackList
        // to run later; after that it is applied at once.
        if (binding == null) {
            createdCallbackList.add(() -> handleData(zjlxList, mnsjList, lnztList, vipList));
        } else {
            handleData(zjlxList, mnsjList, lnztList, vipList);
        }
    }

    public void handleData(List<ExamQuestionEntity> zjlxList, List<ExamQuestionEntity> mnsjList, List<ExamQuestionEntity> lnztList, List<ExamQuestionEntity> vipList) {
        this.zjlxList = zjlxList;
        this.mnsjList = mnsjList;
        this.lnztList = lnztList;
        this.vipList = vipList;

        // Each count is the total of question ids across a list's entries; for example, two
        // entries with 3 and 4 ids show 7.
        binding.textNumZjlx.setText(String.valueOf(ListUtil.sumInt(this.zjlxList, it -> it.questionIdList.size())));
        binding.textNumLnzt.setText(String.valueOf(ListUtil.sumInt(this.lnztList, it -> it.questionIdList.size())));
        binding.textNumMnsj.setText(String.valueOf(ListUtil.sumInt(this.mnsjList, it -> it.questionIdList.size())));
        binding.textNumVip.setText(String.valueOf(ListUtil.sumInt(this.vipList, it -> it.questionIdList.size())));
    }

    private ViewOnClickListener getViewOnClickListener(Supplier<List<ExamQuestionEntity>> supplier, String name, int examType, boolean isTree) {
        return new ViewOnClickListener() {
            @Override
            public void onMultiClick(View v) {
                // A null supplier, null list or empty list shows a toast naming wrong questions or
                // favorites instead of navigating.
                if (supplier == null || supplier.get() == null || supplier.get().isEmpty()) {
                    T.show(String.format("亲，暂时没有%s哟", getA().from == 1 ? "错题" : "收藏"));
                    return;
                }
                // The title joins the book name and the row name, for example 错题本·章节练习 when from
                // is 1. The mode argument is 3 for the wrong-question book and 2 for favorites.
                Routerfit.register(RouterApi.class)
                        .launchDoQuestionCatalogActivity(String.format("%s·%s", getA().from == 1 ? "错题本" : "收藏", name),
                                                         getA().subjectId,
                                                         isTree,
                                                         false,
                                                         examType,
                                                         getA().from == 1 ? 3 : 2,
                                                         supplier.get());
            }
        };
    }
}
