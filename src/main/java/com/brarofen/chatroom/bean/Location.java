/*
 * Holds a fixed pair of float coordinates. The constructor sets x and y once, and the two getters
 * only read them back; there are no setters.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class Location implements Serializable {
    private float x;
    private float y;

    public Location(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }
    public float getY() {
        return y;
    }
}
