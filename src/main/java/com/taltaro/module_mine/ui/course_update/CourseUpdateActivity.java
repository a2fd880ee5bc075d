/*
 * Shows course updates for the user's saved profession. The saved id comes from KVUtils and sets
 * the action-bar title. A "选择专业" menu opens the profession picker through the router; a picked
 * profession replaces the title and makes the view model fetch again. When nothing is saved, a
 * prompt is shown and the picker opens at once. The initial fetch is done by
 * CourseUpdateVM.onCreate.
 */
package com.taltaro.module_mine.ui.course_update;

import android.content.Intent;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.entity.cache_entity.IdNameEntity;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.ProfessionUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.lib_core.utils.KVUtils;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.ActivityCourseUpdateBinding;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseUpdateActivity extends BaseActivity<ActivityCourseUpdateBinding, CourseUpdateVM> {

    /**
     * Set in handleView. If it comes back null, handleView returns early and the menu gets no
     * click listener.
     */
    private ArrayList<IdNameEntity> allProfessions;
    /**
     * Index of the saved profession within allProfessions; it stays 0 when the saved id is not in
     * the list.
     */
    int currentTabPosition = 0;

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_course_update;
    }

    @Override
    public CourseUpdateVM bindViewModel(ActivityCourseUpdateBinding binding) {
        CourseUpdateVM vm = new CourseUpdateVM();
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void handleView() {
        // 0 is the default and means no profession has been chosen yet.
        int userSelectId = (int) KVUtils.get("key_user_select_profession_id", 0);
        binding.actionBar.back.setOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        if (userSelectId == 0) {
            T.show("请选择您的专业");
        }else {
            // An id that matches no known profession clears the title instead of leaving the
            // layout's text.
            IdNameEntity entity = ProfessionUtils.getProfessionById(userSelectId);
            if (entity != null) {
                binding.actionBar.title.setText(entity.getName());
            }else {
                binding.actionBar.title.setText("");
            }
        }
        /*
         * 顶部按钮
         */
        binding.actionBar.textMenu.setText("选择专业");
        binding.actionBar.textMenu.setTextColor(App.getSafeColor(R.color.actionBarBlueColor));
        //获取专业列表数据
        allProfessions = ProfessionUtils.getAllProfessions();
        //专业名称列表
        ArrayList<String> titleArray = new ArrayList<>();
        // Returning here skips both the menu listener and the automatic picker below, so without a
        // profession list the menu does nothing.
        if (allProfessions == null) {
            T.show("请去题库选择您的科目");
            return;
        }
        int size = allProfessions.size();
        // Example: ids [5, 8, 12] with saved id 8 give currentTabPosition 1 and titleArray holding
        // the three names in list order.
        for (int i = 0; i < size; i++) {
            if (allProfessions.get(i).getId() == userSelectId) {
                currentTabPosition = i;
            }
            titleArray.add(allProfessions.get(i).getName());
        }
        binding.actionBar.textMenu.setOnClickListener(view -> {
            Routerfit.register(RouterApi.class).skipSelectUpdateProfessionActivity((resultCode, data) -> {
                // -1 is the code SelectUpdateProfessionActivity.dropActivity passes to
                // Routerfit.setResult. Any other result leaves the title and list unchanged. The
                // new choice is not written to KVUtils in this code, so it lasts only for this
                // screen.
                if (resultCode == -1 && data instanceof IdNameEntity) {
                    IdNameEntity entity = (IdNameEntity)data;
                    binding.actionBar.title.setText(entity.getName());
                    binding.getVm().fetchCourseUpdateDatas(entity.getId());
                }
            });
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        // Without a profession the picker opens at once, now that the menu has its listener.
        if (userSelectId == 0) {
            binding.actionBar.textMenu.callOnClick();
        }
    }

    @Override
    public void initParam(Intent intent, Bundle bundle) {

    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("课程更新");
    }

    @Override
    public String getScreenUrl() {
        return "0428/user/course/update/activity";
    }
}
