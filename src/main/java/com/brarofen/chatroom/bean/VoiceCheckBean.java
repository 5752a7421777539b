/*
 * Carries an int arg0 and a String arg1, both set once by the constructor; the class has no
 * setters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class VoiceCheckBean implements Serializable {
    private int arg0;
    private String arg1;

    public VoiceCheckBean(int arg0, String arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public int getArg0() {
        return arg0;
    }

    public String getArg1() {
        return arg1;
    }
}
