// Stand-in for Tencent IM v4 (the served SDK needs Android native libraries and Tencent's servers): part of an in-process group chat.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The SDK's entry point. Groups live in this process: joining adds the logged-in user to a group, a
 * message sent to a group is delivered to the message listeners (on the main looper) when the
 * logged-in user is a member, and {@link #deliver} hands in a message from another member (as the
 * server would push it). A test plays another member or an admin through {@link #deliver},
 * {@link #addMember}, {@link #kick} and {@link #mute}; a muted member's messages are refused (10017).
 * Callbacks run on the main looper, as the SDK's do.
 */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    /** The mute time a muted member's info reports: a mute here lasts as long as the group. */
    private static final long MUTE_FOREVER = 0xFFFFFFFFL;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<TIMMessageListener> listeners = new ArrayList<>();
    /** group id -> member id -> name card */
    private final Map<String, Map<String, String>> groups = new HashMap<>();
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private final Map<String, Set<String>> muted = new HashMap<>();
    private final Map<String, List<TIMMessage>> history = new HashMap<>();
    private TIMUserConfig userConfig = new TIMUserConfig();
    private boolean initialized;
    private TIMUserProfile self;

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public synchronized int init(Context context, TIMSdkConfig config) {
        initialized = true;
        return 0;
    }

    public synchronized void unInit() {
        initialized = false;
        self = null;
        listeners.clear();
    }

    public synchronized void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    public synchronized void login(String identifier, String userSig, TIMCallBack callback) {
        if (!initialized || identifier == null || identifier.isEmpty()) {
            post(() -> callback.onError(6013, "sdk not initialized or no identifier"));
            return;
        }
        self = profile(identifier);
        TIMConnListener conn = userConfig.connListener;
        post(() -> {
            if (conn != null) {
                conn.onConnected();
            }
            callback.onSuccess();
        });
    }

    public synchronized void logout(TIMCallBack callback) {
        self = null;
        post(callback::onSuccess);
    }

    public synchronized void addMessageListener(TIMMessageListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeMessageListener(TIMMessageListener listener) {
        listeners.remove(listener);
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }

    /** A message from another member of a group, as the server would push it. */
    public void deliver(String groupId, String sender, String nickName, TIMElem elem) {
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        msg.conversation = new TIMConversation(TIMConversationType.Group, groupId);
        msg.sender = sender;
        synchronized (this) {
            msg.senderProfile = profile(sender);
            if (nickName != null) {
                msg.senderProfile.setNickName(nickName);
            }
            history.computeIfAbsent(groupId, g -> new ArrayList<>()).add(msg);
        }
        dispatch(groupId, msg);
    }

    /** A group event (a join, a kick, a mute), as the server would push it. */
    public void tips(TIMGroupTipsElem elem) {
        TIMGroupEventListener l;
        synchronized (this) {
            l = userConfig.groupEventListener;
        }
        if (l != null) {
            post(() -> l.onGroupTipsEvent(elem));
        }
    }

    /** Another member joins a group (the Join tip names them). */
    public void addMember(String groupId, String identifier, String nickName) {
        TIMUserProfile p;
        synchronized (this) {
            groups.computeIfAbsent(groupId, g -> new LinkedHashMap<>()).put(identifier, nickName);
            p = profile(identifier);
            p.setNickName(nickName);
        }
        tips(new TIMGroupTipsElem(TIMGroupTipsType.Join, p, new TIMGroupMemberInfo(identifier, nickName), Collections.singletonList(identifier), 0));
    }

    /** An admin removes a member: they no longer send or receive in the group. */
    public void kick(String groupId, String admin, String member) {
        synchronized (this) {
            Map<String, String> members = groups.get(groupId);
            if (members != null) {
                members.remove(member);
            }
        }
        adminTip(TIMGroupTipsType.Kick, groupId, admin, member, 0);
    }

    /** An admin mutes a member: their messages to the group are refused with 10017. */
    public void mute(String groupId, String admin, String member) {
        synchronized (this) {
            muted.computeIfAbsent(groupId, g -> new HashSet<>()).add(member);
        }
        adminTip(TIMGroupTipsType.ModifyMemberInfo, groupId, admin, member, MUTE_FOREVER);
    }

    /** What the group has received, oldest first. */
    public synchronized List<TIMMessage> history(String groupId) {
        return new ArrayList<>(history.getOrDefault(groupId, Collections.emptyList()));
    }

    private void adminTip(TIMGroupTipsType type, String groupId, String admin, String member, long shutupTime) {
        TIMUserProfile p;
        synchronized (this) {
            p = profile(admin);
        }
        tips(new TIMGroupTipsElem(type, p, new TIMGroupMemberInfo(admin, ""), Collections.singletonList(member), shutupTime));
    }

    // ---------------------------------------------------------------- the in-process hub

    synchronized TIMUserProfile self() {
        return self;
    }

    void post(Runnable r) {
        handler.post(r);
    }

    private TIMUserProfile profile(String identifier) {
        TIMUserProfile p = profiles.get(identifier);
        if (p == null) {
            p = new TIMUserProfile(identifier);
            profiles.put(identifier, p);
        }
        return p;
    }

    synchronized void join(String groupId, TIMCallBack callback) {
        if (self == null) {
            post(() -> callback.onError(6014, "not logged in"));
            return;
        }
        Map<String, String> members = groups.get(groupId);
        if (members == null) {
            members = new LinkedHashMap<>();
            groups.put(groupId, members);
        }
        boolean isNew = !members.containsKey(self.getIdentifier());
        if (isNew) {
            members.put(self.getIdentifier(), "");
        }
        post(callback::onSuccess);
        if (isNew) {
            tips(new TIMGroupTipsElem(TIMGroupTipsType.Join, self, new TIMGroupMemberInfo(self.getIdentifier(), members.get(self.getIdentifier())),
                    Collections.singletonList(self.getIdentifier()), 0));
        }
    }

    synchronized void quit(String groupId, TIMCallBack callback) {
        Map<String, String> members = groups.get(groupId);
        if (self == null || members == null || members.remove(self.getIdentifier()) == null) {
            post(() -> callback.onError(10007, "not a member of " + groupId));
            return;
        }
        post(callback::onSuccess);
    }

    synchronized void nameCard(String groupId, String identifier, String nameCard, TIMCallBack callback) {
        Map<String, String> members = groups.get(groupId);
        if (members == null || !members.containsKey(identifier)) {
            post(() -> callback.onError(10007, "not a member of " + groupId));
            return;
        }
        members.put(identifier, nameCard);
        post(callback::onSuccess);
    }

    void send(TIMConversation conversation, TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        synchronized (this) {
            Map<String, String> members = groups.get(conversation.getPeer());
            if (self == null || members == null || !members.containsKey(self.getIdentifier())) {
                post(() -> callback.onError(10007, "not a member of " + conversation.getPeer()));
                return;
            }
            if (muted.getOrDefault(conversation.getPeer(), Collections.emptySet()).contains(self.getIdentifier())) {
                post(() -> callback.onError(10017, "muted in " + conversation.getPeer()));
                return;
            }
            msg.conversation = conversation;
            msg.sender = self.getIdentifier();
            msg.senderProfile = self;
            history.computeIfAbsent(conversation.getPeer(), g -> new ArrayList<>()).add(msg);
        }
        post(() -> callback.onSuccess(msg));
    }

    private void dispatch(String groupId, TIMMessage msg) {
        List<TIMMessageListener> targets;
        synchronized (this) {
            Map<String, String> members = groups.get(groupId);
            if (self == null || members == null || !members.containsKey(self.getIdentifier())) {
                return;
            }
            targets = new ArrayList<>(listeners);
        }
        List<TIMMessage> msgs = Collections.singletonList(msg);
        post(() -> {
            for (TIMMessageListener l : targets) {
                if (l.onNewMessages(msgs)) {
                    break;
                }
            }
        });
    }
}
