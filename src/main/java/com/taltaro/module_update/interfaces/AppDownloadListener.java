/*
 * Gets download start, progress as a whole percent from 0 to 100, the saved path, or a failure
 * message.
 */
package com.taltaro.module_update.interfaces;

/**
 * 安装包下载过程
 */
public interface AppDownloadListener {
    void downloading(int progress);

    void downloadStart();

    void downloadComplete(String path);

    void downloadFail(String msg);

    void reDownload();

    void pause();
}
