/*
 * Room entity for one exam paper, keyed by examId, whose examType holds one of the TYPE_ constants
 * below.
 */
package com.taltaro.module_dao.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 试题卷表
 */
@Entity
public class Exam {

    /**
     * Allowed examType values; 4 is skipped.
     */
    public static final int TYPE_ZJLX = 1;
    public static final int TYPE_MNSJ = 2;
    public static final int TYPE_LNZT = 3;
    public static final int TYPE_VIP = 5;

    public int uid;//用户id
    @PrimaryKey
    public int examId;//考试id
    /*
     * examType
     * 1 章节练习
     * 2 模拟试卷
     * 3 历年真题
     * 5 VIP精品
     */
    public int examType;
    /*科目id*/
    public int subjectId;
    public int examCount;//试卷题目数量，即第类型*题目数量
    public int examScore;
    public int duration;//考试时长
    public String examName;
}
