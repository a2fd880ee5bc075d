/*
 * Describes one paper as a tree: the paper holds parts and each part holds its questions. Scores,
 * counts and durations sit at both the paper and the part level. Getters return the stored lists
 * themselves, so a change made through them alters this object.
 */
package com.taltaro.module_question.entity;

import java.util.List;

/**
 * A paper with its parts and questions (also the intelligent bank's weekly and point papers).
 */
public class ExamRep {

    private int subjectId;
    private String examName;
    /**
     * The paper's question count as sent with it; nothing here recomputes it from the parts.
     */
    private int examCount;
    private int examScore;
    private int duration;
    private int examType;
    /**
     * Null until set or filled from a response; each Part carries its own question list.
     */
    private List<Part> parts;
    private String siteName;
    /**
     * Used together with siteName when the paper belongs to a single test point.
     */
    private int siteCount;
    private String id;
    /**
     * Saved answer state kept as a string; this class does not parse it.
     */
    private String progress;

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public int getExamCount() {
        return examCount;
    }

    public void setExamCount(int examCount) {
        this.examCount = examCount;
    }

    public int getExamScore() {
        return examScore;
    }

    public void setExamScore(int examScore) {
        this.examScore = examScore;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getExamType() {
        return examType;
    }

    public void setExamType(int examType) {
        this.examType = examType;
    }

    public List<Part> getParts() {
        return parts;
    }

    public void setParts(List<Part> parts) {
        this.parts = parts;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public int getSiteCount() {
        return siteCount;
    }

    public void setSiteCount(int siteCount) {
        this.siteCount = siteCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    /**
     * One section of a paper with its own title, count, score and description.
     */
    public static class Part {

        private int partId;
        private String title;
        private int count;
        private int score;
        private String description;
        /**
         * Typed as Object, so it accepts any value; callers must check its runtime type before
         * using it.
         */
        private Object condition;
        /**
         * The questions of this section, in the order received.
         */
        private List<Question> questions;

        public int getPartId() {
            return partId;
        }

        public void setPartId(int partId) {
            this.partId = partId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public Object getCondition() {
            return condition;
        }

        public void setCondition(Object condition) {
            this.condition = condition;
        }

        public List<Question> getQuestions() {
            return questions;
        }

        public void setQuestions(List<Question> questions) {
            this.questions = questions;
        }
    }

    /**
     * One question. Its media, options, answer and solution are all kept as unparsed strings.
     */
    public static class Question {

        private int questionId;
        private int type;
        private int count;
        /**
         * A single string even when the question has more than one video; splitting it is left to
         * the reader.
         */
        private String videos;
        private String description;
        /**
         * Stays raw text, so callers parse the choices before showing them.
         */
        private String options;
        private String answer;
        private String solution;
        /**
         * Kept as a string, not a date type.
         */
        private String updateTime;
        private int siteId;
        /**
         * An int that callers can match against Part.partId; nothing here enforces that the two
         * agree.
         */
        private int part;

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getVideos() {
            return videos;
        }

        public void setVideos(String videos) {
            this.videos = videos;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getSolution() {
            return solution;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getSiteId() {
            return siteId;
        }

        public void setSiteId(int siteId) {
            this.siteId = siteId;
        }

        public int getPart() {
            return part;
        }

        public void setPart(int part) {
            this.part = part;
        }
    }
}
