/*
 * Room entity for one section of an exam paper, keyed by partId and linked to its paper through
 * examId.
 */
package com.taltaro.module_dao.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 试题部分表
 */
@Entity
public class ExamPart {
    public int uid;
    public int examId;//试题卷id
    @PrimaryKey
    public int partId;
    public int count;//本部分试题数量
    public int score;//本部分题分数
    public String title;//"partTitle":"选择题（共5小题，共50分）",
    public String description;//分步骤说明
    public String condition;//本部分生效条件，用于前端UI逻辑处理。
}
