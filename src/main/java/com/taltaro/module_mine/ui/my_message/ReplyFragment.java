/*
 * Shows one paged list of the message screen. instance stores the type in the arguments, initParam
 * reads it back, and bindViewModel passes it to ReplyVM. onViewCreated wires pull-to-refresh and
 * load-more to fetchDatas and then asks for the first page. The three public finish methods end
 * the refresh or load-more states.
 */
package com.taltaro.module_mine.ui.my_message;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltaro.lib_common.mvvm.base.BaseFragment;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.databinding.FragmentReplyBinding;

/**
 * The replies or likes tab of the message screen (type "回复" or "点赞"), ten rows a page.
 */
public class ReplyFragment extends BaseFragment<FragmentReplyBinding, ReplyVM> {
    /**
     * Read from the arguments. It stays null if the fragment was built without instance.
     */
    private String type;

    public static ReplyFragment instance(String type) {
        ReplyFragment fragment = new ReplyFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String analyticsName() {
        return this.getClass().getName();
    }

    @Override
    public void initParam(Bundle bundle) {
        // Has to run before bindViewModel, which passes type on to ReplyVM.
        type = bundle.getString("type");
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.fragment_reply;
    }

    @Override
    public ReplyVM bindViewModel(FragmentReplyBinding binding) {
        ReplyVM vm = new ReplyVM(type);
        binding.setVm(vm);
        return vm;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refresh asks for the first page again by passing true; load-more asks for the next page
        // by passing false.
        binding.refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                viewModel.fetchDatas(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.fetchDatas(true);
            }
        });
        // The list's adapter comes from the binding, which the first page needs.
        binding.executePendingBindings();
        // Loads the first page at once, without waiting for the user to pull.
        viewModel.fetchDatas(true);
    }

    public void refreshFinished() {
        binding.refreshLayout.finishRefresh();
    }

    /**
     * Marks the end of the list, so the footer stops loading more.
     */
    public void noMoreData() {
        binding.refreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void loadMoreFinished() {
        binding.refreshLayout.finishLoadMore();
    }
}
