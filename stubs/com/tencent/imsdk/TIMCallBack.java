// Stand-in for Tencent IM v4 (the served SDK needs Android native libraries and Tencent's servers): part of an in-process group chat.
package com.tencent.imsdk;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
