/*
 * A Serializable holder of a list of entries, each an int q and a string n; the nested class also
 * implements Serializable, so the whole list can be serialized together.
 */
package com.taltaro.module_question.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The notes of a paper: question id and the note as JSON.
 */
public class QuestionNotesRep implements Serializable {

    /**
     * Null until set; the getter returns the stored list without copying.
     */
    private List<QuestionsBean> questions;

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public static class QuestionsBean implements Serializable {

        private int q;
        private String n;

        public int getQ() {
            return q;
        }

        public void setQ(int q) {
            this.q = q;
        }

        public String getN() {
            return n;
        }

        public void setN(String n) {
            this.n = n;
        }
    }
}
