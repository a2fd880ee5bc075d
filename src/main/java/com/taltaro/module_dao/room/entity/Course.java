/*
 * Room entity holding one video course row, keyed by courseId alone; flags and prices are kept as
 * strings, and the videos field is stored in the column named lessonsObjects.
 */
package com.taltaro.module_dao.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 视频课程表
 */
@Entity
public class Course {
    public int uid;
    /**
     * uid is an ordinary column, so rows for different uid values share one courseId key space.
     */
    @PrimaryKey
    public Integer courseId;
    /*是否免费，1：免费；0：收费*/
    public String isFree;
    /*是否购买：1：是；0：否*/
    public String isPurchased;
    public String openid;
    /*科目名称*/
    public String subjectName;
    /*课程名称*/
    public String courseName;
    /*购买送*/
    public String codePrice;
    /*首图*/
    public String coverUrl;
    /*原价，保留两位小数*/
    public String initialPrice;
    /*现价，保留两位小数*/
    public String discount;
    public String price;
    /*视频数组*/
    @ColumnInfo(name = "lessonsObjects")
    public String videos;
}
