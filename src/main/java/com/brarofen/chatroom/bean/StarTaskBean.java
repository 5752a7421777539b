package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

public class StarTaskBean implements Serializable {
    private int show_star;
    private int max_star;
    private String new_star;
    private int h5_popup_type;
    private List<String> h5_url_new;
    private int source;
    private boolean is_open_room_pet;

    public int getShow_star() {
        return show_star;
    }
    public int getMax_star() {
        return max_star;
    }
    public String getNew_star() {
        return new_star;
    }
    public int getH5_popup_type() {
        return h5_popup_type;
    }
    public List<String> getH5_url_new() {
        return h5_url_new;
    }
    public int getSource() {
        return source;
    }
    public boolean getIs_open_room_pet() {
        return is_open_room_pet;
    }
}
