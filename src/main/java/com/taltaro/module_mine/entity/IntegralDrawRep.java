package com.taltaro.module_mine.entity;

/**
 * Integral credited by a drawn task.
 */
public class IntegralDrawRep {
    public int account;
}
