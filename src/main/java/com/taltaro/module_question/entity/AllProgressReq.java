package com.taltaro.module_question.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of /storage/question/all_progress: the subject and the papers whose progress is asked for.
 */
public class AllProgressReq {

    private String subjectId;
    private List<String> examIds = new ArrayList<>();

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public List<String> getExamIds() {
        return examIds;
    }

    public void setExamIds(List<String> examIds) {
        this.examIds = examIds;
    }
}
