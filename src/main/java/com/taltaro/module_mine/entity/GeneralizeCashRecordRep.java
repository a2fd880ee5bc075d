/*
 * Wraps one page of records. recordList is null until set, and the class keeps no page number or
 * total, so paging is tracked by whoever requests the pages.
 */
package com.taltaro.module_mine.entity;

import java.util.List;

/**
 * A page of withdrawals.
 */
public class GeneralizeCashRecordRep {
    private List<RecordBean> recordList;

    public List<RecordBean> getRecordList() {
        return recordList;
    }

    public void setRecordList(List<RecordBean> recordList) {
        this.recordList = recordList;
    }

    /**
     * status is a bare int with no named values here, so its meaning is fixed by the code that
     * reads it. createTime stays a String and is never parsed.
     */
    public static class RecordBean {
        private int txCash;
        private int status;
        private String createTime;

        public int getTxCash() {
            return txCash;
        }

        public void setTxCash(int txCash) {
            this.txCash = txCash;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
