// Stand-in for Tencent IM v4 (the served SDK needs Android native libraries and Tencent's servers): part of an in-process group chat.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

/** A group event: who did it, and the members it concerns. */
public class TIMGroupTipsElem extends TIMElem {
    private final TIMGroupTipsType tipsType;
    private final TIMUserProfile opUserInfo;
    private final TIMGroupMemberInfo opGroupMemberInfo;
    private final List<String> userList = new ArrayList<>();
    private final List<TIMGroupTipsElemMemberInfo> memberInfoList = new ArrayList<>();

    /** shutupTime: the mute, in seconds, that each listed member's info carries (0: none). */
    public TIMGroupTipsElem(TIMGroupTipsType tipsType, TIMUserProfile opUserInfo, TIMGroupMemberInfo opGroupMemberInfo, List<String> users, long shutupTime) {
        type = TIMElemType.GroupTips;
        this.tipsType = tipsType;
        this.opUserInfo = opUserInfo;
        this.opGroupMemberInfo = opGroupMemberInfo;
        userList.addAll(users);
        for (String user : users) {
            memberInfoList.add(new TIMGroupTipsElemMemberInfo(user, shutupTime));
        }
    }

    public TIMGroupTipsType getTipsType() {
        return tipsType;
    }

    public TIMUserProfile getOpUserInfo() {
        return opUserInfo;
    }

    public TIMGroupMemberInfo getOpGroupMemberInfo() {
        return opGroupMemberInfo;
    }

    public List<String> getUserList() {
        return userList;
    }

    public List<TIMGroupTipsElemMemberInfo> getMemberInfoList() {
        return memberInfoList;
    }
}
