package com.taltaro.module_mine.entity;

/**
 * One comment type of an answer's rating; isSelected marks the chosen ones.
 */
public class CommentTypeEntity {
    public String name;
    public boolean isSelected;

    public CommentTypeEntity() {
    }

    public CommentTypeEntity(String name) {
        this.name = name;
    }
}
