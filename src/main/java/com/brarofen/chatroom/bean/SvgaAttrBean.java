package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class SvgaAttrBean implements Serializable {
    private int typeid;
    private String pic;
    private String skey;
    private String color;
    private String size;
    private String title;

    public int getTypeid() {
        return typeid;
    }
    public String getPic() {
        return pic;
    }
    public String getSkey() {
        return skey;
    }
    public String getColor() {
        return color;
    }
    public String getSize() {
        return size;
    }
    public String getTitle() {
        return title;
    }
}
