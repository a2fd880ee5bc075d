/*
 * Contract for a check whose callback reports whether a subject is selected, with its id.
 */
package com.taltaro.lib_common.service;

public interface ICheckSelectSubjectProvider {
    public interface SelectResult{
        void result(boolean isSelected, int subjectId);
    }
    void check(SelectResult callback);
}
