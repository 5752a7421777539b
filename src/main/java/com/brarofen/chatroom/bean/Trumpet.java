package com.brarofen.chatroom.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Trumpet implements Serializable {
    @SerializedName("switch")
    private boolean switchOn;
    private String nickname;
    private List<String> content;
    private String avatar;
    private String trumpet_style;

    public boolean getSwitch() {
        return switchOn;
    }
    public String getNickname() {
        return nickname;
    }
    public List<String> getContent() {
        return content;
    }
    public String getAvatar() {
        return avatar;
    }
    public String getTrumpet_style() {
        return trumpet_style;
    }
}
