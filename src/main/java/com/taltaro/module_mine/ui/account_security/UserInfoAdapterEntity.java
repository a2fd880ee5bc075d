/*
 * One row of the account list, whose item type lets a multi-type adapter pick the layout; type 1
 * carries the avatar url in title, and type 2 is a menu row.
 */
package com.taltaro.module_mine.ui.account_security;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the account screen: type 1 the avatar (its url in title), type 2 a menu row.
 */
public class UserInfoAdapterEntity implements MultiItemEntity {
    private int type;
    private String title;
    private String content;
    private boolean rightArrow;

    public UserInfoAdapterEntity(int type, String title, String content, boolean rightArrow) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.rightArrow = rightArrow;
    }

    /**
     * The multi-type adapter reads this value to choose the row layout, so it must match a type
     * the adapter has registered.
     */
    @Override
    public int getItemType() {
        return type;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isRightArrow() {
        return rightArrow;
    }
}
