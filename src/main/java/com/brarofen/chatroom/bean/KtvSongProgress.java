/*
 * A read-only holder of one int play_duration, which is 0 if unset.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class KtvSongProgress implements Serializable {
    private int play_duration;

    public int getPlay_duration() {
        return play_duration;
    }
}
