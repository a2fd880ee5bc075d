package com.taltaro.module_course.ui.crack;

import com.taltaro.lib_common.adapter.BaseAdapterModel;
import com.taltaro.module_course.http.course.CourseRankRep;

/**
 * One row of the influence ranking; type picks the row (1 banner, 2 countdown, 3 own place, 4 user,
 * 5 share, 6 history title, 7 history round, TYPE_SPLIT_BOTTOM the bottom space).
 */
public class CrackRankModel extends BaseAdapterModel {
    public CourseRankRep.ActivityInfoBean activityInfoBean;
    public CourseRankRep.MyShareBean myShareBean;
    public int reduceTime;
    public boolean isActivityEnd;
    public CourseRankRep.ShareListBean share;
    public CourseRankRep.History history;

    public CrackRankModel(int type) {
        super(type);
    }
}
