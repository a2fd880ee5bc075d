/*
 * Hosts the question home page: a ViewPager of subject fragments switched by one of two tab
 * strips, ctlTop or ctlTop2. It creates its QuestionMainVM2 itself and stores it on the binding.
 * bindViewPager receives tab titles, fragments and subject ids in matching order. It selects the
 * tab whose id equals the subject saved under "key_user_select_subject_id", and it saves each
 * newly selected page's id under that same key. showNoNetWorkView shows an overlay whose retry
 * button asks the view model to fetch again.
 */
package com.taltaro.module_question.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.taltaro.lib_common.mvvm.base.BaseFragment;
import com.taltaro.lib_common.utils.ListUtil;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.FragmentQuestionMain2Binding;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionMainFragment2 extends BaseFragment<FragmentQuestionMain2Binding, QuestionMainVM2> implements ScreenAutoTracker {

    /**
     * QuestionMainAdapter also reads PAGE_TITLE and PAGE_ID when it routes to shop detail, and
     * PAGE_TITLE is passed to SensorsUtils.trackSubject.
     */
    public static final String PAGE_ID="0102";
    public static final String PAGE_TITLE="题库首页";

    /**
     * These hold the latest lists from bindViewPager so that onPageSelected can turn a page
     * position into a subject id.
     */
    private ArrayList<String> tabEntities;
    private ArrayList<Integer> subjectIds;

    @Override
    public void initParam(Bundle savedInstanceState) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected String analyticsName() {
        return getClass().getName();
    }

    @Override
    public boolean isOpenAnalytics() {
        return false;
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.fragment_question_main2;
    }

    @Override
    public QuestionMainVM2 bindViewModel(FragmentQuestionMain2Binding binding) {
        // The view model is put on the binding here, and showNoNetWorkView later reads it back
        // through binding.getVm().
        QuestionMainVM2 vm2 = new QuestionMainVM2();
        binding.setVm(vm2);
        return vm2;
    }

    void bindViewPager(ArrayList<String> cTabEntities, ArrayList<Fragment> mFragments, ArrayList<Integer> cSubjectIds, boolean isProfession, boolean isExamTime) {
        tabEntities = cTabEntities;
        subjectIds = cSubjectIds;

        // The item is an Integer, so comparing it with the int subjectId unboxes it and compares
        // values. For ids [11, 23, 40] and a saved 23, first is 1. When nothing matches, first is
        // negative and no tab is forced.
        int subjectId = (Integer) KVUtils.get("key_user_select_subject_id", 0);
        int first = ListUtil.findFirstIndex(cSubjectIds, item -> {
            if (item == subjectId) {
                return true;
            }
            return false;
        });

        // If both flags are true, the isExamTime block runs last, so ctlTop2 is the visible strip.
        // If neither is true, no strip is attached, but the page listener is still added.
        if (isProfession) {
            binding.ctlTop.setVisibility(View.VISIBLE);
            binding.ctlTop2.setVisibility(View.INVISIBLE);

            binding.ctlTop.setViewPager(binding.vpContainer, true, tabEntities.toArray(new String[]{}), getChildFragmentManager(), mFragments);
            if (first >= 0) {
                binding.ctlTop.setCurrentTab(first);
            }
        }
        if (isExamTime) {
            binding.ctlTop.setVisibility(View.INVISIBLE);
            binding.ctlTop2.setVisibility(View.VISIBLE);

            // Only this branch checks isAdded and a non-empty title list before attaching the
            // strip.
            if (isAdded() && tabEntities!=null && !tabEntities.isEmpty()) {
                binding.ctlTop2.setViewPager(binding.vpContainer, true, tabEntities.toArray(new String[]{}), getChildFragmentManager(), mFragments);
            }
            if (first >= 0) {
                binding.ctlTop2.setCurrentTab(first);
            }
        }

        binding.vpContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The size check skips saving when a position has no matching subject id.
                if (subjectIds != null && subjectIds.size() > position) {
                    KVUtils.put("key_user_select_subject_id", subjectIds.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject(PAGE_TITLE);
    }

    @Override
    public String getScreenUrl() {
        return null;
    }

    void showNoNetWorkView() {
        binding.noNetwork.getRoot().setVisibility(View.VISIBLE);

        // The overlay is hidden before the refetch, so a later call to showNoNetWorkView can show
        // it again.
        binding.noNetwork.btnRetry.setOnClickListener(v -> {
            binding.noNetwork.getRoot().setVisibility(View.GONE);
            binding.getVm().fetchSubFragmentDatas();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
