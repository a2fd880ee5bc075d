/*
 * Flat holder of thirteen String fields, each with a getter and setter. No constructor sets them,
 * so every field is null until its setter runs, and no field is derived from another.
 */
package com.taltaro.module_mine.entity;

/**
 * Answer to an error report of a question, as the push carries it.
 */
public class ErrorReplyRawEntity {
    private String title;
    private String replyContent;
    /**
     * type is free text rather than an enum, so any value is accepted and callers must compare
     * strings.
     */
    private String type;
    private String content;
    private String subject_name;
    private String exam_type;
    /**
     * parent_dir and dir are stored separately; nothing here joins them into one path.
     */
    private String parent_dir;
    private String dir;
    private String exam_name;
    /**
     * question_id, subject_id, exam_id and qindex are Strings, so they need parsing before
     * arithmetic or numeric comparison. As text, "10" sorts before "9".
     */
    private String question_id;
    private String subject_id;
    private String exam_id;
    private String qindex;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    public String getExam_type() {
        return exam_type;
    }

    public void setExam_type(String exam_type) {
        this.exam_type = exam_type;
    }

    public String getParent_dir() {
        return parent_dir;
    }

    public void setParent_dir(String parent_dir) {
        this.parent_dir = parent_dir;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getQindex() {
        return qindex;
    }

    public void setQindex(String qindex) {
        this.qindex = qindex;
    }
}
