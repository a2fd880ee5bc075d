/*
 * Identifies a playback line by kind t and host d. equals and hashCode both use these two fields,
 * so two lines with the same values count as one in sets and map keys.
 */
package com.taltaro.module_course.http.course;

import java.io.Serializable;

/**
 * A playback line: kind t (1 host swap, 2 signed request) and host d.
 */
public class CourseDomain implements Serializable {
    private int t;
    private String d;

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CourseDomain)) return false;
        CourseDomain that = (CourseDomain) o;
        // Objects.equals makes two lines with null hosts and the same kind compare equal.
        return t == that.t && java.util.Objects.equals(d, that.d);
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals; changing t or d on an object already held in a
        // HashSet or as a map key changes its hash.
        return java.util.Objects.hash(t, d);
    }
}
