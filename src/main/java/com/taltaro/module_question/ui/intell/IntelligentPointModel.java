package com.taltaro.module_question.ui.intell;

import com.taltaro.module_question.entity.IntelligentPointRep;

/**
 * A row of the point list: 1 a chapter (expandable), 2 one of its points.
 */
public class IntelligentPointModel {
    public int type;
    public IntelligentPointRep point;
    public IntelligentPointRep.ChildBean child;
    public boolean expand;

    public IntelligentPointModel(int type) {
        this.type = type;
    }
}
