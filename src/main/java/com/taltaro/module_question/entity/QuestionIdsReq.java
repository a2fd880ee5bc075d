/*
 * A request body listing question ids, each paired with an update time.
 */
package com.taltaro.module_question.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of /app/exam/questionv2: the questions with the update time the local cache has.
 */
public class QuestionIdsReq {

    /**
     * Starts as an empty list rather than null, so callers can add entries through getQuestions()
     * without setting a list first; setQuestions replaces it, and passing null makes the getter
     * return null.
     */
    private List<QuestionsBean> questions = new ArrayList<>();

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public static class QuestionsBean {

        private String questionId;
        /**
         * updateTime is a String and is sent as given, never parsed.
         */
        private String updateTime;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
