/*
 * Shows the gift courses passed in by the launching intent and hands them, with a home tab index,
 * to GiftCourseVM, which does the claiming and the navigation away. initParam reads the extras
 * into fields, and bindViewModel builds the view model from those fields and binds it to the
 * layout. Back press skips the claim and routes straight to the main activity. The activity
 * registers itself with ActivityUtils on create and supplies a tracking subject and screen path.
 */
package com.taltaro.module_regist_login.ui.gift_course;

import android.content.Intent;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.selnotro.yifei.route.Routerfit;
import com.taltaro.lib_common.api.RouterApi;
import com.taltaro.lib_common.entity.GiftCourseResponseEntity;
import com.taltaro.lib_common.mvvm.base.BaseActivity;
import com.taltaro.lib_common.utils.ActivityUtils;
import com.taltaro.lib_common.utils.SensorsUtils;
import com.taltaro.module_regist_login.R;
import com.taltaro.module_regist_login.databinding.ActivityGiftCourseBinding;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftCourseActivity extends BaseActivity<ActivityGiftCourseBinding, GiftCourseVM> {

    private List<GiftCourseResponseEntity> giftCourse;
    private int tabPosition;

    @Override
    protected void setStatusBarColor() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.buttonBackground1)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    public void initParam(Intent intent, Bundle savedInstanceState) {
        if (intent != null) {
            // Stays null when the extra is absent or the intent is null; bindViewModel passes this
            // value on as the view model's course source.
            giftCourse = intent.getParcelableArrayListExtra("giftCourse");
            tabPosition = intent.getIntExtra("tabPosition", 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.addActivity(this);
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.activity_gift_course;
    }

    @Override
    public GiftCourseVM bindViewModel(ActivityGiftCourseBinding binding) {
        // Reads the fields that initParam filled; tabPosition is 0 when the extra was absent.
        GiftCourseVM vm = new GiftCourseVM(giftCourse, tabPosition);
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void handleView() {
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so back press never just closes the page; it routes to the main
        // activity with the same arguments as the view model's failure route and claims nothing.
        Routerfit.register(RouterApi.class).skipMainActivity(0, 0, true);
    }

    @Override
    public JSONObject getTrackProperties() throws JSONException {
        return SensorsUtils.trackSubject("领取课程");
    }

    @Override
    public String getScreenUrl() {
        return "0429/login/gift/course/activity";
    }
}
