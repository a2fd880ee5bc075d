/*
 * Runs a Tencent IM group chat for a live room and feeds it into the chat list. onCreate starts
 * the SDK only when the auth bean's use is "tencent". A successful login sets the group name card
 * and the profile nickname, and then joins the group; failed logins and joins retry every 2 s
 * until logout. Incoming group messages get their sender's nickname (cached per sender) and become
 * left rows, while admin senders' text goes to the fragment's banner; group tips track nicknames,
 * kicks and mutes. onDestroy sets isLogout first so pending retries stop, then removes the
 * listener, quits the group, logs out and uninitialises the SDK.
 */
package com.taltaro.module_question.ui.live;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConnListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMGroupEventListener;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsElemMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.taltaro.lib_common.mvvm.base.BaseViewModel;
import com.taltaro.lib_common.mvvm.binding.command.BindingCommand;
import com.taltaro.lib_common.utils.CommonUtil;
import com.taltaro.lib_common.utils.KeyboardUtils;
import com.taltaro.lib_core.base.App;
import com.taltaro.lib_core.toast.T;
import com.taltaro.module_question.entity.LiveVideoDetailsEntity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class ChatRoomVM extends BaseViewModel<ChatRoomFragment> implements TIMMessageListener, TIMValueCallBack<TIMMessage> {

    private static final String TAG = "ChatRoomVM";

    private LiveVideoDetailsEntity.AuthChatroomBean authChatRoom;

    /**
     * The same list is handed to ChatListAdapter in bindAdapter, so adapter.addData appends to it.
     */
    ObservableArrayList<ChatListEntity> msgItems = new ObservableArrayList<>();

    /**
     * Maps member identifier to the nickname taken from Join tips. It is read only when building
     * mute tips.
     */
    private HashMap<String, String> groupMembers = new HashMap<>();
    private String selfIdentifier;
    /**
     * Carries the delayed 2 s retries. onDestroy clears all of them with
     * removeCallbacksAndMessages(null).
     */
    private Handler handler = new Handler();
    private ChatListAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * 被踢后为true
     */
    private boolean iskick;
    /**
     * 被禁言后为true
     */
    private boolean isSilence;
    /**
     * 页面退出不在尝试消息登录，反之重连
     */
    private boolean isLogout;

    /**
     * The element most recently built for sending.
     */
    private TIMElem sendMsg;
    /**
     * 加入聊天室成功为true
     */
    private boolean isJoinRoom;

    public ChatRoomVM(LiveVideoDetailsEntity.AuthChatroomBean authChatroom) {
        this.authChatRoom = authChatroom;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        super.onCreate(owner);
        //根据后台返回的use字段决定IM命令集
        if (authChatRoom == null || !TextUtils.equals("tencent", authChatRoom.getUse())) {
            // A "jiguang" room gets its own notice. A null bean or any other provider gets the
            // generic failure toast.
            if (authChatRoom != null && TextUtils.equals("jiguang", authChatRoom.getUse())) {
                T.show("当前为极光IM,不支持聊天室互动");
            } else {
                T.show("进入聊天室失败");
            }
        } else {
            initTUI();
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // Set before any teardown step so that login, join and reconnect callbacks arriving during
        // or after teardown see it and stop.
        isLogout = true;
        handler.removeCallbacksAndMessages(null);
        removeListener();
        // quitChatRoom reads authChatRoom, hence the guard. Logout and unInit run regardless.
        if (authChatRoom != null) {
            quitChatRoom();
        }
        loginOut();
        TIMManager.getInstance().unInit();
    }


    /**
     * 初始化腾讯IM
     */
    private void initTUI() {
        //初始化TIM SDK
        TIMSdkConfig config = new TIMSdkConfig(authChatRoom.getSdkAppID())
                .enableLogPrint(false)
                .setLogLevel(0);
        // The SDK is initialised with the room's app id before the user config and login that
        // follow depend on it.
        TIMManager.getInstance().init(App.getApp(), config);
        TIMUserConfig userConfig = new TIMUserConfig()
                .setConnectionListener(new TIMConnListener() {
                    @Override
                    public void onConnected() {
                        Timber.tag(TAG).i("onConnected");
                    }

                    @Override
                    public void onDisconnected(int i, String s) {
                        Timber.tag(TAG).i("onDisconnected:%s", s);
                        //断开后主动重新登录
                        if (!isLogout) {
                            login();
                        }
                    }

                    @Override
                    public void onWifiNeedAuth(String s) {
                        Timber.tag(TAG).i("onWifiNeedAuth%s", s);
                    }
                }).setGroupEventListener(new TIMGroupEventListener() {
                    @Override
                    public void onGroupTipsEvent(TIMGroupTipsElem elem) {
                        switch (elem.getTipsType()) {
                            case Join:
                                //记录成员昵称，昵称为空时取群名片
                                TIMUserProfile opUserInfo = elem.getOpUserInfo();
                                String nick = "";
                                if (TextUtils.isEmpty(opUserInfo.getNickName())) {
                                    nick = elem.getOpGroupMemberInfo().getNameCard();
                                } else {
                                    nick = opUserInfo.getNickName();
                                }
                                // A later Join from the same identifier overwrites the stored
                                // name.
                                groupMembers.put(opUserInfo.getIdentifier(), nick);
                                break;
                            case Kick:
                                List<String> userList = elem.getUserList();
                                // Only the current user's own kick is recorded. iskick is never
                                // reset, so sending stays blocked for this view model's lifetime.
                                if (userList != null && userList.contains(selfIdentifier)) {
                                    iskick = true;
                                }
                                break;
                            case ModifyGroupInfo:
                                Timber.tag(TAG).i("成员信息变更ModifyGroupInfo");
                                break;
                            case ModifyMemberInfo:
                                Timber.tag(TAG).i("成员信息变更ModifyMemberInfo");
                                List<TIMGroupTipsElemMemberInfo> infoList = elem.getMemberInfoList();
                                if (infoList != null) {
                                    for (TIMGroupTipsElemMemberInfo info : infoList) {
                                        // A member change counts as a mute only when it carries a
                                        // shutup time. Every muted member also gets a tip named from
                                        // Join-time data, which reads "null" when no Join was seen.
                                        if (info.getShutupTime() > 0) {
                                            if (TextUtils.equals(info.getIdentifier(), selfIdentifier)) {
                                                isSilence = true;
                                            }
                                            updateGroupTips(groupMembers.get(info.getIdentifier()) + "被禁言");
                                        }
                                    }

                                }
                                break;
                        }
                        // Every tip, handled or not, is logged as JSON.
                        Timber.tag(TAG).i("聊天室：%s", App.getGson().toJson(elem));
                    }
                });
        // The message listener is added right after the login request is issued, not after login
        // completes.
        TIMManager.getInstance().setUserConfig(userConfig);
        // 登录
        login();
        setListener();
    }


    /**
     * 添加群通知tips 如禁言
     *
     * @param tips
     */
    void updateGroupTips(String tips) {
        // Tips that arrive before bindAdapter has run are dropped, because there is no adapter to
        // append to.
        if (adapter != null) {
            adapter.addData(new ChatListEntity(ChatListEntity.TYPE_MSG_TIPS, tips));
            if (recyclerView != null) {
                // The list scrolls to the last index: with 5 items it scrolls to position 4.
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }

    private void setNickCard() {
        // Sets the user's name card in this room. The result is only logged through
        // nickNameCallback, and the join does not wait for it.
        TIMGroupManager.ModifyMemberInfoParam modifyMemberInfoParam = new TIMGroupManager.ModifyMemberInfoParam(authChatRoom.getRoom_id(), authChatRoom.getIdentifier());
        modifyMemberInfoParam.setNameCard(authChatRoom.getNickname());
        TIMGroupManager.getInstance().modifyMemberInfo(modifyMemberInfoParam, nickNameCallback);
        HashMap<String, Object> modifyMap = new HashMap<>();
        // Also sets the profile nickname, which other clients read through getSenderProfile in
        // onNewMessages.
        modifyMap.put("Tag_Profile_IM_Nick", authChatRoom.getNickname());
        TIMFriendshipManager.getInstance().modifySelfProfile(modifyMap, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                Timber.e("设置昵称失败%s", s);
                joinChatRoom();
            }

            @Override
            public void onSuccess() {
                // Joining waits only on the profile update, whether it succeeds or fails.
                joinChatRoom();
            }
        });


    }

    private void login() {
        // Refreshed on each login. The Kick and mute handlers compare against it to recognise the
        // current user.
        selfIdentifier = authChatRoom.getIdentifier();
        TIMManager.getInstance().login(selfIdentifier, authChatRoom.getUserSig(), loginCallBack);
    }

    private void loginOut() {
        // Logout shares loginCallBack, whose handlers check isLogout, so a logout result never
        // starts a retry or a join.
        TIMManager.getInstance().logout(loginCallBack);
    }

    private void setListener() {
        TIMManager.getInstance().addMessageListener(this);
    }

    private void removeListener() {
        TIMManager.getInstance().removeMessageListener(this);
    }

    /****************************  login start*************************************/
    TIMCallBack loginCallBack = new TIMCallBack() {
        @Override
        public void onError(int i, String s) {
            Timber.i("登录腾讯IM失败：%s", s);
            //登录失败后间隔2s重试
            handler.postDelayed(() -> {
                // Checked when the retry runs, not when it is posted, so a teardown within the 2 s
                // cancels the retry.
                if (!isLogout) {
                    login();
                }
            }, 2000);
        }

        @Override
        public void onSuccess() {
            Timber.i("登录腾讯IM成功");
            // Reached on logout success too, because loginOut uses this callback. This check stops
            // the name-card and join steps.
            if (isLogout) {
                return;
            }
            //登录成功后设置昵称，再加入聊天室
            setNickCard();
        }
    };

    /**
     * Only logs the result. Failure to set the name card does not block joining.
     */
    TIMCallBack nickNameCallback = new TIMCallBack() {
        @Override
        public void onError(int code, String s) {
            Timber.e("设置群名片失败：%s:%s", code, s);
        }

        @Override
        public void onSuccess() {
            Timber.i("设置用户的群名片成功:%s", authChatRoom.getNickname());
        }
    };


    /****************************  joinChatRoom  start*************************************/
    TIMCallBack joinChatRoomCallback = new TIMCallBack() {
        @Override
        public void onError(int code, String s) {
            Timber.e("进入聊天室失败：%s,%s", code, s);
            //加入失败后间隔2s重试
            handler.postDelayed(() -> {
                if (!isLogout) {
                    joinChatRoom();
                }
            }, 2000);
        }

        @Override
        public void onSuccess() {
            // The only place isJoinRoom is set. sendTextMessage refuses to send until then.
            isJoinRoom = true;
            Timber.tag(TAG).i("进入聊天室room_id:%s", authChatRoom.getRoom_id());
        }
    };


    private void joinChatRoom() {
        TIMGroupManager.getInstance().applyJoinGroup(authChatRoom.getRoom_id(), "", joinChatRoomCallback);
    }

    private void quitChatRoom() {
        // The outcome is shown as a toast only, because teardown continues without waiting for it.
        TIMGroupManager.getInstance().quitGroup(authChatRoom.getRoom_id(), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                T.show("退出聊天室失败：" + desc);
            }

            @Override
            public void onSuccess() {
                T.show("退出聊天室");
            }
        });
    }

    /**
     * The group conversation is looked up again by room id on each send.
     */
    private TIMConversation getConversation() {
        //群聊
        return TIMManager.getInstance().getConversation(TIMConversationType.Group, authChatRoom.getRoom_id());
    }


    public ObservableField<String> msgEdit = new ObservableField<>();
    /**
     * Hides the keyboard and then sends. The fragment's Enter-key path calls sendTextMessage
     * directly, without hiding it.
     */
    public BindingCommand<View> btnSendMsg = new BindingCommand<>(view -> {
        KeyboardUtils.hideSoftInput(activity);
        sendTextMessage();
    });

    void sendTextMessage() {
        // The checks run in this order: kicked, muted, not yet joined, empty input. Only the first
        // one that fails shows its toast.
        if (iskick) {
            T.show("你已被踢出聊天室");
            return;
        }
        if (isSilence) {
            T.show("你已被禁言");
            return;
        }
        if (!isJoinRoom) {
            T.show("正在进入直播间哦~,请稍后再发送消息。");
            return;
        }
        if (TextUtils.isEmpty(msgEdit.get())) {
            //不发送空消息
            return;
        }
        TIMMessage timMessage = new TIMMessage();
        //添加文本内容
        sendMsg = new TIMTextElem();
        //过滤文本内容
        String textFilter = CommonUtil.textFilter(msgEdit.get());
        ((TIMTextElem) sendMsg).setText(textFilter);
        // A non-zero result means the element was not added, so nothing is sent.
        if (timMessage.addElement(sendMsg) != 0) {
            Timber.tag(TAG).i("addElement failed");
            return;
        }
        // This view model is the send callback, so the result arrives in onError or
        // onSuccess(TIMMessage) below.
        TIMConversation conversation = getConversation();
        //发送消息
        conversation.sendMessage(timMessage, this);
    }

    /**
     * Maps sender identifier to the profile nickname. It is filled only by a successful profile
     * lookup.
     */
    private HashMap<String, String> nickNameCache = new HashMap<>();

    /**
     * The one sender name applies to all messages in msgs. onNewMessages always passes a
     * single-message list.
     */
    private void receivedMessage(List<TIMMessage> msgs, String sender) {
        for (int i = 0; i < msgs.size(); i++) {
            TIMMessage msg = msgs.get(i);
            if (msg.getConversation().getType() != TIMConversationType.Group) {
                //只处理群聊消息
                continue;
            }
            for (int j = 0; j < msg.getElementCount(); ++j) {
                TIMElem elem = msg.getElement(j);
                //管理员消息需要弹窗展示
                if (msg.getSender().startsWith("admin")) {
                    showManagerMemberDialog(elem);
                    continue;
                }
                if (adapter != null) {
                    // Each message gets the name resolved for its own sender.
                    adapter.addData(new ChatListEntity(ChatListEntity.TYPE_MSG_LEFT, new ChatListEntity.MsgReceived(elem, sender)));
                }
                // bindAdapter sets recyclerView and adapter together, so a non-null recyclerView
                // means the adapter exists.
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
                }
            }
        }
    }

    /**
     * Runs when the binding delivers the RecyclerView. Until then the adapter is null, and
     * incoming rows and tips are dropped.
     */
    public BindingCommand<RecyclerView> bindAdapter = new BindingCommand<>(r -> {
        recyclerView = r;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ChatListAdapter(msgItems);
        recyclerView.setAdapter(adapter);
    });

    /**
     * 收到新消息，发送者昵称优先取缓存
     *
     * @param msgs
     * @return
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage timMessage : msgs) {
            // Each message is wrapped on its own so it can receive its own sender name, which may
            // come from an asynchronous profile lookup.
            List<TIMMessage> single = Collections.singletonList(timMessage);
            // The cache is keyed by each message's sender. An empty cached name triggers a
            // fresh profile lookup.
            String cache = nickNameCache.get(timMessage.getSender());
            if (!TextUtils.isEmpty(cache)) {
                receivedMessage(single, cache);
            } else {
                timMessage.getSenderProfile(new TIMValueCallBack<TIMUserProfile>() {
                    @Override
                    public void onError(int i, String s) {
                        // On profile failure the message is still shown, under a fixed fallback
                        // name.
                        receivedMessage(single, "知了考友");
                    }

                    @Override
                    public void onSuccess(TIMUserProfile timUserProfile) {
                        nickNameCache.put(timMessage.getSender(), timUserProfile.getNickName());
                        // A lookup that returns an empty nickname still adds the row, which the
                        // adapter renders as "：" alone.
                        receivedMessage(single, timUserProfile.getNickName());
                    }
                });
            }
        }
        return false;
    }

    /**
     * @param code 10017 禁言
     * @param s
     */
    @Override
    public void onError(int code, String s) {
        // Only shows a toast. isSilence is left unchanged, so the next send still goes to the
        // server.
        if (code == 10017) {
            T.show("你已经被禁言");
        }
        Timber.i("发送失败%s%s", s, code);
    }


    @Override
    public void onSuccess(TIMMessage timMessage) {
        // sendMsg is assigned before every send, so it is non-null here. The right row shows
        // element 0, the single text element that sendTextMessage added.
        if (sendMsg != null) {
            adapter.addData(new ChatListEntity(ChatListEntity.TYPE_MSG_RIGHT, timMessage.getElement(0)));
            if (recyclerView != null) {
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
            // The input is cleared only after a successful send, so text from a failed send stays
            // in the field.
            msgEdit.set("");
        }
    }

    void showManagerMemberDialog(TIMElem elem) {
        if (elem.getType() == TIMElemType.Text) { //文本类型消息
            TIMTextElem textElem = (TIMTextElem) elem;
            String text = textElem.getText();
            // Non-text admin elements are not shown. Text elements get the "管理员：" prefix and
            // appear in the fragment's banner for 3 s.
            bindView.showGroupManagerMsg("管理员：" + text);
        }
    }
}
