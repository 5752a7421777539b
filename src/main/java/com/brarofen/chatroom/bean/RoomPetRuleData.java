package com.brarofen.chatroom.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The room pet's rules (pet/getRule) (our reading of the
 * server's fields).
 */
public class RoomPetRuleData implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }
}
