package com.taltaro.lib_common.entity;

/**
 * What the answer sheet returns: a 1-based page to jump to (0 for none) and the action taken.
 */
public class QuestionAnswerResult {

    public int index;
    public boolean isClearRecord;
    public boolean isRestartExam;
    public boolean isViewResolve;
}
