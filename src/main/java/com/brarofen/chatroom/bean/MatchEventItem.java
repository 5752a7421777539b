/*
 * Holds one item's int id and its name, both read-only; they stay 0 and null until filled.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class MatchEventItem implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }
    public String getName() {
        return name;
    }
}
