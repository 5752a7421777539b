/*
 * Names a room type by its string name and int id, both read-only.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class RoomType implements Serializable {
    private String name;
    private int id;

    public String getName() {
        return name;
    }
    public int getId() {
        return id;
    }
}
