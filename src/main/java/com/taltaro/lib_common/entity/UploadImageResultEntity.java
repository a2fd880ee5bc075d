/*
 * Read-only holder for an uploaded image's url and path, exposed through getters.
 */
package com.taltaro.lib_common.entity;

/**
 * Response to an image upload.
 */
public class UploadImageResultEntity {

    private String url;
    private String path;

    public String getUrl() {
        return url;
    }

    public String getPath() {
        return path;
    }
}
