package com.taltaro.module_question.ui.intell;

import com.taltaro.module_question.entity.IntelligentWeeklyReportRep;

/**
 * A row of the weekly report: 1 the header, 2 a part title, 3 a point of the part.
 */
public class IntelligentWeeklyReportModel {
    public int type;
    public IntelligentWeeklyReportRep header;
    public String title;
    public IntelligentWeeklyReportRep.PartBean part;

    public IntelligentWeeklyReportModel(int type) {
        this.type = type;
    }
}
