/*
 * Holds one month's exam progress for a subject: the month, subject id, signup time and an answers
 * field. The answers field is typed as Object, so it can hold either a list or a JSON string.
 * getAnswers turns both forms into an ArrayList of maps.
 */
package com.taltaro.module_question.entity;

import com.taltaro.lib_common.utils.DataUtil;
import com.taltaro.lib_common.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExamMonthProgressRep {
    private String month;
    private String subjectId;
    private String signupTime;
    private Object answers;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSignupTime() {
        return signupTime;
    }

    public void setSignupTime(String signupTime) {
        this.signupTime = signupTime;
    }

    /**
     * Returns a new ArrayList on each call, so adding or removing items on the result leaves the
     * stored field as it was. A String is parsed by GsonUtil.toListMap, while null or any other
     * type gives an empty list.
     */
    public ArrayList<Map> getAnswers() {
        if (answers instanceof List){
            return new ArrayList<>(DataUtil.castList(answers, Map.class));
        }else if (answers instanceof String){
            return new ArrayList<>(GsonUtil.toListMap((String) answers));
        }
        return new ArrayList<>();
    }

    public void setAnswers(ArrayList<Map> answers) {
        this.answers = answers;
    }
}
