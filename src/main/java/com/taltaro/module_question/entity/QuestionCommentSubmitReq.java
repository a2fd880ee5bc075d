package com.taltaro.module_question.entity;

/**
 * Body of /storage/comment/question: a comment (type 2), a reply (3), a like (1) or an unlike (4).
 */
public class QuestionCommentSubmitReq {

    public String comment;
    public String ukey;
    public String objectId;
    public String replyNickname;
    public String replyObjectId;
    public int commentType;
    public int examId;
    public int examType;
    public int subjectId;
}
