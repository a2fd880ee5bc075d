/*
 * Carries one test point's id and its saved answer progress.
 */
package com.taltaro.module_question.entity;

/**
 * Body of /storage/IntellExam/site_progress.
 */
public class IntelligentExamProgressReq {

    private int siteId;
    /**
     * Sent as an opaque string; this class does not build or check it.
     */
    private String progress;

    public int getSiteId() {
        return siteId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }
}
