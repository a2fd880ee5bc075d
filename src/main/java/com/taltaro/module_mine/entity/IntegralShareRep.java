/*
 * Two Strings for the invite page, an image and a link. Both are null until their setters run, and
 * neither is validated here.
 */
package com.taltaro.module_mine.entity;

/**
 * Integral invite page.
 */
public class IntegralShareRep {
    private String shareImg;
    private String shareUrl;

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
