package com.taltaro.module_question.ui.exam_month;

import com.taltaro.lib_common.entity.ExamMonthRep;

/**
 * A row of the monthly sign-up: 1 a profession title, 2 a subject that can be chosen.
 */
public class ExamMonthAddModel {
    public int type;
    public int id;
    public String name;
    public boolean isChoose;
    public boolean canChoose;
    public ExamMonthRep.SubjectBean subject;

    public ExamMonthAddModel(int type) {
        this.type = type;
    }
}
