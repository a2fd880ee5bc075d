/*
 * Carries a finished weekly test: its id, the answer progress, the subject and the time spent.
 */
package com.taltaro.module_question.entity;

/**
 * Body of /storage/IntellExam/submit_exam.
 */
public class IntelligentWeeklyExamSubmitReq {

    private String id;
    private String progress;
    private int subjectId;
    /**
     * A string here, while subjectId is an int.
     */
    private String duration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
