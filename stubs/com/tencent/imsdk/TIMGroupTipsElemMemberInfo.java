// Stand-in for Tencent IM v4 (the served SDK needs Android native libraries and Tencent's servers): part of an in-process group chat.
package com.tencent.imsdk;

public class TIMGroupTipsElemMemberInfo {
    private final String identifier;
    private final long shutupTime;

    public TIMGroupTipsElemMemberInfo(String identifier, long shutupTime) {
        this.identifier = identifier;
        this.shutupTime = shutupTime;
    }

    public String getIdentifier() {
        return identifier;
    }

    /** Seconds the member is muted for; 0 when the change is no mute. */
    public long getShutupTime() {
        return shutupTime;
    }
}
