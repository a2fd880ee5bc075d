/*
 * Contract for a check on a Context whose callback reports access, no selected subject, or a count
 * of valid days.
 */
package com.taltaro.lib_common.service;

import android.content.Context;

public interface ISolutionServiceProvider {

    public interface SolutionCallback{
        void hasAccess();
        void unSelectSubject();
        void connectService(int validDays);
    }

    void execute(Context context, SolutionCallback solutionCall);
}
