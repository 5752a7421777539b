package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class TrumpetStyle implements Serializable {
    private List<String> head;
    private List<String> background;
    private List<String> tail;

    public List<String> getHead() {
        return head;
    }
    public List<String> getBackground() {
        return background;
    }
    public List<String> getTail() {
        return tail;
    }
}
