/*
 * Hook that receives a Context and the T toast singleton to customize.
 */
package com.taltaro.lib_core.base.config;

import android.content.Context;

import com.taltaro.lib_core.toast.T;

public interface ToastConfig {
    void toast(Context context, T toast);
}
