/*
 * A request body of note entries, each with a question's ids, its exam type, a creation time and
 * the note text.
 */
package com.taltaro.module_question.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of /storage/question/add_note.
 */
public class QuestionNotesReq {

    /**
     * Initialized to an empty list, so entries can be added through getQuestions() before any
     * setter call.
     */
    private List<QuestionsBean> questions = new ArrayList<>();

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionsBean> questions) {
        this.questions = questions;
    }

    public static class QuestionsBean {

        /**
         * createTime is an int: seconds since the epoch fit, a millisecond timestamp overflows.
         */
        private int createTime;
        private int examId;
        private int examType;
        private int subjectId;
        /**
         * questionId and examType are ints here, while QuestionAddWrongReq holds them as strings;
         * convert when building one from the other, and a non-numeric id cannot be stored here.
         */
        private int questionId;
        /**
         * notes is a free string stored as given.
         */
        private String notes;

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

        public int getExamType() {
            return examType;
        }

        public void setExamType(int examType) {
            this.examType = examType;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }
    }
}
