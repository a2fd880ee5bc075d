/*
 * Holds the list for a rotating display. carouselList is null until set, and each entry pairs a
 * nickname with two int counts stored as given.
 */
package com.taltaro.module_mine.entity;

import java.util.List;

/**
 * Recent referral successes shown in turn.
 */
public class GeneralizeCarouselRep {
    private List<CarouselBean> carouselList;

    public List<CarouselBean> getCarouselList() {
        return carouselList;
    }

    public void setCarouselList(List<CarouselBean> carouselList) {
        this.carouselList = carouselList;
    }

    /**
     * successNum and totalCash are independent ints; neither is derived from the other. A
     * per-success figure such as 600 / 3 = 200 needs a check for successNum of zero first.
     */
    public static class CarouselBean {
        private String nickname;
        private int successNum;
        private int totalCash;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSuccessNum() {
            return successNum;
        }

        public void setSuccessNum(int successNum) {
            this.successNum = successNum;
        }

        public int getTotalCash() {
            return totalCash;
        }

        public void setTotalCash(int totalCash) {
            this.totalCash = totalCash;
        }
    }
}
