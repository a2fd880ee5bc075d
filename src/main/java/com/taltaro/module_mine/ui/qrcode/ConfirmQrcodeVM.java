package com.taltaro.module_mine.ui.qrcode;

import com.taltaro.lib_common.mvvm.base.BaseViewModel;

/**
 * View model of the QR login confirm screen; the confirm and cancel buttons call the activity.
 */
public class ConfirmQrcodeVM extends BaseViewModel<ConfirmQrcodeRequestActivity> {
}
