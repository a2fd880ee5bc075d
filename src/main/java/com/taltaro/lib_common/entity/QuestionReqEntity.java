/*
 * Request body for a question, filled by one of four constructors that each set a different group
 * of fields, with the setters adding question text, image urls or an ImagesBean afterward; fields
 * a constructor skips keep 0 or null.
 */
package com.taltaro.lib_common.entity;

@SuppressWarnings("unused")
public class QuestionReqEntity {

    private int subject_id;
    private String from;
    private int course_id;
    private int video_id;

    private int exam_id;
    private int question_id;

    private String question;
    private String imgs_url;
    private ImagesBean add_questions;

    public void setAddQuestions(ImagesBean add_questions) {
        this.add_questions = add_questions;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setImgsUrl(String imgs_url) {
        this.imgs_url = imgs_url;
    }

    private String solution_id;


    /**
     * Overloads are chosen by parameter types in order, so this (int, String, String, String) form
     * differs from the (int, int, int, String) exam form only by its second and third arguments.
     */
    public QuestionReqEntity(int subject_id, String from, String question, String imgs_url) {
        this.subject_id = subject_id;
        this.from = from;
        this.question = question;
        this.imgs_url = imgs_url;
    }

    public QuestionReqEntity(String solution_id, int subject_id, String from) {
        this.solution_id = solution_id;
        this.subject_id = subject_id;
        this.from = from;
    }


    public QuestionReqEntity(String from, int subject_id, int course_id, int video_id) {
        this.subject_id = subject_id;
        this.from = from;
        this.course_id = course_id;
        this.video_id = video_id;
    }

    public QuestionReqEntity(int exam_id, int question_id, int subject_id, String from) {
        this.exam_id = exam_id;
        this.question_id = question_id;
        this.subject_id = subject_id;
        this.from = from;
    }


    /**
     * Immutable question text and image url pair, set once in its constructor and read through
     * getters.
     */
    public static class ImagesBean {
        private String question;
        private String imgs_url;

        public ImagesBean(String question, String imgs_url) {
            this.question = question;
            this.imgs_url = imgs_url;
        }

        public String getQuestion() {
            return question;
        }

        public String getImgs_url() {
            return imgs_url;
        }
    }
}
