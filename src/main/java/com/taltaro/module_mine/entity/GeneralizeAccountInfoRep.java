/*
 * Holds the referral account summary: three int amounts, a text note and a list of promotable
 * courses, each with a getter and setter. Nothing is computed here. The three amounts are stored
 * independently, and nothing checks that one bounds another. The list is null until
 * setGeneralizeList runs, so readers check before iterating.
 */
package com.taltaro.module_mine.entity;

import java.util.List;

/**
 * Referral account: balances in cents and the courses to promote.
 */
public class GeneralizeAccountInfoRep {
    /**
     * Amounts are ints, so they cap at 2,147,483,647. Dividing by 100 gives a display value; for
     * example, 1250 becomes 12.50. Integer division would drop the fraction, so divide as a double
     * or format the remainder.
     */
    private int accountBalance;
    private int txTotalCash;
    private int txCash;
    private String txDesc;
    private List<GeneralizeBean> generalizeList;

    public int getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(int accountBalance) {
        this.accountBalance = accountBalance;
    }

    public int getTxTotalCash() {
        return txTotalCash;
    }

    public void setTxTotalCash(int txTotalCash) {
        this.txTotalCash = txTotalCash;
    }

    public int getTxCash() {
        return txCash;
    }

    public void setTxCash(int txCash) {
        this.txCash = txCash;
    }

    public String getTxDesc() {
        return txDesc;
    }

    public void setTxDesc(String txDesc) {
        this.txDesc = txDesc;
    }

    public List<GeneralizeBean> getGeneralizeList() {
        return generalizeList;
    }

    public void setGeneralizeList(List<GeneralizeBean> generalizeList) {
        this.generalizeList = generalizeList;
    }

    /**
     * One promotable course. rebateCash is an int amount like the account fields, and courseId is
     * an int id; neither is validated here.
     */
    public static class GeneralizeBean {
        private String body;
        private int rebateCash;
        private String coverUrl;
        private int courseId;

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public int getRebateCash() {
            return rebateCash;
        }

        public void setRebateCash(int rebateCash) {
            this.rebateCash = rebateCash;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }
    }
}
