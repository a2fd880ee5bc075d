/*
 * Groups a list of Subject1Entity items under a profession id and name, together with an
 * industryId field like the one in SubjectChooseLeftEntity.
 */
package com.taltaro.module_question.entity;

import com.taltaro.lib_common.entity.Subject1Entity;
import java.util.ArrayList;
import java.util.List;

/**
 * A profession of the subject chooser's right column with its subjects.
 */
public class SubjectChooseRightEntity {

    private int industryId;
    private int professionId;
    private String professionName;
    /**
     * items starts as an empty ArrayList, so entries can be appended through getItems() at once;
     * setItems replaces the reference, and passing null brings back a null list.
     */
    private List<Subject1Entity> items = new ArrayList<>();

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public int getProfessionId() {
        return professionId;
    }

    public void setProfessionId(int professionId) {
        this.professionId = professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public void setProfessionName(String professionName) {
        this.professionName = professionName;
    }

    public List<Subject1Entity> getItems() {
        return items;
    }

    public void setItems(List<Subject1Entity> items) {
        this.items = items;
    }
}
