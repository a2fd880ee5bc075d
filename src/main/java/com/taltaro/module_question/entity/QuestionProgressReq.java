/*
 * A request body pairing an exam and subject with a progress string; the progress is opaque here,
 * so any structure in it is built and parsed by the callers.
 */
package com.taltaro.module_question.entity;

/**
 * Body of /storage/question/progress: the answers of a paper as JSON.
 */
public class QuestionProgressReq {

    /**
     * Both ids are ints that default to 0 when not set.
     */
    private int examId;
    private int subjectId;
    private String progress;

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
