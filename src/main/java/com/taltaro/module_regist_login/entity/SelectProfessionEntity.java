package com.taltaro.module_regist_login.entity;

/**
 * One row of the profession picker: the profession name shown (item), whether it is the chosen
 * row, and the ids of the first subject of that profession.
 */
public class SelectProfessionEntity {

    private boolean selected;
    private String item;
    private String subject_name;
    private int profession_id;
    private int subject_id;

    public SelectProfessionEntity(boolean selected, String item, String subjectName, int professionId, int subjectId) {
        this.selected = selected;
        this.item = item;
        this.subject_name = subjectName;
        this.profession_id = professionId;
        this.subject_id = subjectId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getItem() {
        return item;
    }

    public String getSubject_name() {
        return subject_name;
    }

    public int getProfession_id() {
        return profession_id;
    }

    public int getSubject_id() {
        return subject_id;
    }
}
