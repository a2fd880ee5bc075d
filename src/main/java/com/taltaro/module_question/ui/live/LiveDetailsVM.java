package com.taltaro.module_question.ui.live;

import com.taltaro.lib_common.mvvm.base.BaseViewModel;

/**
 * View model of the live's detail tab, which only shows the description.
 */
public class LiveDetailsVM extends BaseViewModel<LiveDetailsFragment> {
}
