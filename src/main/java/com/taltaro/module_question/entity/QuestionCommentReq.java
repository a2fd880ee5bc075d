package com.taltaro.module_question.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Body of /storage/comment/exam: the comment keys of a paper's questions.
 */
public class QuestionCommentReq {

    public int examId;
    public int subjectId;
    public int examType;
    public Map<String, String> ukeys = new HashMap<>();
}
