// Stand-in for Tencent IM v4 (the served SDK needs Android native libraries and Tencent's servers): part of an in-process group chat.
package com.tencent.imsdk;

import java.util.HashMap;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Sets the logged-in user's nickname ("Tag_Profile_IM_Nick"). */
    public void modifySelfProfile(HashMap<String, Object> profile, TIMCallBack callback) {
        TIMManager manager = TIMManager.getInstance();
        TIMUserProfile self = manager.self();
        if (self == null) {
            manager.post(() -> callback.onError(6014, "not logged in"));
            return;
        }
        Object nick = profile.get("Tag_Profile_IM_Nick");
        if (nick != null) {
            self.setNickName(String.valueOf(nick));
        }
        manager.post(callback::onSuccess);
    }
}
