/*
 * Maps one row of the notification table to an object with private fields. NotificationDao_Impl
 * binds and reads these fields only through their getter and setter pairs. Every column except the
 * key is a nullable String, create_time included, so nothing here parses dates or JSON.
 */
package com.taltaro.module_dao.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * 推送消息表。One row per received push message. extra holds the push extras as the JSON text of a
 * {@link NotificationExtraEntity} (written with Gson by the push handler), or null when the message
 * had no extras.
 */
@Entity(tableName = "notification")
public class NotificationEntity {
    /**
     * Stays 0 until a row is read back. On insert, a 0 lets the database choose the key, while a
     * nonzero value is used as the key itself.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;
    /*推送消息id*/
    @ColumnInfo(name = "msg_id")
    private String msg_id;
    /*notification / custom*/
    @ColumnInfo(name = "display_type")
    private String display_type;
    /*接收时间*/
    @ColumnInfo(name = "create_time")
    private String create_time;
    /**
     * The default_* fields are stored exactly as given, and each may be null.
     */
    @ColumnInfo(name = "default_title")
    private String default_title;
    @ColumnInfo(name = "default_content")
    private String default_content;
    @ColumnInfo(name = "default_url")
    private String default_url;
    @ColumnInfo(name = "default_activity")
    private String default_activity;
    /*NotificationExtraEntity 的 JSON*/
    @ColumnInfo(name = "extra")
    private String extra;

    /**
     * The constructor used by the DAO when it reads rows. It leaves every field at its default
     * until the setters run.
     */
    public NotificationEntity() {
    }

    /**
     * Room does not use this constructor. It leaves id at 0, so inserting the result lets the
     * database assign the key.
     */
    @Ignore
    public NotificationEntity(String msg_id, String display_type, String create_time, String default_title,
                              String default_content, String default_url, String default_activity, String extra) {
        this.msg_id = msg_id;
        this.display_type = display_type;
        this.create_time = create_time;
        this.default_title = default_title;
        this.default_content = default_content;
        this.default_url = default_url;
        this.default_activity = default_activity;
        this.extra = extra;
    }

    public int getId() {
        return id;
    }

    /**
     * Setting a nonzero id before insert makes the insert use that key, and the insert aborts if a
     * row already has it.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(String display_type) {
        this.display_type = display_type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDefault_title() {
        return default_title;
    }

    public void setDefault_title(String default_title) {
        this.default_title = default_title;
    }

    public String getDefault_content() {
        return default_content;
    }

    public void setDefault_content(String default_content) {
        this.default_content = default_content;
    }

    public String getDefault_url() {
        return default_url;
    }

    public void setDefault_url(String default_url) {
        this.default_url = default_url;
    }

    public String getDefault_activity() {
        return default_activity;
    }

    public void setDefault_activity(String default_activity) {
        this.default_activity = default_activity;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
