// Stand-in for Tencent IM v4 (the served SDK needs Android native libraries and Tencent's servers): part of an in-process group chat.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    /** Returning true stops the later listeners from receiving the messages. */
    boolean onNewMessages(List<TIMMessage> msgs);
}
