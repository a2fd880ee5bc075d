/*
 * Shows the notices tab. It creates a NoticeVM and binds it to the layout, leaving all loading to
 * that view model and the bindings.
 */
package com.taltaro.module_mine.ui.my_message;

import android.os.Bundle;

import com.taltaro.lib_common.mvvm.base.BaseFragment;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.FragmentNoticeBinding;

/**
 * The notices tab of the message screen: the pushed notifications kept in the database.
 */
public class NoticeFragment extends BaseFragment<FragmentNoticeBinding, NoticeVM> {

    public static NoticeFragment instance() {
        // Each call gives a new fragment with no arguments, so initParam has nothing to read.
        return new NoticeFragment();
    }

    @Override
    protected String analyticsName() {
        return this.getClass().getName();
    }

    @Override
    public void initParam(Bundle savedInstanceState) {
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.fragment_notice;
    }

    @Override
    public NoticeVM bindViewModel(FragmentNoticeBinding binding) {
        // A new view model is made on every call, and no reference to this fragment is passed into
        // it here.
        NoticeVM vm = new NoticeVM();
        binding.setVm(vm);
        return vm;
    }
}
