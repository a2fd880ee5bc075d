package com.taltaro.module_mine.entity;

/**
 * Integral shop index.
 */
public class IntegralShopRep {
    private int integral;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
