package com.taltaro.lib_common.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * One page of a paper: the question, the part it belongs to and the user's answer. Serializable,
 * because the answer sheet receives a list of these as an extra.
 */
public class QuestionEntity implements Serializable {

    public int partId;
    public String title;
    public int partScore;
    public int partCount;
    public Map<String, Object> condition;
    public String partDescription;

    public int type;
    public String description;
    public String options;
    public String answer;
    public String solution;
    public String videos;
    public String updateTime;

    public int questionType;
    public String questionAnswer;
    public String userAnswer;
    public boolean isUserAnswerFinished;

    public int part;
    public int siteId;

    /**
     * Display name of a question type: 1 single choice, 2 multiple choice, 3 compound, 4 short
     * answer; any other type gives an empty string.
     */
    public static String getTypeDescribe(int type) {
        switch (type) {
            case 1:
                return "单选";
            case 2:
                return "多选";
            case 3:
                return "综合";
            case 4:
                return "简答";
            default:
                return "";
        }
    }
}
