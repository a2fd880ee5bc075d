/*
 * Mutable holder of a question position, question id list and submit flag.
 */
package com.taltaro.lib_common.entity;

import java.util.ArrayList;

public class DoQuestionCallback {

    public int doIndex = 0;
    public ArrayList<Integer> questionIds = new ArrayList<>();
    public boolean isMonthSubmit = false;
}
