/*
 * Holds a game name and a game icon string, both read-only here and null until assigned.
 */
package com.brarofen.chatroom.bean.message;

import java.io.Serializable;

public class JumpGameMsg implements Serializable {
    private String gameName;
    private String gameIcon;

    public String getGameName() {
        return gameName;
    }
    public String getGameIcon() {
        return gameIcon;
    }
}
