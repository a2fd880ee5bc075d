// Stand-in for the Aliyun VOD player SDK / player view (served only with Android native libraries and Aliyun's servers): a player that plays by a clock.
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small, Full
}
