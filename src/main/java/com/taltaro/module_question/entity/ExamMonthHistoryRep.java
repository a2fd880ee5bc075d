/*
 * Holds the list of monthly exams returned by the history request.
 */
package com.taltaro.module_question.entity;

import com.taltaro.lib_common.entity.ExamMonthRep;
import java.util.List;

/**
 * The monthly exams held so far.
 */
public class ExamMonthHistoryRep {

    /**
     * Null when the response has no exams key.
     */
    private List<ExamMonthRep> exams;

    public List<ExamMonthRep> getExams() {
        return exams;
    }

    public void setExams(List<ExamMonthRep> exams) {
        this.exams = exams;
    }
}
