/*
 * Holds a LastUserCourse pair of ids and a map of maps of Subject1Entity lists; Gson's
 * SerializedName binds profession_id and subject_id to camelCase fields.
 */
package com.taltaro.lib_common.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Map;

/**
 * @description 用户科目
 */
public class UserSubjectEntity {
    public LastUserCourse lastUserCourse;
    public Map<String, Map<String, ArrayList<Subject1Entity>>> subjectMap;

    public static class LastUserCourse {
        @SerializedName("profession_id")
        public String professionId;
        @SerializedName("subject_id")
        public String subjectId;
    }

}
