package com.taltaro.module_mine.entity;

/**
 * Body of a withdrawal: the amount in cents.
 */
public class GeneralizeCashReq {
    private int txCash;

    public int getTxCash() {
        return txCash;
    }

    public void setTxCash(int txCash) {
        this.txCash = txCash;
    }
}
