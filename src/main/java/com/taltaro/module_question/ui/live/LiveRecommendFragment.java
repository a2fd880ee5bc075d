/*
 * Hosts the live room's recommended-products tab. instance keeps the page reference both in a
 * field and in the arguments, and puts the product list into the arguments only when it has
 * entries. initParam reads page back from the arguments and the list from a saved-state bundle.
 * bindViewModel passes the list, possibly null, to LiveRecommendVM, which reads page through its
 * bound view when an item is clicked.
 */
package com.taltaro.module_question.ui.live;

import android.os.Bundle;

import com.taltaro.lib_common.mvvm.base.BaseFragment;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.FragmentLiveRecommendBinding;
import com.taltaro.module_question.entity.LiveVideoDetailsEntity;

import java.util.ArrayList;
import java.util.List;

public class LiveRecommendFragment extends BaseFragment<FragmentLiveRecommendBinding, LiveRecommendVM> {

    private ArrayList<LiveVideoDetailsEntity.ProductBindsBean> data;

    /**
     * Package-visible so LiveRecommendVM can read it when it builds the page id for an item click.
     */
    String page;

    public static LiveRecommendFragment instance(List<LiveVideoDetailsEntity.ProductBindsBean> data,String page) {
        LiveRecommendFragment liveRecommendFragment = new LiveRecommendFragment();
        // page is held in a field and also kept in the arguments bundle.
        liveRecommendFragment.page = page;
        Bundle bundle = new Bundle();
        bundle.putString("page", page);
        // A null or empty list is left out of the arguments.
        if (data != null && data.size() > 0) {
            // The raw cast needs the caller's list to be an ArrayList at runtime; the elements
            // must be Parcelable to be stored this way.
            bundle.putParcelableArrayList("data", (ArrayList) data);
        }
        liveRecommendFragment.setArguments(bundle);
        return liveRecommendFragment;
    }

    @Override
    protected String analyticsName() {
        return getClass().getName();
    }

    @Override
    public void initParam(Bundle savedInstanceState) {
        // The key check keeps the value instance placed in the field when the arguments lack
        // "page".
        if (getArguments() != null && getArguments().containsKey("page")) {
            page = getArguments().getString("page");
        }
        if (savedInstanceState != null) {
            data = savedInstanceState.getParcelableArrayList("data");
        }
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.fragment_live_recommend;
    }

    @Override
    public LiveRecommendVM bindViewModel(FragmentLiveRecommendBinding binding) {
        // A null list is accepted; the view model then starts with no items.
        LiveRecommendVM liveRecommendVM = new LiveRecommendVM(data);
        binding.setVm(liveRecommendVM);
        return liveRecommendVM;
    }

}
