package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * A trumpet's look: the addresses of its avatar frame svga (head), background and tail images.
 */
public class TrumpetStyle implements Serializable {
    private String head;
    private String background;
    private String tail;

    public String getHead() {
        return head;
    }
    public String getBackground() {
        return background;
    }
    public String getTail() {
        return tail;
    }
}
