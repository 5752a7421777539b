/*
 * Holds a single read-only int price, which reads 0 when unset.
 */
package com.brarofen.chatroom.bean.androidjs;

import java.io.Serializable;

public class Type2Bean implements Serializable {
    private int price;

    public int getPrice() {
        return price;
    }
}
