/*
 * Holds one text fragment and its colour as two strings. With no constructor arguments or setters,
 * both stay null until filled reflectively.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class MagicContentArr implements Serializable {
    private String color;
    private String txt;

    public String getColor() {
        return color;
    }
    public String getTxt() {
        return txt;
    }
}
