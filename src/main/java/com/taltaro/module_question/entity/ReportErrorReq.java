/*
 * A request body reporting a problem with one question: the exam and subject ids, the question id
 * as a string, an index, the report text and a type string, all stored as given.
 */
package com.taltaro.module_question.entity;

/**
 * Body of /wxpub/api/error_report.
 */
public class ReportErrorReq {

    private int examId;
    private String questionId;
    private String content;
    /**
     * qindex is stored apart from questionId, and nothing here checks that the two agree.
     */
    private int qindex;
    private int subjectId;
    private String type;

    public int getExamId() {
        return examId;
    }

    public void setExamId(int examId) {
        this.examId = examId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getQindex() {
        return qindex;
    }

    public void setQindex(int qindex) {
        this.qindex = qindex;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
