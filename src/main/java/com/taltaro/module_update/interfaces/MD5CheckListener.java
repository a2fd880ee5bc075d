/*
 * On a mismatch, gets the computed digest and the file name after the file is deleted.
 */
package com.taltaro.module_update.interfaces;

/**
 * 安装包 MD5 校验结果
 */
public interface MD5CheckListener {
    void fileMd5CheckFail(String md5, String apkName);

    void fileMd5CheckSuccess();
}
