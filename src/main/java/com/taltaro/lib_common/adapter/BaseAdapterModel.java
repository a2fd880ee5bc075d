/*
 * Base adapter item that holds an int view type; TYPE_SPLIT_BOTTOM is one such value.
 */
package com.taltaro.lib_common.adapter;

public class BaseAdapterModel {

    public static final int TYPE_SPLIT_BOTTOM = 9832;

    public int type;

    public BaseAdapterModel(int type) {
        this.type = type;
    }

}
