/*
 * Pairs a tag name with an int type, both set once by the constructor and read through getters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class ReportTagBean implements Serializable {
    private String tagName;
    private int type;

    public ReportTagBean(String tagName, int type) {
        this.tagName = tagName;
        this.type = type;
    }

    public String getTagName() {
        return tagName;
    }
    public int getType() {
        return type;
    }
}
