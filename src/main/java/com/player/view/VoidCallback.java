package com.player.view;

/**
 * 空方法回调
 */
public interface VoidCallback {
    /**
     * 完成回调
     */
    void done();
}
