package com.taltaro.module_question.ui.exam_month;

import com.taltaro.lib_common.entity.ExamMonthRep;

import java.util.ArrayList;
import java.util.List;

/**
 * A year of the monthly exam history with its months.
 */
public class ExamMonthHistoryDateModel {
    public int year;
    public List<ExamMonthRep> list = new ArrayList<>();
    public boolean isClick;
}
