package com.taltaro.module_question.ui.question.adapter;

import com.taltaro.lib_common.entity.QuestionCommentEntity;
import com.taltaro.lib_common.entity.QuestionEntity;

/**
 * One row of a question page: type 1 the question, 2 a comment header ("精彩讨论" / "最新讨论"),
 * 3 a comment.
 */
public class DoQuestionModel {
    public int type;
    public QuestionEntity question;
    public QuestionCommentEntity comment;
    public String commentTitle;
    public int commentTitleNum;
    /** The "最新讨论" header, under which new comments are inserted. */
    public boolean isNewItemHeader;
    public boolean isExpand;

    public DoQuestionModel(int type) {
        this.type = type;
    }
}
