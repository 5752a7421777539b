package com.brarofen.usercenter.userhome.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the guardians list: type 0 the header (the first guardian, or none yet), type 1 any
 * other guardian.
 */
public class GuardItemEntity implements MultiItemEntity {
    private final int itemType;
    private GuardItemBean.DataBean data;

    public GuardItemEntity(int itemType, GuardItemBean.DataBean data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public GuardItemBean.DataBean getData() {
        return data;
    }

    public void setData(GuardItemBean.DataBean data) {
        this.data = data;
    }
}
