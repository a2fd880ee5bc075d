package com.taltaro.module_question.ui.intell;

import com.taltaro.module_question.entity.IntelligentExamAccessRep;
import com.taltaro.module_question.entity.IntelligentExamRep;
import com.taltaro.module_question.entity.IntelligentLiveRep;

import java.util.List;

/**
 * A row of the intelligent bank home: 1 overview, 2 comment, 3 weekly test, 4 live title, 6 lives.
 */
public class IntelligentQuestionModel {
    public int type;
    public IntelligentExamRep overview;
    public IntelligentExamAccessRep weekly;
    public List<IntelligentLiveRep> liveRepList;

    public IntelligentQuestionModel(int type) {
        this.type = type;
    }
}
