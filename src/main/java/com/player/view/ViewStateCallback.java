/*
 * Receives VideoView's notices after it enters or leaves the fullscreen layout.
 */
package com.player.view;

/**
 * 全屏状态回调
 */
public interface ViewStateCallback {

    void fullScreen();

    void exitFullScreen();
}
