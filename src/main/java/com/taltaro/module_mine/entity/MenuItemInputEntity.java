/*
 * Plain holder for the settings of one titled input row: the title, hint and content texts, the
 * input type, length and line limits, and whether editing is allowed. It is filled either all at
 * once by the seven-argument constructor or field by field through setters after the empty one;
 * nothing is checked, so null texts or zero limits are stored as given.
 */
package com.taltaro.module_mine.entity;

public class MenuItemInputEntity {
    //标题
    private String title;
    //提示文本
    private String hintText;
    //内容显示文本
    private String contentText;

    //输入框类型
    private int inputType;
    //最大输入限制
    private int maxInputLength;
    //最大输入行数
    private int maxLines;
    //是否可编辑
    private boolean isEdit;

    public MenuItemInputEntity() {
    }

    /**
     * inputType, maxInputLength and maxLines are three adjacent ints, so passing them in the wrong
     * order still compiles and silently swaps the limits.
     */
    public MenuItemInputEntity(String title, String hintText, String contentText, int inputType, int maxInputLength, int maxLines, boolean isEdit) {
        this.title = title;
        this.hintText = hintText;
        this.contentText = contentText;
        this.inputType = inputType;
        this.maxInputLength = maxInputLength;
        this.maxLines = maxLines;
        this.isEdit = isEdit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public int getMaxInputLength() {
        return maxInputLength;
    }

    public void setMaxInputLength(int maxInputLength) {
        this.maxInputLength = maxInputLength;
    }

    public int getMaxLines() {
        return maxLines;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }
}
