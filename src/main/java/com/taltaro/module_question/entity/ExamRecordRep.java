package com.taltaro.module_question.entity;

import java.util.Map;

/**
 * The stored progress of one paper: the answers as JSON, the starred questions and the reset counter.
 */
public class ExamRecordRep {

    private String progress;
    private Map<String, Object> collect;
    private int ref;

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public Map<String, Object> getCollect() {
        return collect;
    }

    public void setCollect(Map<String, Object> collect) {
        this.collect = collect;
    }

    public int getRef() {
        return ref;
    }

    public void setRef(int ref) {
        this.ref = ref;
    }
}
