/*
 * Supplies the question module's route table, a map from route path strings to the classes those
 * paths open, built anew on each call to getRouteMap(). Most targets are activities; the first
 * entry is the bank home's fragment provider. Keys are matched as whole strings, so a path that
 * carries a four-digit prefix such as 0101 matches only when the prefix is included.
 */
package com.selnotro.yifei.question;

import com.selnotro.yifei.ioc.RouteInject;
import com.taltaro.module_question.ui.GetKeFuGroupActivity;
import com.taltaro.module_question.ui.VideoPlayActivity;
import com.taltaro.module_question.ui.exam_day.ExamDayDateSelectActivity;
import com.taltaro.module_question.ui.exam_day.ExamDayMainActivity;
import com.taltaro.module_question.ui.exam_month.ExamMonthAddActivity;
import com.taltaro.module_question.ui.exam_month.ExamMonthHistoryActivity;
import com.taltaro.module_question.ui.exam_month.ExamMonthHistoryDateActivity;
import com.taltaro.module_question.ui.exam_month.ExamMonthIntroduceActivity;
import com.taltaro.module_question.ui.exam_month.ExamMonthMainActivity;
import com.taltaro.module_question.ui.exam_month.ExamMonthTestCenterActivity;
import com.taltaro.module_question.ui.intell.IntelligentLiveHistoryActivity;
import com.taltaro.module_question.ui.intell.IntelligentPointActivity;
import com.taltaro.module_question.ui.intell.IntelligentPointChartActivity;
import com.taltaro.module_question.ui.intell.IntelligentQuestionActivity;
import com.taltaro.module_question.ui.intell.IntelligentWeeklyRecordActivity;
import com.taltaro.module_question.ui.intell.IntelligentWeeklyReportActivity;
import com.taltaro.module_question.ui.live.LiveActivity;
import com.taltaro.module_question.ui.main.QuestionMainFragmentProviderImp;
import com.taltaro.module_question.ui.main.SubjectChooseActivity;
import com.taltaro.module_question.ui.question.DoQuestionActivity;
import com.taltaro.module_question.ui.question.DoQuestionAnswerActivity;
import com.taltaro.module_question.ui.question.DoQuestionCatalogActivity;
import com.taltaro.module_question.ui.question.DoQuestionCommentReplyActivity;
import com.taltaro.module_question.ui.question.DoQuestionNotesActivity;
import com.taltaro.module_question.ui.question.StarQuestionActivity;
import com.taltaro.module_question.ui.single_sub.SingleQuestionSubActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Route table for the question bank: the bank home's fragment provider and the module's screens,
 * including the customer-service group screen that the course pages open under /course.
 */
public class QuestionRouteInject implements RouteInject {
    /**
     * Returns a new HashMap each time, so a caller can add to or change it without affecting the
     * table returned by a later call.
     */
    @Override
    public Map<String, Class<?>> getRouteMap() {
        // HashMap keeps no insertion order, and a second put with an existing key would silently
        // replace the first class.
        Map<String, Class<?>> map = new HashMap<>();
        // This is the only entry whose target is not an activity: resolving this path yields the
        // provider class rather than a screen.
        map.put("/question/main/fragment/provider",  QuestionMainFragmentProviderImp.class);
        // The leading digits are part of the key, so "/question/subject/choose/activity" without
        // 0101 finds no entry here.
        map.put("0101/question/subject/choose/activity",  SubjectChooseActivity.class);
        map.put("0103/question/do/catalog/activity",  DoQuestionCatalogActivity.class);
        // The screens for doing a question, its answer, notes and comment replies use keys with no
        // numeric prefix, unlike the catalog above.
        map.put("/question/do/activity",  DoQuestionActivity.class);
        map.put("/question/do/answer/activity",  DoQuestionAnswerActivity.class);
        map.put("/question/do/notes/activity",  DoQuestionNotesActivity.class);
        map.put("/question/do/comment/reply/activity",  DoQuestionCommentReplyActivity.class);
        map.put("0106/question/star/activity",  StarQuestionActivity.class);
        // Daily exam: the main screen's key carries 0121, while the date picker's key carries no
        // prefix.
        map.put("0121/question/exam/day/activity",  ExamDayMainActivity.class);
        map.put("/question/exam/day/date/select/activity",  ExamDayDateSelectActivity.class);
        // Monthly exam: only the main screen's key is prefixed. Its add, history, history-date,
        // introduce and test-center screens use plain paths.
        map.put("0109/question/exam/month/activity",  ExamMonthMainActivity.class);
        map.put("/question/exam/month/add/activity",  ExamMonthAddActivity.class);
        map.put("/question/exam/month/history/activity",  ExamMonthHistoryActivity.class);
        map.put("/question/exam/month/history/date/activity",  ExamMonthHistoryDateActivity.class);
        map.put("/question/exam/month/introduce/activity",  ExamMonthIntroduceActivity.class);
        map.put("/question/exam/month/test/center/activity",  ExamMonthTestCenterActivity.class);
        map.put("0112/question/video/play/activity",  VideoPlayActivity.class);
        // Every intelligent-practice key carries its own prefix, and the prefixes are not in
        // numeric order: 0105 sits among 0113 to 0120.
        map.put("0113/question/intelligent/activity",  IntelligentQuestionActivity.class);
        map.put("0105/question/intelligent/live/history/activity",  IntelligentLiveHistoryActivity.class);
        map.put("0116/question/intelligent/weekly/record/activity",  IntelligentWeeklyRecordActivity.class);
        map.put("0117/question/intelligent/weekly/report/activity",  IntelligentWeeklyReportActivity.class);
        map.put("0118/question/intelligent/point/activity",  IntelligentPointActivity.class);
        map.put("0120/question/intelligent/point/chart/activity",  IntelligentPointChartActivity.class);
        map.put("0123/question/single/question/sub/activity",  SingleQuestionSubActivity.class);
        // This prefix starts with 02, while every other prefixed key here starts with 01.
        map.put("0205/question/live/activity",  LiveActivity.class);
        // The group-code screen lives in this module though its path names the course module.
        map.put("/course/kefu/group/activity",  GetKeFuGroupActivity.class);
        // 26 entries in all, each key distinct, so no put replaces another.
        return map;
    }
}
