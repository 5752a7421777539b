/*
 * Bundles an int timeVoice, a String timeEnd and a String value, all fixed by the constructor;
 * timeEnd is text, so it must be parsed before any arithmetic.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class VoiceMapBean implements Serializable {
    private int timeVoice;
    private String timeEnd;
    private String value;

    public VoiceMapBean(int timeVoice, String timeEnd, String value) {
        this.timeVoice = timeVoice;
        this.timeEnd = timeEnd;
        this.value = value;
    }

    public int getTimeVoice() {
        return timeVoice;
    }

    public String getTimeEnd() {
        return timeEnd;
    }

    public String getValue() {
        return value;
    }
}
