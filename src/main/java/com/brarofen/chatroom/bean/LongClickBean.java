package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * What the long-click pop on a room message needs: whether the viewer hosts the room, whether the
 * message is text (copyable), the sender's nickname, the text, the message's session id, the
 * sender's uid and the message's unique id.
 */
public class LongClickBean implements Serializable {
    private boolean itTheHostOfTheCurrentRoom;
    private boolean isText;
    private String nickname;
    private String text;
    private String seedion_id;
    private String uid;
    private String uniqid;

    public LongClickBean(boolean itTheHostOfTheCurrentRoom, boolean isText, String nickname, String text, String seedion_id, String uid, String uniqid) {
        this.itTheHostOfTheCurrentRoom = itTheHostOfTheCurrentRoom;
        this.isText = isText;
        this.nickname = nickname;
        this.text = text;
        this.seedion_id = seedion_id;
        this.uid = uid;
        this.uniqid = uniqid;
    }

    public boolean isItTheHostOfTheCurrentRoom() {
        return itTheHostOfTheCurrentRoom;
    }
    public boolean isText() {
        return isText;
    }
    public String getNickname() {
        return nickname;
    }
    public String getText() {
        return text;
    }
    public String getSeedion_id() {
        return seedion_id;
    }
    public String getUid() {
        return uid;
    }
    public String getUniqid() {
        return uniqid;
    }
}
