package com.taltaro.module_question.entity;

/**
 * The state of this week's test: 0 to 3 as the weekly row shows it, and its id.
 */
public class IntelligentExamAccessRep {

    private int useable;
    private String id;

    public int getUseable() {
        return useable;
    }

    public void setUseable(int useable) {
        this.useable = useable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
