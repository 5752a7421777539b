/*
 * A read-only pair of an icon address and a description text.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GlobalSocketAwardsBean implements Serializable {
    private String icon;
    private String desc;

    public String getIcon() {
        return icon;
    }

    public String getDesc() {
        return desc;
    }
}
