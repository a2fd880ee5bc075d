package com.taltaro.module_question.ui.question.adapter;

import com.taltaro.lib_common.entity.QuestionCommentEntity;
import com.taltaro.lib_common.utils.ViewOnClickListener;

import java.util.Map;

/**
 * One row of the reply screen: the comment, the title with the reply count, or a reply.
 */
public class DoQuestionCommentReplyModel {
    public int type;
    public QuestionCommentEntity comment;
    public int num;
    public Map reply;
    public ViewOnClickListener onClickListener;
}
