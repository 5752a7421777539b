/*
 * A read-only pair of strings, value and game_type; game_type is kept as text, not as a number.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private String value;
    private String game_type;

    public String getValue() {
        return value;
    }
    public String getGame_type() {
        return game_type;
    }
}
