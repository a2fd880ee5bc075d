package com.taltaro.module_question.ui.single_sub;

import com.taltaro.lib_common.mvvm.base.BaseViewModel;

/**
 * View model of the single-subject page; the subject's page does its own loading.
 */
public class SingleQuestionSubVM extends BaseViewModel<SingleQuestionSubActivity> {
}
