/*
 * Carries one event posted in the private chat module, and every field has a getter and a setter.
 * A sender fills only the fields its event needs, and a receiver reads them back. Unset int fields
 * stay 0 and unset String or IMMessage fields stay null, so receivers must not take 0 or null as
 * real data.
 */
package com.brarofen.nim.bean;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/**
 * 私聊模块里经 EventBus 传递的事件：messageStr 或 value2 说明事件，其余字段带事件的数据
 */
public class ImEvenTagBean implements Serializable {
    private int tag;
    private int value;
    private int value1;
    private String value2;
    private String messageStr;
    /**
     * A NIM SDK message object for events about one chat message; it is null when the event
     * carries none.
     */
    private IMMessage imMessage;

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

    public int getValue1() {
        return value1;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getMessageStr() {
        return messageStr;
    }

    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    public IMMessage getImMessage() {
        return imMessage;
    }

    public void setImMessage(IMMessage imMessage) {
        this.imMessage = imMessage;
    }
}
