/*
 * Display state for one menu row. The title is fixed at construction, while content, the arrow
 * flag and the red-tip flag can change through setters after the row is built.
 */
package com.taltaro.module_mine.entity;

/**
 * A menu row: title, content on the right, an optional arrow and red tip.
 */
public class MenuItemArrowRightEntity {
    private String title;
    private String content;
    private boolean showArrow;
    private boolean showRedTip;

    /**
     * showRedTip is not a constructor parameter, so it starts false until setShowRedTip(true) is
     * called.
     */
    public MenuItemArrowRightEntity(String title, String content, boolean showArrow) {
        this.title = title;
        this.content = content;
        this.showArrow = showArrow;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public boolean isShowRedTip() {
        return showRedTip;
    }

    public void setShowRedTip(boolean showRedTip) {
        this.showRedTip = showRedTip;
    }
}
