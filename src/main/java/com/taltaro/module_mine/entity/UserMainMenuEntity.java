/*
 * One row of the user's main menu: an icon int, a name, a flag for the "new" tag and a flag for a
 * red dot. configRep is a public field that neither constructor sets, so it stays null until
 * assigned directly.
 */
package com.taltaro.module_mine.entity;

import com.taltaro.lib_common.entity.UserConfigRep;

public class UserMainMenuEntity {
    private boolean isShowVersionNew = false;//版本更新是否显示new标签
    private int icon;//图标
    private String name;//名称
    private boolean showRedSpot;

    public UserConfigRep configRep;//账号信息配置对象

    public UserMainMenuEntity() {
    }

    /**
     * Sets only the icon and name; both flags start false and configRep stays null.
     */
    public UserMainMenuEntity(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public boolean isShowVersionNew() {
        return isShowVersionNew;
    }

    public void setShowVersionNew(boolean showNew) {
        isShowVersionNew = showNew;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowRedSpot() {
        return showRedSpot;
    }

    public void setShowRedSpot(boolean showRedSpot) {
        this.showRedSpot = showRedSpot;
    }
}
