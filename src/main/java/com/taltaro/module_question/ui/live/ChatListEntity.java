/*
 * Holds one chat row as an int type plus one of three payloads: a received element with its
 * sender, a sent element, or a tip string. Each payload is set by its own constructor, and the
 * other two stay null. The adapter reads only the payload that matches the type, so the type
 * passed must agree with the constructor chosen.
 */
package com.taltaro.module_question.ui.live;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.imsdk.TIMElem;

/**
 * Description:聊天消息bean
 */
public class ChatListEntity implements MultiItemEntity {

    public static final int TYPE_MSG_LEFT = 1;
    public static final int TYPE_MSG_RIGHT = 2;
    public static final int TYPE_MSG_TIPS = 3;

    public MsgReceived getLeftItem() {
        return leftItem;
    }

    public void setLeftItem(MsgReceived leftItem) {
        this.leftItem = leftItem;
    }

    /**
     * 左边接收内容
     */
    private MsgReceived leftItem;

    public TIMElem getRightItem() {
        return rightItem;
    }

    public void setRightItem(TIMElem rightItem) {
        this.rightItem = rightItem;
    }

    /**
     * 右边内容
     */
    private TIMElem rightItem;

    public String getMiddleItem() {
        return middleItem;
    }

    public void setMiddleItem(String middleItem) {
        this.middleItem = middleItem;
    }

    /**
     * 通知中间内容
     */
    private String middleItem;

    /**
     * getItemType returns this value unchanged, and the multi-item adapter uses it to choose the
     * row layout. ChatListAdapter registers only 1, 2 and 3.
     */
    private int type;

    public ChatListEntity(int type, TIMElem rightItem) {
        this.type = type;
        this.rightItem = rightItem;
    }

    /**
     * Used for TYPE_MSG_LEFT rows, where the adapter casts the element to text only after checking
     * its type.
     */
    public ChatListEntity(int type, MsgReceived item) {
        this.type = type;
        this.leftItem = item;
    }

    public ChatListEntity(int type, String item) {
        this.type = type;
        this.middleItem = item;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Pairs a received element with the display name resolved for its sender. The adapter appends
     * "：" to that name.
     */
    public static class MsgReceived {
        public MsgReceived(TIMElem timElem, String sender) {
            this.timElem = timElem;
            this.sender = sender;
        }

        private TIMElem timElem;
        private String sender;

        public TIMElem getTimElem() {
            return timElem;
        }

        public void setTimElem(TIMElem timElem) {
            this.timElem = timElem;
        }

        public String getSender() {
            return sender;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }
    }
}
