package com.brarofen.group.bean;

import com.brarofen.android.entity.bus.BaseEvenTagBean;

/**
 * Event-bus message of the group screens: the base library's tag event (tag, value) with value1,
 * a second number (for one, tag 5022 a group followed or not: value 1 or 0, value1 the group's id).
 */
public class GroupEvenTagBean extends BaseEvenTagBean {
    private int value1;

    public GroupEvenTagBean(int tag) {
        super(tag);
    }

    public int getValue1() {
        return value1;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }
}
