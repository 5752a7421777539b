/*
 * An event carrying a type and a play list id. The one-argument form stores its value in both arg0
 * and type and leaves playListId at 0.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

public class BmgEvenBusBean implements Serializable {
    private int type;
    private int playListId;
    private int arg0;

    public BmgEvenBusBean(int arg0) {
        this.arg0 = arg0;
        this.type = arg0;
    }

    public BmgEvenBusBean(int type, int playListId) {
        this.type = type;
        this.playListId = playListId;
    }

    public int getType() {
        return type;
    }
    public int getPlayListId() {
        return playListId;
    }
}
