/*
 * Contract for a version check whose callback reports whether it is latest, plus the version
 * string.
 */
package com.taltaro.lib_common.service;

public interface ICheckAppVersionOnlyProvider {

    public interface CheckResult{
        void isLatestVersion(boolean isLatest, String version);
    }

    void check(CheckResult callback);
}
