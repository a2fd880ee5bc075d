package com.player.view;

/**
 * TV连接状态
 */
public interface TVConnectState {
    /**
     * 状态点击
     */
    void click();

    /**
     * 是否显示
     *
     * @return 是否显示
     */
    boolean isShow();
}
