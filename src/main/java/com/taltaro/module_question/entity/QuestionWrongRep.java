/*
 * Holds one exam's id and type plus a list of entries of two ints, q and t, returned by the
 * getters with no processing.
 */
package com.taltaro.module_question.entity;

import java.util.List;

/**
 * The wrong or starred questions of one paper, each with its time.
 */
public class QuestionWrongRep {

    private int examId;
    private int examType;
    /**
     * Null until set, not empty, so check before iterating.
     */
    private List<QuestionsBean> questions;

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public static class QuestionsBean {

        /**
         * q and t are ints that default to 0 when a value was never set.
         */
        private int q;
        private int t;

        public int getQ() {
            return q;
        }

        public void setQ(int q) {
            this.q = q;
        }

        public int getT() {
            return t;
        }

        public void setT(int t) {
            this.t = t;
        }
    }
}
