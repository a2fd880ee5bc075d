/*
 * One selectable category. id and name come in through setters, and isselected starts false until
 * setIsselected(true) is called.
 */
package com.taltaro.module_mine.entity;

/**
 * One feedback category; isselected marks the chosen one.
 */
public class FeedBackQuestionEntity {
    private int id;
    private String name;
    private boolean isselected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The doubled prefix follows the boolean getter pattern applied to a field already named
     * isselected.
     */
    public boolean isIsselected() {
        return isselected;
    }

    public void setIsselected(boolean isselected) {
        this.isselected = isselected;
    }
}
