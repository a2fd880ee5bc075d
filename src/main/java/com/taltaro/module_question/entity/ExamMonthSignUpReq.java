package com.taltaro.module_question.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of /app/miniexam/signup: "add" or "delete" the listed subjects.
 */
public class ExamMonthSignUpReq {

    public String type;
    public List<String> subjects = new ArrayList<>();
}
