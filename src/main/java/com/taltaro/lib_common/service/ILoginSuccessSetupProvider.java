/*
 * Contract for one step taking activation and subject flags plus token and profile strings.
 */
package com.taltaro.lib_common.service;

public interface ILoginSuccessSetupProvider {
    void execute(boolean isActivate, boolean isSelectSubject, String token, String nickname, String account, String avatar);
}
