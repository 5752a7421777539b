package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class ReportTagBean implements Serializable {
    private String tagName;
    private int type;
    private String arg0;
    private int arg1;

    public ReportTagBean(String arg0, int arg1) {
        this.arg0 = arg0;
        this.arg1 = arg1;
    }

    public String getTagName() {
        return tagName;
    }
    public int getType() {
        return type;
    }
}
