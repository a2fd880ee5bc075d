/*
 * A title and an on/off flag for one switch row; both can be changed after construction.
 */
package com.taltaro.module_mine.entity;

/**
 * A menu row with a switch.
 */
public class MenuItemSwitchEntity {
    private String title;
    private boolean open;

    /**
     * Leaves title null and open false, so setters must run before the row is shown.
     */
    public MenuItemSwitchEntity() {
    }

    public MenuItemSwitchEntity(String title, boolean open) {
        this.title = title;
        this.open = open;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
