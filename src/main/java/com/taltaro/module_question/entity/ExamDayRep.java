/*
 * Plain holder pairing a slogan string with a list of ExamRep.Question items, read and written
 * through getters and setters with no logic of its own.
 */
package com.taltaro.module_question.entity;

import java.util.List;

public class ExamDayRep {

    private String slogan;
    private List<ExamRep.Question> questions;

    public List<ExamRep.Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<ExamRep.Question> questions) {
        this.questions = questions;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

}
