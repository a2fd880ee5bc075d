package com.taltaro.module_question.ui.exam_month;

import com.taltaro.lib_common.entity.ExamMonthRep;

/**
 * A row of the monthly exam home: 1 a profession title, 2 a subject; time is the exam's time
 * status (1 not started, 2 running, 3 ended).
 */
public class ExamMonthMainModel {
    public int type;
    public int time;
    public int id;
    public String name;
    public ExamMonthRep.MyExamInfoBean myExam;
    public ExamMonthRep.SubjectBean subject;
    public int endTime;

    public ExamMonthMainModel(int type, int time) {
        this.type = type;
        this.time = time;
    }
}
