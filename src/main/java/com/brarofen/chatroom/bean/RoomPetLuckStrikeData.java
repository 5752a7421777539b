/*
 * Holds one record as two strings with getters only; with no setters or constructor, both stay
 * null until filled reflectively.
 */
package com.brarofen.chatroom.bean;

import java.io.Serializable;

/**
 * 宝箱暴击记录的一条：content 里的 [等级] 处画成 level_icon 的等级图标
 */
public class RoomPetLuckStrikeData implements Serializable {
    private String content;
    private String level_icon;

    public String getContent() {
        return content;
    }
    public String getLevel_icon() {
        return level_icon;
    }
}
