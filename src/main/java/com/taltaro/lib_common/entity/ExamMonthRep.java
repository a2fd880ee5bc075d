/*
 * Models one month of the monthly exam as a tree: the sign-up, start and end times, a display
 * block per stage, the professions with their subjects and videos, and the user's own results.
 * Every class in the tree implements Serializable, because Java serialization of the top object
 * throws NotSerializableException if any non-null field's class does not. All fields are read
 * through getters only, so the tree is filled by deserialization.
 */
package com.taltaro.lib_common.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One month of the monthly exam. Serializable, since it travels between screens as an extra.
 */
public class ExamMonthRep implements Serializable {

    private String month;
    /**
     * The times are kept as the strings received, and any parsing is left to callers.
     */
    private String signupTime;
    private String beginTime;
    private String endTime;
    private ConfDataBean confData;
    private List<ProfessionBean> professionInfo;
    /**
     * Declared as ArrayList, which is itself Serializable, unlike the List interface type. It can
     * therefore be passed directly where a Serializable value is required.
     */
    private ArrayList<MyExamInfoBean> myExamInfo;

    public String getMonth() {
        return month;
    }

    public String getSignupTime() {
        return signupTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public ConfDataBean getConfData() {
        return confData;
    }

    public List<ProfessionBean> getProfessionInfo() {
        return professionInfo;
    }

    public ArrayList<MyExamInfoBean> getMyExamInfo() {
        return myExamInfo;
    }

    /**
     * The server-configured blocks shown at each stage of the exam.
     */
    public static class ConfDataBean implements Serializable {

        /**
         * There is one HtmlBean per stage: sign-up, before the exam, during it and after it. Each
         * stays null when it is not set.
         */
        private HtmlBean sign;
        private HtmlBean before;
        private HtmlBean exam;
        private HtmlBean end;

        public HtmlBean getSign() {
            return sign;
        }

        public HtmlBean getBefore() {
            return before;
        }

        public HtmlBean getExam() {
            return exam;
        }

        public HtmlBean getEnd() {
            return end;
        }
    }

    /**
     * type "html" holds HTML in content; type "url" is a button named name that opens content.
     */
    public static class HtmlBean implements Serializable {

        private String type;
        private String name;
        private String content;

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }

    public static class ProfessionBean implements Serializable {

        private int professionId;
        private String professionName;
        private List<SubjectBean> subjects;

        public int getProfessionId() {
            return professionId;
        }

        public String getProfessionName() {
            return professionName;
        }

        public List<SubjectBean> getSubjects() {
            return subjects;
        }
    }

    /**
     * An exam subject; duration is in minutes and outline is HTML.
     */
    public static class SubjectBean implements Serializable {

        private int subjectId;
        private String subjectName;
        private int examId;
        /**
         * A String, so it must be parsed before any arithmetic on the minutes.
         */
        private String duration;
        private String outline;
        private List<VodeosBean> vodeos;

        public int getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public int getExamId() {
            return examId;
        }

        public String getDuration() {
            return duration;
        }

        public String getOutline() {
            return outline;
        }

        public List<VodeosBean> getVodeos() {
            return vodeos;
        }
    }

    public static class VodeosBean implements Serializable {

        private String videoName;
        private String videoUrl;

        public String getVideoName() {
            return videoName;
        }

        public String getVideoUrl() {
            return videoUrl;
        }
    }

    /**
     * The user's sign-up for one subject; score and rank stay null until published.
     */
    public static class MyExamInfoBean implements Serializable {

        private int subjectId;
        /**
         * Boxed Double and Integer, so a missing score or rank stays null instead of becoming 0.
         * Unboxing either one without a null check throws NullPointerException.
         */
        private Double score;
        private Integer rank;
        /**
         * Typed as Object, so the answers keep whatever shape the deserializer produces, and
         * callers must check the type before using them.
         */
        private Object answers;

        public int getSubjectId() {
            return subjectId;
        }

        public Double getScore() {
            return score;
        }

        public Integer getRank() {
            return rank;
        }

        public Object getAnswers() {
            return answers;
        }
    }
}
