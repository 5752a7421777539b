/*
 * Mutable carrier that bundles an integer tag with optional payloads. The payloads are a
 * RunGameLiveBean, two ints, a string, a NextStepBean and a message string. Callers set the tag
 * and whichever payloads they need through setters, and any field left unset stays null or 0. The
 * nested RunGameLiveBeanBean is a separate type holding a channel and a live value under data.
 */
package com.brarofen.chatroom.bean;

import com.brarofen.chatroom.bean.socket.RunGameLiveBean;

import java.io.Serializable;

public class EvenTagBean implements Serializable {
    private int tag;
    private RunGameLiveBean runGameLiveBean;
    private int value;
    private int value2;
    private String value1;
    private NextStepBean nextStepBean;
    private String messageStr;
    private int arg0;

    /**
     * Leaves every field at its default, null for objects and 0 for ints, so the setters must fill
     * whatever the receiver reads.
     */
    public EvenTagBean() {

    }
    /**
     * Stores only arg0; the tag and every payload keep their defaults until their setters run.
     */
    public EvenTagBean(int arg0) {
        this.arg0 = arg0;
    }

    public int getTag() {
        return tag;
    }
    public void setTag(int tag) {
        this.tag = tag;
    }
    public RunGameLiveBean getRunGameLiveBean() {
        return runGameLiveBean;
    }
    public void setRunGameLiveBean(RunGameLiveBean runGameLiveBean) {
        this.runGameLiveBean = runGameLiveBean;
    }
    public int getValue() {
        return value;
    }
    public void setValue(int value) {
        this.value = value;
    }
    public int getValue2() {
        return value2;
    }
    public void setValue2(int value2) {
        this.value2 = value2;
    }
    public String getValue1() {
        return value1;
    }
    public NextStepBean getNextStepBean() {
        return nextStepBean;
    }
    public void setNextStepBean(NextStepBean nextStepBean) {
        this.nextStepBean = nextStepBean;
    }
    public String getMessageStr() {
        return messageStr;
    }
    public void setMessageStr(String messageStr) {
        this.messageStr = messageStr;
    }

    /**
     * Separate from the runGameLiveBean field above, which is typed as the socket package's
     * RunGameLiveBean; this nested type only holds a channel and a live value.
     */
    public static class RunGameLiveBeanBean implements Serializable {
        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public static class DataBean implements Serializable {
            private String channel;
            private int live;

            public String getChannel() {
                return channel;
            }
            public int getLive() {
                return live;
            }
        }
    }
}
