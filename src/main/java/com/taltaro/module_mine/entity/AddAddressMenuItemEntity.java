/*
 * Wraps one address-form row for a multi-type list adapter. getItemType returns the type fixed at
 * construction, and readers use it to decide whether the input part or the switch part holds the
 * row's data.
 */
package com.taltaro.module_mine.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the address form: an input row or the default switch, by type.
 */
public class AddAddressMenuItemEntity implements MultiItemEntity {
    private int type;
    private MenuItemInputEntity inputEntity;
    private MenuItemSwitchEntity switchEntity;

    /**
     * Nothing is checked here. Either part may be null, and the type need not match the part that
     * is set, so readers must choose the getter by type.
     */
    public AddAddressMenuItemEntity(int type, MenuItemInputEntity inputEntity, MenuItemSwitchEntity switchEntity) {
        this.type = type;
        this.inputEntity = inputEntity;
        this.switchEntity = switchEntity;
    }

    @Override
    public int getItemType() {
        return type;
    }

    public MenuItemInputEntity getInputEntity() {
        return inputEntity;
    }

    public MenuItemSwitchEntity getSwitchEntity() {
        return switchEntity;
    }
}
