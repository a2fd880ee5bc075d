package com.taltaro.module_mine.ui.answer_question;

import com.taltaro.lib_common.mvvm.base.BaseViewModel;

/**
 * View model of the Q&A screen; its two tabs have their own view models.
 */
public class AnswerQuestionVM extends BaseViewModel<SolutionActivity> {
}
