/*
 * Wraps one String, stored as given by the constructor, with no getter.
 */
package com.brarofen.chatroom.bean.socket;

import java.io.Serializable;

public class SocketTextMsgBean implements Serializable {
    private String data;

    public SocketTextMsgBean(String data) {
        this.data = data;
    }
}
