/*
 * Describes one question-bank menu tile: the constructor sets an icon resource, a title and its
 * exam entries. The course, subject, payment and activity fields and the full QuestionMainEntity
 * are public and left for callers to assign.
 */
package com.taltaro.module_question.entity;

import com.taltaro.lib_common.entity.ExamQuestionEntity;

import java.util.List;

public class QuestionMenuItemEntity {
    public int iconRes;
    public String title;
    public List<ExamQuestionEntity> contents;
    public boolean isPaySmart = false;
    public int courseId;
    public int smartCourseId;
    public boolean vipPay = false;
    public int subjectId;
    public String subjectName = "";
    public boolean examActivityOpen;
    public QuestionMainEntity questionEntity;

    public QuestionMenuItemEntity(int iconRes, String title, List<ExamQuestionEntity> contents) {
        this.iconRes = iconRes;
        this.title = title;
        this.contents = contents;
    }

}
