/*
 * A general event payload. Each constructor sets at most one field, and the others are filled in
 * later through setters.
 */
package com.brarofen.android.entity.bus;

/**
 * EventBus 的通用事件：tag 区分事件种类，messageStr 与 value 带上事件的文本与数值
 */
public class BaseEvenTagBean {
    private int tag;
    /**
     * Starts as an empty string rather than null, so subscribers can read it without a null check
     * when only a tag or value was set.
     */
    private String messageStr = "";
    private int value;

    public BaseEvenTagBean() {
    }

    public BaseEvenTagBean(int tag) {
        this.tag = tag;
    }

    public BaseEvenTagBean(String messageStr) {
        this.messageStr = messageStr;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getMessageStr() {
        return messageStr;
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
