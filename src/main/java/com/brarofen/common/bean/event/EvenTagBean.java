/*
 * A mutable pair of ints; tag is set at construction and value only through setValue.
 */
package com.brarofen.common.bean.event;

/**
 * EventBus 事件：tag 区分事件，value 带一个整数值
 */
public class EvenTagBean {
    private int tag;
    private int value;

    /**
     * value starts at 0 until setValue is called.
     */
    public EvenTagBean(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
