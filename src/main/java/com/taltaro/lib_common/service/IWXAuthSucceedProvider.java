/*
 * Contract that receives the code string delivered after a successful WeChat authorization.
 */
package com.taltaro.lib_common.service;

//微信AuthSuccess
public interface IWXAuthSucceedProvider {
    void execute(String code);
}
