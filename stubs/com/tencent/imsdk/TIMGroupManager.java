// Stand-in for Tencent IM v4 (the served SDK needs Android native libraries and Tencent's servers): part of an in-process group chat.
package com.tencent.imsdk;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public static class ModifyMemberInfoParam {
        final String groupId;
        final String identifier;
        String nameCard;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        public ModifyMemberInfoParam setNameCard(String nameCard) {
            this.nameCard = nameCard;
            return this;
        }
    }

    public void modifyMemberInfo(ModifyMemberInfoParam param, TIMCallBack callback) {
        TIMManager.getInstance().nameCard(param.groupId, param.identifier, param.nameCard, callback);
    }

    /**
     * The reason argument is ignored in this stub, unlike Tencent IM, which sends it with the join
     * request.
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        TIMManager.getInstance().join(groupId, callback);
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        TIMManager.getInstance().quit(groupId, callback);
    }
}
