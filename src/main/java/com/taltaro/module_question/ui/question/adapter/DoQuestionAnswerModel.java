/*
 * Holds the data for one row of the answer-sheet list; type selects which fields the adapter
 * reads, and the constants give the values the adapter checks against.
 */
package com.taltaro.module_question.ui.question.adapter;

import com.taltaro.lib_common.entity.QuestionEntity;

public class DoQuestionAnswerModel {
    public final static int TYPE_PART = 1;
    public final static int TYPE_QUESTION = 2;
    public final static int TYPE_STATISTICS = 3;
    public final static int TYPE_REPORT = 4;

    public String partTitle;
    public String partDescription;
    public int rightNum = 0;
    public int wrongNum = 0;
    public int halfRightNum = 0;
    public int partId;

    public int isDoShortAnswer = 0;
    public int index = 0;
    public QuestionEntity question;
    public int useTime;
    public double[] scoreArray;

    public int totalRightNum = 0;
    public int totalWrongNum = 0;
    public int totalHalfRightNum = 0;

    public double scoreFull;
    public double scoreTotal;
    public double scorePercent;
    public String tip = "";

    public int type;
    /**
     * Only stored here; the adapter shown never reads it.
     */
    public int spanCount;

    public DoQuestionAnswerModel(int type, int spanCount) {
        this.type = type;
        this.spanCount = spanCount;
    }
}
