/*
 * Row model for the cast screen: a type from the four constants, which the adapter uses as view
 * type, plus the receiver for device rows.
 */
package com.taltaro.module_course.ui.tv_play;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.taltaro.lib_common.adapter.BaseAdapterModel;

public class TVConnectMainModel extends BaseAdapterModel {
    public static int TYPE_TITLE = 100; // 标题
    public static int TYPE_DEVICE = 101;
    public static int TYPE_IMAGE = 102;
    public static int TYPE_DEVICE_NO = 103;

    /**
     * Filled only on TYPE_DEVICE rows by the browse callback; other rows leave it null.
     */
    public LelinkServiceInfo lelinkServiceInfo; // 设备信息

    public TVConnectMainModel(int type) {
        super(type);
    }
}
