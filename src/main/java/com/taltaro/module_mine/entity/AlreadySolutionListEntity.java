/*
 * Holds one row of a thread list for a multi-type adapter. Each constructor stores the item type
 * and exactly one of four payloads, leaving the other payload fields null. getItemType hands back
 * the stored type, which tells readers which getter carries data. originalData is set by no
 * constructor; it stays null until setOriginalData is called.
 */
package com.taltaro.module_mine.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.taltaro.lib_common.entity.MenuItemEntity;
import com.taltaro.lib_common.entity.SolutionEntity;

/**
 * A row of an answered-question thread: question (1, follow-up 3), reply (2, 4), menu (5) or
 * comment (6).
 */
public class AlreadySolutionListEntity implements MultiItemEntity {
    private int itemType;
    private QuestionItemEntity questionEntity;
    private AnswerItemEntity answerEntity;
    private MenuItemEntity menuItemEntity;
    private SolutionEntity.CommentBean commentEntity;
    private SolutionEntity.DataBean originalData;

    /**
     * The type is not checked against the payload. For example, new AlreadySolutionListEntity(2,
     * question) builds a row whose getAnswerEntity returns null. A literal null second argument
     * matches all four overloads, so the call is ambiguous and will not compile without a cast.
     */
    public AlreadySolutionListEntity(int itemType, QuestionItemEntity questionEntity) {
        this.itemType = itemType;
        this.questionEntity = questionEntity;
    }

    public AlreadySolutionListEntity(int itemType, AnswerItemEntity answerEntity) {
        this.itemType = itemType;
        this.answerEntity = answerEntity;
    }

    public AlreadySolutionListEntity(int itemType, MenuItemEntity menuItemEntity) {
        this.itemType = itemType;
        this.menuItemEntity = menuItemEntity;
    }

    public AlreadySolutionListEntity(int itemType, SolutionEntity.CommentBean commentEntity) {
        this.itemType = itemType;
        this.commentEntity = commentEntity;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public QuestionItemEntity getQuestionEntity() {
        return questionEntity;
    }

    public AnswerItemEntity getAnswerEntity() {
        return answerEntity;
    }

    public MenuItemEntity getMenuItemEntity() {
        return menuItemEntity;
    }

    public SolutionEntity.CommentBean getCommentEntity() {
        return commentEntity;
    }

    public SolutionEntity.DataBean getOriginalData() {
        return originalData;
    }

    /**
     * This is the only field with a setter; the payload and type are fixed once the row is built.
     */
    public void setOriginalData(SolutionEntity.DataBean originalData) {
        this.originalData = originalData;
    }
}
