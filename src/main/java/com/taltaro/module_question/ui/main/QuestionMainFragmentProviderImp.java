/*
 * Returns a new QuestionMainFragment2 on each newFragment call, as the
 * IQuestionMainFragmentProvider implementation.
 */
package com.taltaro.module_question.ui.main;

import androidx.fragment.app.Fragment;

import com.taltaro.lib_common.service.IQuestionMainFragmentProvider;

public class QuestionMainFragmentProviderImp implements IQuestionMainFragmentProvider {
    @Override
    public Fragment newFragment() {
        return new QuestionMainFragment2();
    }
}
