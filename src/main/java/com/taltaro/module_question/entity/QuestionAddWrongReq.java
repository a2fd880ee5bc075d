/*
 * A request body of a source string and a list of question entries, each naming a question with
 * its exam, exam type, subject and a creation time. It is a passive holder: setters store what
 * they are given and getters return the same references, so the caller fills the list it passes in
 * before sending.
 */
package com.taltaro.module_question.entity;

import java.util.List;

/**
 * Body of add_wrong / delete_wrong / add_collect / delete_collect: the questions with their paper.
 */
public class QuestionAddWrongReq {

    private String from;
    private List<QuestionsBean> questions;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public static class QuestionsBean {

        /**
         * createTime is an int, so a value must fit in 32 bits: seconds since the epoch fit, while
         * a millisecond timestamp overflows.
         */
        private int createTime;
        private int examId;
        /**
         * examType and questionId are strings here while examId and subjectId are ints;
         * QuestionNotesReq holds examType and questionId as ints, so copying between the two needs
         * a conversion.
         */
        private String examType;
        private String questionId;
        private int subjectId;

        public int getCreateTime() {
            return createTime;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public int getExamId() {
            return examId;
        }

        public void setExamId(int examId) {
            this.examId = examId;
        }

        public String getExamType() {
            return examType;
        }

        public void setExamType(String examType) {
            this.examType = examType;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }
    }
}
