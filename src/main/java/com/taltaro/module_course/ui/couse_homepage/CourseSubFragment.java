/*
 * Hosts one course tab: a pull-to-refresh list whose content comes from CourseSubVM. The
 * profession id and tab type travel in the arguments. initParam reads them back, and bindViewModel
 * hands the id to the view model. Pulling down calls the view model's fetchDatas, and the view
 * model calls refreshData when the request ends.
 */
package com.taltaro.module_course.ui.couse_homepage;

import android.os.Bundle;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltaro.lib_common.mvvm.base.BaseFragment;
import com.taltaro.module_course.R;
import com.taltaro.module_course.databinding.FragmentCourseSubBinding;

public class CourseSubFragment extends BaseFragment<FragmentCourseSubBinding, CourseSubVM> {
    public static final String KEY_PROFESSION_ID = "key_profession_id";
    private static final String KEY_TYPE = "key_type";
    private int professionId;
    /**
     * Kept so it can be appended to the analytics name. The arguments value wins when present.
     */
    private String type;

    /**
     * Used when Android recreates the fragment. type is then not set by the constructor and is
     * read back from the restored arguments bundle.
     */
    public CourseSubFragment() {
    }

    public CourseSubFragment(String type) {
        this.type = type;
    }


    /**
     * professionId and type travel in the arguments, so they survive recreation.
     */
    public static CourseSubFragment instance(int professionId, String type) {
        CourseSubFragment fragment = new CourseSubFragment(type);
        Bundle args = new Bundle();
        args.putInt(KEY_PROFESSION_ID, professionId);
        args.putString(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String analyticsName() {
        // Appending type gives each tab type its own analytics name.
        return getClass().getName() + type;
    }

    @Override
    public void initParam(Bundle args) {
        professionId = args.getInt(KEY_PROFESSION_ID);
        // If the bundle has no type, the value set by the constructor is kept.
        type = args.getString(KEY_TYPE, type);
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.fragment_course_sub;
    }

    @Override
    public CourseSubVM bindViewModel(FragmentCourseSubBinding binding) {
        // Reads professionId, so the arguments must have been parsed first; otherwise the view
        // model gets 0.
        CourseSubVM courseSubVM = new CourseSubVM(professionId);
        binding.setVm(courseSubVM);
        return courseSubVM;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Only pull-to-refresh is used, which is why onLoadMore is empty.
        binding.srl.setEnableLoadMore(false);
        binding.srl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                binding.getVm().fetchDatas();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * Called by the view model when a fetch ends; false marks the refresh as failed.
     */
    void refreshData(boolean isSuccess) {
        binding.srl.finishRefresh(isSuccess);
    }
}
