/*
 * Room entity of star and wrong markers per question, keyed by questionId alone, so one row per
 * question.
 */
package com.taltaro.module_dao.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 题目标星表
 */
@Entity
public class ExamQuestionStar {
    public int uid;
    public int examType;
    @PrimaryKey
    public int questionId;
    public int subjectId;
    public int examId;
    public int star;
    public int wrong;
    public int time;
}
