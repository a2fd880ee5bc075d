package com.taltaro.lib_core.base.config;

import android.app.Application;

import com.taltaro.lib_core.base.GlobalModel;

/**
 * 全局配置（SPI），由 App 通过 ServiceLoader 查找
 */
public interface GlobalConfig {
    void applyOptions(Application context, GlobalModel.Builder builder);
}
