/*
 * One trumpet message: nickname, content, avatar, a TrumpetStyle and an on/off switch, all
 * read-only.
 */
package com.brarofen.chatroom.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Trumpet implements Serializable {
    /**
     * Gson's SerializedName maps the JSON key "switch", a Java keyword, onto switchOn, which
     * getSwitch reads back.
     */
    @SerializedName("switch")
    private boolean switchOn;
    private String nickname;
    private String content;
    private String avatar;
    private TrumpetStyle trumpet_style;

    public boolean getSwitch() {
        return switchOn;
    }
    public String getNickname() {
        return nickname;
    }
    public String getContent() {
        return content;
    }
    public String getAvatar() {
        return avatar;
    }
    public TrumpetStyle getTrumpet_style() {
        return trumpet_style;
    }
}
