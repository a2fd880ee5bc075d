package com.taltaro.module_question.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of /app/operation/question: the questions of a message.
 */
public class QuestionIdMsgReq {

    public List<String> questionId = new ArrayList<>();
}
