/*
 * Lists the days of one month that carry a daily practice.
 */
package com.taltaro.module_question.entity;

import java.util.List;

/**
 * The days of a month that have a daily practice.
 */
public class ExamDayDateRep {

    private List<DaysBean> days;

    public List<DaysBean> getDays() {
        return days;
    }

    public void setDays(List<DaysBean> days) {
        this.days = days;
    }

    public static class DaysBean {

        /**
         * Held as text; callers parse it themselves.
         */
        private String day;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }
}
