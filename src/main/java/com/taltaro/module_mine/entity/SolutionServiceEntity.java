package com.taltaro.module_mine.entity;

/**
 * Q&A allowance of a subject: -1/-1 is unlimited, surplus 0 none left.
 */
public class SolutionServiceEntity {
    private int count;
    private int surplus_count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getSurplus_count() {
        return surplus_count;
    }

    public void setSurplus_count(int surplus_count) {
        this.surplus_count = surplus_count;
    }
}
