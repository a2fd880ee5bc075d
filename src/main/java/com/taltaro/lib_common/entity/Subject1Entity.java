/*
 * Read-only holder for one subject together with the profession and industry it belongs to, each
 * as an id and a name, plus a sort value. There is no constructor or setter, so fields keep their
 * defaults unless filled from outside this class.
 */
package com.taltaro.lib_common.entity;

/**
 * One subject of the subject tree, with its profession and industry.
 */
public class Subject1Entity {

    private int industryId;
    private String industryName;
    private int professionId;
    private String professionName;
    private int subjectId;
    private String subjectName;
    private int sort;

    public int getIndustryId() {
        return industryId;
    }

    public String getIndustryName() {
        return industryName;
    }

    public int getProfessionId() {
        return professionId;
    }

    public String getProfessionName() {
        return professionName;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getSort() {
        return sort;
    }
}
