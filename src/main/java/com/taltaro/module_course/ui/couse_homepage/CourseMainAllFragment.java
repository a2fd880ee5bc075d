/*
 * Shows the all-courses page, bound to a CourseMainAllVM that bindViewModel creates and attaches
 * to the layout binding. Pulling down calls the view model's fetchDatas, and load-more is turned
 * off. refreshDataFinish ends the refresh, passing its flag as the refresh result.
 */
package com.taltaro.module_course.ui.couse_homepage;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltaro.lib_common.mvvm.base.BaseFragment;
import com.taltaro.module_course.R;
import com.taltaro.module_course.databinding.FragmentCourseMainAllBinding;

import timber.log.Timber;

public class CourseMainAllFragment extends BaseFragment<FragmentCourseMainAllBinding, CourseMainAllVM> {

    public static CourseMainAllFragment instance() {
        return new CourseMainAllFragment();
    }

    @Override
    protected String analyticsName() {
        return getClass().getName();
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.fragment_course_main_all;
    }

    @Override
    public CourseMainAllVM bindViewModel(FragmentCourseMainAllBinding binding) {
        CourseMainAllVM vm = new CourseMainAllVM();
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void initParam(Bundle argument) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // With load-more disabled, only onRefresh below does any work, which is why onLoadMore is
        // empty.
        binding.srl.setEnableLoadMore(false);
        binding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Uses the view model stored on the binding, the same instance bindViewModel
                // returned.
                binding.getVm().fetchDatas();
            }
        });
    }

    void refreshDataFinish(boolean isMyCourse) {
        // Any exception from finishing the refresh is logged and swallowed, so a call at a bad
        // moment cannot crash the page.
        try {
            binding.srl.finishRefresh(isMyCourse);
        } catch (Exception e) {
            Timber.e(e, "我的课程页报错");
        }
    }

}
