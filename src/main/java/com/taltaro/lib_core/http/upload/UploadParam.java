package com.taltaro.lib_core.http.upload;

import java.io.File;

/**
 * One part of a multipart upload: a file or a plain value under a name.
 */
public class UploadParam {
    public final String name;
    public final File file;
    public final String value;

    public UploadParam(String name, File file) {
        this.name = name;
        this.file = file;
        this.value = null;
    }

    public UploadParam(String name, String value) {
        this.name = name;
        this.file = null;
        this.value = value;
    }
}
