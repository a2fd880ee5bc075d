/*
 * Holds one week of the weekly test record: its id, title, question count, correct count and time.
 * Every field is a String, so a caller parses count and correct before comparing them.
 */
package com.taltaro.module_question.entity;

/**
 * A week of the weekly test record; an empty id means the test was not taken.
 */
public class IntelligentWeeklyRecordRep {

    /**
     * Check this before opening the report, because a week that was not taken has no report to
     * load.
     */
    private String id;
    private String title;
    private String count;
    private String correct;
    private String duration;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCorrect() {
        return correct;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
