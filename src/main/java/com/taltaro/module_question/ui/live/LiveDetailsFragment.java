/*
 * Shows a live's HTML description as a pager tab. instance stores the content in the arguments
 * under liveDetailsContent, initParam fills the field from the saved-state bundle when one is
 * given, and onViewCreated hands the field to the html view with WebView rendering forced.
 */
package com.taltaro.module_question.ui.live;

import android.os.Bundle;
import android.view.View;

import com.taltaro.lib_common.mvvm.base.BaseFragment;
import com.taltaro.module_question.R;
import com.taltaro.module_question.databinding.FragmentLiveDetailsBinding;

public class LiveDetailsFragment extends BaseFragment<FragmentLiveDetailsBinding, LiveDetailsVM> {

    private String liveDetailsContent;
    public static LiveDetailsFragment instance(String liveDetailsContent){
        LiveDetailsFragment liveDetailsFragment = new LiveDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("liveDetailsContent",liveDetailsContent);
        liveDetailsFragment.setArguments(bundle);
        return liveDetailsFragment;
    }

    @Override
    protected String analyticsName() {
        // Analytics identify this fragment by its fully qualified class name.
        return getClass().getName();
    }

    @Override
    public void initParam(Bundle savedInstanceState) {
        if (savedInstanceState != null){
            liveDetailsContent = savedInstanceState.getString("liveDetailsContent");
        }
    }

    @Override
    public int layoutId(Bundle savedInstanceState) {
        return R.layout.fragment_live_details;
    }

    @Override
    public LiveDetailsVM bindViewModel(FragmentLiveDetailsBinding binding) {
        LiveDetailsVM liveDetailsVM = new LiveDetailsVM();
        binding.setVm(liveDetailsVM);
        return liveDetailsVM;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Forcing the WebView makes the content render through a WebView rather than another
        // renderer.
        binding.html.setForceUseWebView(true);
        binding.html.setHtml(liveDetailsContent);
    }
}
