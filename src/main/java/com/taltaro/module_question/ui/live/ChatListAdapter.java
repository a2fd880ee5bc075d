/*
 * Renders the live chat list with three row kinds. The constructor maps each item type to its own
 * layout, and convert fills a row according to the entity's type. Left rows show the sender's name
 * plus a full-width colon and the text of a received text element. Right rows show the user's own
 * sent text under a fixed label. Tip rows show a plain string.
 */
package com.taltaro.module_question.ui.live;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMTextElem;
import com.taltaro.module_question.R;

import java.util.List;

public class ChatListAdapter extends BaseMultiItemQuickAdapter<ChatListEntity, BaseViewHolder> {


    /**
     * The type ids come from ChatListEntity's constants, and each addItemType call binds one id to
     * one row layout.
     */
    public ChatListAdapter(List<ChatListEntity> data) {
        super(data);
        addItemType(ChatListEntity.TYPE_MSG_LEFT, R.layout.item_chat_list_left);
        addItemType(ChatListEntity.TYPE_MSG_RIGHT, R.layout.item_chat_list_right);
        addItemType(ChatListEntity.TYPE_MSG_TIPS, R.layout.item_chat_list_middle);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ChatListEntity item) {
        int itemType = item.getItemType();
        switch (itemType) {
            case ChatListEntity.TYPE_MSG_LEFT:
                ChatListEntity.MsgReceived received = item.getLeftItem();
                // Both fields are cleared first because list rows are reused, so a face element
                // never shows text left over from an earlier row.
                helper.setText(R.id.msg_sender, "");
                helper.setText(R.id.msg_content, "");
                // Left rows read getLeftItem(), so a TYPE_MSG_LEFT entity must carry a
                // MsgReceived. Face elements leave the row's text empty.
                if (received.getTimElem().getType() == TIMElemType.Text) {//文本型
                    TIMTextElem elem = (TIMTextElem) received.getTimElem();
                    String text = elem.getText();
                    String sender = received.getSender();
                    // A null or empty sender still gets the colon: sender "A" gives "A：", while
                    // null gives "：" alone.
                    if (!TextUtils.isEmpty(sender)) {
                        helper.setText(R.id.msg_sender, sender + "：");
                    } else {
                        helper.setText(R.id.msg_sender, "：");
                    }
                    helper.setText(R.id.msg_content, text);
                } else if (received.getTimElem().getType() == TIMElemType.Face) {//表情包
                    //表情包消息不展示
                }
                break;
            case ChatListEntity.TYPE_MSG_RIGHT:
                // Right rows read getRightItem, so a TYPE_MSG_RIGHT entity must be built with the
                // TIMElem constructor.
                TIMElem rightItem = item.getRightItem();
                if (rightItem.getType() == TIMElemType.Text) {
                    TIMTextElem rightElem = (TIMTextElem) rightItem;
                    String rightText = rightElem.getText();
                    helper.setText(R.id.msg_content, rightText);
                    helper.setText(R.id.msg_sender, "我：");
                } else if (rightItem.getType() == TIMElemType.Face) {
                    //表情包消息不展示
                }
                break;
            case ChatListEntity.TYPE_MSG_TIPS:
                // Tip rows use the middle layout, whose single text view takes the stored string
                // as is.
                helper.setText(R.id.text, item.getMiddleItem());
                break;
        }
    }

}
