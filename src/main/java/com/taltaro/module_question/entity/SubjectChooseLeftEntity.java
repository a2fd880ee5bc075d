/*
 * Holds one left-column entry: an id, a name and a select flag that starts false.
 */
package com.taltaro.module_question.entity;

/**
 * An industry of the subject chooser's left column.
 */
public class SubjectChooseLeftEntity {

    private int industryId;
    private String industryName;
    /**
     * select is mutable state; nothing here stops several entries being selected at once, so a
     * caller that wants a single selection must clear the others.
     */
    private boolean select;

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
