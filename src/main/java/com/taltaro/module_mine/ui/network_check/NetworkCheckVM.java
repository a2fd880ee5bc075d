package com.taltaro.module_mine.ui.network_check;

import com.taltaro.lib_common.mvvm.base.BaseViewModel;

/**
 * View model of the network check screen; the steps run in the activity.
 */
public class NetworkCheckVM extends BaseViewModel<NetworkCheckActivity> {
}
