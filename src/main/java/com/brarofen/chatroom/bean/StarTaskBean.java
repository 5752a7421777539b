package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * The room's star task: stars earned (new_star) of max_star; an h5_popup_type 2 push opens
 * h5_url_new. source is set by the app: 0 when the bean is redrawn from the cache (no popup).
 */
public class StarTaskBean implements Serializable {
    private int show_star;
    private int max_star;
    private int new_star;
    private int h5_popup_type;
    private String h5_url_new;
    private int source;
    private boolean is_open_room_pet;

    public int getShow_star() {
        return show_star;
    }
    public void setShow_star(int show_star) {
        this.show_star = show_star;
    }
    public int getMax_star() {
        return max_star;
    }
    public int getNew_star() {
        return new_star;
    }
    public int getH5_popup_type() {
        return h5_popup_type;
    }
    public String getH5_url_new() {
        return h5_url_new;
    }
    public int getSource() {
        return source;
    }
    public void setSource(int source) {
        this.source = source;
    }
    public boolean getIs_open_room_pet() {
        return is_open_room_pet;
    }
}
