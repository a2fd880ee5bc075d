package com.taltaro.module_question.ui.question.adapter;

import com.taltaro.lib_common.function.Consumer;
import com.taltaro.lib_common.function.VoidCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the paper: a question (or one sub-question of a compound question) with its
 * comments. index is the page position, questionIndex the sub-question within the question.
 */
public class DoQuestionViewPagerModel {
    public List<DoQuestionModel> items = new ArrayList<>();
    public List<DoQuestionModel> commentList = new ArrayList<>();
    public int questionId;
    public int questionIndex;
    public int index;
    public int type;
    public int count;
    public boolean isComplex;
    public boolean isStar;
    public boolean isWrong;
    /** Newest comments with review status 2 that were loaded but not shown. */
    public int hiddenCommentCount;
    /** Runs when the pager turns to this page. */
    public VoidCallback pagerChangeCallback;
    /** Runs when the comment bar's cancel is tapped on this page. */
    public VoidCallback editCancelBtnCallback;
    /** Sends the comment bar's text as a comment (or reply) of this page. */
    public Consumer<String> commentSubmit;
}
