/*
 * Hosts either the wrong-question book (from == 1) or the favorites (any other value) for one
 * subject, shown as two StarQuestionFragment tabs, all and last seven days, in a ViewPager. The
 * activity reads its parameters from the intent. The fragments read from and subjectId back
 * through getA() and call refresh to reload through StarQuestionVM.
 */
package com.taltaro.module_question.ui.question;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.taltaro.lib_common.entity.ExamQuestionEntity;
import com.taltaro.lib_common.function.VoidCallback;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.ActivityStarQuestionBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StarQuestionActivity extends BaseActivity<ActivityStarQuestionBinding, StarQuestionVM> {

    /**
     * Fragments are added in the same order as the tab titles passed to setViewPager.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>(2);

    /**
     * Defaults to -1 when the extra is missing, which shows the favorites title.
     */
    int from = -1; // 1 错题本，其他 收藏
    int subjectId;

    /**
     * Both tabs are created with the activity. The string becomes the fragment's type and tags its
     * analytics name.
     */
    StarQuestionFragment allFragment = new StarQuestionFragment("全部");
    StarQuestionFragment recentFragment = new StarQuestionFragment("最近七天");

    List<ExamQuestionEntity> zjlxList;
    List<ExamQuestionEntity> mnsjList;
    List<ExamQuestionEntity> lnztList;
    List<ExamQuestionEntity> vipList;

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        from = intent.getIntExtra("from", -1);
        subjectId = intent.getIntExtra("subjectId", -1);
        // Each list is null when its extra is absent.
        zjlxList = (List<ExamQuestionEntity>) intent.getSerializableExtra("zjlxList");
        mnsjList = (List<ExamQuestionEntity>) intent.getSerializableExtra("mnsjList");
        lnztList = (List<ExamQuestionEntity>) intent.getSerializableExtra("lnztList");
        vipList = (List<ExamQuestionEntity>) intent.getSerializableExtra("vipList");
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_star_question;
    }

    @Override
    public StarQuestionVM bindViewModel(ActivityStarQuestionBinding binding) {
        return new StarQuestionVM();
    }

    @Override
    public void handleView() {
        binding.actionBar.title.setText(from == 1 ? "错题本" : "收藏");
        binding.actionBar.back.setOnClickListener(v -> finish());

        fragmentList.add(allFragment);
        fragmentList.add(recentFragment);

        binding.tabLayout.setViewPager(binding.viewPager, new String[]{"全部", "最近七天"}, StarQuestionActivity.this, fragmentList);
    }


    /**
     * Pull-to-refresh entry point for the tabs. It asks the view model to reload with true and
     * passes on the caller's callback, which the fragments use to end their refresh animation.
     */
    public void refresh(VoidCallback refresh) {
        viewModel.getWrongQuestion(true, refresh);
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("错题/收藏");
    }

    @Override
    public String getScreenUrl() {
        return "0106/question/star/activity";
    }

}
