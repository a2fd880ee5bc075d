/*
 * Wraps one notification for a multi-type list adapter, whose getItemType returns the type code
 * given at construction so the adapter can pick a layout. Each constructor sets the type, the
 * creation time and exactly one of the three payloads, leaving the other two null. The code does
 * not tie a type code to a payload, so a reader should fetch the payload that was built for that
 * item and expect null from the others.
 */
package com.taltaro.module_mine.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taltaro.module_dao.room.entity.NotificationEntity;
import com.taltaro.module_dao.room.entity.NotificationExtraEntity;

public class NotificationItemEntity implements MultiItemEntity {

    /**
     * Has no setter, so the layout type stays fixed after construction; the constants below give
     * the codes 1 to 5.
     */
    private int type;
    public static final int TYPE_URL = 1;
    public static final int TYPE_CONTENT = 2;
    public static final int TYPE_ERROR_REPLY = 3;
    public static final int TYPE_LIVE = 4;
    public static final int TYPE_COURSE = 5;
    private NotificationEntity notificationEntity;
    private ErrorReplyRawEntity errorReplyRawEntity;
    private NotificationExtraEntity extraEntity;
    private String create_time;

    public NotificationEntity getNotificationEntity() {
        return notificationEntity;
    }

    public void setNotificationEntity(NotificationEntity notificationEntity) {
        this.notificationEntity = notificationEntity;
    }

    public ErrorReplyRawEntity getErrorReplyRawEntity() {
        return errorReplyRawEntity;
    }

    public void setErrorReplyRawEntity(ErrorReplyRawEntity errorReplyRawEntity) {
        this.errorReplyRawEntity = errorReplyRawEntity;
    }

    public NotificationExtraEntity getExtraEntity() {
        return extraEntity;
    }

    public void setExtraEntity(NotificationExtraEntity extraEntity) {
        this.extraEntity = extraEntity;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * The three constructors differ only in the type of their second parameter, so passing a bare
     * null there is ambiguous and needs a cast to choose one.
     */
    public NotificationItemEntity(int type, NotificationExtraEntity extraEntity, String create_time) {
        this.type = type;
        this.extraEntity = extraEntity;
        this.create_time = create_time;
    }

    public NotificationItemEntity(int type, ErrorReplyRawEntity errorReplyRawEntity, String create_time) {
        this.type = type;
        this.errorReplyRawEntity = errorReplyRawEntity;
        this.create_time = create_time;
    }

    public NotificationItemEntity(int type, NotificationEntity notificationEntity, String create_time) {
        this.type = type;
        this.notificationEntity = notificationEntity;
        this.create_time = create_time;
    }

    /**
     * Hands the adapter library the code set at construction, for example TYPE_ERROR_REPLY (3) for
     * an item built with an ErrorReplyRawEntity.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
