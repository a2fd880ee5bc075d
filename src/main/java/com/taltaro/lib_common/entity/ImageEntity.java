package com.taltaro.lib_common.entity;

import java.io.File;

/**
 * One tile of an image picker grid: a picked file, or a drawable resource when imageRes is not 0.
 */
public class ImageEntity {

    public File file;
    public int imageRes;

    public ImageEntity(File file, int imageRes) {
        this.file = file;
        this.imageRes = imageRes;
    }
}
