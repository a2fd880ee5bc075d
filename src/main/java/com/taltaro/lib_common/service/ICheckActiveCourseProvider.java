/*
 * Contract for a check run with or without a callback reporting active or unactive.
 */
package com.taltaro.lib_common.service;

public interface ICheckActiveCourseProvider {

    public interface CheckActiveCourseCallback{
        void active();
        void unActive();
    }

    void execute();
    void execute(CheckActiveCourseCallback callback);
}
