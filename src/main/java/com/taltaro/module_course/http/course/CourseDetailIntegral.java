/*
 * Holds a product's points-exchange offer as parsed: the overall status, the user's balance as
 * text, and a list of ExchangeInfoBean entries. Each entry pairs a points price with a cash price
 * for one specification.
 */
package com.taltaro.module_course.http.course;

import java.io.Serializable;
import java.util.List;

/**
 * Points exchange of a product: status 1 open, 2 sold out; the user's balance.
 */
public class CourseDetailIntegral implements Serializable {
    private String statistics;
    private int status;
    /**
     * Kept as a String, so comparing it with an int such as integral needs parsing first.
     */
    private String balance;
    /**
     * An int flag that reads 0 when the key is missing.
     */
    private int isCash;
    private List<ExchangeInfoBean> exchangeInfo;

    public String getStatistics() {
        return statistics;
    }

    public int getStatus() {
        return status;
    }

    public String getBalance() {
        return balance;
    }

    public int getIsCash() {
        return isCash;
    }

    public List<ExchangeInfoBean> getExchangeInfo() {
        return exchangeInfo;
    }

    /**
     * One exchange option: points and cash for a specification.
     */
    public static class ExchangeInfoBean implements Serializable {
        /**
         * Int flag marking the option to show first; nothing here enforces that exactly one option
         * has it set.
         */
        private int defaultShow;
        /**
         * money and integral are plain ints; no unit is recorded in this class.
         */
        private int money;
        private int integral;
        private String specification;
        private int confid;

        public int getDefaultShow() {
            return defaultShow;
        }

        public int getMoney() {
            return money;
        }

        public int getIntegral() {
            return integral;
        }

        public String getSpecification() {
            return specification;
        }

        public int getConfid() {
            return confid;
        }
    }

}
