package com.taltaro.lib_common.entity;

/**
 * Response to an image upload.
 */
public class UploadImageResultEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
