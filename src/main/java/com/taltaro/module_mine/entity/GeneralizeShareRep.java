/*
 * Four Strings that describe a share, each with a getter and setter. All are null until set, and
 * nothing here checks that shareImg is a usable address.
 */
package com.taltaro.module_mine.entity;

/**
 * What sharing a course for referral sends.
 */
public class GeneralizeShareRep {
    /**
     * Title, content and desc are separate fields; nothing here falls back from one to another
     * when one is empty.
     */
    private String shareTitle;
    private String shareContent;
    private String shareImg;
    private String shareDesc;

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }
}
