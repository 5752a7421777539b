/*
 * An immutable pair of a count and its label, both fixed at construction.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class GiftNumBean implements Serializable {
    private int num;
    private String name;

    /**
     * Both values are stored as given, including a null name.
     */
    public GiftNumBean(int num, String name) {
        this.num = num;
        this.name = name;
    }

    public int getNum() {
        return num;
    }
    public String getName() {
        return name;
    }
}
