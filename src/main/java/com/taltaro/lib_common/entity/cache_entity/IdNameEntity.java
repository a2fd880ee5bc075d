package com.taltaro.lib_common.entity.cache_entity;

/**
 * Cached id and name of a profession or a subject.
 */
public class IdNameEntity {

    private int id;
    private String name;

    public IdNameEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
