/*
 * Groups three independent lists, each null until its setter runs. Daily tasks carry a count and a
 * limit, newbie tasks carry an id and a single status, and both kinds carry an integral amount and
 * a marker string. Nothing links the lists to each other or checks counts against limits, so every
 * rule about progress or completion lives with the code that reads these values.
 */
package com.taltaro.module_mine.entity;

import java.util.List;

/**
 * Integral tasks: daily, newbie and the explanation lines.
 */
public class IntegralTaskRep {
    private List<DailyTaskBean> dailyTasks;
    private List<NewbieTaskBean> newbieTask;
    /**
     * taskExplain is a list of plain lines, held in the order given and never joined or formatted
     * here.
     */
    private List<String> taskExplain;

    public List<DailyTaskBean> getDailyTasks() {
        return dailyTasks;
    }

    public void setDailyTasks(List<DailyTaskBean> dailyTasks) {
        this.dailyTasks = dailyTasks;
    }

    public List<NewbieTaskBean> getNewbieTask() {
        return newbieTask;
    }

    public void setNewbieTask(List<NewbieTaskBean> newbieTask) {
        this.newbieTask = newbieTask;
    }

    public List<String> getTaskExplain() {
        return taskExplain;
    }

    public void setTaskExplain(List<String> taskExplain) {
        this.taskExplain = taskExplain;
    }

    /**
     * A repeatable task. num and limitNum are stored as given, and nothing keeps num at or below
     * limitNum. A progress label such as 3/5 has to clamp num if it ever exceeds the limit, or it
     * would show something like 6/5.
     */
    public static class DailyTaskBean {
        private String title;
        private String desc;
        private int num;
        private int limitNum;
        /**
         * integralAccount is an int amount per task. marker is free text rather than an enum, so
         * any value is accepted and must be matched as a string.
         */
        private int integralAccount;
        private String marker;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }

        public int getIntegralAccount() {
            return integralAccount;
        }

        public void setIntegralAccount(int integralAccount) {
            this.integralAccount = integralAccount;
        }

        public String getMarker() {
            return marker;
        }

        public void setMarker(String marker) {
            this.marker = marker;
        }
    }

    /**
     * A one-time task. Unlike DailyTaskBean, it has an int id and a single int status instead of a
     * count and limit. status has no named values here, so its meaning is fixed by the readers.
     */
    public static class NewbieTaskBean {
        private int id;
        private String title;
        private String desc;
        private int status;
        private int integralAccount;
        private String marker;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIntegralAccount() {
            return integralAccount;
        }

        public void setIntegralAccount(int integralAccount) {
            this.integralAccount = integralAccount;
        }

        public String getMarker() {
            return marker;
        }

        public void setMarker(String marker) {
            this.marker = marker;
        }
    }
}
