/*
 * Plain Serializable exam record; every field is a String except questionIdList, an ArrayList of
 * Integer, which also serializes.
 */
package com.taltaro.lib_common.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ExamQuestionEntity implements Serializable {
    public String exam_id;
    public String exam_name;
    public String group_name;
    public String count;
    public String duration;
    public String score;
    public String is_free;
    public String upgrade_info;
    public ArrayList<Integer> questionIdList;
}
