/*
 * Renders NotificationItemEntity rows according to the item type assigned when notifications were
 * loaded. The constructor maps each of the five types to a layout. convert then fills one row by
 * reading the part of the item that matches its type: the extra for types 1, 4 and 5, the parsed
 * error payload for type 3, and the stored notification for type 2.
 */
package com.taltaro.module_mine.ui.my_message;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltaro.module_dao.room.entity.NotificationEntity;
import com.taltaro.module_dao.room.entity.NotificationExtraEntity;
import com.taltaro.module_mine.R;
import com.taltaro.module_mine.entity.ErrorReplyRawEntity;
import com.taltaro.module_mine.entity.NotificationItemEntity;

import java.util.List;

public class NotificationAdapter extends BaseMultiItemQuickAdapter<NotificationItemEntity, BaseViewHolder> {
    public NotificationAdapter(List<NotificationItemEntity> data) {
        // Types 2, 4 and 5 share one layout and are told apart only by the tip text, which type 2
        // hides.
        super(data);
        addItemType(1, R.layout.item_notification_webview);
        addItemType(4, R.layout.item_notification_subject);
        addItemType(5, R.layout.item_notification_subject);
        addItemType(2, R.layout.item_notification_subject);
        addItemType(3, R.layout.item_notification_error_reply);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationItemEntity item) {

        int itemType = item.getItemType();
        switch (itemType) {
            case 1:
                NotificationExtraEntity web_extraEntity = item.getExtraEntity();
                helper.setText(R.id.title, web_extraEntity.getTitle());
                helper.setText(R.id.content, web_extraEntity.getContent());
                // Time is read from the item itself rather than from the extra, and each of the
                // five branches does the same.
                helper.setText(R.id.time, item.getCreate_time());
                helper.setText(R.id.tv_tips, "查看详情");
                break;
            // Type 4 differs from type 5 only in its tip text.
            case 4:
                NotificationExtraEntity extraEntity = item.getExtraEntity();
                helper.setText(R.id.title, extraEntity.getTitle());
                helper.setText(R.id.content, extraEntity.getContent());
                helper.setText(R.id.time, item.getCreate_time());
                helper.setText(R.id.tv_tips, "立即观看");
                break;
            case 5:
                NotificationExtraEntity extraEntity1 = item.getExtraEntity();
                helper.setText(R.id.title, extraEntity1.getTitle());
                helper.setText(R.id.content, extraEntity1.getContent());
                helper.setText(R.id.time, item.getCreate_time());
                helper.setText(R.id.tv_tips, "查看详情");
                break;
            case 3:
                ErrorReplyRawEntity errorReplyRawEntity = item.getErrorReplyRawEntity();

                // Shows the reply content that NoticeVM filled in from the extra or from the
                // default content.
                helper.setText(R.id.content, errorReplyRawEntity.getReplyContent());
                String type = errorReplyRawEntity.getType();
                String errorType = "";
                // The codes "1" to "4" choose the label shown after the prefix; any other code
                // leaves errorType empty, so only the prefix is shown.
                switch (type) {
                    case "1":   // 题干有误
                        errorType = "题干有误";
                        break;
                    case "2":   // 答案有误
                        errorType = "答案有误";
                        break;
                    case "3":  // 试题详解有误
                        errorType = "试题详解有误";
                        break;
                    case "4":   // 图片不清晰
                        errorType = "图片不清晰";
                        break;
                }
                helper.setText(R.id.tv_question_type, "您的报错信息：" + errorType);
                helper.setText(R.id.tv_question_content, "您的报错内容：" + errorReplyRawEntity.getContent());

                // Joins subject name, exam type, parent directory, directory and exam name with
                // ">"; for example "Math", "2", "Ch1", "S1" and "T1" give the location path
                // Math>2>Ch1>S1>T1 after the prefix.
                String text = "报错题目位置：" + errorReplyRawEntity.getSubject_name() + ">" + errorReplyRawEntity.getExam_type()
                        + ">" + errorReplyRawEntity.getParent_dir() + ">" + errorReplyRawEntity.getDir() + ">" + errorReplyRawEntity.getExam_name();
                helper.setText(R.id.tv_question_table, text);
                helper.setText(R.id.time, item.getCreate_time());
                break;
            case 2:
                NotificationEntity notificationEntity = item.getNotificationEntity();
                helper.setText(R.id.title, notificationEntity.getDefault_title());
                helper.setText(R.id.content, notificationEntity.getDefault_content());
                helper.setText(R.id.time, item.getCreate_time());
                // The tip view in the shared layout is hidden for plain rows, which have no click
                // action in NoticeVM.
                helper.setVisible(R.id.tv_tips, false);
                break;
        }
    }
}
