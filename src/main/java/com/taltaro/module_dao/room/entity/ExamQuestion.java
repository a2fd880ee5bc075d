package com.taltaro.module_dao.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 真题表
 */
@Entity
public class ExamQuestion {
    public int uid;
    /**
     * questionId alone is the primary key, and partId ties the question to an ExamPart row. The
     * listed type codes jump from 3 to 11.
     */
    @PrimaryKey
    public int questionId;//题目id
    public int partId;//所属部分id
    /**
     * type
     * 1	单选题
     * 2	多选题
     * 3	判断题
     * 11	论述题
     */
    public int type;
    public int count;//题数
    public String videos;
    public String description;//问题描述
    public String options;
    public String answer;
    public String solution;//解析solution和描述description两者择其一即可
    public String updateTime;//更新时间
}
