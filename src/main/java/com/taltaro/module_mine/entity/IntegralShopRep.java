/*
 * Holds an integral amount and a list of goods. Only the outer integral has a setter; goodsList
 * and every GoodsBean field have only getters, so they can only be filled by reflection.
 */
package com.taltaro.module_mine.entity;

import java.util.List;

/**
 * Integral shop index.
 */
public class IntegralShopRep {
    private int integral;
    private List<GoodsBean> goodsList;

    public List<GoodsBean> getGoodsList() {
        return goodsList;
    }

    /** A product that points buy: opened on the shop's detail page. */
    public static class GoodsBean {
        private int id;
        private String title;
        private String img;
        /**
         * A product's integral price and the outer integral are separate ints. Nothing here
         * compares them, so any check that one covers the other happens elsewhere.
         */
        private int integral;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public int getIntegral() {
            return integral;
        }
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }
}
