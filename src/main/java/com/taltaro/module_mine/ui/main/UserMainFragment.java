/*
 * Hosts the 我的 tab. bindViewModel builds a UserMainVM, binds it to the layout and points
 * pull-to-refresh at it. The public helpers let callers show or hide the message spot, end the
 * refresh spinner and reach the rvTop1 list.
 */
package com.taltaro.module_mine.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.taltaro.lib_common.mvvm.base.BaseFragment;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.UserFragmentMainBinding;

/**
 * The "我的" tab of the main screen: the user card, the three menus and pull to refresh.
 */
public class UserMainFragment extends BaseFragment<UserFragmentMainBinding, UserMainVM> {

    /**
     * Each call returns a new fragment with no arguments.
     */
    public static UserMainFragment instance() {
        return new UserMainFragment();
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
        return R.layout.user_fragment_main;
    }

    @Override
    public UserMainVM bindViewModel(UserFragmentMainBinding binding) {
        UserMainVM vm = new UserMainVM();
        binding.setVm(vm);
        // Pulling down loads the user, the config and the red spots again.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            vm.fetchUserInfo();
            // The listener only starts these two loads and never finishes the spinner itself, so
            // stopRefresh has to be called once loading ends.
            vm.syncUnreadMsgAndCourse();
        });
        return vm;
    }

    public void showMsgSpot() {
        binding.viewRedSpot.setVisibility(View.VISIBLE);
    }

    public void hideMsgSpot() {
        binding.viewRedSpot.setVisibility(View.GONE);
    }

    public void stopRefresh() {
        binding.refreshLayout.finishRefresh();
    }

    /**
     * Gives callers direct access to the rvTop1 view held by the binding.
     */
    public RecyclerView getTop1RecyclerView() {
        return binding.rvTop1;
    }
}
