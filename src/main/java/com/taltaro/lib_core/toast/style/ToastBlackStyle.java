/*
 * Default toast style: 80% opaque black background (0xCC of 255), white 14 sp text, 8 dp corners
 * and 16 dp padding. A subclass can override the getters.
 */
package com.taltaro.lib_core.toast.style;

import android.graphics.Color;

/**
 * 黑底白字的吐司样式
 */
public class ToastBlackStyle {

    public int getBackgroundColor() {
        return Color.argb(0xCC, 0, 0, 0);
    }

    public int getTextColor() {
        return Color.WHITE;
    }

    public float getTextSize() {
        return 14;
    }

    public float getCornerRadius() {
        return 8;
    }

    public int getPadding() {
        return 16;
    }
}
