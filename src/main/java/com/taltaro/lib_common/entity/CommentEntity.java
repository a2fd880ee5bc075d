/*
 * Carries a course order's name, subject, price, trade number and current class and teacher ids
 * from one screen to another. Being Serializable lets it go into an Intent extra or a Bundle as
 * one object. Every field has a plain getter and setter with no checks.
 */
package com.taltaro.lib_common.entity;

import java.io.Serializable;

/**
 * The course order being reviewed, passed to the comment screen.
 */
public class CommentEntity implements Serializable {

    private String name;
    private String subjectName;
    /**
     * Held as an int whose unit is not set here, so it must match what the sender and the comment
     * screen use.
     */
    private int price;
    private String tradeNo;
    private int currentClassId;
    private int currentTeacherId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public int getCurrentClassId() {
        return currentClassId;
    }

    public void setCurrentClassId(int currentClassId) {
        this.currentClassId = currentClassId;
    }

    public int getCurrentTeacherId() {
        return currentTeacherId;
    }

    public void setCurrentTeacherId(int currentTeacherId) {
        this.currentTeacherId = currentTeacherId;
    }
}
