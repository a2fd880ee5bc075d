package com.taltaro.module_mine.entity;

/**
 * Count of unread replies and likes.
 */
public class UnreadMsgEntity {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
