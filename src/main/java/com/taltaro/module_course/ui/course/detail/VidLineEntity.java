/*
 * Pairs an hls string with the timestamp that TimeUtil gives at construction.
 */
package com.taltaro.module_course.ui.course.detail;

import com.taltaro.lib_common.utils.TimeUtil;

public class VidLineEntity {

    public String hls;
    public int time;

    public VidLineEntity(String hls) {
        this.time = TimeUtil.getTimestamp();
        this.hls = hls;
    }


}
