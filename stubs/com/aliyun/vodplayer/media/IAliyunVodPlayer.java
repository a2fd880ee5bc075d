// Stand-in for the Aliyun VOD player SDK / player view (served only with Android native libraries and Aliyun's servers): a player that plays by a clock.
package com.aliyun.vodplayer.media;

/** The player's listener types. */
public interface IAliyunVodPlayer {
    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(int code, int extra, String msg);
    }
}
