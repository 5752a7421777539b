/*
 * A read-only record of one resource: its type, color, image address and an md5 value, all kept as
 * strings.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class BlindBoxResBean implements Serializable {
    private String type;
    private String color;
    private String img_url;
    private String md5;

    public String getType() {
        return type;
    }
    public String getImg_url() {
        return img_url;
    }
    public String getMd5() {
        return md5;
    }
    public String getColor() {
        return color;
    }
}
