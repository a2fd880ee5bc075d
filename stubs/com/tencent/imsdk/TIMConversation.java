// Stand-in for Tencent IM v4 (the served SDK needs Android native libraries and Tencent's servers): part of an in-process group chat.
package com.tencent.imsdk;

/** A conversation with a group (or a peer); sending goes through the in-process hub. */
public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().send(this, msg, callback);
    }
}
