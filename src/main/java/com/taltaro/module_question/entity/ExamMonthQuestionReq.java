package com.taltaro.module_question.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Body of /app/miniexam/month_score: the answers and the score of one monthly exam.
 */
public class ExamMonthQuestionReq {

    public int subjectId;
    public List<Map<String, Object>> answers = new ArrayList<>();
    public int duration;
    public double score;
}
