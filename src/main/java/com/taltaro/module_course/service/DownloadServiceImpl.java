package com.taltaro.module_course.service;

import com.taltaro.lib_common.service.IDownloadServiceProvide;

/**
 * The download helper as a service for other modules: clearing the data stops every download and
 * drops the unfinished ones.
 */
public class DownloadServiceImpl implements IDownloadServiceProvide {
    @Override
    public Class get() {
        return DownloadService.class;
    }

    @Override
    public void clearData() {
        DownloadService.clearVideoData();
    }
}
